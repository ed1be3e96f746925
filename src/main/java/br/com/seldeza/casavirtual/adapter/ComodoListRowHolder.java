/*
 * Holds the name TextView of one ComodoListAdapter row; it is kept in the row's tag so the row can
 * be reused.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.TextView;

class ComodoListRowHolder {
	final ComodoListAdapter adapter;
	TextView nameView;

	ComodoListRowHolder(ComodoListAdapter adapter) {
		this.adapter = adapter;
	}
}
