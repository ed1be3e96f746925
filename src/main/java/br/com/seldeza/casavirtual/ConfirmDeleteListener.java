package br.com.seldeza.casavirtual;

import android.content.DialogInterface;

/**
 * On yes, deletes the devices, then the room, then finishes the screen with a result.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteRoomClickListener parent;

	ConfirmDeleteListener(DeleteRoomClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Both deletes happen before finishing, so they run while the screen still exists.
		parent.dispositivos.deleteDevices();
		parent.dispositivos.deleteRoom();
		parent.dispositivos.finishWithResult();
	}
}
