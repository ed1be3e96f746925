package br.com.seldeza.casavirtual.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.seldeza.casavirtual.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO para a tabela de dispositivos 
 *
 */
public class DeviceDao extends CasaVirtualDatabaseHelper{
	
	/**
	 * Construtor padrao
	 * 
	 * @param context
	 */
	public DeviceDao(Context context) {
		super(context);
	}
	
	/**
	 * Insere um novo registro na tabela de dispositivo
	 * 
	 * @param device
	 */
	public void insert(Device device){
		//cria objeto com dados
		ContentValues values = new ContentValues();
		// The keys must match the dispositivo columns created in onCreate; id is assigned by
		// SQLite. With foreign keys enabled, a non-null idComodo must refer to an existing comodo
		// row.
		values.put("idComodo", device.getRoomId());
		values.put("nomeEquipamento", device.getName());
		values.put("mediaConsumoHoras", device.getHours());
		values.put("mediaConsumoMinutos", device.getMinutes());
		values.put("consumoMensal", device.getMonthlyConsumption());

		//insere
		getWritableDatabase().insert(getDeviceTable(), null, values);
	}
	
	/**
	 * Deleta um registro na tabela de dispositivo
	 * 
	 * @param idDevice
	 */
	public void delete(Integer idDevice){
		//cria objeto com dados
		String where = getColumns()[0]+" = "+idDevice;
		
		//deleta
		getWritableDatabase().delete(getDeviceTable(), where, null);		
	}
	
	/**
	 * Atualiza o tempo medio de uso de um registro na tabela de dispositivo
	 * 
	 * @param idDevice
	 * @param horas
	 * @param minutos
	 */
	public void updateUsageTime(Integer idDevice, int horas, int minutos){		
		//cria objeto com dados
		String where = getColumns()[0]+" = "+idDevice;
		// Only the two usage columns change. consumoMensal is left as stored and is not
		// recalculated here.
		ContentValues values = new ContentValues();
		values.put("mediaConsumoHoras", horas);
		values.put("mediaConsumoMinutos", minutos);

		//atualiza
		getWritableDatabase().update(getDeviceTable(), values, where, null);		
	}
	
	/**
	 * Retorna todos os dispositivos do comodo indicado
	 * @param roomId
	 * @return
	 */
	public List<Device> getByRoom(Integer roomId){
		//cria Lista para retorno
		List<Device> devices = new ArrayList<Device>();
		
		//retornar por comodo
		String query = " SELECT * FROM '"+CasaVirtualDatabaseHelper.getDeviceTable()+"'"+
				       " WHERE idComodo = '"+roomId+"' ";
		
		//retorna
		Cursor result = getWritableDatabase().rawQuery(query, null);
		
		//monta a lista
		while(result.moveToNext()){
			// Values are read by position in dispositivo's order: id, idComodo, nomeEquipamento,
			// mediaConsumoHoras, mediaConsumoMinutos, consumoMensal.
			Device device = new Device();	
			device.setId(result.getInt(0));
			device.setRoomId(result.getInt(1));
			device.setName(result.getString(2));
			device.setHours(result.getInt(3));
			device.setMinutes(result.getInt(4));
			device.setMonthlyConsumption(result.getDouble(5));			

			devices.add(device);
		}
		// A roomId with no devices gives an empty list.
		result.close();
		
		return devices;
	}
}
