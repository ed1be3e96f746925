/*
 * Shows the rooms saved for the current consumption record and estimates the electricity cost and
 * kWh used since a start date, at the tariff of a chosen region. onCreate loads the single
 * settings record (creating it if absent) and its rooms, resolves the tariff, wires the views and
 * then runs updateTotals followed by updateDateLabel. For each room, updateTotals reads the
 * devices through DeviceDao, prices each one's daily use with appliance power taken from an XML
 * resource, and multiplies by the whole days elapsed. The fields settings, tariff, comodoList,
 * daysElapsed, hoursElapsed and totalCost are shared state, and showConsumptionDialog reads values
 * that updateTotals must already have set. Picker dialogs, the device screen and timer work are
 * handed to listener and task classes that receive this activity.
 */
package br.com.seldeza.casavirtual;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.seldeza.casavirtual.adapter.ComodoAdapter;
import br.com.seldeza.casavirtual.adapter.ComodoListAdapter;
import br.com.seldeza.casavirtual.adapter.EficienciaAdapter;
import br.com.seldeza.casavirtual.dao.ConsumptionDao;
import br.com.seldeza.casavirtual.dao.DeviceDao;
import br.com.seldeza.casavirtual.dao.RoomDao;
import br.com.seldeza.casavirtual.e.xml.XmlDataParser;
import br.com.seldeza.casavirtual.model.ConsumptionRecord;
import br.com.seldeza.casavirtual.model.Device;
import br.com.seldeza.casavirtual.model.House;
import br.com.seldeza.casavirtual.model.Room;
import br.com.seldeza.casavirtual.vo.IdNamePair;
import br.com.seldeza.casavirtual.vo.NamedValue;
import br.com.seldeza.casavirtual.vo.RegionSummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Comodos extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	public TextView				startDateView;
	public TextView				regionView;
	private TextView			consumptionView;
	private ImageView			infoImage;
	Bundle						savedState;
	/**
	 * Start date parts filled by computeDaysSince; month is zero-based as in Calendar.MONTH, which
	 * is why the label and saveStartDate add one.
	 */
	int							year;
	int							month;
	int							day;
	/**
	 * Set by updateTotals through computeDaysSince and read by showConsumptionDialog, so they stay
	 * null until updateTotals has run once.
	 */
	private Long				daysElapsed;
	private Long				hoursElapsed;
	private Double				totalCost;
	Boolean						initialized;
	/**
	 * Region name and price per kWh used to turn kWh into money; changed by onCreate and
	 * onItemSelected, and written to the database only by saveTariff.
	 */
	NamedValue					tariff;
	ListView					comodosList;
	// handler for timer event
	Handler						handler		= new Handler();
	/**
	 * Same list instance handed to ComodoListAdapter in onCreate, so it must be filled in place
	 * (addAll) rather than replaced.
	 */
	List						comodoList	= new ArrayList();

	/**
	 * Replaced by the stored record in loadSettings; before that, it is only an empty record used
	 * to create the first row.
	 */
	ConsumptionRecord			settings	= new ConsumptionRecord();
	/**
	 * Sum of efficient costs for the rows in the consumption dialog, reset to zero each time the
	 * dialog is built.
	 */
	private Double				efficientCost	= 0.0;

	/**
	 * Opens a DeviceDao per call and closes it before returning, so callers loop over rooms
	 * without holding a connection.
	 */
	private List loadDevices( Integer roomId ){
		
		DeviceDao adapter = new DeviceDao( this );
		List applianceList = adapter.getByRoom( roomId );
		adapter.close();
		
		return applianceList;
	}

	/**
	 * Returns [kWh, cost] for one day of use; when no appliance name contains deviceName, both
	 * stay 0.0 and the list is still returned.
	 */
	private List calculateConsumption( Integer hours, Integer minutes, String deviceName ){
		
		Double totalKwh = 0.0;
		Double cost;
		Double minutesValue = minutes.doubleValue();
		XmlResourceParser applianceSummaries = getApplicationContext().getResources().getXml(R.xml.aparelhos);
		List applianceList = XmlDataParser.getInstance().parseAppliances(applianceSummaries);
		
		for( RegionSummary appliance : (List<RegionSummary>)applianceList ){

			// Substring match: the first XML entry whose name contains the device name wins, which
			// may differ from the exact, case-insensitive match used by
			// calculateEfficientConsumption.
			if( appliance.getName().contains(deviceName) ){

				// Worked example: hours 2 and minutes 30 give (120 + 30) / 60 = 2.5. Multiplying
				// by getPower() 100 gives 250, and dividing by 1000 gives 0.25.
				totalKwh = (hours * 60 + minutesValue) / 60.0;
				totalKwh *= appliance.getPower();
				totalKwh /= 1000.0;

				break;
			}
		}
		// Rounded to cents. For example, 0.25 kWh at a tariff of 0.5 gives round(12.5) = 13, so
		// the cost is 0.13.
		cost = Math.round(totalKwh * tariff.getValue() * 100.0) / 100.0;
		List kwhCost = new ArrayList();
		
		kwhCost.add(totalKwh);
		kwhCost.add(cost);

		return kwhCost;
	}
	
	final void saveComodo( Room room ){
		RoomDao db = new RoomDao(this);
		
		db.insert(room);
		db.close();
	}

	/**
	 * Returns [kWh, cost], or null when no appliance has exactly this name (ignoring case) with a
	 * non-zero efficient power.
	 */
	private List calculateEfficientConsumption( Integer hours, Integer minutes, String deviceName ){

		Double totalKwh = 0.0;
		Double efficientMinutes = minutes.doubleValue();
		Double cost;

		List finalList = new ArrayList();
		XmlResourceParser applianceSummaries = this.getApplicationContext().getResources().getXml(R.xml.aparelhos);
		List applianceList = XmlDataParser.getInstance().parseAppliances(applianceSummaries);
		Boolean validate = false;
		
		for( RegionSummary appliance : (List<RegionSummary>) applianceList )
        {
       	 	// A first pass only checks that a usable entry exists, so that null is returned when
       	 	// there is none.
       	 	if( appliance.getName().equalsIgnoreCase( deviceName) && appliance.getEfficientPower() != 0.0 )
        	{
       	 		validate = true;
       	 		break;
        	}
        }
		
		if ( validate ) {

			for( RegionSummary appliance : (List<RegionSummary>) applianceList ){
	
				if( appliance.getName().equalsIgnoreCase( deviceName) && appliance.getEfficientPower() != 0.0 ){
	
					Double efficientPower = appliance.getEfficientPower();
	
					// Worked example: hours 1 and minutes 30 give (30 + 60) / 60 = 1.5.
					// Multiplying by efficientPower 200 gives 300, and dividing by 1000 gives 0.3.
					totalKwh = (efficientMinutes + (double) hours  * 60) / 60.0;
					totalKwh *= efficientPower;
					totalKwh /= 1000.0;
					break;
				}
			}
	
			// Same cents rounding as calculateConsumption, applied to the efficient kWh.
			cost = Math.round(totalKwh * tariff.getValue() * 100.0) /100.0;
			finalList.add(totalKwh);
			finalList.add(cost);
	
			return finalList;
		}
		else {
			return null;
		}
	}

	/**
	 * Lists the room types from the comodos XML resource in a dialog; the add button's listener
	 * gets both the activity and the dialog.
	 */
	private void showComodoPicker(){

		final Dialog dialog = new Dialog(this);
		
		dialog.setTitle("Selecione os cômodos.");
		dialog.setContentView(R.layout.dialog_list_comodo);

		ListView mainList = (ListView) dialog.findViewById(R.id.mainListView);
		Button btnAdicionarComodo = (Button) dialog.findViewById( R.id.adicionarComodo );
		Typeface font = Typeface.createFromAsset( this.getAssets(), "trebucbd.ttf" ); 
		
		btnAdicionarComodo.setTypeface(font);
		btnAdicionarComodo.setOnClickListener(new DeleteAllConfirmListener(this, dialog));
		
		XmlResourceParser comodoXml = this.getResources().getXml(R.xml.comodos);
		List comodoSummaries = XmlDataParser.getInstance().parseRooms(comodoXml);
		List<Room> comodoSummariesAux = new ArrayList();
		
		/*
		 * Converte os IdNamePair em Room, para o adaptador.
		 */
		for (IdNamePair idNamePair : (List<IdNamePair>) comodoSummaries) {
			Room r = new Room();
			
			// Ids from the XML are narrowed to int because Room stores an int id.
			r.setId(idNamePair.getId().intValue());
			r.setRoomName(idNamePair.getName()); 
			
			comodoSummariesAux.add(r);
		}
		
		ComodoAdapter arrayAdapter = new ComodoAdapter(this.getApplicationContext(), comodoSummariesAux, mainList);
		
		mainList.setAdapter(arrayAdapter);
		dialog.show();
	}

	/**
	 * The confirm button's listener receives the picker and dialog so it can read the chosen date
	 * and close the dialog.
	 */
	final void showDatePicker(){

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.data_picker);
		dialog.setTitle("Selecione uma data.");
		DatePicker dataPickerDialog = (DatePicker) dialog.findViewById( R.id.dataPicker );
		Button btnDefinirData = (Button) dialog.findViewById( R.id.btnDefinirDatePicker );
		
		btnDefinirData.setOnClickListener(new DatePickerConfirmListener(this,
				dataPickerDialog, dialog));
		dialog.show();
	}

	/**
	 * The region list is parsed from the regioes resource on each call; ArrayAdapter labels each
	 * entry with its toString value.
	 */
	final void showRegionPicker(){

		final Dialog dialog = new Dialog(this);
		
		dialog.setContentView(R.layout.dialog_list_regiao);
		dialog.setTitle("Selecione uma região.");
		XmlResourceParser regionSummaries = this.getApplicationContext()
				.getResources().getXml( R.xml.regioes );
		List regionSummariesAux = XmlDataParser.getInstance()
				.parseRegions( regionSummaries );
		ListView mainList = (ListView) dialog.findViewById( R.id.mainListView );
		ArrayAdapter arrayAdapter = new ArrayAdapter( this,
				android.R.layout.simple_list_item_1, regionSummariesAux );
		mainList.setAdapter( arrayAdapter );
		// A tap on a region is handled by ComodoPickListener, which is given the dialog so it can
		// dismiss it.
		mainList.setOnItemClickListener( new ComodoPickListener( this, dialog ) );
		dialog.show();
	}

	/**
	 * Relies on year, month and day already being set by computeDaysSince (through updateTotals);
	 * otherwise they are still 0.
	 */
	final void updateDateLabel(){
		
		startDateView.setText( this.day + "/" + ( this.month + 1 ) + "/" + this.year + " " );
		// Saving first matters: saveStartDate moves the start to local midnight of that day, and
		// updateTotals then counts days from that stored value.
		this.saveStartDate();
		this.updateTotals();
	}

	/**
	 * Sums one day's cost and kWh over every device of every listed room, then scales by whole
	 * days elapsed.
	 */
	final void updateTotals(){
		
		Double partialCost = 0.0;
		Double partialKwh = 0.0;

		for( Room comodoSummary : (List<Room>) comodoList ){

			List applianceList = this.loadDevices(comodoSummary.getId());

			for( Device aparelho : (List<Device>) applianceList ){

				List kwhCost = this.calculateConsumption( aparelho.getHours(),
						aparelho.getMinutes(),
						aparelho.getName() );

				partialKwh += (Double) kwhCost.get(0);
				partialCost += (Double) kwhCost.get(1);
			}
		}
		
		// Also refreshes year, month, day and hoursElapsed as side effects of computeDaysSince.
		this.daysElapsed = this.computeDaysSince();
		// Worked example: a daily sum of 1.30 over 10 days gives 13.00, shown as "R$ 13,00 / ..."
		// or "R$ 13.00 / ..." depending on the default locale used by String.format.
		Double totalCost = partialCost * this.daysElapsed;
		Double kwhCost = partialKwh * this.daysElapsed;
		this.totalCost = totalCost;
		
		String totalTexto = "R$ " + String.format ("%.2f", totalCost ) + " / " + String.format ("%.2f", kwhCost ) + " kWh";
		consumptionView.setText( totalTexto );
	}

	/**
	 * Returns whole days between the stored start date and now, and keeps the leftover hours in
	 * hoursElapsed.
	 */
	private Long computeDaysSince(){

		Calendar calendarView = Calendar.getInstance();
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.setTime( new Date( this.settings.getStartDate() ));
		this.year = calendarStart.get(Calendar.YEAR);
		this.month = calendarStart.get(Calendar.MONTH);
		this.day = calendarStart.get(Calendar.DAY_OF_MONTH);
		// A start date in the future yields a negative difference, and the divisions below
		// truncate toward zero.
		Long milliDiff = calendarView.getTimeInMillis() - calendarStart.getTimeInMillis();
		Long hours = milliDiff / (60 * 60 * 1000);
		// Worked example: 90,000,000 ms is 25 hours, so days = 1 and hours = 25 % 24 = 1.
		Long days = milliDiff / (24 * 60 * 60 * 1000);
		hours = hours % 24;
		this.hoursElapsed = hours;
		
		return days;
	}

	/**
	 * Appends rather than replaces, so a second call without clearing comodoList would duplicate
	 * every room; onCreate clears it first.
	 */
	final List loadComodos(){
		RoomDao adapter = new RoomDao(this);
		
		comodoList.addAll(adapter.getByHouse( this.settings.getId() ));
		adapter.close();

		return comodoList;
	}

	/**
	 * Uses the first stored record; when there is none, it creates one starting now.
	 */
	final ConsumptionRecord loadSettings(){
		
		ConsumptionDao adapter = new ConsumptionDao(this);
		List settingList = adapter.getAll();
		
		if( settingList != null && settingList.size() > 0){
			
			this.settings = ((ConsumptionRecord) settingList.get(0));
		}
		else{

			this.settings.setStartDate( System.currentTimeMillis() );
			
			adapter.insert(this.settings);
			// Reloads after inserting so that settings carries the id assigned by the database,
			// which later updates and room queries rely on.
			settingList = adapter.getAll();
			this.settings = ((ConsumptionRecord) settingList.get(0));
		}
		
		adapter.close();

		return this.settings;
	}

	/**
	 * Writes the current tariff to the database, then mirrors name and value into the in-memory
	 * settings so both agree.
	 */
	final void saveTariff(){
		ConsumptionDao adapter = new ConsumptionDao(this);
		
		adapter.updateRegion( this.settings.getId(), this.tariff );
		adapter.close();
		
		settings.setRegionName( this.tariff.getName() );
		settings.setTariff( this.tariff.getValue() );
	}

	private void saveStartDate(){
		
		ConsumptionDao adapter = new ConsumptionDao(this);
		// Rebuilt as a "month/day/year" string and parsed by the legacy Date(String) constructor
		// in local time, so the time of day is dropped and the start becomes midnight.
		Date startDate = new Date( ( this.month + 1 ) + "/" + this.day + "/" + this.year );
		
		adapter.updateStartDate( this.settings.getId(), startDate.getTime() );
		adapter.close();
		
		settings.setStartDate( startDate.getTime() );
	}

	/**
	 * Precondition: updateTotals must have run, because daysElapsed, hoursElapsed and totalCost
	 * are read here without null checks.
	 */
	public void showConsumptionDialog(){

		final Dialog dialog = new Dialog( this, R.style.DialogFadeAnim );
		Rect displayRectangle = new Rect();
		
		Window window = this.getWindow();

		window.getDecorView().getWindowVisibleDisplayFrame( displayRectangle );
		dialog.setContentView( R.layout.dialog_consumo_energia );
		
		double width = displayRectangle.width();
		double height = displayRectangle.height();
		// The inner layout gets 90% of the visible frame height, e.g. 900 px of 1000, while the
		// window below spans the full frame and sits at the bottom.
		double dialogHeight = height * 0.9; 
		
		int dialogHeightPx = (int) dialogHeight;
		LinearLayout dialogLayout = (LinearLayout) dialog.findViewById( R.id.teste );
		final Animation slideUpAnimation  = AnimationUtils.loadAnimation( this, R.anim.slide_up );
		final Animation slideDownAnimation = AnimationUtils.loadAnimation( this, R.anim.slide_down );
		
		dialogLayout.startAnimation( slideUpAnimation );
		dialogLayout.setVisibility( View.VISIBLE );
		dialogLayout.setAnimation( slideUpAnimation );

		ViewGroup.LayoutParams params = dialogLayout.getLayoutParams();

		params.height = dialogHeightPx;

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams( params );

		dialogLayout.setLayoutParams( linearParams );

		dialog.getWindow().setLayout( (int) width, (int) height );
		dialog.getWindow().setGravity( Gravity.BOTTOM );

		ListView mainList  = (ListView) dialog.findViewById( R.id.lst_aparelho_consumo_real );
		Typeface font = Typeface.createFromAsset( this.getAssets(), "trebucbd.ttf" ); 
		Button fecharDialog = ( Button ) dialog.findViewById( R.id.btnFecharDialog );
		TextView tituloConsumoAteMomento = ( TextView ) dialog.findViewById( R.id.tituloConsumoAteMomento );
		TextView labelTempoConsumo = ( TextView ) dialog.findViewById( R.id.labelTempoConsumo );
		TextView labelValorConta = ( TextView ) dialog.findViewById( R.id.labelValorConta );
		TextView txt_conta_energia_eficient1 = ( TextView ) dialog.findViewById( R.id.textContaEnergiaEficiente1 );
		TextView txt_conta_energia_eficient2 = ( TextView ) dialog.findViewById( R.id.textContaEnergiaEficiente2 );
		TextView txt_conta_energia_eficient3 = ( TextView ) dialog.findViewById( R.id.textContaEnergiaEficiente3 );
		TextView tituloComoEconomizar = ( TextView ) dialog.findViewById( R.id.tituloComoEconomizar );
		TextView comoEconomizar = ( TextView ) dialog.findViewById( R.id.comoEconomizar );
		TextView comoEconomizar2 = ( TextView ) dialog.findViewById( R.id.comoEconomizar2 );
		TextView labelAparelho = ( TextView ) dialog.findViewById(  R.id.labelAparelho );
		TextView labelConsumoMensal = ( TextView ) dialog.findViewById( R.id.labelConsumoMensal );
		TextView labelAtual = ( TextView ) dialog.findViewById( R.id.labelAtual );
		TextView labelEficiente = ( TextView ) dialog.findViewById( R.id.labelEficiente );
		TextView tempoConsumo = ( TextView ) dialog.findViewById( R.id.tempoConsumo );
		TextView totalConsumo = ( TextView ) dialog.findViewById( R.id.valorConta );
		TextView valorContaEnergiaEficiente = ( TextView ) dialog.findViewById( R.id.valorContaEnergiaEficiente );

		tituloConsumoAteMomento.setTypeface(font);
		labelTempoConsumo.setTypeface(font);
		labelValorConta.setTypeface(font);
		txt_conta_energia_eficient1.setTypeface(font);
		txt_conta_energia_eficient2.setTypeface(font);
		txt_conta_energia_eficient3.setTypeface(font);
		tituloComoEconomizar.setTypeface(font);
		comoEconomizar.setTypeface(font);
		comoEconomizar2.setTypeface(font);
		labelAparelho.setTypeface(font);
		labelConsumoMensal.setTypeface(font);
		labelAtual.setTypeface(font);
		labelEficiente.setTypeface(font);

		tempoConsumo.setTypeface(font);
		totalConsumo.setTypeface(font);
		valorContaEnergiaEficiente.setTypeface(font);

		// Shows the whole days and leftover hours last computed by computeDaysSince.
		tempoConsumo.setText( this.daysElapsed.toString() + " dias e " + this.hoursElapsed + " horas" );
		totalConsumo.setText( "R$ " + String.format( "%.2f", this.totalCost ) );
		fecharDialog.setOnClickListener( new DismissClickListener( this, dialog ) );
		
		List consumptionRows = new ArrayList();
		Boolean valido = false;
		// Reset so that reopening the dialog does not add to the previous total.
		this.efficientCost = 0.0;
		
		for( Room comodoSummary : (List<Room>) comodoList ){

			List applianceList = loadDevices( comodoSummary.getId() );

			for( Device aparelho : (List<Device>) applianceList )
			{  
				List thisCostPair = this.calculateConsumption( aparelho.getHours(), aparelho.getMinutes(), aparelho.getName() );
				// Null when the device has no exact match with non-zero efficient power; such
				// devices get no row.
				List efficientCostPair = this.calculateEfficientConsumption( aparelho.getHours(), aparelho.getMinutes(), aparelho.getName() );
				
				if ( thisCostPair != null && efficientCostPair != null ) 
				{
					valido = true;
				}
				if ( thisCostPair != null && efficientCostPair != null ) 
				{
					Double thisCost = ((Double) thisCostPair.get(1)) * daysElapsed;
					Double thisKwh = ((Double) thisCostPair.get(0)) * daysElapsed;
					Double efficientCost = ((Double) efficientCostPair.get(1)) * daysElapsed;
					Double efficientKwh = ((Double) efficientCostPair.get(0)) * daysElapsed;
					// Efficient cost is added only while the overall total is positive, so a
					// zero-day period leaves the efficient sum at zero.
					if( totalCost > 0.0) this.efficientCost += efficientCost;
					String custoConsumo = String.format ("%.2f", thisCost ) + "/" + String.format ("%.1f", thisKwh );
					String custoConsumoEficiente = String.format ("%.2f", efficientCost ) + "/" + String.format ("%.1f", efficientKwh );
					// House is used as a plain row holder: name is the device, address holds
					// current cost/kWh (e.g. "3,75/7,5") and description holds the efficient pair.
					House house = new House();
					
					house.setName( aparelho.getName() );
					house.setAddress( custoConsumo );
					house.setDescription( custoConsumoEficiente );
					
					consumptionRows.add( house );
				}
			}
		}
		
		// With no priced device, only the alert is shown and the prepared dialog is never
		// displayed.
		if ( !valido ) 
		{
			AlertDialog alertDialog = new AlertDialog.Builder( this ).create();
			alertDialog.setTitle( "Mensagem" );
			alertDialog.setMessage( "Não existem dispositivos com potência eficiente adicionados!" );
			alertDialog.setButton( "OK", new AlertDismissListener( this, alertDialog ) );
			alertDialog.show();
		} 
		else 
		{
			valorContaEnergiaEficiente.setText( String.format ( "%.2f", this.efficientCost) );
			EficienciaAdapter eficienciaAdapter = new EficienciaAdapter( this.getApplicationContext(), consumptionRows, mainList );
			mainList.setAdapter( eficienciaAdapter );
			dialog.show();
		}
		
	}

	/**
	 * Request code 0 matches the one used in onItemClick when opening the device screen.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ){
		
		switch ( requestCode ){
			case 0:
				// Only a successful return triggers DelayedRefreshTask, which runs on a new thread
				// rather than the UI thread.
				if ( resultCode == RESULT_OK ){
		
					Thread externalThread = new Thread( new DelayedRefreshTask( this ) );
					externalThread.start();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Three views in the add area all open the same room picker.
	 */
	@Override
	public void onClick( View view ){

		switch ( view.getId() ){
			case R.id.linearLayoutAdicionarComodo:
				this.showComodoPicker();
				break;
			case R.id.BtnAddComodo:
				this.showComodoPicker();
				break;
			case R.id.txt_add_comodo:
				this.showComodoPicker();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		savedState = savedInstanceState;
		this.setContentView( R.layout.comodos );

		RelativeLayout layoutMain = ( RelativeLayout ) findViewById( R.id.linear );
		LinearLayout layoutButton = ( LinearLayout ) layoutMain.findViewById( R.id.layout_bt_comodos );
		LinearLayout linearLayoutAddComodo = ( LinearLayout ) layoutButton.findViewById( R.id.linearLayoutAdicionarComodo );

		comodosList = (ListView) layoutMain.findViewById( R.id.lst_comodos );
		Typeface font = Typeface.createFromAsset( this.getApplicationContext().getAssets(), "trebuc.ttf" );
		Button voltarComodos = (Button) this.findViewById( R.id.BtnVoltar );

		/*
		 * Limpa a lista antes de recarregar os cômodos.
		 */
		comodoList.clear(); 
		
			// Order matters: settings must be loaded first because loadComodos queries rooms by
			// settings.getId().
			loadSettings();
			loadComodos();

			// Regions
			XmlResourceParser regionSummaries = this.getApplicationContext().getResources().getXml( R.xml.regioes );
			List regionSummariesAux = XmlDataParser.getInstance().parseRegions(regionSummaries);

			// The entry at index 3 is the default tariff; the region list must have at least four
			// entries or get throws.
			tariff = (NamedValue) regionSummariesAux.get(3);

			if ( this.settings.getRegionName() != "" || this.settings.getRegionName() != null )
			{
				// Picks the region whose name equals the saved one; with a null or unmatched name,
				// the default from index 3 stays.
				Iterator iterator = regionSummariesAux.iterator();

				while ( iterator.hasNext() )
				{
					NamedValue possibility = (NamedValue) iterator.next();
					if ( possibility.getName().equals(this.settings.getRegionName() ) )
					{
						tariff = possibility;
						break;
					}
				}
			}
			
			// The adapter shares comodoList, so the rooms loaded above are what the list shows.
			ComodoListAdapter comodoListAdapter = new ComodoListAdapter( this, comodoList,  comodosList );
			
			comodosList.setAdapter( comodoListAdapter );
			comodosList.setBackgroundColor(Color.parseColor("#00000000"));
			comodosList.setCacheColorHint(Color.parseColor("#00000000"));
			
			this.startDateView    = (TextView) this.findViewById( R.id.data_inicio_calculo );
			this.regionView       = (TextView) this.findViewById( R.id.regiaoSelecionada );
			this.regionView           .setTypeface(font);
			this.infoImage        = (ImageView) this.findViewById(R.id.imageInfo);
			this.consumptionView  = (TextView) this.findViewById( R.id.consumoKwh );
			TextView startCalcLabel = (TextView) this.findViewById(R.id.labelDataInicialCalculada);
			TextView totKwhLabel    = (TextView) this.findViewById(R.id.labelConsumo);
			this.startDateView.setTypeface(font);
			regionView.setTypeface(font);
			this.consumptionView.setTypeface(font);
			startCalcLabel.setTypeface(font);
			totKwhLabel.setTypeface(font);

			this.initialized = true;

			comodosList.setOnItemClickListener( this );
			Button buttonComodoAdd = (Button) linearLayoutAddComodo.findViewById(R.id.BtnAddComodo);
			TextView txt_add_comodo = (TextView) linearLayoutAddComodo.findViewById( R.id.txt_add_comodo );
			
			linearLayoutAddComodo.setOnClickListener(this);
			buttonComodoAdd.setOnClickListener(this);
			txt_add_comodo.setOnClickListener(this);

			// Must precede updateDateLabel: computeDaysSince, called from updateTotals, is what
			// sets year, month and day from the stored start date.
			this.updateTotals();
			this.updateDateLabel();
	
			regionView.setText(tariff.getName());

		regionView.setOnClickListener( new RefreshClickListener( this ) );
		startDateView.setOnClickListener( new CommitClickListener( this ) );
		voltarComodos.setOnClickListener( new BackToMainClickListener( this ) );
		infoImage.setOnClickListener( new ActionClickListener( this ) );

		Runnable clockTask = new ClockTickTask( this );

		// The first tick of ClockTickTask is posted on the main thread's handler one second after
		// creation.
		handler.postDelayed( clockTask, 1000 );
	}

	/**
	 * Opens the device screen for the tapped room; the result returns to onActivityResult with
	 * request code 0.
	 */
	@Override
	public void onItemClick( AdapterView parent, View view, int position, long id ){
		Room selected = (Room) parent.getItemAtPosition( position );
		Intent i = new Intent( this, Dispositivos.class );

		i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		// Room is passed whole as an extra, so it must be Serializable or Parcelable for putExtra
		// to accept it.
		i.putExtra( "comodo", selected );
		startActivityForResult( i, 0 );
		overridePendingTransition( R.anim.slide_left_in, R.anim.slide_left_out );
	}

	/**
	 * Only the comboTarifa spinner changes the tariff here; the choice stays in memory until
	 * saveTariff is called.
	 */
	@Override
	public void onItemSelected( AdapterView parent, View view, int position, long id ){
		
		switch ( parent.getId() ){
			case R.id.comboTarifa:
				this.tariff = (NamedValue) parent.getItemAtPosition( position );
				break;
			default:
				break;
		}
	}

	@Override
	public void onNothingSelected( AdapterView parent ){
	}
}
