package classifier.meta.Filter;

import classifier.meta.ConsensusClass;
import classifier.meta.ConsensusClassMap;

import data.Index;

import neighborhood.Neighborhood;

/**
 * The objective of this is to calculate the spatial margin for each instance
 * and return an uncertainty/dips measure about the instance.
 * 
 *
 */
public class SpatialMarginMediumFilter implements FilterI{
	private float threshold;
	/**
	 * The method calculates 1 - sqrt(uncertainty) of this instance. 
	 */
	@Override
	public float filter(ConsensusClassMap classMap, short profile,
			ConsensusClass cClass, Neighborhood neigh) {
		double dipsClass =0;
		for (Index index: neigh){
			String currentClass =classMap.get(index, profile);
			if(!currentClass.equals(cClass.getClassValue()))
				dipsClass = dipsClass +1;
		}
		// An empty neighbourhood divides zero by zero, giving NaN.
		dipsClass = dipsClass / neigh.size();
		// The square root makes small disagreement weigh heavily; e.g. 1 of 4 differing gives
		// 1-0.5 = 0.5.
		return 1-(float)Math.sqrt(dipsClass);
	}

}
