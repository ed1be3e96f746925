/*
 * Dialog button handler that dismisses the AlertDialog given at construction rather than the
 * DialogInterface passed to onClick, ignoring which button was pressed.
 */
package br.com.seldeza.casavirtual;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertDismissListener implements android.content.DialogInterface.OnClickListener {

	final Comodos comodos;

	final AlertDialog dialog;

	AlertDismissListener(Comodos comodos, AlertDialog dialog) {
		this.comodos = comodos;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
