/*
 * Computes erosion of class c at an example: true only if getBinary of every neighbor's current
 * class returns true for c's value, so an empty neighborhood gives true.
 */
package operations;

import data.Image;
import data.Index;

import example.BooleanValue;
import example.Example;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

public class Erosion implements MorphologicalOpI, java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every Erosion instance; when set, each result is stored on the example through
	 * addErosedValues so opening can read it.
	 */
	private static boolean materializationFlag = false;

	public static boolean isMaterializationFlag() {
		return materializationFlag;
	}

	public static void setMaterializationFlag(boolean materializationFlag) {
		Erosion.materializationFlag = materializationFlag;
	}

	public Erosion() {
	}

	public BooleanValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c) {
		
		Boolean erosed = true;
			
		Neighborhood n = e.getNeighborhood(nType);
			    
		for (Index index : n) {
			Example ex = image.getExample(index.getRow(),index.getColumn());
			if (!ex.getCurrentClass().getBinary(c.getValue())) {
				erosed = false;
				break;
			}	    
		}
		
		BooleanValue bn = new BooleanValue(erosed);
		
		if (isMaterializationFlag())
			e.addErosedValues(nType, c, bn);
		
		return bn;
	}
}
