/*
 * Computes one feature value of an example for class c under a neighborhood type.
 */
package operations;

import data.Image;

import example.Example;
import example.FeatureValue;

import neighborhood.NeighborhoodTypeI;

public interface OperationI {
	public FeatureValue compute(Example e, Image image, NeighborhoodTypeI nType, example.ClassValue c);
}
