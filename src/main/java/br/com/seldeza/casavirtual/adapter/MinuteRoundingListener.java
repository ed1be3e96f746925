package br.com.seldeza.casavirtual.adapter;

import android.widget.TimePicker;

class MinuteRoundingListener implements TimePicker.OnTimeChangedListener {
  final DeviceListAdapter adapter;

  MinuteRoundingListener(DeviceListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
    // The flag skips the callback fired by the setCurrentMinute call below. Minutes already on a
    // multiple of ten pass through unchanged.
    if (!adapter.updatingTime && minute % 10 != 0) {
      int roundedMinute = minute - (minute % 10);
      // one step up jumps to the next multiple of ten, one step down to the previous one
      if (minute == (roundedMinute + 1))
        roundedMinute += 10;
      // The minute wraps to 0 without advancing the hour, so a step up from 50 gives 0.
      if (roundedMinute == 60)
    	roundedMinute = 0;

      adapter.updatingTime = true;
      view.setCurrentMinute(roundedMinute);
      adapter.updatingTime = false;
    }
  }
}
