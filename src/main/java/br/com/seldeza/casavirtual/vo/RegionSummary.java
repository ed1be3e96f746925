package br.com.seldeza.casavirtual.vo;

import java.io.Serializable;

/**
 * Classe com dados de uma regiao
 *
 *@see Serializable
 */
public class RegionSummary implements Serializable, Comparable{
	//dados da regiao
	private Integer id;
	private String name;
	private Double tariff;
	private Double consumption;
	
	/**
	 * Factory method para criar o objeto
	 * 
	 * @param id
	 * @param name
	 * @param tariff
	 * @param consumption
	 * @return
	 */
	public static RegionSummary create(Integer id, String name, Double tariff, Double consumption){
		// Every argument is stored exactly as given, including null.
		RegionSummary region = new RegionSummary();		
		region.setId(id);
		region.setName(name);
		region.setTariff(tariff);
		region.setConsumption(consumption);
		
		return region;
	}
	
	/**
	 * Realiza o compareto por nome
	 * @param other
	 * @return
	 */
	public int compareByName(RegionSummary other){
		// Regions are ordered by name alone, so two regions with the same name compare as 0
		// whatever their tariff. A null name on either side throws NullPointerException.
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
	 * Seta o valor de tariff
	 * @param tariff the tariff to set
	 */
	public void setTariff(Double tariff) {
		this.tariff = tariff;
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
	 * Retorna o valor de tariff
	 * @return the tariff
	 */
	public Double getTariff() {
		return tariff;
	}
	
	/**
	 * Seta o valor de consumption
	 * @param consumption the consumption to set
	 */
	public void setConsumption(Double consumption) {
		this.consumption = consumption;
	}
	
	/**
	 * Retorna o valor de consumption
	 * @return the consumption
	 */
	public Double getConsumption() {
		return consumption;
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
