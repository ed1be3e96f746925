/*
 * Holds the label and check box of one DispositivoAdapter row, so that the click listeners can
 * reach them.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class DispositivoRowHolder {
	final DispositivoAdapter adapter;
	TextView label;
	CheckBox checkBox;

	DispositivoRowHolder(DispositivoAdapter adapter) {
		this.adapter = adapter;
	}
}
