/*
 * Keeps selectedComodos in step with taps on a row's check box.
 */
package br.com.seldeza.casavirtual.adapter;

import android.view.View;

import br.com.seldeza.casavirtual.model.Room;

class ComodoCheckClickListener implements View.OnClickListener {
	final ComodoAdapter adapter;
	final ComodoRowHolder holder;
	final Room item;

	ComodoCheckClickListener(ComodoAdapter adapter, ComodoRowHolder holder, Room item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The box has already toggled by the time onClick runs, so isChecked gives the new state:
		// unchecked removes the room, checked adds it.
		if (!holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(false);
			ComodoAdapter.selectedComodos.remove(item);
		} else {
			holder.checkBox.setChecked(true);
			ComodoAdapter.selectedComodos.add(item);
		}
	}
}
