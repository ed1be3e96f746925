package br.com.seldeza.casavirtual;

/**
 * Copies tickCount into the seek bar every 500 ms until stopped becomes true.
 */
class ProgressUpdater implements Runnable {
	final StartTimerListener listener;

	ProgressUpdater(StartTimerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (!listener.cronometro.stopped) {
			listener.cronometro.seekBar.setProgress(listener.cronometro.tickCount);
			listener.cronometro.seekBar.postInvalidate();
			// Reposting is what keeps the loop alive; it stops once stopped is set.
			listener.cronometro.handler.postDelayed(this, 500L);
		}
	}
}
