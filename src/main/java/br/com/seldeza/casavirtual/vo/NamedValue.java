package br.com.seldeza.casavirtual.vo;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Classe com par valor nome
 *
 */
public class NamedValue implements Serializable, Comparator{
	//dados do par
	private String name;
	private Double value;
	
	/**
	 * Factory method para criar o objeto
	 * 
	 * @param name
	 * @param value
	 * @return
	 */
	public static NamedValue create(String name, Double value){
		NamedValue namedValue = new NamedValue();
		namedValue.setName(name);
		namedValue.setValue(value);
		return namedValue;
	}

	/**
	 * Realiza o compareto por nome
	 * @param c1
	 * @param c2
	 * @return
	 */
	public int compareByName(NamedValue c1, NamedValue c2){
		// Only the two arguments are compared; the instance's own fields are unused, so any
		// NamedValue can act as the comparator. Null names throw NullPointerException.
		return c1.getName().compareTo(c2.getName());
	}
	
	/**
	 * Retorna o valor de nome
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Seta o valor de value
	 * @param value the value to set
	 */
	public void setValue(Double value) {
		this.value = value;
	}
	
	/**
	 * Seta o valor de name
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Retorna o valor de value
	 * @return the value
	 */
	public Double getValue() {
		return value;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Both arguments must be NamedValue, or the cast throws ClassCastException.
		return compareByName((NamedValue)arg0, (NamedValue)arg1);
	}
	
	@Override
	public String toString() {
		// A null name is shown as "null".
		return ""+name;
	}
}
