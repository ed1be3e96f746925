/*
 * Shows one row per Device with its name, estimated monthly consumption and daily usage time, and
 * lets the user delete a device or set its usage through a time picker dialog. getView builds each
 * row and wires DeviceRemoveListener and DeviceUsageClickListener to it. Those listeners, and
 * SaveUsageClickListener from the dialog, call back into deleteDevice, showTimePicker,
 * persistUsage and bindUsage. The selectedDevice field is the state they share: deleteDevice and
 * persistUsage act on its id, so a listener must set it before calling them. Monthly consumption
 * comes from matching the device name against appliances parsed from the aparelhos XML resource.
 */
package br.com.seldeza.casavirtual.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.seldeza.casavirtual.R;
import br.com.seldeza.casavirtual.dao.DeviceDao;
import br.com.seldeza.casavirtual.vo.RegionSummary;
import br.com.seldeza.casavirtual.model.Device;
import br.com.seldeza.casavirtual.e.xml.XmlDataParser;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
	/**
	 * These hold the last time saved from the dialog; SaveUsageClickListener writes them.
	 */
	int hours;
	int minutes; 
    final List devices;
    protected ListView listView;
	private final Context context;
    /**
     * The device the next delete or usage update applies to; it is reassigned by getView for each
     * row it builds and by the click listeners.
     */
    Device selectedDevice;
	/**
	 * MinuteRoundingListener sets this while it moves the picker's minute, so that its own change
	 * event is ignored.
	 */
	boolean updatingTime = false;
	/**
	 * Every holder created by getView is appended here.
	 */
	protected List holders = new ArrayList();
	
	public DeviceListAdapter(Context context,  List devices, ListView listView) {
	    this.context = context;
	    this.devices = devices;
	    this.listView = listView;
	  }
	
	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row and holder are built on every call; convertView is not reused.
		final DeviceViewHolder holder = new DeviceViewHolder(this);
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    Typeface tf = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf");
	    View rowView = inflater.inflate(R.layout.list_dispositivos, parent, false);

	    holder.arrowImage =  (ImageView) rowView.findViewById(R.id.img_arrow);
	    
 		holder.nameText  = (TextView) rowView.findViewById(R.id.nomeDispositivo);
 		holder.monthlyLabel  = (TextView) rowView.findViewById(R.id.consumoMensal);
 		holder.dailyAverageLabel = (TextView) rowView.findViewById(R.id.mediaDiaria);
 		holder.monthlyValue = (TextView) rowView.findViewById(R.id.valueConsumoMensal);
 		holder.dailyAverageValue = (TextView) rowView.findViewById(R.id.valueMediaDiaria);
	    holder.closeButton = (Button) rowView.findViewById(R.id.btnFechar);
	    
	    rowView.setTag(holder);
	    holders.add(holder);
	    
	    selectedDevice = (Device) devices.get(position);
	    
	    // Remover item  
	    holder.closeButton.setOnClickListener(new DeviceRemoveListener(this,position));
	    
	    // Mostrar time picker
	    holder.dailyAverageValue.setOnClickListener(new DeviceUsageClickListener(this,position,holder));
		
	    holder.nameText.setTypeface(tf);
	    holder.monthlyLabel.setTypeface(tf);
	    holder.dailyAverageLabel.setTypeface(tf);
	    holder.monthlyValue.setTypeface(tf);
	    holder.dailyAverageValue.setTypeface(tf);
	    
	    holder.nameText.setText(selectedDevice.getName());
	    holder.monthlyValue.setText(selectedDevice.getMonthlyConsumption().toString());
	    // This raw "h:m" text is replaced right away by bindUsage, and again by the zero-usage
	    // branch below.
	    holder.dailyAverageValue.setText(selectedDevice.getHours().toString()+":"+selectedDevice.getMinutes().toString());
	    holder.arrowImage.setImageResource(R.drawable.arrow_down);
	    
	    // bindUsage also fills the monthly value through updateConsumption.
	    bindUsage(holder,selectedDevice.getHours().toString(), selectedDevice.getMinutes().toString());
	    	    
 	   View toolbar = rowView.findViewById(R.id.toolbar);
	    
	    // A device with 0 hours and 0 minutes shows "configurar" in grey, with the toolbar open
	    // and the arrow pointing up. Any other device shows its time in black with the toolbar
	    // hidden.
	    if (selectedDevice.getHours() == 0 && 
	    	selectedDevice.getMinutes() == 0 ) {
	    	holder.dailyAverageValue.setTextColor(context.getResources().getColor(R.color.cinza_configurar));
	    	holder.dailyAverageValue.setText("configurar");
	    	toolbar.setVisibility(View.VISIBLE);
		    holder.arrowImage.setImageResource(R.drawable.arrow_up);
	    } else  {
	    	holder.dailyAverageValue.setTextColor(context.getResources().getColor(R.color.black));
	    	toolbar.setVisibility(View.GONE);
	    }
	    
	    return rowView;
	}
	
	
	/**
	 * Pads both parts and shows them as the daily usage, so "7" and "5" become "07:05 h". It then
	 * recomputes the monthly figure using the name already shown in the row. Non-numeric input
	 * makes Integer.parseInt throw.
	 */
	final String bindUsage(DeviceViewHolder holder, String hours, String minutes) {
	  String hour = padTwoDigits(Integer.parseInt(hours));
	  String minute = padTwoDigits(Integer.parseInt(minutes));
      String usage = hour + ":" + minute + " h";
      
	  holder.dailyAverageValue.setTextColor(context.getResources().getColor(R.color.black));
	  holder.dailyAverageValue.setText(usage);
	  updateConsumption(hours, minutes, holder.nameText.getText().toString(), holder);
	  return usage;
	}
	
	/**
	 * Excluir dispositivo
	 */
    final void deleteDevice() {
    	DeviceDao dao = new DeviceDao(context);
    	dao.delete(selectedDevice.getId());
    	dao.close();
    }

	/**
	 * Writes hour and minutes to the stored record with selectedDevice's id; the caller must have
	 * set selectedDevice to the edited device first.
	 */
	void persistUsage(int hour, int minutes) {
      DeviceDao devDao = new DeviceDao(context);
      devDao.updateUsageTime(selectedDevice.getId(),hour,minutes);                      	
      devDao.close();
    }
    
    /**
     * Mostrar time picker
     * 
     */
	void showTimePicker(DeviceViewHolder holder, final int position) {
	  	final Dialog dialog = new Dialog(context);
	    dialog.setContentView(R.layout.time_picker);
	    dialog.setTitle("Definir média de uso diário.");
	    final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker);
	    Button saveButton = (Button) dialog.findViewById(R.id.btnDefinirTimePicker); 
	    Button closeButton = (Button) dialog.findViewById(R.id.btnFecharTimePicker);
	    timePicker.setIs24HourView(true);
	    timePicker.setOnTimeChangedListener(new MinuteRoundingListener(this));
	    
	    // Recovers the current time from the label: "07:05 h" gives ["07", "05"], while
	    // "configurar" yields one piece and the picker starts at 00:00.
	    String [] usage = holder.dailyAverageValue.getText().toString().replace("h", "").trim().split(":");
	    
	    if (usage.length == 2) {
	    	timePicker.setCurrentHour(Integer.parseInt(usage[0]));
	    	timePicker.setCurrentMinute(Integer.parseInt(usage[1]));
	    } else {
	    	timePicker.setCurrentHour(0);
	        timePicker.setCurrentMinute(0);	
	    }

	    closeButton.setOnClickListener(new DismissClickListener(this,dialog));
	    
	    // SaveUsageClickListener persists the time, rebinds the row and closes the dialog.
	    saveButton.setOnClickListener(new SaveUsageClickListener(this,timePicker,holder,position,dialog));
	    
	    dialog.show();
	  }
    
	/**
	 * Atualiza consumo mensal
	 */
    private void updateConsumption(String horas, String minutos, String nome, DeviceViewHolder holder) {
     Double dailyKwh = 0.0;
    	   
     // Both strings must parse as numbers, or parseDouble throws.
     Double hours = Double.parseDouble(horas);
     Double mins = Double.parseDouble(minutos);
   
     // aparelho xml
     XmlResourceParser xrp = context.getResources().getXml(R.xml.aparelhos);
     XmlDataParser xmlDataParser = XmlDataParser.getInstance();
                    	
     // The XML resource is parsed again on every call, so once per bound row.
     List<RegionSummary> appliances = xmlDataParser.parseAppliances(xrp);
     
     // The first appliance whose name contains the device name supplies the power. With no match
     // the value stays 0 and the row shows 0.00 kWh.
     for (RegionSummary appliance : appliances) {
    	if (appliance.getName().contains(nome)) {
    		dailyKwh = appliance.getPower(); 
    		double totalMinutes = hours * 60;
            totalMinutes = mins + totalMinutes;
            // For example, 2 hours 30 minutes is 150 minutes, giving 2.5. A power of 100 becomes
            // 100 × 2.5 / 1000 = 0.25, times 30 = 7.50 kWh.
            double usageHours =  totalMinutes / 60;
            
            dailyKwh = (dailyKwh * usageHours) / 1000;
            break;
    	}
     }
     
     // A month is counted as 30 days. String.format uses the default locale, so the decimal
     // separator may be a comma.
     Double monthlyConsumption = dailyKwh * 30;
     holder.monthlyValue.setText(String.format("%.2f", monthlyConsumption) + " kWh");
    	   	   
	}
	
	/**
	 * Left-pads to two digits: 5 gives "05" and 12 stays "12". A negative value gets the zero
	 * before its sign, so -3 gives "0-3".
	 */
	static String padTwoDigits(int n) {
	  return (n >= 10) ? String.valueOf(n) : "0" + String.valueOf(n);
    }
	
	
}
