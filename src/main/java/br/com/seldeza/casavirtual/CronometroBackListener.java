/*
 * Back button handler for Cronometro: it goes back, then sets a slide-right animation for the
 * transition that the back press starts.
 */
package br.com.seldeza.casavirtual;

import android.view.View;

class CronometroBackListener implements View.OnClickListener {
	final Cronometro cronometro;

	CronometroBackListener(Cronometro cronometro) {
		this.cronometro = cronometro;
	}

	@Override
	public void onClick(View view) {
		cronometro.onBackPressed();
		cronometro.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
