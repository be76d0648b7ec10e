/*
 * Decides closing of class c at an example: true unless some neighbor's dilated value for the same
 * neighborhood type and class is false, so an empty neighborhood yields true. Dilation stores
 * those values through addDilatedValues only while its materialization flag is set.
 */
package operations;

import data.Image;
import data.Index;

import example.BooleanValue;
import example.Example;

import java.util.Iterator;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

public class Close implements MorphologicalOpI, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public BooleanValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c) {
		BooleanValue dilated = new BooleanValue(false);
		BooleanValue bn = new BooleanValue(true);
		
		Neighborhood n = e.getNeighborhood(nType);
			    
		for (Iterator<Index> j = n.iterator(); j.hasNext(); ) {
			Index index=j.next();
			Example ex = image.getExample(index.getRow(),index.getColumn());
			if (ex.getDilatedValues(nType, c).equals(dilated)) {
				bn.setValue(false);
				break;
			}	    
		}
		return bn;
	}
	
}
