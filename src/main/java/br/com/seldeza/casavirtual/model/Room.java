package br.com.seldeza.casavirtual.model;

import java.io.Serializable;

/**
 * POJO para representacao da tabela de comodos
 *
 */
public class Room implements Serializable{
	//dados do comodo
	private Integer id;
	private Integer houseId;
	private String roomName;
	
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param roomName the roomName to set
	 */
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	
	/**
	 * @return the houseId
	 */
	public Integer getHouseId() {
		return houseId;
	}
	/**
	 * @param houseId the houseId to set
	 */
	public void setHouseId(Integer houseId) {
		this.houseId = houseId;
	}
	
	/**
	 * @return the roomName
	 */
	public String getRoomName() {
		return roomName;
	}
	
	@Override
	public boolean equals(Object obj) {
		//verifica se idem
		if (this == obj) {
			return true;
		}
		
		//verifica se null
		if (obj == null) {
			return false;
		}
		
		//verifica se mesmo tipo
		if (getClass() != obj.getClass()){
			return false;
		}
		
		//compara nome
		Room other = (Room) obj;
		// Equality uses only roomName; id and houseId are ignored. Rooms with the same name in
		// different houses are equal, and two null names are equal.
		if (roomName == null) {
			if (other.roomName != null){
				return false;	
			}
		} else if (!roomName.equals(other.roomName)){
			return false;
		}
				
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash comes from roomName alone to stay consistent with equals; for example, a null
		// name gives 31 * 1 + 0 = 31.
		result = prime * result
				+ ((roomName == null) ? 0 : roomName.hashCode());
		return result;
	}	
}
