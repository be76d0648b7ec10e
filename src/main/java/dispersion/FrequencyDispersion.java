/*
 * Scores a neighbourhood by the relative frequency of its most common effective class. The score
 * reaches 1 when a single class fills the neighbourhood.
 */
package dispersion;

import data.Image;
import data.Index;

import java.util.HashMap;
import java.util.Iterator;

import neighborhood.Neighborhood;

public class FrequencyDispersion implements DispersionI {

	@Override
	public double compute(Neighborhood n, Image image) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();

		// Counts how many examples carry each effective class label.
		for (Index i : n) {
			String c = image.getExample(i.getRow(), i.getColumn()).getEffectiveClass().getValue();
			if (!map.containsKey(c)) {
				map.put(c, 1);
			} else {
				map.put(c, map.get(c) + 1);
			}
		}

		double maxF = 0;
		// compute the frequencies and keep the highest one
		Iterator<String> it = map.keySet().iterator();

		while (it.hasNext()) {
			String c = it.next();
			// Example: 4 of 5 examples labelled with one class give f = 0.8, which is kept if it
			// is the highest.
			double f = (double) map.get(c) / (double) n.size();

			if (f > maxF) {
				maxF = f;
			}
		}

		return maxF;
	}

}
