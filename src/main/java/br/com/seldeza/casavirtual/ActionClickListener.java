/*
 * Click handler that makes the Comodos screen show its consumption dialog, whichever view was
 * clicked.
 */
package br.com.seldeza.casavirtual;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final Comodos comodos;

	ActionClickListener(Comodos comodos) {
		this.comodos = comodos;
	}

	@SuppressWarnings("deprecation")
	public void onClick(View view) {
		comodos.showConsumptionDialog();
	}
}
