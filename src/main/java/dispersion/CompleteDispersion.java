/*
 * Averages the scaled Euclidean distance over every unordered pair of examples in a neighbourhood.
 * No example is treated as the centre, so a higher average means the whole neighbourhood is more
 * spread out.
 */
package dispersion;

import data.Image;
import data.Index;

import example.Example;

import neighborhood.Neighborhood;

public class CompleteDispersion implements DispersionI {

	@Override
	public double compute(Neighborhood n, Image image) {

		double dispersion = 0;

		EuclideanDistance dist = new EuclideanDistance();

		// Copies the neighbourhood into an array so the inner loop can start at i + 1 and visit
		// each pair only once.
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
				double d = dist.compute(e1, e2, image.getDescriptorSchema());
				dispersion += d;
				count++;
			}
		}
		return dispersion / count;

	}

}
