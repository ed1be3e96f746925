/*
 * Closes the usage dialog without saving; the picker's time is discarded and the row keeps its
 * previous value.
 */
package br.com.seldeza.casavirtual.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final DeviceListAdapter adapter;
  final Dialog dialog;

  DismissClickListener(DeviceListAdapter adapter, Dialog dialog) {
    this.adapter = adapter;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
