package dispersion;

import data.Image;
import data.Index;

import example.Example;

import neighborhood.Neighborhood;

/**
 * 
 * Uses the CentralDispersion as interest criterion, this is, computes the
 * average distance between target example and every other example of the
 * neighbourhood. A higher number means higher interest.
 */
public class CentralDispersion implements DispersionI {

	/**
	 * Index of the target example; it is skipped inside the neighbourhood and every other member
	 * is measured against it.
	 */
	private Index key;

	public CentralDispersion(Index key) {
		this.key = key;
	}

	@Override
	public double compute(Neighborhood n, Image image) {

		double dispersion = 0;

		EuclideanDistance dist = new EuclideanDistance();

		Example e1 = image.getExample(key.getRow(), key.getColumn());
		for (Index index : n) {

			if (index.getRow() == key.getRow() && index.getColumn() == key.getColumn()) {
				continue;
			}
			Example e2 = image.getExample(index.getRow(), index.getColumn());
			double d = dist.compute(e1, e2, image.getDescriptorSchema());
			dispersion += d;
		}
		// Divides by size minus one because the target is assumed to be in the neighbourhood; a
		// neighbourhood of only the target gives 0/0, which is NaN.
		return dispersion / (n.size() - 1);

	}

}
