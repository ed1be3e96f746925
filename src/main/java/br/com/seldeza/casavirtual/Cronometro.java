/*
 * Estimates an appliance's energy use and its cost in reais: a region spinner supplies the tariff
 * and an appliance spinner supplies the power, both loaded from XML resources. While the screen is
 * idle, the seek bar picks a projection of 1 hour, 1 day, 15 days or 30 days, writes its label
 * into the chronometer and prices it through showCost. While the chronometer runs, each tick
 * parses its colon-separated minutes and seconds and prices the elapsed time the same way, and
 * reset stops the count at the 59:59 limit. The idle flag, the selected appliance and tariff, and
 * the shared labels tie these paths together; StartTimerListener handles the start button.
 */
package br.com.seldeza.casavirtual;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.seldeza.casavirtual.adapter.ApplianceComboAdapter;
import br.com.seldeza.casavirtual.adapter.ApplianceSpinnerAdapter;
import br.com.seldeza.casavirtual.vo.NamedValue;
import br.com.seldeza.casavirtual.vo.RegionSummary;
import br.com.seldeza.casavirtual.e.xml.XmlDataParser;
import br.com.seldeza.casavirtual.view.component.Chronometer;
import br.com.seldeza.casavirtual.view.component.OnChronometerTickListener;
import br.com.seldeza.casavirtual.view.component.SeekBarHint;

import java.util.Collections;
import java.util.List;

public class Cronometro extends Activity implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, Runnable, OnChronometerTickListener {

	/* TAG de execução */
	boolean stopped;
	/**
	 * Gates the projections: while true, seek bar and spinner changes overwrite the chronometer
	 * text. It is a boxed Boolean unboxed in each if, so onCreate and reset set it to true before
	 * those callbacks can read it.
	 */
	Boolean idle;
	Spinner applianceSpinner;
	Spinner tariffSpinner;

	/**
	 * Selected appliance whose getPower() feeds showCost; onCreate starts it at the first entry of
	 * the sorted list.
	 */
	private RegionSummary appliance;
	/**
	 * Selected region whose getValue() is multiplied by the kWh in showCost to give the cost.
	 */
	private NamedValue tariff;
	TextView reaisLabel;
	TextView kwhLabel;
	private TextView projLabel1;
	private TextView projLabel2;
	private TextView projLabel3;
	private TextView projLabel4;

	SeekBarHint seekBar;
	Chronometer chronometer;
	Button startButton;

	Handler handler = new Handler();
	/**
	 * Seconds field seen on an earlier tick; when it changes, tickCount goes up.
	 */
	private int lastSecond;
	/**
	 * Counts ticks on which the seconds field changed; onCreate and reset set it back to zero.
	 */
	int tickCount;

	/**
	 * Returns the screen to idle: the chronometer stops, the seek bar goes to 0 on a 0 to 4 range,
	 * and the spinners are enabled again. idle is set last, so the setProgress(0) above, if it
	 * fires onProgressChanged while a run has left idle false, writes no projection.
	 */
	final void reset() {
		stopped = true;
		applyWindowFlags();
		chronometer.stop();
		tickCount = 0;
		seekBar.incrementProgressBy(20);
		seekBar.setMax(4);
		seekBar.setProgress(0);
		seekBar.setEnabled(true);
		applianceSpinner.setEnabled(true);
		tariffSpinner.setEnabled(true);
		startButton.setText("INICIAR");
		idle = true;
	}

	/**
	 * Converts elapsed milliseconds plus whole hours to hours, multiplies by days and by the
	 * appliance's power, and divides by 1000 for kWh. Example: showCost(0, 30, 24) gives 24 h * 30 =
	 * 720; with a power of 100 that is 72.00 kWh. Cost is rounded to cents.
	 */
	private void showCost(double elapsedMillis, int days, int hours) {
		// Milliseconds become minutes; the zero case skips the division.
		double h = elapsedMillis == 0 ? 0.0 : (elapsedMillis / 1000 / 60);
		// Whole hours are added as minutes, and the next line turns the total back into hours.
		h += hours * 60;
		h /= 60;
		// Example from a tick at 01:30 with a power of 1000: 90000 ms is 1.5 min, or 0.025 h, and
		// times 1 day and 1000 that is 25, which the next line divides to 0.025 kWh.
		h = h * (days * appliance.getPower());
		h /= 1000;
		// String.format uses the default locale, so the decimal separator follows the device.
		kwhLabel.setText(" / "+ String.format("%.2f", h)+ " kWh");
		// Rounds to cents. For example, 0.025 kWh at a tariff of 0.80 gives 0.02, times 100 is 2,
		// which rounds to 2, so the label shows R$ 0.02.
		Double cost = Math.round(h * tariff.getValue() * 100) / 100d;
		reaisLabel.setText( "R$ "+ String.format("%.2f", cost));
	}

