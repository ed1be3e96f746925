package br.com.seldeza.casavirtual.model;

import java.io.Serializable;

/**
 * DTO de representacao da tabela de casas 
 *
 */
public class ConsumptionRecord implements Serializable{
	//dados da casa
	private Integer id;
	private Long startDate;
	private Double realConsumption;
	private Double kwhConsumption;
	private String regionName;
	private Double tariff;
	
	/**
	 * Retorna o valor de id
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * Seta o valor de realConsumption
	 * @param realConsumption the realConsumption to set
	 */
	public void setRealConsumption(Double realConsumption) {
		this.realConsumption = realConsumption;
	}
	/**
	 * Seta o valor de id
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Seta o valor de startDate
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}
	/**
	 * Seta o valor de regionName
	 * @param regionName the regionName to set
	 */
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	/**
	 * Retorna o valor de startDate
	 * @return the startDate
	 */
	public Long getStartDate() {
		return startDate;
	}
	/**
	 * Seta o valor de kwhConsumption
	 * @param kwhConsumption the kwhConsumption to set
	 */
	public void setKwhConsumption(Double kwhConsumption) {
		this.kwhConsumption = kwhConsumption;
	}
	/**
	 * Retorna o valor de realConsumption
	 * @return the realConsumption
	 */
	public Double getRealConsumption() {
		// A null value is replaced by 0 and stored back. Later reads, and inserts built from this
		// getter, see 0.0 instead of null.
		if(realConsumption == null){
			realConsumption = 0d;
		}
		
		return realConsumption;
	}
	/**
	 * Seta o valor de tariff
	 * @param tariff the tariff to set
	 */
	public void setTariff(Double tariff) {
		this.tariff = tariff;
	}
	/**
	 * Retorna o valor de kwhConsumption
	 * @return the kwhConsumption
	 */
	public Double getKwhConsumption() {
		if(kwhConsumption == null){
			// This uses the same lazy default as realConsumption: the field itself becomes 0 on
			// the first read.
			kwhConsumption = 0d;
		}
		
		return kwhConsumption;
	}	
	/**
	 * Retorna o valor de regionName
	 * @return the regionName
	 */
	public String getRegionName() {
		// Unlike the consumption getters, this one returns null when the value was never set.
		return regionName;
	}	
	/**
	 * Retorna o valor de tariff
	 * @return the tariff
	 */
	public Double getTariff() {
		return tariff;
	}
}
