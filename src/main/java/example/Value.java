/*
 * Equality and hash code both come from getValue, so subclasses compare by their wrapped content.
 */
package example;

public abstract class Value implements Cloneable{

	public boolean equals(Object o) {
		Value other = (Value) o;
		return getValue().equals(other.getValue());
	}
	
	public int hashCode(){
		return getValue().hashCode();
	}
	
	public abstract Object getValue();

	public abstract Object clone();
}
