/*
 * Robolectric tests for the flashlight screen. The toggle switches the camera flash mode between
 * torch and off and holds a wake lock only while the torch is on. The controller moves the screen
 * through pause, stop, restart and resume to check that leaving releases the lock and returning
 * lights the torch again. Back turns the torch off and finishes the screen.
 */
package br.com.seldeza.casavirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.PowerManager;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LanternaTest {
	/**
	 * Kept so tests can drive the activity lifecycle after setup.
	 */
	ActivityController<Lanterna> controller;
	Lanterna lanterna;
	ToggleButton toggle;

	@Before
	public void openFromHome() {
		controller = Screens.startFromHome(R.id.BtnLanterna, Lanterna.class);
		lanterna = controller.get();
		// The camera shadow stands in for a device with a torch.
		Camera.Parameters parameters = lanterna.camera.getParameters();
		// Registers off and torch as supported flash modes before any toggle.
		shadowOf(parameters).setSupportedFlashModes("off", "torch");
		lanterna.camera.setParameters(parameters);
		toggle = (ToggleButton) lanterna.findViewById(R.id.Btnflash);
	}

	private String flashMode() {
		return lanterna.camera.getParameters().getFlashMode();
	}

	@Test
	public void toggleSwitchesTheTorchAndHoldsTheWakeLockOnlyWhileOn() {
		toggle.performClick();
		assertEquals("torch", flashMode());
		// The wake lock created by the toggle; later checks read it again after it has been
		// released.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		assertEquals("LANTERNA LIGADA", lanterna.statusLabel.getText().toString());

		toggle.performClick();
		assertEquals("off", flashMode());
		assertFalse(wakeLock.isHeld());
		assertEquals("LANTERNA DESLIGADA", lanterna.statusLabel.getText().toString());
	}

	@Test
	public void leavingWithTheTorchOnReleasesTheWakeLockAndReturningTurnsItOnAgain() {
		toggle.performClick();
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		// Leaving with the torch on must release the lock.
		controller.pause().stop();
		assertFalse(wakeLock.isHeld());

		controller.restart().resume();
		assertEquals("torch", flashMode());
		assertTrue(wakeLock.isHeld());
		toggle.performClick();
		assertEquals("off", flashMode());
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void turningOffWhileOffChangesNothing() {
		lanterna.turnOff();
		// "auto" is the camera's mode before the screen changes it. No wake lock was ever created,
		// so the latest is null.
		assertEquals("auto", flashMode());
		assertEquals(null, ShadowPowerManager.getLatestWakeLock());
	}

	@Test
	public void backTurnsTheTorchOffAndClosesTheScreen() {
		toggle.performClick();
		// Keeps the camera so its flash mode can still be read after back.
		Camera camera = lanterna.camera;
		lanterna.findViewById(R.id.BtnVoltar).performClick();
		assertEquals("off", camera.getParameters().getFlashMode());
		assertTrue(lanterna.isFinishing());
	}
}
