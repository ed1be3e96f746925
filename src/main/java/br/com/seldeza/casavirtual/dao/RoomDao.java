package br.com.seldeza.casavirtual.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.seldeza.casavirtual.model.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO para a tabela de comodos 
 *
 */
public class RoomDao extends CasaVirtualDatabaseHelper{
	
	/**
	 * Construtor padrao
	 * 
	 * @param context
	 */
	public RoomDao(Context context) {
		super(context);
	}
	
	/**
	 * Insere um novo comodo
	 * 
	 * @param room
	 */
	public void insert(Room room){
		//cria objeto com dados
		ContentValues values = new ContentValues();
		// The keys must match the comodo columns created in onCreate. The id is left for SQLite to
		// assign. With foreign keys enabled, a non-null idCasa must exist in casa or the row is
		// rejected.
		values.put("idCasa", room.getHouseId());
		values.put("nomeComodo", room.getRoomName());

		//insere
		getWritableDatabase().insert(getRoomTable(), null, values);
	}

	/**
	 * Apaga um comodo
	 * 
	 * @param idComodo
	 */
	public void delete(Integer idComodo){
		//cria objeto com dados
		String where = getColumns()[0]+" = "+idComodo;

		//deleta
		getWritableDatabase().delete(getRoomTable(), where, null);		
	}

	/**
	 * Retorna todos os comodos da casa indicada
	 * @param houseId
	 * @return
	 */
	public List<Room> getByHouse(Integer houseId){
		//cria Lista para retorno
		List<Room> rooms = new ArrayList<Room>();

		//retornar por casa
		String query = " SELECT * FROM '"+CasaVirtualDatabaseHelper.getRoomTable()+"'"+
				       " WHERE idCasa = '"+houseId+"' ";

		//retorna
		Cursor result = getWritableDatabase().rawQuery(query, null);

		//monta a lista
		while(result.moveToNext()){
			// Values are read by position in comodo's column order: id, idCasa, nomeComodo.
			Room room = new Room();	
			room.setId(result.getInt(0));
			room.setHouseId(result.getInt(1));
			room.setRoomName(result.getString(2));
			rooms.add(room);
		}
		// A houseId with no rooms gives an empty list.
		result.close();

		return rooms;
	}
}
