/*
 * Opens the Cronometro screen from MainActivity. With CLEAR_TOP, an existing Cronometro in the
 * task is brought forward and the activities above it are closed, rather than stacked again.
 */
package br.com.seldeza.casavirtual;

import android.content.Intent;
import android.view.View;

class OpenCronometroListener implements View.OnClickListener {
	final MainActivity activity;

	OpenCronometroListener(MainActivity main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Cronometro.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
