/*
 * Opens a yes/no dialog on Dispositivos asking to remove the room. Yes goes to
 * ConfirmDeleteListener, which deletes the devices and the room; no goes to CancelDeleteListener.
 */
package br.com.seldeza.casavirtual;

import android.app.AlertDialog;
import android.view.View;

class DeleteRoomClickListener implements View.OnClickListener {
	final Dispositivos dispositivos;

	DeleteRoomClickListener(Dispositivos dispositivos) {
		this.dispositivos = dispositivos;
	}

	@Override
	public void onClick(View view) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(dispositivos);
		builder.setMessage(R.string.msg_remover_comodo);
		// The dialog is not cancelable, so the back key or an outside tap cannot close it; only
		// yes or no ends it.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.msg_yes, new ConfirmDeleteListener(this));
		builder.setNegativeButton(R.string.msg_no, new CancelDeleteListener(this));
		builder.create().show();
	}
}
