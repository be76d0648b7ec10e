package dispersion;

import data.DescriptorAttribute;

import example.Example;
import example.NumericValue;

import java.util.Iterator;
import java.util.List;

/**
 * Metric obtained on pairs of objects, using their descriptor values scaled
 * by the minimum and maximum of each descriptor attribute.
 *
 */
public class EuclideanDistance {

	/**
	 * Assumes both value lists hold at least as many entries as the schema, in schema order; a
	 * shorter list makes next() throw.
	 */
	double compute(Example e1, Example e2, List<DescriptorAttribute> schema) {

		double d = 0.0;

		Iterator<NumericValue> it1 = e1.getValues().iterator();
		Iterator<NumericValue> it2 = e2.getValues().iterator();
		for (DescriptorAttribute attribute : schema) {

			NumericValue v1 = it1.next();
			NumericValue v2 = it2.next();

			// Each value is scaled with the attribute min and max; if they are equal every value
			// scales to 0.
			d += Math.pow(v1.getScaledValue(attribute.getMin().getValue(), attribute.getMax().getValue())
					- v2.getScaledValue(attribute.getMin().getValue(), attribute.getMax().getValue()), 2);

		}

		// RMS of the scaled differences; for two attributes with differences 0.3 and 0.4,
		// sqrt(0.25/2) is about 0.354.
		return Math.sqrt(d / schema.size());
	}

}
