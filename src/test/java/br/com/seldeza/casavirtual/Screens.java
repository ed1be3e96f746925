package br.com.seldeza.casavirtual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import br.com.seldeza.casavirtual.dao.DeviceDao;
import br.com.seldeza.casavirtual.dao.RoomDao;
import br.com.seldeza.casavirtual.model.Device;
import br.com.seldeza.casavirtual.model.Room;

import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: walks the app from the home screen as a user would and reads its dialogs.
 */
final class Screens {
	private Screens() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Starts the app, taps an entry of the home screen and starts the screen it asks for. */
	static <T extends Activity> T openFromHome(int button, Class<T> screen) {
		return startFromHome(button, screen).get();
	}

	/** As openFromHome, keeping the controller that moves the screen through its lifecycle. */
	static <T extends Activity> ActivityController<T> startFromHome(int button, Class<T> screen) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static Comodos openComodos() {
		return openFromHome(R.id.BtnCasa, Comodos.class);
	}

	static Dispositivos openRoom(Comodos comodos, int position) {
		idle();
		comodos.comodosList.performItemClick(comodos.comodosList.getChildAt(position), position, 0);
		Intent intent = shadowOf(comodos).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(Dispositivos.class, intent).setup().get();
	}

	static Dialog dialog() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Picks a start date some days back through the date picker. */
	static Calendar startDaysAgo(Comodos comodos, int days) {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, -days);
		comodos.findViewById(R.id.data_inicio_calculo).performClick();
		Dialog dialog = dialog();
		((DatePicker) dialog.findViewById(R.id.dataPicker)).updateDate(start.get(Calendar.YEAR),
				start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.btnDefinirDatePicker).performClick();
		return start;
	}

	/** Taps the check box of each given row of the list in the latest dialog. */
	static void check(int listId, int checkBoxId, int... positions) {
		ListView list = (ListView) dialog().findViewById(listId);
		for (int position : positions) {
			list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(checkBoxId).performClick();
		}
	}

	static List<Device> storedDevices(Context context, Integer roomId) {
		DeviceDao dao = new DeviceDao(context);
		List<Device> devices = dao.getByRoom(roomId);
		dao.close();
		return devices;
	}

	static List<Room> storedRooms(Context context, Integer houseId) {
		RoomDao dao = new RoomDao(context);
		List<Room> rooms = dao.getByHouse(houseId);
		dao.close();
		return rooms;
	}

	/** Waits for the refresh that Comodos hands to a background thread when a room screen returns. */
	static void awaitRefresh() throws InterruptedException {
		for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(100);
		}
		idle();
	}
}
