/*
 * Deletes the device at a row's position when that row's close button is clicked.
 */
package br.com.seldeza.casavirtual.adapter;

import android.view.View;

import br.com.seldeza.casavirtual.model.Device;

class DeviceRemoveListener implements View.OnClickListener {
  final DeviceListAdapter adapter;
  final int position;

  DeviceRemoveListener(DeviceListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // selectedDevice must point at this row's device before deleteDevice removes that id from
    // storage. The list entry is then removed and invalidateViews redraws the rows.
    adapter.selectedDevice = (Device) adapter.devices.get(position);
    adapter.deleteDevice();
    adapter.devices.remove(adapter.selectedDevice);
    adapter.listView.invalidateViews();  

  }
}
