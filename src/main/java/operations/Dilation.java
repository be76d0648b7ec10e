/*
 * Computes dilation of class c at an example: true as soon as getBinary of any neighbor's current
 * class returns true for c's value, false when none does or the neighborhood is empty.
 */
package operations;

import data.Image;
import data.Index;

import example.BooleanValue;
import example.Example;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

public class Dilation implements MorphologicalOpI, java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Static, so one setting applies to every Dilation instance; when on, each result is stored on
	 * the example for closing to read later.
	 */
	private static boolean materializationFlag = false;

	public static boolean isMaterializationFlag() {
		return materializationFlag;
	}

	public static void setMaterializationFlag(boolean materializationFlag) {
		Dilation.materializationFlag = materializationFlag;
	}
	
	public Dilation() {
	}

	public BooleanValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c) {
		Boolean dilated=false;
			
		Neighborhood n = e.getNeighborhood(nType);
			    
		for (Index index : n) {
			Example ex = image.getExample(index.getRow(),index.getColumn());
			if (ex.getCurrentClass().getBinary(c.getValue())) {
				dilated = true;
				break;
			}	    
		}
		BooleanValue bn = new BooleanValue(dilated);
		
		if (isMaterializationFlag())
			e.addDilatedValues(nType, c, bn);
		
		return bn;
	}
	
}
