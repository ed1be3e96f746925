/*
 * Copies the picked date into the Comodos fields, refreshes its date label, then closes the
 * dialog.
 */
package br.com.seldeza.casavirtual;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

class DatePickerConfirmListener implements View.OnClickListener {

	final Comodos comodos;

	final DatePicker datePicker;

	final Dialog dialog;

	DatePickerConfirmListener(Comodos comodos, DatePicker datePicker, Dialog dialog) {
		this.comodos = comodos;
		this.datePicker = datePicker;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		comodos.year = datePicker.getYear();
		// DatePicker months are zero-based, so January is stored as 0.
		comodos.month = datePicker.getMonth();
		comodos.day = datePicker.getDayOfMonth();
		comodos.updateDateLabel();
		dialog.dismiss();
	}
}
