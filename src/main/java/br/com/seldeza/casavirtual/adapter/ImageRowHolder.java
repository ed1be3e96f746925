/*
 * Holds the icon and label of one ApplianceSpinnerAdapter row, along with that adapter.
 */
package br.com.seldeza.casavirtual.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageRowHolder {
	public ImageView icon;
	public TextView label;
	final ApplianceSpinnerAdapter outer;

	ImageRowHolder(ApplianceSpinnerAdapter adapter)
	{
		outer = adapter;
	}
}
