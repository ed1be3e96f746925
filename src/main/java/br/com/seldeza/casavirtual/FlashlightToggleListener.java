/*
 * Switches the Lanterna light on or off as the toggle changes, and sets the status label to match.
 */
package br.com.seldeza.casavirtual;

import android.widget.CompoundButton;

class FlashlightToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Lanterna lanterna;

	FlashlightToggleListener(Lanterna lanterna) {
		this.lanterna = lanterna;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// If turnOn or turnOff throws, the exception is caught and ignored, the setText after it
		// is skipped, and the label keeps its old text.
		try {
			if (isChecked) {
				lanterna.turnOn();
				lanterna.statusLabel.setText("LANTERNA LIGADA");
			} else {
				lanterna.turnOff();
				lanterna.statusLabel.setText("LANTERNA DESLIGADA");
			}
		} catch (Exception e) {
		}
	}
}
