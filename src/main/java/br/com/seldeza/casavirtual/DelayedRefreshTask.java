/*
 * Waits 500 ms on whatever thread runs it, then posts a RefreshRunnable to the Comodos UI thread;
 * if anything throws, the exception is printed and no refresh happens.
 */
package br.com.seldeza.casavirtual;

class DelayedRefreshTask implements Runnable {
	final Comodos comodos;

	DelayedRefreshTask(Comodos comodos) {
		this.comodos = comodos;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500L);
			comodos.runOnUiThread(new RefreshRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
