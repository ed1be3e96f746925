/*
 * Click handler that closes the dialog it was given, whichever view inside it was clicked.
 */
package br.com.seldeza.casavirtual;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final Comodos comodos;

	final Dialog dialog;

	DismissClickListener(Comodos comodos, Dialog dialog) {
		this.comodos = comodos;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
