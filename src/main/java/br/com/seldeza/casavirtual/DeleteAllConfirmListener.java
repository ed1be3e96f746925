package br.com.seldeza.casavirtual;

import android.app.Dialog;
import android.view.View;

import br.com.seldeza.casavirtual.adapter.ComodoAdapter;
import br.com.seldeza.casavirtual.model.Room;

import java.util.Iterator;
import java.util.List;

class DeleteAllConfirmListener implements View.OnClickListener {

	final Comodos comodos;

	final Dialog dialog;

	DeleteAllConfirmListener(Comodos comodos, Dialog dialog) {
		this.comodos = comodos;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		List<Room> selecteds = ComodoAdapter.getSelectedComodos();
		for (Iterator iterator = selecteds.iterator(); iterator.hasNext();) {
			Room room = (Room) iterator.next();
			// Each checked room is stored in the house kept in settings.
			room.setHouseId(comodos.settings.getId());
			comodos.saveComodo(room);
		}
		// Clears the shared selection so the next dialog starts with no rooms selected.
		ComodoAdapter.getSelectedComodos().clear();
		dialog.dismiss();
		// Rebuilds the rooms screen with the saved state to show the added rooms.
		comodos.onCreate(this.comodos.savedState);
	}
}
