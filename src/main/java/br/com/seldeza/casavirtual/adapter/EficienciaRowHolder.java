/*
 * Holds the three text cells of one EficienciaAdapter row: name, consumption and efficient.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.TextView;

class EficienciaRowHolder {
	final EficienciaAdapter adapter;
	TextView nameView;
	TextView consumptionView;
	TextView efficientView;

	EficienciaRowHolder(EficienciaAdapter adapter) {
		this.adapter = adapter;
	}
}
