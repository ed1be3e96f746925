/*
 * Holds the views of one device row. DeviceListAdapter.getView fills them in and hands the holder
 * to listeners so they can update that row's texts.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class DeviceViewHolder {
  final DeviceListAdapter adapter;
  TextView nameText;
  TextView monthlyLabel;
  TextView dailyAverageLabel;
  TextView monthlyValue;
  TextView dailyAverageValue;
  Button closeButton;
  ImageView arrowImage;

  DeviceViewHolder(DeviceListAdapter adapter) {
    this.adapter = adapter;
  }
}
