/*
 * Opens the Comodos screen from MainActivity. With CLEAR_TOP, an existing Comodos in the task is
 * brought forward and the activities above it are closed, instead of a second copy being stacked.
 */
package br.com.seldeza.casavirtual;

import android.content.Intent;
import android.view.View;

class OpenComodosListener implements View.OnClickListener {
	final MainActivity activity;

	OpenComodosListener(MainActivity main) {
		activity = main;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Comodos.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
