package br.com.seldeza.casavirtual.model;

import java.io.Serializable;

/**
 * POJO para representacao da tabela de dispositivos
 * 
 */
public class Device implements Serializable{
	//dados do dispositivo
	private Integer id;
	private Integer roomId;
	private String name;
	private Integer hours;
	private Integer minutes;
	private Double monthlyConsumption;
	
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param monthlyConsumption the monthlyConsumption to set
	 */
	public void setMonthlyConsumption(Double monthlyConsumption) {
		this.monthlyConsumption = monthlyConsumption;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the roomId
	 */
	public Integer getRoomId() {
		return roomId;
	}
	/**
	 * @param roomId the roomId to set
	 */
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param hours the hours to set
	 */
	public void setHours(Integer hours) {
		this.hours = hours;
	}
	/**
	 * @return the monthlyConsumption
	 */
	public Double getMonthlyConsumption() {
		return monthlyConsumption;
	}
	/**
	 * @param minutes the minutes to set
	 */
	public void setMinutes(Integer minutes) {
		this.minutes = minutes;
	}
	/**
	 * @return the hours
	 */
	public Integer getHours() {
		// Hours and minutes are lazily set to 0 and written back, so a read changes the object's
		// state. monthlyConsumption has no such default and can return null.
		if(hours == null){
			hours = 0;
		}
		
		return hours;
	}
	
	@Override
	public boolean equals(Object obj) {
		//verifica se mesma instancia
		if (this == obj){
			return true;
		}
		
		//verifica nulo
		if (obj == null){
			return false;			
		}
		
		//verifica se mesma classe
		if (getClass() != obj.getClass()){
			return false;
		}
		
		//verifica nome
		Device other = (Device) obj;
		// Equality uses only name; id, roomId and usage times are ignored. Two devices with the
		// same name in different rooms are equal, so a HashSet keeps only one of them.
		if (name == null) {
			if (other.name != null){
				return false;				
			}
		} else if (!name.equals(other.name)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * @return the minutes
	 */
	public Integer getMinutes() {
		if(minutes == null){
			// This uses the same lazy default as getHours.
			minutes = 0; 
		}
		
		return minutes;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// This must stay in step with equals, so only name contributes; a null name hashes to 31.
		result = prime * result
				+ ((name == null) ? 0 : name.hashCode());
		return result;
	}	
}
