package classifier.meta;

/**
 * An enumeration for cotraining algorithms
 *
 */
public enum CotrainingEnum {
	
	/**
	 * Generic cotraining algorithm
	 */
	Standard,
	
	/**
	 * Balanced class in training points algorithm
	 */
	Extended}
