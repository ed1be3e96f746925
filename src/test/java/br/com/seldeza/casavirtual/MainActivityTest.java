/*
 * Robolectric test for the home screen. Each of the three entries starts its own screen, and the
 * about image opens an alert whose title and message come from the app_name and msg_sobre string
 * resources.
 */
package br.com.seldeza.casavirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachEntryOpensItsScreenAndTheAboutImageShowsTheAboutScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.BtnLanterna, R.id.BtnCronometro, R.id.BtnCasa };
		Class<?>[] screens = { Lanterna.class, Cronometro.class, Comodos.class };
		for (int i = 0; i < buttons.length; i++) {
			// getNextStartedActivity consumes intents in order, so each click is matched with the
			// intent it started.
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("Casa", ((TextView) main.findViewById(R.id.txtCasa)).getText().toString());

		main.findViewById(R.id.BtnAbout).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(main.getString(R.string.app_name), shadowOf(about).getTitle().toString());
		assertEquals(main.getString(R.string.msg_sobre), shadowOf(about).getMessage().toString());
	}
}
