/*
 * Handles the No button of the delete-room dialog by only dismissing the dialog, so the room and
 * its devices stay as they are.
 */
package br.com.seldeza.casavirtual;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DeleteRoomClickListener parent;

	CancelDeleteListener(DeleteRoomClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
