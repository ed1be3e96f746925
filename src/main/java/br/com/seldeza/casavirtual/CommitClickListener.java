/*
 * Click handler that opens the Comodos screen's date picker, whichever view was clicked.
 */
package br.com.seldeza.casavirtual;

import android.view.View;

class CommitClickListener implements View.OnClickListener {

	final Comodos comodos;

	CommitClickListener(Comodos comodos) {
		this.comodos = comodos;
	}

	public void onClick(View view) {
		comodos.showDatePicker();
	}
}
