package br.com.seldeza.casavirtual.model;

import java.io.Serializable;

/**
 * POJO com dados de uma casa
 *
 */
public class House implements Serializable{
	//dados da casa
	private String name;

	private String address;
	private String description;
	
	/**
	 * @return the name
	 */
	public String getName() {
		// All three fields start as null, and no getter substitutes a default.
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
