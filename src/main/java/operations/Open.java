/*
 * Decides opening of class c at an example: true when any neighbor's stored erosion value for the
 * same neighborhood type and class is true, false otherwise or when the neighborhood is empty;
 * those values come from Erosion with materialization on.
 */
package operations;

import data.Image;
import data.Index;

import example.BooleanValue;
import example.Example;

import java.util.Iterator;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

public class Open implements MorphologicalOpI, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public BooleanValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c) {
		BooleanValue erosed = new BooleanValue(true);
		BooleanValue bn = new BooleanValue(false);
		
		Neighborhood n = e.getNeighborhood(nType);

		for (Iterator<Index> j = n.iterator(); j.hasNext(); ) {
			Index index=j.next();
			Example ex = image.getExample(index.getRow(),index.getColumn());
			if (ex.getErosedValues(nType, c).equals(erosed)) {
				bn.setValue(true);
				break;
			}
		}

		return bn;
	}
	
}
