/*
 * Holds the label and check box of one ComodoAdapter row, so that the click listeners can reach
 * them.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ComodoRowHolder {
	final ComodoAdapter adapter;
	TextView label;
	CheckBox checkBox;

	ComodoRowHolder(ComodoAdapter adapter) {
		this.adapter = adapter;
	}
}
