/*
 * A relational attribute whose value is a BooleanValue produced by a morphological operation,
 * applied to a pixel over its neighborhood type for one class.
 */
package data;

import example.BooleanValue;
import example.Example;

import neighborhood.NeighborhoodTypeI;

import operations.MorphologicalOpI;

public class MorphologicalAttribute extends RelationalAttribute {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so instances are created inside the data package, as
	 * Image.initRelationalSchema does.
	 */
	MorphologicalAttribute(String s, int index, MorphologicalOpI morph, NeighborhoodTypeI n, example.ClassValue c) {
		super(s, index, morph, n, c);
	}
	
	public BooleanValue compute(Example e, Image i){
		return (BooleanValue)op.compute(e, i, n, c);
	}
}
