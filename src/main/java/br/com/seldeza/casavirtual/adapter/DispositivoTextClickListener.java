/*
 * Lets a tap on a device's name act like a tap on its check box, keeping selectedDispositivos in
 * step.
 */
package br.com.seldeza.casavirtual.adapter;

import android.view.View;

import br.com.seldeza.casavirtual.model.Device;

class DispositivoTextClickListener implements View.OnClickListener {
	final DispositivoAdapter adapter;
	final DispositivoRowHolder holder;
	final Device item;

	DispositivoTextClickListener(DispositivoAdapter adapter, DispositivoRowHolder holder, Device item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Tapping the label does not toggle the box, so the code flips it here and adds or removes
		// the device to match the new state.
		if (holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(false);
			DispositivoAdapter.selectedDispositivos.remove(item);
		} else {
			holder.checkBox.setChecked(true);
			DispositivoAdapter.selectedDispositivos.add(item);
		}
	}
}
