package classifier.meta;

/**
 * The class for consensus algorithm: a tuple of a class string, its confidence, and its weka number
 *
 */
public class ConsensusClass {
	private String classValue;
	/**
	 * This holds the class index as a double, as read from the instance's class value.
	 */
	private double classWeka;
	private double confidence;
	
	/**
	 * Construct a new ConsensusClass by a classValue
	 * @param s class value
	 */
	ConsensusClass(String s){
		classValue=s;
	}
	
	/**
	 * Construct a new ConsensusClass by a classValue, a weka class value and its confidence
	 * @param s class value
	 * @param wekaClass weka class value
	 * @param occ confidence of the class
	 */
	ConsensusClass(String s,double wekaClass,double occ){
		classValue=s; confidence=occ;
		classWeka=wekaClass;			
	}
	
	/**
	 * @return class value
	 */
	public String getClassValue(){
		return classValue;
	}
	
	/**
	 * @return weka class value
	 */
	double getWekaclass(){
		return classWeka;
	}
	
	/**
	 * @return confidence
	 */
	double getConsensus(){
		return confidence;
	}
	
	/**
	 * Increments confidence by 1
	 */
	void incrementConsensus(){
		// This is used for vote counting, where the confidence holds a count rather than a
		// probability.
		confidence++;
	}
	
	public String toString(){
		return "Classe: "+classValue+", Consensus: "+confidence;
	}
}
