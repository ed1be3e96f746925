/*
 * Back button handler for Lanterna: it calls turnOff first, then goes back with a slide-right
 * animation.
 */
package br.com.seldeza.casavirtual;

import android.view.View;

class LanternaBackListener implements View.OnClickListener {
	final Lanterna lanterna;

	LanternaBackListener(Lanterna lanterna) {
		this.lanterna = lanterna;
	}

	public void goBack() {
		lanterna.onBackPressed();
		lanterna.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void onClick(View view) {
		lanterna.turnOff();
		goBack();
	};
}
