/*
 * Lists rooms as rows of a label and a check box, so that several rooms can be picked. The picks
 * are kept in the static selectedComodos list, which every ComodoAdapter shares. getView ticks the
 * rows whose room is in that list, and ComodoTextClickListener and ComodoCheckClickListener add or
 * remove a row's room as the user taps it. Other code reads the picks through getSelectedComodos.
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
import br.com.seldeza.casavirtual.model.Room;

import java.util.ArrayList;
import java.util.List;

public class ComodoAdapter extends BaseAdapter {
	/**
	 * Returns the static list itself, not a copy, so a change made by a caller is seen by every
	 * adapter.
	 */
	public static List getSelectedComodos() {
		return selectedComodos;
	}

	private final Context context;
	private final List data;
	/**
	 * Being static, the picks outlive any one adapter and carry over to a new one.
	 */
	static List selectedComodos = new ArrayList();
	/**
	 * Gains one holder on every getView call, including repeated calls for the same position.
	 */
	protected List items = new ArrayList();
	protected ListView listView;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so each row starts
		// from the layout's own state.
		ComodoRowHolder holder = new ComodoRowHolder(this);
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from the assets folder again on each call.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "trebuc.ttf");
		convertView = inflater.inflate(R.layout.dialog_comodo, parent, false);

		holder.label = (TextView) convertView.findViewById(R.id.rowTextView);
		holder.label.setTypeface(tf);
		holder.label.setTextColor(context.getResources().getColor(R.color.black));

		holder.checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox);
		holder.checkBox.setTypeface(tf);

		convertView.setTag(holder);
		items.add(holder);

		final Room room = (Room) data.get(position);
		holder.label.setText(room.getRoomName());
		holder.checkBox.setTag(room.getRoomName());

		// The check uses contains, so whether a row is ticked depends on Room's equals.
		if (selectedComodos.contains(room)) {
			holder.checkBox.setChecked(true);
		}

		holder.label.setOnClickListener(new ComodoTextClickListener(this, holder, room));
		holder.checkBox.setOnClickListener(new ComodoCheckClickListener(this, holder, room));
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

	public ComodoAdapter(Context context, List data, ListView listView) {
		this.context = context;
		this.data = data;
		this.listView = listView;
	}
}
