package data;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class that represents the class attribute
 * 
 *
 */
public class ClassAttribute extends Attribute implements Iterable<example.ClassValue>, Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * Set of the possible values of the class attribute
	 */
	private Set<example.ClassValue> valueSet = new TreeSet<example.ClassValue>();

	/**
	 * Class constructor
	 * @param attributeName the attribute name
	 * @param index the attribute index
	 */
	public ClassAttribute(String attributeName, int index) {
		super(attributeName, index);
	}

	/**
	 * Gets the set of possible values of the class attribute
	 * @return the set with the values of the class attribute
	 */
	public Set<example.ClassValue> getValueSet(){
		// Returns the live set, so changes made by callers alter this attribute.
		return valueSet;
	}

	/**
	 * Add a value for the class attribute
	 * @param c a possible value
	 */
	public void add(example.ClassValue c){
		// Adding a value that is already present has no effect.
		valueSet.add(c);
	}

	/**
	 * Returns	the number of possible values for the class attribute
	 * @return The number of possible values for the class attribute
	 */
	public int size(){
		return valueSet.size();
	}

	
	@Override
	public String toString() {
		return valueSet.toString();
	}

	@Override
	public Iterator<example.ClassValue> iterator() {
		// The iterator visits values in the set's sorted order.
		return valueSet.iterator();
	}
}
