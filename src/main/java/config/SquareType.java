/*
 * Neighbourhood kind with only a radius, defaulting to 1, and all behaviour inherited.
 */
package config;

public class SquareType extends NeighbourhoodType {

	SquareType(){	}
	
	SquareType(int radius){
		super(radius);
	}
}
