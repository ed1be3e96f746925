/*
 * Builds dropdown rows for a list of NamedValue items in the same way as ApplianceComboAdapter.
 * buildView inflates the combo layout for each new row, applies the trebuc.ttf font at size 12
 * centred vertically, and stores an ImageRowHolder as the tag for reuse. getView calls buildView
 * with the image flag off, and each row's label is the item's upper-cased name behind three
 * spaces.
 */
package br.com.seldeza.casavirtual.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.seldeza.casavirtual.R;
import br.com.seldeza.casavirtual.vo.NamedValue;

import java.util.List;

public class ApplianceSpinnerAdapter extends ArrayAdapter {

  private Context context;
  /**
   * The list passed to the superclass; every element is cast to NamedValue when a row is bound.
   */
  private List items;

  public ApplianceSpinnerAdapter(Context context, int textViewResourceId, List objects) {
    super(context, textViewResourceId, objects);
    this.context = context;
    this.items = objects;

  }

  public View buildView(int position, View convertView, ViewGroup parent, Boolean showImage) {
    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    ImageRowHolder holder;

    if (convertView == null) {
      Typeface tf = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf");
      convertView = inflater.inflate(R.layout.combo, parent, false);
      holder = new ImageRowHolder(this);

      holder.label = (TextView) convertView.findViewById(R.id.txt_combo);
      holder.label.setTypeface(tf);
      holder.label.setTextSize(12);
      holder.label.setGravity(Gravity.CENTER_VERTICAL);

      // The image view is looked up and cleared only when showImage is true, which getView never
      // passes.
      if (showImage) {
        holder.icon = (ImageView) convertView.findViewById(R.id.img_combo);
        holder.icon.setImageBitmap(null);
      }

      convertView.setTag(holder);

    } else {
      holder = (ImageRowHolder) convertView.getTag();
    }

    final NamedValue region = (NamedValue) this.items.get(position);

    holder.label.setText("   " + region.getName().toUpperCase());

    return convertView;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public long getItemId(int position) {
    // All rows share id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    return buildView(position, convertView, parent, false);
  }

}
