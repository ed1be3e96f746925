/*
 * Saves the devices ticked in the device dialog into the room shown by Dispositivos, clears the
 * shared selection, closes the dialog and rebuilds the screen.
 */
package br.com.seldeza.casavirtual;

import android.app.Dialog;
import android.view.View;

import br.com.seldeza.casavirtual.adapter.DispositivoAdapter;
import br.com.seldeza.casavirtual.model.Device;

import java.util.List;

class SaveDevicesListener implements View.OnClickListener {
	final Dispositivos dispositivos;
	final Dialog dialog;

	SaveDevicesListener(Dispositivos dispositivos, Dialog dialog) {
		this.dispositivos = dispositivos;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Each selected device gets this room's id before it is saved, which is how it is assigned
		// to the room.
		for (Device device: (List<Device>) DispositivoAdapter.getSelectedDispositivos()) {
			device.setRoomId(dispositivos.room.getId());
			dispositivos.saveDevice(device);
		}
		// The selection is static in DispositivoAdapter, so it must be cleared here; otherwise the
		// next dialog would open with these devices already ticked.
		DispositivoAdapter.getSelectedDispositivos().clear();
		dialog.dismiss();
		// Re-runs onCreate with the stored savedState to rebuild the screen.
		dispositivos.onCreate(dispositivos.savedState);
	}

}
