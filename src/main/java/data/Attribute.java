package data;

import java.io.Serializable;

/**
 * 
 * Representation of a generic attribute that stores the name of the attribute and the index
 * 
 */
public class Attribute implements Serializable, Comparable<Attribute> {


	private static final long serialVersionUID = 1L;

	/** attribute name */
	private String name;
	
	/** attribute index */
	private int index;

	/**
	 * Constructor
	 * @param attributeName attribute name
	 * @param index attribute index
	 */
	public Attribute(String attributeName, int index){
		this.name=attributeName;
		this.index=index;
	}

	/**
	 * Gets the attribute name
	 * @return the atribute name
	 */
	public String getName(){
		return name;
	}

	/**
	 * Gets the attribute index
	 * @return the attribute index
	 */
	public int getIndex(){
		return index;
	}

	@Override
	public int hashCode() {
		// Hashing uses the name, as equals does, so equal attributes hash alike.
		return getName().hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// A non-Attribute argument throws ClassCastException, and a null one throws
		// NullPointerException.
		Attribute other=(Attribute)obj;
		return getName().equals(other.getName());
	}


	@Override
	public int compareTo(Attribute o) {
		// Ordering uses the index, which is independent of equals.
		return new Integer(index).compareTo(o.getIndex());
	}
}
