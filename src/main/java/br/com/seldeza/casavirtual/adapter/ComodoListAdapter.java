/*
 * Shows rooms as a plain list of names, one text row each, with no selection state. Rows are
 * recycled: a new row and a ComodoListRowHolder are made only when convertView is null. Later
 * calls take the holder back from the view's tag and only reset the text.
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
import br.com.seldeza.casavirtual.model.Room;

import java.util.ArrayList;
import java.util.List;

public class ComodoListAdapter extends BaseAdapter {
	private final Context context;
	private final List data;
	protected List items = new ArrayList();
	protected ListView listView;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComodoListRowHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from the assets folder on every call, even when the row is reused.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "trebuc.ttf");
		// items grows only when a new row is inflated, not when a row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_comodos, parent, false);
			holder = new ComodoListRowHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtNrOrdem);
			holder.nameView.setTypeface(tf);
			// 16 here is in the default unit, scaled pixels.
			holder.nameView.setTextSize(16.0F);
			convertView.setTag(holder);
			items.add(holder);
		} else {
			holder = (ComodoListRowHolder) convertView.getTag();
		}

		final Room room = (Room) data.get(position);
		// The text is set on every call, including for reused rows, so a recycled view shows the
		// room at its new position.
		holder.nameView.setText(room.getRoomName().toString());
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

	public ComodoListAdapter(Context context, List data, ListView listView) {
		this.context = context;
		this.data = data;
		this.listView = listView;
	}
}
