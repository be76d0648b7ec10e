package classifier.meta;

import classifier.single.Classifier;

import java.util.List;

/**
 * A schema for a consensus function.
 * Given an index, the consensus function returns the more probable class
 */
public abstract class ConsensusFunction {
	/**
	 * A list of classifiers
	 */
	protected List<Classifier> classifiers;
	
	/**
	 * Construct a new Consensus Function by a list of classifiers
	 * @param classifiers
	 */
	public ConsensusFunction(List<Classifier> classifiers){
		this.classifiers=classifiers;
	}
	
	/**
	 * Gets the more probable class of the point in index and builds a ConsensusClass
	 * @param index that refers to a point in an image
	 * @return ConsensusClass
	 */
	ConsensusClass get(int index){
		Classifier c=classifiers.get(0);
		String value=c.getTesting().instance(index).toString(c.getTesting().numAttributes()-1);
		double wekaValue=c.getTesting().instance(index).classValue();
		
		double[] conf=c.getConfidence(index);
		
		// The class attribute's value is the position of that class in the confidence array.
		int confIndex=(int)c.getTesting().instance(index).value(c.getTesting().attribute(c.getTesting().numAttributes()-1));
		
		if(conf.length==1) return new ConsensusClass(value, wekaValue, conf[0]);
		else return new ConsensusClass(value,wekaValue, conf[confIndex]);
	}
}
