/*
 * Defines the SQLite database "casaVirtual" with three tables: houses, rooms that point at houses,
 * and devices that point at rooms. Table names and the house column list live in static fields
 * with static getters, so the DAO subclasses and their queries share one set of names. Android
 * calls onCreate on first use and onUpgrade when the stored version is lower than version. It then
 * calls onOpen, which turns on foreign key checks for writable connections.
 */
package br.com.seldeza.casavirtual.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper para acesso ao banco de dados do casa virtual
 * 
 */
public class CasaVirtualDatabaseHelper extends SQLiteOpenHelper {
	//details do banco
	private static String[] columns = new String[]{"id", "dataInicial", "consumoReal", "consumoKwh", "nomeRegiao", "tarifaRegiao"};
	private static String houseTable = "casa";
	private static String roomTable = "comodo";
	private static String deviceTable = "dispositivo";
	/**
	 * Raising this number makes existing installs run onUpgrade, which drops all three tables and
	 * their data.
	 */
	private static int version = 5;
	
	/**
	 * Retorna o nome da tabela de casas
	 * @return the houseTable
	 */
	public static String getHouseTable() {
		return houseTable;
	}
	
	/**
	 * Retorna o nome da tabela de comodos
	 * @return
	 */
	public static String getRoomTable(){
		return roomTable;
	}

	/**
	 * Retorna o nome da tabela de dispositivos
	 * @return
	 */
	public static String getDeviceTable() {
		return deviceTable;
	}

	/**
	 * Retorna as colunas da tabela de casas
	 * @return the columns
	 */
	public static String[] getColumns() {
		// DAOs read cursor columns and build ContentValues by index into this array, so index 0
		// must stay id and index 5 tarifaRegiao; the field itself is returned, so a caller writing
		// into it changes it for every DAO.
		return columns;
	}
	
	/**
	 * Construtor do helper
	 * @param context
	 */
	public CasaVirtualDatabaseHelper(Context context) {
    	super(context, "casaVirtual", null, version); 
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try{	
            Log.i("CRIAR TABELAS DAO", "creating table"+houseTable);
            StringBuffer query = new StringBuffer().
            append(" CREATE TABLE '"+houseTable+"' ( "). 
            append(" \tid INTEGER PRIMARY KEY AUTOINCREMENT, "). 
            append(" \tdataInicial LONG, "). 
            append(" \tconsumoReal REAL, "). 
            append(" \tconsumoKwh REAL,  "). 
            append(" \tnomeRegiao TEXT, "). 
            append(" \ttarifaRegiao REAL ) ");         
            // Tables are created in the order of their references: rooms point at houses, devices
            // at rooms.
            db.execSQL(query.toString());            
            
            Log.i("CRIAR TABELAS DAO", "creating table"+roomTable);
            query = new StringBuffer().
            append(" CREATE TABLE '"+roomTable+"' ( "). 
            append("    id INTEGER PRIMARY KEY AUTOINCREMENT, "). 
            append(" \t  idCasa LONG, "). 
            append("    nomeComodo TEXT, "). 
			append("\t  FOREIGN KEY (idCasa) REFERENCES '"+houseTable+"' (id) ").
            append(" ) ");     
            db.execSQL(query.toString());
            
            Log.i("CRIAR TABELAS DAO", "creating table"+deviceTable);
            query = new StringBuffer().
            append(" CREATE TABLE '"+deviceTable+"' ( "). 
            append(" id INTEGER PRIMARY KEY AUTOINCREMENT, "). 
            append(" idComodo LONG, "). 
            append(" nomeEquipamento TEXT, "). 
            append(" mediaConsumoHoras INTEGER, "). 
            append(" mediaConsumoMinutos INTEGER, "). 
            append(" consumoMensal REAL, ").
            append(" FOREIGN KEY (idComodo) REFERENCES '"+roomTable+"' (id) ").
            append(" ) ");     
            db.execSQL(query.toString());
        }catch(SQLiteException sql){
        	// A failure is only logged, so tables after the failing statement are not created and
        	// onCreate still returns normally.
        	Log.e("CRIAR TABELAS DAO", sql.toString());
        }
    }
    
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	Log.w("CRIAR TABELAS DAO", "Atualizando o banco de dados da vers\u00e3o " + oldVersion+ " para " + newVersion+ ", todos os dados ser\u00e3o perdidos!");
        // Tables are dropped and rebuilt without copying rows, so every stored house, room and
        // device is lost.
        db.execSQL("DROP TABLE IF EXISTS "+houseTable);
        db.execSQL("DROP TABLE IF EXISTS "+roomTable);
        db.execSQL("DROP TABLE IF EXISTS "+deviceTable);
        onCreate(db);
    }
}
