package classifier.single;

/**
 * Type of PCA preprocessing
 *
 */
public enum PCAEnum {
	/**
	 * Selects which PCA subclass, if any, preprocesses the data.
	 */
	unsupervised,
	supervised,
	none
}
