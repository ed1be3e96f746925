package br.com.seldeza.casavirtual.vo;

import java.io.Serializable;

/**
 * Classe com par Id Nome
 *
 *@see Serializable
 */
public class IdNamePair implements Serializable, Comparable{
	//dados do par
	private Long id;
	private String name;
	
	/**
	 * Factory method para criar o objeto
	 * 
	 * @param id
	 * @param name
	 * @return
	 */
	public static IdNamePair create(Long id, String name){
		IdNamePair idName = new IdNamePair();
		idName.setId(id);
		idName.setName(name);
		return idName;
	}
	
	/**
	 * Realiza o compareto por nome
	 * @param other
	 * @return
	 */
	public int compareByName(IdNamePair other){
		// Pairs are ordered by name only and the id is ignored. A null name on either side throws
		// NullPointerException.
		return getName().compareTo(other.getName());
	}
	
	/**
	 * Retorna o valor de id
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * Seta o valor de id
	 * @param id the id to set
	 */
	public void setId(Long id) {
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
	 * Retorna o valor de nome
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	@Override
	public int compareTo(Object another) {
		// With the raw Comparable, an argument that is not an IdNamePair throws
		// ClassCastException.
		return compareByName((IdNamePair) another);
	}
	
	@Override
	public String toString() {
		// A null name is shown as "null" rather than throwing.
		return ""+name;
	}
}
