/*
 * Holds the text view and optional image view of one combo row, so recycled rows skip the lookups.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ApplianceComboViewHolder {
  final ApplianceComboAdapter adapter;
  public TextView textView;
  public ImageView imageView;

  ApplianceComboViewHolder(ApplianceComboAdapter adapter) {
    this.adapter = adapter;
  }
}
