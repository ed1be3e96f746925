/*
 * Supplies dropdown rows for a list of RegionSummary items. Each row is inflated from the combo
 * layout, styled with the trebuc.ttf font asset and labelled with the item's name in upper case
 * after three spaces. buildView does this work and getView delegates to it with the image flag
 * off. An ApplianceComboViewHolder stored as the view tag lets a recycled row skip the lookups and
 * styling.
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
import br.com.seldeza.casavirtual.vo.RegionSummary;

import java.util.List;

public class ApplianceComboAdapter extends ArrayAdapter {

  private Context context;
  /**
   * The same list given to the superclass; getCount and buildView read it directly, so every
   * element must be a RegionSummary.
   */
  private List items;

  public ApplianceComboAdapter(Context context, int textViewResourceId, List objects) {
    super(context, textViewResourceId, objects);
    this.context = context;
    this.items = objects;

  }

  public View buildView(int position, View convertView, ViewGroup parent, Boolean showImage) {
    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    ApplianceComboViewHolder holder;

    if (convertView == null) {
      // The font is loaded and the label styled only when a new row is inflated; a recycled row
      // keeps the styling set here.
      Typeface tf = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf");
      convertView = inflater.inflate(R.layout.combo, parent, false);
      holder = new ApplianceComboViewHolder(this);

      holder.textView = (TextView) convertView.findViewById(R.id.txt_combo);
      holder.textView.setTypeface(tf);
      holder.textView.setTextSize(12);
      holder.textView.setGravity(Gravity.CENTER_VERTICAL);

      if (showImage) {
        holder.imageView = (ImageView) convertView.findViewById(R.id.img_combo);
        holder.imageView.setImageBitmap(null);
      }

      convertView.setTag(holder);

    } else {
      holder = (ApplianceComboViewHolder) convertView.getTag();
    }

    final RegionSummary applianceObject = (RegionSummary) this.items.get(position);

    // For example, a name of "Tv" is shown as "   TV", with three leading spaces.
    holder.textView.setText("   " + applianceObject.getName().toUpperCase());

    return convertView;
  }

  @Override
  public int getCount() {
	  return this.items.size();
  }

  @Override
  public long getItemId(int position) {
	  // Every position reports id 0.
	  return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    return buildView(position, convertView, parent, false);
  }

}
