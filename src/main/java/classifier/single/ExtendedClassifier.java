package classifier.single;

import data.Attribute;
import data.Image;

import java.util.HashSet;
import java.util.Set;

import weka.core.Instance;

/**
 * Classifier which keeps track of the testing instances that have not been
 * moved into the training set yet.
 *
 */
public abstract class ExtendedClassifier extends Classifier {

	private boolean isStopped;
	/**
	 * setUnmovedTestingInstances holds the testing instances which have not
	 * been added to the training set yet.
	 */
	protected Set<Couple> setUnmovedTestingInstances;

	/**
	 * Unless for unmoved TestingInstances i have the same constructor of
	 * Classifier.
	 * 
	 * @param i
	 *            the image to classify on again.
	 * @param listAttr
	 *            the list of descriptor to consider.
	 * @param pca
	 *            compute PCA descriptor reduction.
	 * @param gridSearch
	 *            executes gridSearch.
	 */
	public ExtendedClassifier(Image i, Set<Attribute> listAttr, PCAEnum pca, GridSearchEnum gridSearch) {
		super(i, listAttr, pca, gridSearch);
		System.out.println("ExtendedClassifier constructor");
		isStopped = false;
		setUnmovedTestingInstances = new HashSet<Couple>();
		// Each couple pairs a pixel with its position in testing; since Couple equality is by that
		// position, every testing instance enters the set once.
		for (int id = 0; id < listIndexTesting.size(); id++) {
			setUnmovedTestingInstances.add(new Couple(listIndexTesting.get(id), id));
		}
	}

	/**
	 * it gives back true if the classification has to end.
	 * 
	 * @return true if the classification is stopped.
	 */
	public boolean isStopped() {
		return isStopped;
	}

	/**
	 * It sets the stop status on this classifier.
	 * 
	 * @param isStopped
	 *            if true stop the classification.
	 */
	public void setStopped(boolean isStopped) {
		this.isStopped = isStopped;

	}

	/**
	 * It removes the given instance, so it is not unmoved anymore.
	 * 
	 * @param exTesting
	 *            the testing instance to remove.
	 */
	public void removeTestingUnmovedInstance(Couple exTesting) {
		// Removal matches on the couple's testing position only, not on its index.
		setUnmovedTestingInstances.remove(exTesting);
	}

	/**
	 * Adding an instance(even predicted) to training set.
	 * 
	 * @param instance
	 *            an instance which will be considered in training of
	 *            classifying operation.
	 */
	public void addTestingIstanceToTraining(Instance instance) {
		// The instance should share this set's attribute layout; its class value becomes a
		// training label.
		training.add(instance);
	}

	/**
	 * getter for unmoved testing instances.
	 * 
	 * @return the set of unmoved testing instances.
	 */
	public Set<Couple> getUnmovedTestingInstances() {
		return setUnmovedTestingInstances;
	}

}
