/*
 * Opens the usage time picker for the row whose daily usage value was tapped.
 */
package br.com.seldeza.casavirtual.adapter;

import android.view.View;

import br.com.seldeza.casavirtual.model.Device;

class DeviceUsageClickListener implements View.OnClickListener {
  final DeviceListAdapter adapter;
  final int position;
  final DeviceViewHolder holder;

  DeviceUsageClickListener(DeviceListAdapter adapter, int position, DeviceViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View arg0) {
    // Setting selectedDevice here is what makes a later save persist to this device.
    adapter.selectedDevice = (Device) adapter.devices.get(position);
    adapter.showTimePicker(holder,position);
  }
}
