package classifier.meta.Filter;

import classifier.meta.ConsensusClass;
import classifier.meta.ConsensusClassMap;

import neighborhood.Neighborhood;

/**
 * This interface object define the operations need to implement the filter
 * that selects an instance for validation/accuracy step.
 * This implementations do not inventive the class to a neighbour instance who
 * have another class. This filter only select the instance where this instance
 * reach some quality about his neighbourhood.
 * 
 *
 */
public interface FilterI {
	/**
	 * 
	 * @param classMap The corresponding classMap.
	 * @param profile The profile of the instance/
	 * @param cClass The ConsensusClass associated to the instance in classMap with profile.
	 * @param neigh The neighbourhood of the instance
	 * @return the filter score of the instance.
	 */
	public float filter(ConsensusClassMap classMap, short profile,
			ConsensusClass cClass, Neighborhood neigh);
}
