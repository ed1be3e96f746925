/*
 * Checks that Chronometer.updateText shows time since its base as minutes:seconds:hundredths and
 * drops whole hours. For example, 3,725,430 ms (1 h 2 min 5.43 s) shows 02:05:43, the same as
 * 125,430 ms, and 999 ms shows 00:00:99, not 00:01:00.
 */
package br.com.seldeza.casavirtual.view.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChronometerTest {

	@Test
	public void showsMinutesSecondsAndHundredthsAndDropsWholeHours() {
		Chronometer chronometer = new Chronometer(RuntimeEnvironment.getApplication());
		long base = chronometer.getBase();
		long[] elapsed = { 999, 125_430, 3_599_990, 3_725_430 };
		String[] shown = { "00:00:99", "02:05:43", "59:59:99", "02:05:43" };
		for (int i = 0; i < elapsed.length; i++) {
			chronometer.updateText(base + elapsed[i]);
			assertEquals(shown[i], chronometer.getText().toString());
		}
	}
}
