/*
 * Refreshes the Comodos totals, then reposts itself on that screen's handler, repeating every
 * second.
 */
package br.com.seldeza.casavirtual;

class ClockTickTask implements Runnable {

	final Comodos comodos;

	ClockTickTask(Comodos comodos) {
		this.comodos = comodos;
	}

	public void run() {
		comodos.updateTotals();
		comodos.handler.postDelayed(this, 1000);
	}
}
