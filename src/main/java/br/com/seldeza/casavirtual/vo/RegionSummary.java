package br.com.seldeza.casavirtual.vo;

import java.io.Serializable;

/**
 * Classe com dados de um aparelho
 *
 *@see Serializable
 */
public class RegionSummary implements Serializable, Comparable{
	//dados do aparelho
	private Integer id;
	private String name;
	private Double power;
	private Double efficientPower;
	
	/**
	 * Factory method para criar o objeto
	 * 
	 * @param id
	 * @param name
	 * @param power
	 * @param efficientPower
	 * @return
	 */
	public static RegionSummary create(Integer id, String name, Double power, Double efficientPower){
		// Every argument is stored exactly as given, including null.
		RegionSummary appliance = new RegionSummary();		
		appliance.setId(id);
		appliance.setName(name);
		appliance.setPower(power);
		appliance.setEfficientPower(efficientPower);
		
		return appliance;
	}
	
	/**
	 * Realiza o compareto por nome
	 * @param other
	 * @return
	 */
	public int compareByName(RegionSummary other){
		// Appliances are ordered by name alone, so two appliances with the same name compare as 0
		// whatever their power. A null name on either side throws NullPointerException.
		return getName().compareTo(other.getName());
	}
	
	/**
	 * Retorna o valor de name
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Seta o valor de power
	 * @param power the power to set
	 */
	public void setPower(Double power) {
		this.power = power;
	}
	
	/**
	 * Seta o valor de id
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * Seta o valor de name
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Retorna o valor de power
	 * @return the power
	 */
	public Double getPower() {
		return power;
	}
	
	/**
	 * Seta o valor de efficientPower
	 * @param efficientPower the efficientPower to set
	 */
	public void setEfficientPower(Double efficientPower) {
		this.efficientPower = efficientPower;
	}
	
	/**
	 * Retorna o valor de efficientPower
	 * @return the efficientPower
	 */
	public Double getEfficientPower() {
		return efficientPower;
	}
	
	@Override
	public String toString() {
		// Concatenating with "" turns a null name into the text "null" instead of throwing.
		return ""+name;
	}

	@Override
	public int compareTo(Object arg0) {		
		// With the raw Comparable, any argument that is not a RegionSummary throws
		// ClassCastException.
		return compareByName((RegionSummary) arg0);
	}
}
