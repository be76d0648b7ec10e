/*
 * Contract for strategies that pick an example's neighbors within an image.
 */
package neighborhood;

import data.Image;

import example.Example;

public interface NeighborhoodTypeI {

	public Neighborhood compute(Example e, Image image);
	
	public int getRadius();
	
	public String getName();
}
