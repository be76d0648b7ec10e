/*
 * Wraps a mutable boolean as a feature value. Equality and hashing come from the Boolean that
 * getValue returns, and clone copies the flag into a new wrapper.
 */
package example;

import java.io.Serializable;

public class BooleanValue extends FeatureValue implements Serializable, Cloneable{

	private static final long serialVersionUID = 1L;
	private boolean value;

	public BooleanValue(boolean b){
		this.value = b;
	}

	@Override
	public Boolean getValue() {
		return value;
	}

	public void setValue(boolean b) {
		this.value=b;
	}

	@Override
	public Object clone() {
		return new BooleanValue(value);
	}
	public String toString(){
		return value+"";
	}
}
