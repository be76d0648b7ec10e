package classifier.meta;

/**
 * An enumeration for consensus
 *
 */
public enum ConsensusEnum {
	
	/**
	 * A consensus based on majority voting
	 */
	MajorityVote,
	
	/**
	 * A consensus based on confidence of the point belonging to a class
	 */
	SoftConfidence
	}
