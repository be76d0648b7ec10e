/*
 * Narrows the operation contract so morphological results come back as boolean values.
 */
package operations;

import data.Image;

import example.BooleanValue;
import example.Example;

import neighborhood.NeighborhoodTypeI;

public interface MorphologicalOpI extends OperationI {
	public BooleanValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c);
}
