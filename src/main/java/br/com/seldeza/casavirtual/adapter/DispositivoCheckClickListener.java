/*
 * Keeps selectedDispositivos in step with taps on a row's check box.
 */
package br.com.seldeza.casavirtual.adapter;

import android.view.View;

import br.com.seldeza.casavirtual.model.Device;

class DispositivoCheckClickListener implements View.OnClickListener {
	final DispositivoAdapter adapter;
	final DispositivoRowHolder holder;
	final Device item;

	DispositivoCheckClickListener(DispositivoAdapter adapter, DispositivoRowHolder holder, Device item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The box has already toggled by the time onClick runs, so isChecked gives the new state:
		// unchecked removes the device, checked adds it.
		if (!holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(false);
			DispositivoAdapter.selectedDispositivos.remove(item);
		} else {
			holder.checkBox.setChecked(true);
			DispositivoAdapter.selectedDispositivos.add(item);
		}
	}
}
