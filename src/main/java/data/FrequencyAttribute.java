/*
 * A relational attribute computed per example: its frequency operation is applied to the example
 * and image with the stored neighbourhood type and class value.
 */
package data;

import example.Example;
import example.NumericValue;

import neighborhood.NeighborhoodTypeI;

import operations.FrequencyI;

/**
 * 
 * Represents a frequency attribute
 * 
 */
public class FrequencyAttribute extends RelationalAttribute  {

	
	private static final long serialVersionUID = 1L;
	
	FrequencyAttribute(String name, int index, FrequencyI op, NeighborhoodTypeI n, example.ClassValue c) {
		super(name,index,op, n, c);
	}	
	
	@Override
	public NumericValue compute(Example instance, Image image){
		// A result that is not a NumericValue makes this cast throw ClassCastException.
		return (NumericValue) op.compute(instance, image, n ,c);
	}


}
