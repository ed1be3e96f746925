/*
 * Robolectric tests for the chronometer screen opened from home. Seek-bar positions 1 to 4 show
 * the 1 hour, 1 day, 15 days and 30 days presets. Start counts real time, locks the spinners and
 * seek bar, and stop unlocks them; timing ends by itself after one hour. assertCost rebuilds the
 * expected labels from the selected appliance's power and the selected region's tariff, so each
 * cost check follows the current spinner choices.
 */
package br.com.seldeza.casavirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.Spinner;

import br.com.seldeza.casavirtual.vo.NamedValue;
import br.com.seldeza.casavirtual.vo.RegionSummary;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Native graphics show the window as on a device: the chronometer ticks only while it is visible.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CronometroTest {
	Cronometro cronometro;

	@Before
	public void openFromHome() {
		// idle() runs what the opening posted to the main looper before any label is read.
		cronometro = Screens.openFromHome(R.id.BtnCronometro, Cronometro.class);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertCost(double hours) {
		double watts = ((RegionSummary) cronometro.applianceSpinner.getSelectedItem()).getPower();
		double tariff = ((NamedValue) cronometro.tariffSpinner.getSelectedItem()).getValue();
		// kWh is watts × hours / 1000; for example, 150 W for 24 h is 3.60 kWh.
		double kwh = watts * hours / 1000;
		assertEquals(" / " + String.format("%.2f", kwh) + " kWh", cronometro.kwhLabel.getText().toString());
		// The cost is rounded to cents with Math.round before formatting, so it must match the
		// screen to the cent.
		assertEquals("R$ " + String.format("%.2f", Math.round(kwh * tariff * 100) / 100d),
				cronometro.reaisLabel.getText().toString());
	}

	private void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Spinner selection listeners run from the looper, so the labels change only after idle().
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void seekBarPositionsPriceTheirPeriodForTheChosenRegionAndAppliance() {
		assertEquals("Ar-condicionado", cronometro.applianceSpinner.getSelectedItem().toString());
		String[] labels = { "1 hora", "1 dia", "15 dias", "30 dias" };
		double[] hours = { 1, 24, 15 * 24, 30 * 24 };
		for (int i = 0; i < 4; i++) {
			// Progress 0 is the idle position; presets start at 1.
			cronometro.seekBar.setProgress(i + 1);
			assertEquals(labels[i], cronometro.chronometer.getText().toString().trim());
			assertCost(hours[i]);
		}
		// Changing the region at the 30-day preset reprices it without moving the seek bar.
		select(cronometro.tariffSpinner, 4);
		assertEquals("Sul", cronometro.tariffSpinner.getSelectedItem().toString());
		assertCost(30 * 24);
		// Position 5 in the appliance list is Geladeira. The cost follows the new power.
		select(cronometro.applianceSpinner, 5);
		assertEquals("Geladeira", cronometro.applianceSpinner.getSelectedItem().toString());
		assertCost(30 * 24);
	}

	@Test
	public void aTickWhileAPresetIsShownCountsFromZero() {
		cronometro.seekBar.setProgress(1);
		// Resetting the base makes the chronometer redraw, replacing the preset label with elapsed
		// time from zero and a cost for zero hours.
		cronometro.chronometer.setBase(SystemClock.elapsedRealtime());
		assertEquals("00:00", cronometro.chronometer.getText().toString().substring(0, 5));
		assertCost(0);
	}

	@Test
	public void startCountsAndPricesTheElapsedTimeAndStopReturnsToIdle() {
		Button start = cronometro.startButton;
		start.performClick();
		assertEquals("PARAR", start.getText().toString());
		assertFalse(cronometro.tariffSpinner.isEnabled());
		assertFalse(cronometro.applianceSpinner.isEnabled());
		assertFalse(cronometro.seekBar.isEnabled());

		// The extra half second puts the display past 06:00, which is priced as 0.1 h.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6 * 60_000 + 500));
		assertEquals("06:00", cronometro.chronometer.getText().toString().substring(0, 5));
		assertCost(0.1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// After another tick the seek bar holds the elapsed time in seconds: 6 min is 360.
		assertEquals(360, cronometro.seekBar.getProgress());

		start.performClick();
		assertEquals("INICIAR", start.getText().toString());
		assertTrue(cronometro.tariffSpinner.isEnabled() && cronometro.applianceSpinner.isEnabled());
		assertTrue(cronometro.seekBar.isEnabled());
		// Stopping puts the seek bar back at 0.
		assertEquals(0, cronometro.seekBar.getProgress());

		cronometro.findViewById(R.id.BtnVoltar).performClick();
		assertTrue(cronometro.isFinishing());
	}

	@Test
	public void anHourOfTimingStopsAtTheLimitAndShowsTheHourPreset() {
		cronometro.startButton.performClick();
		// At the one-hour limit the timer stops itself and shows the 1 hour preset, as if position
		// 1 had been picked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
		assertEquals("INICIAR", cronometro.startButton.getText().toString());
		assertEquals(1, cronometro.seekBar.getProgress());
		assertEquals("1 hora", cronometro.chronometer.getText().toString().trim());
		assertCost(1);
	}
}
