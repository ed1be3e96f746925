/*
 * Lists devices as rows of a name and a check box, for picking devices to put in a room. The picks
 * live in the static selectedDispositivos list, which every DispositivoAdapter shares. getView
 * ticks the rows whose device is in that list, and DispositivoTextClickListener and
 * DispositivoCheckClickListener add or remove a row's device as the user taps it.
 * SaveDevicesListener reads the list through getSelectedDispositivos and clears it after saving.
 */
package br.com.seldeza.casavirtual.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import br.com.seldeza.casavirtual.R;
import br.com.seldeza.casavirtual.model.Device;

import java.util.ArrayList;
import java.util.List;

public class DispositivoAdapter extends BaseAdapter {
	private final Context context;
	private final List data;
	/**
	 * Being static, the picks outlive any one adapter until SaveDevicesListener clears them.
	 */
	static List selectedDispositivos = new ArrayList();
	/**
	 * Gains one holder on every getView call, including repeated calls for the same position.
	 */
	protected List items = new ArrayList();
	protected ListView listView;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row and holder are made on every call and convertView is never reused, so each row
		// starts from the layout's own state.
		DispositivoRowHolder holder = new DispositivoRowHolder(this);
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from the assets folder again on each call.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "trebuc.ttf");
		convertView = inflater.inflate(R.layout.dialog_dispositivo, parent, false);

		holder.label = (TextView) convertView.findViewById(R.id.nomeDispositivo);
		holder.label.setTypeface(tf);
		holder.label.setTextColor(context.getResources().getColor(R.color.black));

		holder.checkBox = (CheckBox) convertView.findViewById(R.id.CheckBoxDispositivo);
		holder.checkBox.setTypeface(tf);

		convertView.setTag(holder);
		items.add(holder);

		final Device dispositivo = (Device) data.get(position);
		holder.label.setText(dispositivo.getName());
		holder.checkBox.setTag(dispositivo.getName());

		// The check uses contains, so whether a row is ticked depends on Device's equals.
		if (DispositivoAdapter.selectedDispositivos.contains(dispositivo)) {
			holder.checkBox.setChecked(true);
		}

		holder.label.setOnClickListener(new DispositivoTextClickListener(this, holder, dispositivo));
		holder.checkBox.setOnClickListener(new DispositivoCheckClickListener(this, holder, dispositivo));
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

	public DispositivoAdapter(Context context, List data, ListView listView) {
		this.context = context;
		this.data = data;
		this.listView = listView;
	}

	/**
	 * Returns the static list itself, not a copy; SaveDevicesListener clears it through this
	 * reference.
	 */
	public static List getSelectedDispositivos() {
		return selectedDispositivos;
	}
}
