/*
 * Applies the time chosen in the usage dialog: it stores the time, refreshes the row and closes
 * the dialog.
 */
package br.com.seldeza.casavirtual.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TimePicker;

import br.com.seldeza.casavirtual.model.Device;

class SaveUsageClickListener implements View.OnClickListener {
  final DeviceListAdapter adapter;
  final TimePicker picker;
  final DeviceViewHolder holder;
  final int position;
  final Dialog dialog;

  SaveUsageClickListener(DeviceListAdapter adapter, TimePicker picker, DeviceViewHolder holder, int position, Dialog dialog) {
    this.adapter = adapter;
    this.picker = picker;
    this.holder = holder;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
	  
    // The time is stored first in the adapter's fields, then persisted under selectedDevice's id.
    adapter.hours = picker.getCurrentHour();
    adapter.minutes = picker.getCurrentMinute();
    
    adapter.persistUsage(adapter.hours,adapter.minutes);	

    // Padding and then re-parsing keeps the values unchanged, so 1 h 30 min shows as "01:30 h" and
    // the monthly figure is recomputed.
    adapter.bindUsage(holder, DeviceListAdapter.padTwoDigits(adapter.hours), DeviceListAdapter.padTwoDigits(adapter.minutes));	      

    ((Device) adapter.devices.get(position)).setHours(adapter.hours);
    ((Device) adapter.devices.get(position)).setMinutes(adapter.minutes);

    // The in-memory Device was updated above, so the next getView shows the saved time instead of
    // the old one.
    dialog.dismiss();
  }
}
