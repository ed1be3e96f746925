/*
 * Lets a tap on a room's label act like a tap on its check box, keeping selectedComodos in step.
 */
package br.com.seldeza.casavirtual.adapter;

import android.view.View;

import br.com.seldeza.casavirtual.model.Room;

class ComodoTextClickListener implements View.OnClickListener {
	final ComodoAdapter adapter;
	final ComodoRowHolder holder;
	final Room item;

	ComodoTextClickListener(ComodoAdapter adapter, ComodoRowHolder holder, Room item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Tapping the label does not toggle the box, so the code flips it here and adds or removes
		// the room to match the new state.
		if (holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(false);
			ComodoAdapter.selectedComodos.remove(item);
		} else {
			holder.checkBox.setChecked(true);
			ComodoAdapter.selectedComodos.add(item);
		}
	}
}
