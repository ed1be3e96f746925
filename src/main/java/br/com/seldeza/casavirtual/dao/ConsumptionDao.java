package br.com.seldeza.casavirtual.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.seldeza.casavirtual.vo.NamedValue;
import br.com.seldeza.casavirtual.model.ConsumptionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO para a tabela de consumo 
 *
 */
public class ConsumptionDao extends CasaVirtualDatabaseHelper{
	
	/**
	 * Construtor padrao
	 * 
	 * @param context
	 */
	public ConsumptionDao(Context context) {
		super(context);
	}

	/** 
	 * Retorna todos os registros da tabela de consumo
	 * @return
	 */
	public List<ConsumptionRecord> getAll(){
		//cria Lista para retorno
		List<ConsumptionRecord> consumptions = new ArrayList<ConsumptionRecord>();
		
		//retorna todos
		Cursor result = getWritableDatabase().query(getHouseTable(), getColumns(), null, null, null, null, null);
		
		//monta a lista
		while(result.moveToNext()){
			// Values are read by position, so this relies on the query returning getColumns() in
			// its declared order: id, dataInicial, consumoReal, consumoKwh, nomeRegiao,
			// tarifaRegiao.
			ConsumptionRecord con = new ConsumptionRecord();
			con.setId(result.getInt(0));
			con.setStartDate(result.getLong(1));
			con.setRealConsumption(result.getDouble(2));
			
			con.setKwhConsumption(result.getDouble(3));
			con.setRegionName(result.getString(4));
			con.setTariff(result.getDouble(5));
			consumptions.add(con);
		}
		// An empty table gives an empty list, never null.
		result.close();
		
		return consumptions;
	}
	
	/**
	 * Insere um novo registro na tabela de consumo
	 * 
	 * @param con
	 */
	public void insert(ConsumptionRecord con){
		//cria objeto com dados
		ContentValues values = new ContentValues();
		// Index 0 (id) is left out so that SQLite assigns the AUTOINCREMENT key.
		values.put(getColumns()[1], con.getStartDate());
		values.put(getColumns()[2], con.getRealConsumption());
		values.put(getColumns()[3], con.getKwhConsumption());
		values.put(getColumns()[4], con.getRegionName());
		values.put(getColumns()[5], con.getTariff());
		
		//insere
		getWritableDatabase().insert(getHouseTable(), null, values);
	}
	
	/**
	 * Atualiza a regiao do registro na tabela de consumo
	 * 
	 * @param id
	 * @param region
	 */
	public void updateRegion(Integer id, NamedValue region){
		//cria objeto com dados
		String where = "id = "+id;
		ContentValues values = new ContentValues();
		// Region name and tariff are written together. The where clause matches on id alone, so an
		// unknown id changes no rows.
		values.put(getColumns()[4], region.getName());
		values.put(getColumns()[5], region.getValue());
		
		//atualiza
		getWritableDatabase().update(getHouseTable(),values, where, null);		
	}
		
	/**
	 * Atualiza a data inicial do registro na tabela de consumo
	 * 
	 * @param id
	 * @param startDate
	 */
	public void updateStartDate(Integer id, Long startDate){
		//cria objeto com dados
		String where = "id = "+id;
		// Only dataInicial changes; every other column keeps its value.
		ContentValues values = new ContentValues();
		values.put(getColumns()[1], startDate);
		
		//atualiza
		getWritableDatabase().update(getHouseTable(),values, where, null);		
	}
}
