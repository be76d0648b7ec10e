package classifier.meta;

/**
 * This is a class that contain a specific weka class and the frequency in 
 * that this class is predicted between the others classes in the classifiers.
 * 
 *
 */
class WekaElement {
	/**
	 * Stored as a double, the form Weka uses for class values.
	 */
	double wekaClass;
	int frequency;

	/**
	 * Constructor that accepts the parameters for the class and the
	 * frequency with that was classified between the different classifiers
	 * in the consensus.
	 */
	WekaElement(double wekaClass, int frequency) {
		this.wekaClass = wekaClass;
		this.frequency = frequency;
	}

	@Override
	public String toString() {		
		// Prints as class and frequency joined by a dash, e.g. "2.0-3".
		return this.wekaClass + "-" + this.frequency ;
	}
}
