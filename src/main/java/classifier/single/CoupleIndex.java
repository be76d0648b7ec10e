package classifier.single;

import data.Index;

/**
 * Coupled index is the coupling of couple Index objects and its classValue to
 * which the object is labeled. Moreover the coupling of Couple and Index
 * objects is made by comparing only the Index.
 * 
 */
public class CoupleIndex extends Couple {

	private String classValue;

	/**
	 * Couple Index and label consist basically into the association of all.
	 * 
	 * @param index
	 *            the index to classify.
	 * @param i
	 *            the position in the testing set.
	 * @param classValue
	 *            the label assigned to index.
	 */
	CoupleIndex(Index index, int i, String classValue) {
		super(index, i);
		this.classValue = classValue;
	}

	/**
	 * It compares only the index part.
	 */
	@Override
	public boolean equals(Object o) {
		// Equality and hash both use only the index, so a set keeps one entry per pixel whatever
		// its class value or testing position.
		return getIndex().equals(((CoupleIndex) o).getIndex());
	}

	/**
	 * It returns the hashCode of Index.
	 */
	@Override
	public int hashCode() {
		return getIndex().hashCode();
	}

	/**
	 * It provides the actual associated label with object.
	 * 
	 * @return the label associated with index chosen.
	 */
	public String getClassValue() {
		return classValue;
	}

	/**
	 * This toString contains information about Couple and the label to which
	 * the object is assigned.
	 */
	@Override
	public String toString() {
		return super.toString() + " class:" + classValue;
	}

}
