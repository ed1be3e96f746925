/*
 * Handles a tap in the tariff-picking dialog. The tapped item becomes the current tariff on
 * Comodos, its name is shown, the tariff is saved and the dialog closes.
 */
package br.com.seldeza.casavirtual;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import br.com.seldeza.casavirtual.vo.NamedValue;

class ComodoPickListener implements AdapterView.OnItemClickListener {
	final Comodos comodos;
	final Dialog dialog;

	ComodoPickListener(Comodos comodos, Dialog dialog) {
		this.comodos = comodos;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// The tariff is assigned before saveTariff runs, so the value saved is the one just
		// picked.
		comodos.tariff = (NamedValue) parent.getItemAtPosition(position);
		comodos.regionView.setText(comodos.tariff.getName());
		comodos.saveTariff();
		dialog.dismiss();
	}
}
