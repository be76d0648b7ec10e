/*
 * Measures how far the central example's class outnumbers each other class in the neighbourhood,
 * as the mean difference of their relative frequencies.
 */
package dispersion;

import data.Image;
import data.Index;

import java.util.HashMap;
import java.util.Iterator;

import neighborhood.Neighborhood;

public class DispersionMarginClass implements DispersionI {

	
	private Index centralIndex;
	
	
	public DispersionMarginClass (Index target) {
		centralIndex = target;	
	}

	@Override
	public double compute(Neighborhood n, Image image) {

		double d = 0;

		HashMap<String, Integer> map = new HashMap<String, Integer>();

		for (Index i : n) {

			String key = image.getExample(i.getRow(), i.getColumn()).getEffectiveClass().getValue();
			if (map.containsKey(key)) {
				map.put(key, map.get(key) + 1);
			} else {
				map.put(key, 1);
			}
		}

		// A neighbourhood holding a single class returns the top score 1 directly.
		if (map.size() == 1) {
			return 1;
		}

		String centralKey = image.getExample(centralIndex.getRow(), centralIndex.getColumn()).getEffectiveClass()
				.getValue();

		// Expects the central index to lie in n, so that its class was counted above.
		double centralF = map.get(centralKey);
		map.remove(centralKey);

		Iterator<String> it = map.keySet().iterator();

		while (it.hasNext()) {
			String key = it.next();
			double f = map.get(key);

			// Example: n of 5 with the central class 3 times and two other classes once each gives
			// ((0.6-0.2)+(0.6-0.2))/2 = 0.4.
			d += (centralF / n.size()) - (f / n.size());
		}
		d /= map.size();

		return d;
	}

}
