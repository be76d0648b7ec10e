/*
 * Gives the share of an example's neighbors whose current class equals c; three matches out of
 * four neighbors give 0.75.
 */
package operations;

import data.Image;
import data.Index;

import example.Example;
import example.NumericValue;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

public class Frequency implements FrequencyI, java.io.Serializable {

	private static final long serialVersionUID = 1L;
	
	public NumericValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c) {
		//the frequency of class c in the neighborhood of example e
		
		Neighborhood n = e.getNeighborhood(nType);
		float fr=0f;
		float cont=0f;
		
		for (Index index : n) {
			Example ex = image.getExample(index.getRow(),index.getColumn());
			if (ex.getCurrentClass().equals(c))
				fr++;
			cont++;
		}
		// An empty neighborhood makes this 0/0, which yields NaN.
		return new NumericValue(fr/cont);
		
		}
}
