/*
 * Narrows the operation contract so frequency results come back as numeric values.
 */
package operations;

import data.Image;

import example.Example;
import example.NumericValue;

import neighborhood.NeighborhoodTypeI;

public interface FrequencyI extends OperationI{
	public NumericValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c);
}
