package classifier.meta.Filter;

import classifier.meta.ConsensusClass;
import classifier.meta.ConsensusClassMap;

import data.Index;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import neighborhood.Neighborhood;

/**
 * The purpose of this filter is to select those instances who are near from their
 * neighbours.
 * 
 *	The best instance for the validation stage is the instances who are near
 * from the another neighbour instance. This filter select those instances.
 * 
 *
 */
public class SpatialMarginGoodFilter implements FilterI {

	@Override
	public float filter(ConsensusClassMap classMap, short profile,
			ConsensusClass cClass, Neighborhood neigh) {
		Map<String, Float> mapClasses = new HashMap<String, Float>();
		// The instance itself counts as one vote, so shares are over neigh.size()+1 members.
		mapClasses.put(cClass.getClassValue(), 1f / (float) (neigh.size() + 1));
		for (Index index : neigh) {
			String currentClass = classMap.get(index, profile);
			// A class not yet in the map throws on unboxing its null count and is started at one
			// share instead.
			try {
				mapClasses.put(currentClass, mapClasses.get(currentClass)
						+ 1 / (float) (neigh.size() + 1));
			} catch (NullPointerException e) {
				mapClasses.put(currentClass, new Float(1.0
						/ (neigh.size() + 1)));
			}
		}
		float frequencyCClass = mapClasses.get(cClass.getClassValue());
		mapClasses.remove(cClass.getClassValue());
		// When every neighbour agrees with the instance, the margin is the maximum, 1.
		if (mapClasses.isEmpty())
			return 1;
		TreeSet<Float> dfrequency = new TreeSet<Float>(mapClasses.values());
		float frequencyDClass = dfrequency.last();
		// Margin is own share minus the largest rival share, from -1 to 1; e.g. 3 of 5 versus 2 of
		// 5 gives 0.2.
		return frequencyCClass - frequencyDClass;
	}

}
