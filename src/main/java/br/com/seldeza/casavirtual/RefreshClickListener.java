/*
 * Click handler that opens the Comodos screen's region picker, whichever view was clicked.
 */
package br.com.seldeza.casavirtual;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final Comodos comodos;

	RefreshClickListener(Comodos comodos) {
		this.comodos = comodos;
	}

	public void onClick(View view) {
		comodos.showRegionPicker();
	}
}
