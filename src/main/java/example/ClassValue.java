/*
 * Holds a class label string, and ordering, equality and hashing all go through that string. Two
 * instances with the same label therefore match as map keys.
 */
package example;

import java.io.Serializable;

public class ClassValue extends Value implements Comparable<ClassValue>, Serializable, Cloneable{

	private static final long serialVersionUID = 1L;
	private String value;
	
	/**
	 * Leaves the label null, which Example's getCurrentClass reads as an unknown class.
	 */
	public ClassValue(){
		value = null;
	}
	
	public ClassValue(String s){
		this.value = s;
	}
	
	@Override
	public String getValue() {
		return value;
	}

	/**
	 * True when this label equals v, reducing a multi-class label to a yes/no test for one class.
	 */
	public boolean getBinary(String v) {
		return getValue().equals(v);
	}
	
	@Override
	public int compareTo(ClassValue cl){
		return getValue().compareTo(cl.getValue());
	}
	
	@Override
	public Object clone(){
		return new ClassValue(getValue());
	}
	
	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return value.equals(((ClassValue)obj).value);
	}
	
	public String toString(){
		return value;
	}
	
}
