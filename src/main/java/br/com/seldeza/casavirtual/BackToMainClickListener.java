/*
 * Click handler that goes from the Comodos screen to MainActivity with a slide-right animation.
 */
package br.com.seldeza.casavirtual;

import android.content.Intent;
import android.view.View;

class BackToMainClickListener implements View.OnClickListener {

	final Comodos comodos;

	BackToMainClickListener(Comodos comodos) {
		this.comodos = comodos;
	}

	public void onClick(View view) {
		Intent intent = new Intent(comodos, MainActivity.class);
		comodos.startActivity(intent);
		// The transition is set right after startActivity so that it applies to this switch.
		comodos.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
