package classifier.single;

import data.Index;

/**
 * 'i' is the position of the testing instance classified. Index shows which
 * point is classified.
 * 
 */
public class Couple implements Comparable<Couple> {

	private Index index;
	private int i;

	Couple(Index index, int i) {
		setIndex(index);
		setI(i);
	}

	/**
	 * This toString describes index and i.
	 */
	@Override
	public String toString() {
		return "i:" + getI() + "index:" + getIndex();
	}

	/**
	 * equals Couple has same i.
	 */
	@Override
	public boolean equals(Object o) {
		// Equality depends only on i, yet compareTo uses only the index, so sorted and hashed
		// collections can disagree about duplicates.
		if (getI() == ((Couple) o).getI()) {
			return true;
		}
		return false;
	}

	/**
	 * it returns the hashcode of object.
	 */
	@Override
	public int hashCode() {
		return new Integer(getI()).hashCode();
	}

	/**
	 * compares only the index part of couple.
	 */
	@Override
	public int compareTo(Couple o) {
		// Orders couples by pixel position only.
		return getIndex().compareTo(o.getIndex());
	}

	/**
	 * it gives back the pixel position of point of testing set is represented.
	 * 
	 * @return index of testing set to classify.
	 */
	public Index getIndex() {
		return index;
	}

	/**
	 * It sets the index of point to classified.
	 * 
	 * @param index
	 *            the index of point to classify.
	 */
	public void setIndex(Index index) {
		this.index = index;
	}

	/**
	 * it gives back the position i in the testing set.
	 * 
	 * @return the i index in testing set.
	 */
	public int getI() {
		return i;
	}

	/**
	 * it assigns the testing index i th.
	 * 
	 * @param i
	 *            the position in the testing set.
	 */
	public void setI(int i) {
		this.i = i;
	}
}
