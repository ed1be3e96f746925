/*
 * Shows the devices stored for one room, which arrives as the "comodo" intent extra. onCreate
 * loads the room's devices through DeviceDao into a list with expandable rows. The add dialog
 * offers every appliance from the XML resource as a new Device bound to this room, and
 * SaveDevicesListener handles its button. saveDevice, deleteDevices and deleteRoom each open and
 * close their own DAO. finishWithResult, used on back press, returns RESULT_OK and leaves with a
 * slide-right transition.
 */
package br.com.seldeza.casavirtual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.seldeza.casavirtual.adapter.DeviceListAdapter;
import br.com.seldeza.casavirtual.adapter.DispositivoAdapter;
import br.com.seldeza.casavirtual.dao.DeviceDao;
import br.com.seldeza.casavirtual.dao.RoomDao;
import br.com.seldeza.casavirtual.model.Device;
import br.com.seldeza.casavirtual.model.Room;
import br.com.seldeza.casavirtual.vo.RegionSummary;
import br.com.seldeza.casavirtual.e.xml.XmlDataParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Dispositivos extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener  {

	/**
	 * Raw list holding the Device rows loaded for the room; deleteDevices casts each element back
	 * to Device.
	 */
	private List devices = new ArrayList();
   
    /**
     * Bundle given to the last onCreate; it is null on a fresh start.
     */
    Bundle savedState;
    /**
     * Room from the intent extra; its id keys loadDevices, deleteRoom and every device built in
     * the add dialog.
     */
    Room room;
    
	/**
	 * Returns RESULT_OK with an empty intent, drops the list and room, then finishes. The
	 * transition call follows finish so that it applies to this exit.
	 */
	final void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        this.devices = new ArrayList();
        room = new Room();
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
	/**
	 * Inserts one device, opening and closing a DeviceDao for each call.
	 */
	final void saveDevice(Device device){
		DeviceDao deviceDao = new DeviceDao(this);
		deviceDao.insert(device);
		deviceDao.close();
	}
		
	/**
	 * Lists each appliance, in its sorted order, as a new Device with this room's id and a monthly
	 * consumption of 0.0. Only the name is copied from the appliance.
	 */
	private void showAddDeviceDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_list_dispositivo);
		ListView listView = (ListView) dialog.findViewById(R.id.mainListViewDispositivo);
		Button addButton = (Button) dialog.findViewById(R.id.adicionarDispositivo);
		dialog.setTitle("Selecione os dispositivos.");
		Typeface bold = Typeface.createFromAsset(this.getAssets(),"trebucbd.ttf");
		addButton.setTypeface(bold);
		
		addButton.setOnClickListener(new SaveDevicesListener(this, dialog));
		XmlResourceParser appliances = this.getResources().getXml(R.xml.aparelhos);
		List<RegionSummary> applianceList = XmlDataParser.getInstance().parseAppliances(appliances);
		
		List deviceList = new ArrayList();
		Collections.sort(applianceList);
		
		Double monthlyConsumption = 0.0;
		
		for (RegionSummary appliance : applianceList) {
			Device device = new Device();
			device.setName(appliance.getName());
			// room must already be set, as onCreate sets it from the intent, or getId fails here.
			device.setRoomId(room.getId());
			device.setMonthlyConsumption(monthlyConsumption);
			deviceList.add(device);
			}
		
		Collections.sort(applianceList);				
				
		listView.setAdapter(new DispositivoAdapter(getApplicationContext(), deviceList, listView));	
		listView.invalidateViews();	
		dialog.show();
	}
	
	/**
	 * Deletes each loaded device by id from the database.
	 */
	final void deleteDevices(){
		// One DAO serves the whole loop and is closed after it.
		DeviceDao deviceDao = new DeviceDao(this);
		for (Iterator iterator = this.devices.iterator(); iterator.hasNext();) {
			Device device = (Device) iterator.next();
			deviceDao.delete(device.getId());
		}
		deviceDao.close();
	}
	
	/**
	 * Removes only the room row by id; devices are removed separately by deleteDevices.
	 */
	final void deleteRoom(){
		RoomDao roomDao = new RoomDao(this);
		roomDao.delete(room.getId());
		roomDao.close();
	}
	
	/**
	 * Replaces devices with the rows stored for room's id, so room must be set first.
	 */
	private void loadDevices() {
		DeviceDao deviceDao = new DeviceDao(this);
		this.devices = deviceDao.getByRoom(room.getId());
		deviceDao.close();
	}
	
	/* Faz o botao de retornar */
	@Override
	public void onBackPressed() {
		finishWithResult();
	}
	
	/**
	 * The plus button, its text and the surrounding layout all open the same add dialog; other ids
	 * do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_dispositivo:					
			 showAddDeviceDialog();
			break;
		case R.id.txt_add_dispositivo:					
			 showAddDeviceDialog();
			break;
		case R.id.linerLayoutAdicionarDispositivo:					
			showAddDeviceDialog();
			
			break;
		default:
			break;
		}	
	}

	/**
	 * The "comodo" extra must be present and deserialize as a Room, or getExtras or the cast fails
	 * before anything is shown.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedState = savedInstanceState;
		setContentView(R.layout.dispositivos);
		devices = new ArrayList();
		
		LinearLayout linearLayoutDispositivo = (LinearLayout) this.findViewById(R.id.linerLayoutAdicionarDispositivo);
		LinearLayout linearLayoutListaDispositivos = (LinearLayout) this.findViewById(R.id.linear);			
		
		// The device list is looked up inside the "linear" layout rather than the whole window.
		ListView listView = (ListView) linearLayoutListaDispositivos.findViewById(R.id.list_dispositivos);
		Button back = (Button) this.findViewById(R.id.BtnVoltar);
		Button removerComodo = (Button) this.findViewById(R.id.btnRemoverDispositivo);
		TextView nomeComodo = (TextView) this.findViewById(R.id.nomeComodo);

		room = (Room) getIntent().getExtras().getSerializable("comodo");
		
		nomeComodo.setText(room.getRoomName());
			
		loadDevices();
		
		listView.setAdapter(new DeviceListAdapter(Dispositivos.this, devices, listView));
		listView.setOnItemClickListener(this);
		
		linearLayoutDispositivo.setOnClickListener(this);		
		
		Button addButton = (Button) linearLayoutDispositivo.findViewById(R.id.btn_add_dispositivo);
		TextView addTextView = (TextView) linearLayoutDispositivo.findViewById(R.id.txt_add_dispositivo);
		
		addButton.setOnClickListener(this);
		addTextView.setOnClickListener(this);
		
		// #00000000 is fully transparent; the cache color hint is set too so that the list stays
		// transparent while scrolling.
		listView.setBackgroundColor(Color.parseColor("#00000000"));
		listView.setCacheColorHint(Color.parseColor("#00000000"));
			
		back.setOnClickListener(new DispositivosBackListener(this));
		removerComodo.setOnClickListener(new DeleteRoomClickListener(this));
	}
	
	/**
	 * Toggles the clicked row's toolbar between visible and gone and swaps the arrow to match;
	 * each row must contain the toolbar and img_arrow views.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View toolBar = view.findViewById(R.id.toolbar);
		ImageView arrow = (ImageView) view.findViewById(R.id.img_arrow);
		
		if(toolBar.getVisibility() == View.VISIBLE){
			arrow.setImageResource(R.drawable.arrow_down);
			toolBar.setVisibility(View.GONE);
			
		}else{
			arrow.setImageResource(R.drawable.arrow_up);
			toolBar.setVisibility(View.VISIBLE);
			
		}
		
		
	}

}
