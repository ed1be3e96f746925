/*
 * Back button handler for Dispositivos; a click calls its onBackPressed, just as the system back
 * key would.
 */
package br.com.seldeza.casavirtual;

import android.view.View;

class DispositivosBackListener implements View.OnClickListener {
	final Dispositivos dispositivos;

	DispositivosBackListener(Dispositivos dispositivos) {
		this.dispositivos = dispositivos;
	}

	@Override
	public void onClick(View view) {
		dispositivos.onBackPressed();
	}
}
