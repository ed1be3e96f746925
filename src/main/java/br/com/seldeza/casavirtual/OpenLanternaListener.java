/*
 * Opens the Lanterna screen from MainActivity. With CLEAR_TOP, an existing Lanterna in the task is
 * brought forward and the activities above it are closed, rather than a new copy being stacked.
 */
package br.com.seldeza.casavirtual;

import android.content.Intent;
import android.view.View;

class OpenLanternaListener implements View.OnClickListener {
	final MainActivity activity;

	OpenLanternaListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Lanterna.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
