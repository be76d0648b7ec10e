/*
 * Common contract for interest criteria: score an image neighbourhood as one double.
 */
package dispersion;

import data.Image;

import neighborhood.Neighborhood;

public interface DispersionI {

	public double compute(Neighborhood n, Image image);
}
