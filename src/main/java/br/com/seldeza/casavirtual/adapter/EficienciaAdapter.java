/*
 * Shows House rows with three text cells: the name, then the house's address in the consumption
 * cell and its description in the efficient cell. Each getView call inflates a new row and holder
 * and never reuses convertView.
 */
package br.com.seldeza.casavirtual.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.seldeza.casavirtual.R;
import br.com.seldeza.casavirtual.model.House;

import java.util.ArrayList;
import java.util.List;

public class EficienciaAdapter extends BaseAdapter {
	private final Context context;
	private final List data;
	protected List items = new ArrayList();
	protected ListView listView;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EficienciaRowHolder holder = new EficienciaRowHolder(this);
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from the assets folder again on each call.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "trebuc.ttf");
		convertView = inflater.inflate(R.layout.list_aparelho_eficiencia, parent, false);

		holder.nameView = (TextView) convertView.findViewById(R.id.aparelho);
		holder.consumptionView = (TextView) convertView.findViewById(R.id.consumoAtual);
		holder.efficientView = (TextView) convertView.findViewById(R.id.consumoEficiente);
		convertView.setTag(holder);
		// Gains one holder on every getView call, including repeated calls for the same position.
		items.add(holder);
		final House row = (House) data.get(position);
		holder.nameView.setTypeface(tf);
		holder.consumptionView.setTypeface(tf);
		holder.efficientView.setTypeface(tf);
		holder.nameView.setText(row.getName());
		// The consumption cell gets getAddress and the efficient cell gets getDescription; that is
		// the mapping used here.
		holder.consumptionView.setText(row.getAddress());
		holder.efficientView.setText(row.getDescription());
		return convertView;
	}

	@Override
	public long getItemId(int arg0) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public EficienciaAdapter(Context context, List data, ListView listView) {
		this.context = context;
		this.data = data;
		this.listView = listView;
	}
}