	/**
	 * Keeps the display awake while this window is visible.
	 */
	final void keepScreenOn() {
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Lets the window show over the lock screen, dismiss a non-secure keyguard and turn the screen
	 * on; each reset adds the flags again.
	 */
	private void applyWindowFlags() {
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	/**
	 * Splits the chronometer text on colons: the first field is minutes, the second is seconds,
	 * and only the first character of the third is checked. The text needs two colons and a
	 * non-empty third field, or the indexing and substring below throw.
	 */
	@Override
	public void onChronometerTick(Chronometer chronometer) {

		String description = chronometer.getText().toString();
		String[] times = description.split(":");

		// A seek bar projection label is not numeric, so it becomes 00:00:00 before parsing. These
		// padded strings must match the ones written in onProgressChanged exactly, trailing spaces
		// included.
		if (description.equalsIgnoreCase("1 hora        ")
				|| description.equalsIgnoreCase("1 dia          ")
				|| description.equalsIgnoreCase("15 dias         ")
				|| description.equalsIgnoreCase("30 dias          ")) {
			chronometer.setText("00:00:00");
			times = chronometer.getText().toString().split(":");
		}

		// At 59 minutes, 59 seconds and a third field starting with 9, the count freezes at
		// 59:59:99 and the screen goes back to idle.
		if (times[0].equals("59") && times[1].equals("59")
				&& times[2].substring(0, 1).equals("9")) {
			chronometer.setText("59:59:99");
			reset();
			// With idle now true, this runs the one-hour projection, which replaces the 59:59:99
			// text with the one-hour label. The showCost call at the end of this tick then
			// overwrites the labels with the cost for 59:59, because times still holds the old
			// fields.
			seekBar.setProgress(1);
		}

		// Only minutes and seconds count: 12:34 gives 12*60000 + 34*1000 = 754000 ms, which stays
		// well inside int range because minutes stop at 59.
		long ms = Integer.parseInt(times[0]) * 60 * 1000
				+ Integer.parseInt(times[1]) * 1000;

		// Several ticks within the same second add only one.
		if (lastSecond != Integer.parseInt(times[1])) {
			tickCount++;
			lastSecond = Integer.parseInt(times[1]);
		}

		// Elapsed time is priced as one day with no extra hours, so days only scales by 1.
		showCost(ms, 1, 0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Builds the screen in order: data, spinners, default selection, views and fonts, width-based
	 * margins, then listeners. Both XML lists must be non-empty, or the get(0) calls throw.
	 */
	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.cronometro);
		XmlResourceParser regions = this.getResources().getXml(R.xml.regioes);
        List<NamedValue> regionList = XmlDataParser.getInstance().parseRegions(regions);
		
		XmlResourceParser appliances = this.getResources().getXml(R.xml.aparelhos);
		List<RegionSummary> applianceList = XmlDataParser.getInstance().parseAppliances(appliances);

		// / TARIFA ////
		 this.tariffSpinner = (Spinner) this.findViewById(R.id.comboTarifa);
		ArrayAdapter<NamedValue> spinnerArrayAdapter = new ApplianceSpinnerAdapter(this,
				android.R.layout.simple_spinner_item, regionList);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tariffSpinner.setAdapter(spinnerArrayAdapter);
		tariffSpinner.setPrompt("Selecione a Região");

		// APARELHOS //
		 this.applianceSpinner = (Spinner) this.findViewById(R.id.comboDispositivos);
		// The list is sorted before the adapter is built, so spinner position 0 and
		// applianceList.get(0) are the same entry.
		Collections.sort(applianceList);
		ArrayAdapter<RegionSummary> applianceAdapter = new ApplianceComboAdapter(this,
				android.R.layout.simple_spinner_item, applianceList);
		applianceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		applianceSpinner.setAdapter(applianceAdapter);
		applianceSpinner.setPrompt("Selecione o Aparelho");

		tariffSpinner.setOnItemSelectedListener(this);
		applianceSpinner.setOnItemSelectedListener(this);

		// These defaults match the spinners' first positions until onItemSelected reports another
		// choice.
		appliance = applianceList.get(0);
		tariff = regionList.get(0);

		// Parte Gráfica ////
		/* Localiza e carrega o relógio */
		chronometer = (Chronometer) this.findViewById(R.id.cronometro);

		/* Localiza o Botão */
		startButton = (Button) this.findViewById(R.id.BtnStart);
	
		/* Localiza a SeekBar */
		seekBar = (SeekBarHint) findViewById(R.id.seekbar1);
		
		kwhLabel = (TextView) this.findViewById(R.id.labelKwh);
		reaisLabel = (TextView) this.findViewById(R.id.labelReais);
		
		projLabel1 = (TextView) this.findViewById(R.id.txtproj_1);
		projLabel2 = (TextView) this.findViewById(R.id.txtproj_2);
		projLabel3 = (TextView) this.findViewById(R.id.txtproj_3);
		projLabel4 = (TextView) this.findViewById(R.id.txtproj_4);
		
		
		Typeface tf = Typeface.createFromAsset(this.getAssets(),"trebuc.ttf");
		Typeface bold = Typeface.createFromAsset(this.getAssets(),"trebucbd.ttf");
	
		kwhLabel.setTypeface(tf);
		reaisLabel.setTypeface(tf);
		
		/* defini a fonte da projeção */
		projLabel1.setTypeface(bold);
		projLabel2.setTypeface(bold);
		projLabel3.setTypeface(bold);
		projLabel4.setTypeface(bold);

		/*
		 * Diferenca de comprimento de pixels entre Épocas e botão de
		 * calculo assim se unficam sem cobrir o botão
		 */
		Display display= getWindowManager().getDefaultDisplay();
		
		// Width in pixels picks the margins for projection labels 3 and 4: below 540 the layout
		// values stay, from 540 to 719 they are 80 and 170, and from 720 up they are 120 and 238.
		int w = display.getWidth();

		if (w >= 540 && w < 720) {

			// The cast requires the labels' parent layout to give MarginLayoutParams.
			MarginLayoutParams margin3 = (MarginLayoutParams) projLabel3.getLayoutParams();
			margin3.leftMargin = 80;
			projLabel3.setLayoutParams(margin3);

			MarginLayoutParams margin4 = (MarginLayoutParams) projLabel4.getLayoutParams();
			margin4.leftMargin = 170;
			projLabel4.setLayoutParams(margin4);
			} else if (w >= 720) {
				MarginLayoutParams margin3 = (MarginLayoutParams) projLabel3.getLayoutParams();
				margin3.leftMargin = 120;
				projLabel3.setLayoutParams(margin3);

				MarginLayoutParams margin4 = (MarginLayoutParams) projLabel4.getLayoutParams();
				margin4.leftMargin = 238;
				projLabel4.setLayoutParams(margin4);
			}
		
		startButton.setTypeface(tf);
		chronometer.setTypeface(tf);
		/* Configura o OnChronometer */
		chronometer.setOnChronometerTickListener(this);
		chronometer.setText("00:00:00");
		seekBar.incrementProgressBy(20);
		seekBar.setProgress(0);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setPixel(w);
		// setProgress(0) runs before the listener is attached, so it triggers no projection.
		idle = true;

		tickCount = 0;

		startButton.setOnClickListener(new StartTimerListener(this));
		Button back = (Button) this.findViewById(R.id.BtnVoltar);
		back.setOnClickListener(new CronometroBackListener(this));
	}

	/**
	 * Stores the new tariff or appliance by spinner id, then repeats the current seek position
	 * through onProgressChanged, which does nothing unless idle. The casts rely on each adapter's
	 * item type.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		case R.id.comboTarifa:
			this.tariff = (NamedValue) parent.getItemAtPosition(position);
			if (idle)
				chronometer.setText("00:00:00");
			onProgressChanged(seekBar, seekBar.getProgress(), false);

			break;
		case R.id.comboDispositivos:
			this.appliance = (RegionSummary) parent
					.getItemAtPosition(position);
			if (idle)
				chronometer.setText("00:00:00");
			onProgressChanged(seekBar, seekBar.getProgress(), false);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Only while idle, seek positions 0 to 4 map to a label and a showCost call: 1 is 1 h, 2 is 24
	 * h, 3 is 24 h over 15 days, or 360 h, and 4 is 24 h over 30 days, or 720 h. Other values
	 * leave 00:00:00 and the labels unchanged.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		if (idle) {
			chronometer.setText("00:00:00");
			switch (progress) {

			case 0:
				// Zero days make every product zero, so both labels show 0.00.
				showCost(0, 0, 0);
				break;
			case 1:

				chronometer.setText("1 hora        ");
				// One hour for one day; a power of 100 gives 100 h over 1000, or 0.10 kWh.
				showCost(0, 1, 1);
				break;
			case 2:
				chronometer.setText("1 dia          ");
				showCost(0, 1, 24);
				break;
			case 3:
				chronometer.setText("15 dias         ");

				showCost(0, 15, 24);
				break;
			case 4:
				chronometer.setText("30 dias          ");
				showCost(0, 30, 24);
				break;
			}

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void run() {

	}
}
