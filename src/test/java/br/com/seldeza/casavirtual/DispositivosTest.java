/*
 * Robolectric tests for the room screen, Dispositivos. Setup starts the count 2 days back, adds
 * two rooms, opens the first ("Sala") and adds three appliances to it. Tests then drive the device
 * list rows, the daily-use time picker and the remove buttons, and check the rows against what
 * DeviceDao holds for this room. backToComodos hands the room screen's result to Comodos and waits
 * for its background refresh, so the totals there reflect the edits.
 */
package br.com.seldeza.casavirtual;

import static br.com.seldeza.casavirtual.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.seldeza.casavirtual.dao.DeviceDao;
import br.com.seldeza.casavirtual.model.Device;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DispositivosTest {
	Comodos comodos;
	Dispositivos room;
	ListView list;

	@Before
	public void openARoomWithDevices() {
		comodos = openComodos();
		// Two whole days, so the totals in the back test cover 2 days.
		startDaysAgo(comodos, 2);
		comodos.findViewById(R.id.BtnAddComodo).performClick();
		// Rows 0 and 1 add two rooms; the room test later expects one left after removing this
		// one.
		check(R.id.mainListView, R.id.CheckBox, 0, 1);
		dialog().findViewById(R.id.adicionarComodo).performClick();
		room = openRoom(comodos, 0);
		room.findViewById(R.id.btn_add_dispositivo).performClick();
		// Chuveiro elétrico, Computador and Geladeira in the sorted appliance list
		check(R.id.mainListViewDispositivo, R.id.CheckBoxDispositivo, 1, 2, 5);
		dialog().findViewById(R.id.adicionarDispositivo).performClick();
		list = (ListView) room.findViewById(R.id.list_dispositivos);
		idle();
	}

	/**
	 * setSelection scrolls the row into view. Its child index is the list position minus the first
	 * visible position.
	 */
	private View row(int position) {
		list.setSelection(position);
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private String rowText(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	private List<Device> stored() {
		return storedDevices(room, room.room.getId());
	}

	private void setUsage(int position, int hour, int minute, int button) {
		row(position).findViewById(R.id.valueMediaDiaria).performClick();
		Dialog picker = dialog();
		TimePicker timePicker = (TimePicker) picker.findViewById(R.id.timePicker);
		timePicker.setHour(hour);
		timePicker.setMinute(minute);
		// The given button is either the picker's set button or its close button.
		picker.findViewById(button).performClick();
		idle();
	}

	@Test
	public void aRoomListsItsDevicesAndARowTogglesItsToolBar() {
		assertEquals("Sala", text(room, R.id.nomeComodo));
		assertEquals(3, list.getCount());
		assertEquals("Chuveiro elétrico", rowText(0, R.id.nomeDispositivo));
		// "configurar" stands for a device with no daily use yet, which also gives 0.00 kWh.
		assertEquals("configurar", rowText(0, R.id.valueMediaDiaria));
		assertEquals("0.00 kWh", rowText(0, R.id.valueConsumoMensal));
		View toolbar = row(0).findViewById(R.id.toolbar);
		ImageView arrow = (ImageView) row(0).findViewById(R.id.img_arrow);
		// A new row starts with its toolbar shown; each item click flips the toolbar and the arrow
		// icon.
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		list.performItemClick(row(0), 0, 0);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(R.drawable.arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		list.performItemClick(row(0), 0, 0);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(R.drawable.arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void checkedDevicesAreStoredInThisRoom() {
		room.findViewById(R.id.txt_add_dispositivo).performClick();
		// Confirming with nothing checked leaves the three stored devices unchanged.
		dialog().findViewById(R.id.adicionarDispositivo).performClick();
		List<Device> devices = stored();
		assertEquals(3, devices.size());
		assertEquals("Geladeira", devices.get(2).getName());
		// No device is stored under the neighbouring room id.
		assertTrue(storedDevices(room, room.room.getId() + 1).isEmpty());
	}

	@Test
	public void theTimePickerStoresTheDailyUseAndItsCloseButtonKeepsIt() {
		setUsage(1, 10, 30, R.id.btnDefinirTimePicker);
		assertEquals("10:30 h", rowText(1, R.id.valueMediaDiaria));
		// Computador, 250 W for 10.5 h a day, 30 days
		assertEquals(String.format("%.2f", 250 * 10.5 * 30 / 1000) + " kWh", rowText(1, R.id.valueConsumoMensal));
		// Index 1 in storage is Computador, in the same order as the list.
		Device stored = stored().get(1);
		assertEquals(10, (int) stored.getHours());
		assertEquals(30, (int) stored.getMinutes());

		// The close button discards the 3:00 that was set in the picker; both the row and storage
		// keep 10:30.
		setUsage(1, 3, 0, R.id.btnFecharTimePicker);
		assertEquals("10:30 h", rowText(1, R.id.valueMediaDiaria));
		assertEquals(10, (int) stored().get(1).getHours());
	}

	@Test
	public void aDailyUseOfAFewMinutesPricesThoseMinutes() {
		DeviceDao dao = new DeviceDao(room);
		// Writes 5 minutes straight through the DAO, then reopens the room so the list is built
		// from storage.
		dao.updateUsageTime(stored().get(1).getId(), 0, 5);
		dao.close();
		list = (ListView) openRoom(comodos, 0).findViewById(R.id.list_dispositivos);
		assertEquals("00:05 h", rowText(1, R.id.valueMediaDiaria));
		// Computador, 250 W for 5 minutes a day, 30 days
		assertEquals(String.format("%.2f", 250 * 5 / 60.0 * 30 / 1000) + " kWh", rowText(1, R.id.valueConsumoMensal));
	}

	@Test
	public void thePickerMovesMinutesInStepsOfTen() {
		row(0).findViewById(R.id.valueMediaDiaria).performClick();
		TimePicker picker = (TimePicker) dialog().findViewById(R.id.timePicker);
		// Each pair is a minute set on the picker and the minute it then reports, such as 37
		// becoming 30 while 20 stays 20.
		int[][] steps = { { 1, 10 }, { 9, 0 }, { 37, 30 }, { 51, 0 }, { 20, 20 } };
		for (int[] step : steps) {
			picker.setMinute(step[0]);
			assertEquals(step[1], picker.getMinute());
		}
	}

	@Test
	public void theRowCloseButtonRemovesTheDevice() {
		// Removes Computador, so Geladeira moves up to row 1.
		row(1).findViewById(R.id.btnFechar).performClick();
		idle();
		assertEquals(2, list.getCount());
		assertEquals(2, stored().size());
		assertEquals("Geladeira", rowText(1, R.id.nomeDispositivo));
	}

	@Test
	public void removingTheRoomAsksFirstThenDeletesItAndItsDevices() throws Exception {
		room.findViewById(R.id.btnRemoverDispositivo).performClick();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// Declining closes the question and keeps the screen open.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(question.isShowing());
		assertFalse(room.isFinishing());

		Integer id = room.room.getId();
		room.findViewById(R.id.btnRemoverDispositivo).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(room.isFinishing());
		// Deleting the room also deletes its devices.
		assertTrue(storedDevices(comodos, id).isEmpty());
		backToComodos();
		// One of the two rooms from setup is left, both in the reloaded list and in storage.
		assertEquals(1, comodos.comodosList.getAdapter().getCount());
		assertEquals(1, storedRooms(comodos, comodos.settings.getId()).size());
	}

	private void backToComodos() throws InterruptedException {
		assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());
		// Delivers the room screen's result to Comodos as if it had returned, using the room's own
		// intent as the request.
		shadowOf(comodos).receiveResult(room.getIntent(), Activity.RESULT_OK, shadowOf(room).getResultIntent());
		awaitRefresh();
	}

	@Test
	public void backReturnsToTheRoomsScreenWhichReloadsItsTotals() throws Exception {
		assertEquals("R$ 0.00 / 0.00 kWh", text(comodos, R.id.consumoKwh));
		// 12:00 on row 2, Geladeira.
		setUsage(2, 12, 0, R.id.btnDefinirTimePicker);
		room.findViewById(R.id.BtnVoltar).performClick();
		assertTrue(room.isFinishing());
		backToComodos();
		// Geladeira, 150 W for 12 h: 1.8 kWh and R$ 1.49 a day at 0.83, for 2 days
		assertEquals("R$ 2.98 / 3.60 kWh", text(comodos, R.id.consumoKwh));
	}
}
