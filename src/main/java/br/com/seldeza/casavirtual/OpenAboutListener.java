package br.com.seldeza.casavirtual;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the about screen: the app's name and a short text.
 */
class OpenAboutListener implements View.OnClickListener {
	final MainActivity activity;

	OpenAboutListener(MainActivity main) {
		activity = main;
	}

	@Override
	public void onClick(View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.msg_sobre);
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}
}
