/*
 * Robolectric tests for the rooms screen, Comodos. Each test opens it from the home screen through
 * the Screens helpers, seeds rooms and devices through the DAOs or drives the screen's own pickers
 * and dialogs, then checks both the shown labels and what the DAOs hold. The first opening stores
 * a single house record that later openings reuse, and house() insists on exactly one. Expected
 * totals are the rounded daily cost times the days counted: 12 h of Geladeira is 1.8 kWh and R$
 * 1.49 a day, so 3 days gives 4.47, one cent under 5.40 kWh × 0.83 = 4.48.
 */
package br.com.seldeza.casavirtual;

import static br.com.seldeza.casavirtual.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import br.com.seldeza.casavirtual.dao.ConsumptionDao;
import br.com.seldeza.casavirtual.dao.DeviceDao;
import br.com.seldeza.casavirtual.dao.RoomDao;
import br.com.seldeza.casavirtual.model.ConsumptionRecord;
import br.com.seldeza.casavirtual.model.Device;
import br.com.seldeza.casavirtual.model.Room;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ComodosTest {

	/** A house with one room holding the given devices, each a name, hours and minutes a day. */
	private Comodos houseWith(Object... devices) {
		// The first opening stores the house, and the room is tied to that house through the id in
		// settings.
		Comodos first = openComodos();
		RoomDao rooms = new RoomDao(first);
		Room room = new Room();
		room.setHouseId(first.settings.getId());
		room.setRoomName("Sala");
		rooms.insert(room);
		rooms.close();
		// The room id is read back from storage rather than taken from the Room object passed to
		// insert.
		Integer roomId = storedRooms(first, first.settings.getId()).get(0).getId();
		DeviceDao dao = new DeviceDao(first);
		// The varargs come in triples of name, hours and minutes. A count that is not a multiple
		// of three throws ArrayIndexOutOfBoundsException, and a wrong type throws
		// ClassCastException.
		for (int i = 0; i < devices.length; i += 3) {
			Device device = new Device();
			device.setRoomId(roomId);
			device.setName((String) devices[i]);
			device.setHours((Integer) devices[i + 1]);
			device.setMinutes((Integer) devices[i + 2]);
			device.setMonthlyConsumption(0.0);
			dao.insert(device);
		}
		dao.close();
		// A second opening makes the screen load the rooms and devices that were just written,
		// instead of what it had when first created.
		return openComodos();
	}

	private void pickRegion(Comodos comodos, int position) {
		comodos.findViewById(R.id.regiaoSelecionada).performClick();
		ListView regions = (ListView) dialog().findViewById(R.id.mainListView);
		// getChildAt only returns rows that are laid out, so the position must be visible in the
		// region dialog. Position 4 is "Sul".
		regions.performItemClick(regions.getChildAt(position), position, 0);
	}

	private static ConsumptionRecord house(Comodos comodos) {
		ConsumptionDao dao = new ConsumptionDao(comodos);
		List<ConsumptionRecord> houses = dao.getAll();
		dao.close();
		// Fails if any opening has stored a second house.
		assertEquals(1, houses.size());
		return houses.get(0);
	}

	@Test
	public void firstUseKeepsOneHouseStartingTodayWithTheDefaultRegion() {
		Comodos comodos = openComodos();
		Calendar today = Calendar.getInstance();
		// Calendar months are zero-based, hence the +1. The date is shown without zero padding, as
		// d/m/yyyy.
		assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
				+ today.get(Calendar.YEAR), text(comodos, R.id.data_inicio_calculo).trim());
		assertEquals("Sudeste", text(comodos, R.id.regiaoSelecionada));
		assertEquals("R$ 0.00 / 0.00 kWh", text(comodos, R.id.consumoKwh));
		// Reopening must reuse the stored house, or house() fails on the count.
		house(openComodos());
	}

	@Test
	public void aStoredHouseKeepsItsRegionAndTariff() {
		Comodos comodos = openComodos();
		ConsumptionRecord record = new ConsumptionRecord();
		record.setStartDate(0L);
		record.setRegionName("Sul");
		record.setTariff(0.71);
		ConsumptionDao dao = new ConsumptionDao(comodos);
		dao.insert(record);
		// Index 1 is the record just inserted; the house from the first opening is at index 0 in
		// what getAll returns here.
		ConsumptionRecord stored = dao.getAll().get(1);
		dao.close();
		assertEquals("Sul", stored.getRegionName());
		assertEquals(0.71, stored.getTariff(), 0);
	}

	@Test
	public void checkedRoomsAreStoredInTheHouseAndListed() {
		Comodos comodos = openComodos();
		comodos.findViewById(R.id.txt_add_comodo).performClick();
		// Confirming with nothing checked adds no rooms.
		dialog().findViewById(R.id.adicionarComodo).performClick();
		assertEquals(0, comodos.comodosList.getCount());

		comodos.findViewById(R.id.BtnAddComodo).performClick();
		check(R.id.mainListView, R.id.CheckBox, 0, 2);
		Dialog dialog = dialog();
		dialog.findViewById(R.id.adicionarComodo).performClick();
		// Confirming closes the dialog. The list only refreshes after idle() runs the posted work.
		assertFalse(dialog.isShowing());
		idle();
		assertEquals(2, comodos.comodosList.getCount());
		// With appliance rows 0 and 2 checked, "Quarto" lands at list row 1.
		assertEquals("Quarto", ((TextView) comodos.comodosList.getChildAt(1)).getText().toString());
		assertEquals(2, storedRooms(comodos, house(comodos).getId()).size());
	}

	@Test
	public void thePickedRegionIsShownStoredAndPricesTheTotalsAgainAfterReopening() {
		Comodos comodos = houseWith("Geladeira", 12, 0, "Televisão", 2, 30, "Chuveiro elétrico", 0, 30);
		startDaysAgo(comodos, 10);
		// 10 days at the default region, priced from the three devices' daily use.
		assertEquals("R$ 40.80 / 49.25 kWh", text(comodos, R.id.consumoKwh));
		pickRegion(comodos, 4);
		assertEquals("Sul", text(comodos, R.id.regiaoSelecionada));
		assertEquals("Sul", house(comodos).getRegionName());
		// Moves the looper clock on by a second before the repriced total is read. A bare idle()
		// runs only tasks that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("R$ 35.50 / 49.25 kWh", text(comodos, R.id.consumoKwh));

		// The kWh stays at 49.25 and the Sul price survives a fresh screen, so both the region and
		// the start date are read back from storage.
		Comodos reopened = openComodos();
		assertEquals("Sul", text(reopened, R.id.regiaoSelecionada));
		assertEquals("R$ 35.50 / 49.25 kWh", text(reopened, R.id.consumoKwh));
	}

	@Test
	public void theStartDateIsShownStoredAndCountsTheWholeDaysSinceIt() {
		Comodos comodos = houseWith("Geladeira", 12, 0);
		// Before a start date is picked it is today, so no whole day is counted and the total is
		// zero.
		assertEquals("R$ 0.00 / 0.00 kWh", text(comodos, R.id.consumoKwh));
		Calendar start = startDaysAgo(comodos, 3);
		// The date label ends with a space, unlike the trimmed check on first use.
		assertEquals(start.get(Calendar.DAY_OF_MONTH) + "/" + (start.get(Calendar.MONTH) + 1) + "/"
				+ start.get(Calendar.YEAR) + " ", text(comodos, R.id.data_inicio_calculo));
		Calendar stored = Calendar.getInstance();
		stored.setTimeInMillis(house(comodos).getStartDate());
		// The start date is stored at midnight of the picked day. Only the day of year and the
		// hour are compared.
		assertEquals(start.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, stored.get(Calendar.HOUR_OF_DAY));
		// 1.8 kWh a day at 0.83: R$ 1.49 a day
		assertEquals("R$ 4.47 / 5.40 kWh", text(comodos, R.id.consumoKwh));
	}

	@Test
	@Config(qualifiers = "h740dp")
	public void theComparisonListsCurrentAndEfficientCostPerDevice() {
		Comodos comodos = houseWith("Geladeira", 12, 0, "Televisão", 2, 30, "Chuveiro elétrico", 0, 30);
		startDaysAgo(comodos, 10);
		comodos.findViewById(R.id.imageInfo).performClick();
		Dialog dialog = dialog();
		assertTrue(dialog.isShowing());
		// Only the whole days are pinned; the rest of the text depends on the time of day.
		assertTrue(((TextView) dialog.findViewById(R.id.tempoConsumo)).getText().toString().startsWith("10 dias e "));
		assertEquals("R$ 40.80", ((TextView) dialog.findViewById(R.id.valorConta)).getText().toString());
		ListView rows = (ListView) dialog.findViewById(R.id.lst_aparelho_consumo_real);
		// Three devices but two rows: the shower is left out, as the alert test below shows for a
		// shower alone.
		assertEquals(2, rows.getCount());
		// Each row pairs cost and kWh over the 10 days, current and then efficient. Geladeira's
		// 14.90/18.0 is 1.49 and 1.8 a day times 10.
		String[][] expected = { { "Geladeira", "14.90/18.0", "9.00/10.8" }, { "Televisão", "3.10/3.8", "1.20/1.5" } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.aparelho)).getText().toString());
			assertEquals(expected[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.consumoAtual)).getText().toString());
			assertEquals(expected[i][2], ((TextView) rows.getChildAt(i).findViewById(R.id.consumoEficiente)).getText().toString());
		}
		// 10.20 is the sum of the efficient costs, 9.00 + 1.20.
		assertEquals("10.20", ((TextView) dialog.findViewById(R.id.valorContaEnergiaEficiente)).getText().toString());
		dialog.findViewById(R.id.btnFecharDialog).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutEfficientAppliancesTheComparisonIsAnAlert() {
		Comodos comodos = houseWith("Chuveiro elétrico", 0, 30);
		startDaysAgo(comodos, 10);
		comodos.findViewById(R.id.imageInfo).performClick();
		// The alert is created from the looper, so idle() runs before the latest one is fetched.
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Não existem dispositivos com potência eficiente adicionados!", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void backOpensTheHomeScreen() {
		Comodos comodos = openComodos();
		comodos.findViewById(R.id.BtnVoltar).performClick();
		// Back starts the home screen through an intent rather than only finishing.
		Intent next = shadowOf(comodos).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
