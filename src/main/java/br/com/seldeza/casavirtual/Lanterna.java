/*
 * Flashlight screen built on the legacy Camera API. onStart opens the camera and starts its
 * preview, and onStop turns the torch off, stops the preview and releases the camera, so each
 * start reopens it. A toggle button, through FlashlightToggleListener, switches the flash mode
 * between torch and off, and a partial wake lock is held while the torch is lit. The torchOn and
 * previewing flags let these calls repeat without effect.
 */
package br.com.seldeza.casavirtual;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.IOException;
import java.util.List;

public class Lanterna extends Activity implements SurfaceHolder.Callback {

	final private static String TAG = Lanterna.class.getSimpleName();

	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	TextView statusLabel;

	Camera camera;

	/**
	 * turnOn sets this even when the camera has no flash modes, so turnOff then clears it and
	 * returns at its checks.
	 */
	private boolean torchOn;
	private boolean previewing;

	private PowerManager.WakeLock wakeLock;

	String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();

	/**
	 * Needs an open camera; it sets FLASH_MODE_TORCH, and takes the wake lock, only when the
	 * camera reports flash modes.
	 */
	final void turnOn() {

		if (camera == null) {
			Log.e(TAG, "Camera not found");
			return;
		}

		this.torchOn = true;

		Parameters parameters = camera.getParameters();

		if (parameters != null
				&& parameters.getSupportedFlashModes() != null) {
			parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);

			camera.setParameters(parameters);

			acquireWakeLock();
		}
	}

	/**
	 * torchOn is cleared before the checks, so a second call returns at once. Only a pass through
	 * every check switches the flash off and releases the wake lock, which pairs it with the
	 * acquire in turnOn.
	 */
	final void turnOff() {

		if (!this.torchOn)
			return;

		this.torchOn = false;

		if (camera == null)
			return;

		Parameters parameters = camera.getParameters();

		if (parameters == null)
			return;

		List<String> flashModes = parameters.getSupportedFlashModes();

		String flashMode = parameters.getFlashMode();

		if (flashModes == null || Parameters.FLASH_MODE_OFF.equals(flashMode))
			return;

		if (!flashModes.contains(Parameters.FLASH_MODE_OFF)) {
			Log.e(TAG, "FLASH_MODE_OFF not supported");
			return;
		}

		parameters.setFlashMode(Parameters.FLASH_MODE_OFF);

		camera.setParameters(parameters);

		releaseWakeLock();
	}

	/**
	 * Starts the camera preview session. Before the preview can be started, the
	 * camera must be available to connect, and a preview display surface should
	 * have been created.
	 * 
	 * @see #stopPreview()
	 */
	private void startPreview() {

		// Does nothing while a preview is running or when the camera failed to open.
		if (!previewing && camera != null) {

			Parameters params = camera.getParameters();

			params.setPreviewSize(0, 0);

			camera.startPreview();

			previewing = true;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	private void stopPreview() {
		// previewing is cleared only when there is a camera to stop.
		if (previewing) {
			if (camera != null) {
				camera.stopPreview();
				previewing = false;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "TORCH_WAKE_LOCK");
		}

		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	/**
	 * Camera.open throws RuntimeException when the camera is busy or missing. The error is logged
	 * and camera stays null, which the other camera methods check.
	 */
	private void openCamera() {

		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				Log.e(TAG, "Camera not found: " + e.getMessage());
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lanterna);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers are required for camera preview on older Android versions.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		statusLabel = (TextView) this.findViewById(R.id.txtStatusLanterna);

		final ToggleButton flashLight = (ToggleButton) this
				.findViewById(R.id.Btnflash);
		Typeface bold = Typeface.createFromAsset(this.getAssets(),
				"trebucbd.ttf");
		flashLight.setTypeface(bold);
		statusLabel.setTypeface(bold);
		flashLight
				.setOnCheckedChangeListener(new FlashlightToggleListener(this));

		Button back = (Button) this.findViewById(R.id.BtnVoltar);
		back.setOnClickListener(new LanternaBackListener(this));
	}

	/**
	 * Releases the camera only if onStop has not already done so and set it to null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (camera != null) {
			turnOff();
			stopPreview();
			camera.release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Opened on each start, pairing with the release in onStop.
		openCamera();
		startPreview();
		// A switch left on when the screen stopped turns the torch on again.
		if (((ToggleButton) findViewById(R.id.Btnflash)).isChecked())
			turnOn();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (camera != null) {
			// The torch goes dark with the released camera, so its wake lock goes too.
			turnOff();
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The camera may have failed to open
		if (this.camera == null)
			return;
		try {

			// An IOException here is only printed, and the preview stays without a display.
			this.camera.setPreviewDisplay(holder);

		} catch (IOException e) {

			e.printStackTrace();

		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}
}
