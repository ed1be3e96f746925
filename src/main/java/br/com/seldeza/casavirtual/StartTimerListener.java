/*
 * Start/stop button of Cronometro. When idle, a click locks the inputs, zeroes the labels, starts
 * the chronometer from now and begins the ProgressUpdater polling; otherwise the click calls
 * reset.
 */
package br.com.seldeza.casavirtual;

import android.os.SystemClock;
import android.view.View;

class StartTimerListener implements View.OnClickListener {
	final Cronometro cronometro;

	StartTimerListener(Cronometro cronometro) {
		this.cronometro = cronometro;
	}

	@Override
	public void onClick(View v) {
		if (cronometro.idle) {
			final ProgressUpdater progressUpdater = new ProgressUpdater(this);
			cronometro.seekBar.setEnabled(false);
			cronometro.keepScreenOn();
			cronometro.applianceSpinner.setEnabled(false);
			cronometro.tariffSpinner.setEnabled(false);
			cronometro.kwhLabel.setText(" / 0kWh");
			cronometro.reaisLabel.setText("R$ 0,00");
			// idle becomes false here, so the next click takes the reset branch.
			cronometro.idle = false;
			cronometro.seekBar.setProgress(0);
			// The bar's range is 0 to 14400, and ProgressUpdater fills it from tickCount.
			cronometro.seekBar.setMax(14400);
			cronometro.seekBar.incrementProgressBy(1);
			cronometro.chronometer.setText("00:00:00");
			// The base is set to the current elapsedRealtime, so the chronometer counts up from
			// zero.
			cronometro.chronometer.setBase(SystemClock.elapsedRealtime());
			// ProgressUpdater keeps polling only while stopped is false, so it must be false
			// before the post below.
			cronometro.stopped = false;
			cronometro.chronometer.start();
			cronometro.startButton.setText("PARAR");
			// The first update comes after 500 ms; after that, ProgressUpdater reposts itself
			// every 500 ms.
			cronometro.handler.postDelayed(progressUpdater, 500L);
		} else {
			cronometro.reset();
		}
	}
}
