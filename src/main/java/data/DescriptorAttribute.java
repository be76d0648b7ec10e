package data;

import example.NumericValue;

/**
 * 
 * Represents a Descriptor Attribute
 * 
 */
public class DescriptorAttribute extends Attribute {


	private static final long serialVersionUID = 1L;
	
	/** Minimum value */
	private NumericValue min;
	
	/** Maximum value*/
	private NumericValue max;

	/** 
	 * Class Constructor
	 * @param name Attribute name
	 * @param index Attribute index
	 * @param min Minimum value of the attribute
	 * @param max Maximum value of the atribute
	 */
	public DescriptorAttribute(String name, int index, NumericValue min, NumericValue max) {
		super(name,index);
		// The bounds are stored as given, with no check that min is not greater than max.
		this.min=min;
		this.max=max;

	}
	/** 
	 * Gets the minimum value of the attribute
	 * @return the minimum value of the attribute
	 */
	public NumericValue getMin() {
		return min;
	}

	/** 
	 * Sets the minimum value
	 * @param min a minimum value
	 */
	public void setMin(NumericValue min) {
		// Replaces the lower bound without comparing it to max.
		this.min = min;
	}

	/** 
	 * Gets the maximum value of the attribute
	 * @return the maximum value of the attribute
	 */
	public NumericValue getMax() {
		return max;
	}

	/** 
	 * Sets the maximum value
	 * @param max a maximum value
	 */
	public void setMax(NumericValue max) {
		// Replaces the upper bound without comparing it to min.
		this.max = max;
	}

	@Override
	public String toString() {
		// Example output: [area, 3, 0.0, 10.0].
		return "["+getName()+", "+getIndex()+", "+getMin()+", "+getMax()+"]";
	}
	

}
