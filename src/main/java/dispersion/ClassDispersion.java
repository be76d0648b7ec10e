package dispersion;

import data.Image;
import data.Index;

import example.Example;

import neighborhood.Neighborhood;

/**
 * Uses the ClassDispersion as interest criterion, this is, computes the
 * fraction of pairs of objects in the neighbourhood belonging to different
 * classes. A higher number means higher interest.
 */
public class ClassDispersion implements DispersionI {

	@Override
	public double compute(Neighborhood n, Image image) {

		double dispersion = 0;

		// Copies the neighbourhood into an array so each unordered pair is visited once through i
		// < j.
		Index[] indexes = new Index[n.size()];
		int i = 0;
		for (Index index : n) {
			indexes[i++] = index;
		}

		int count = 0;
		for (i = 0; i < indexes.length; i++) {

			Index index1 = indexes[i];
			Example e1 = image.getExample(index1.getRow(), index1.getColumn());

			for (int j = i + 1; j < indexes.length; j++) {

				Index index2 = indexes[j];
				Example e2 = image.getExample(index2.getRow(), index2.getColumn());
				if (!e1.getEffectiveClass().getValue().equals(e2.getEffectiveClass().getValue())) {
					dispersion++;
				}
				count++;
			}
		}
		// With n members count is n(n-1)/2, so 5 members give 10 pairs; a single member gives 0/0,
		// which is NaN.
		return dispersion / count;

	}

}
