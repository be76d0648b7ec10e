package classifier.single;

import data.Attribute;
import data.Image;

import java.util.Set;

/**
 * Variant whose training set is fixed at construction; there is no method to add labels.
 */
public class UnmodifiebleExtendedClassifier extends ExtendedClassifier {

	public UnmodifiebleExtendedClassifier(Image image, Set<Attribute> listAttr, PCAEnum pca, GridSearchEnum gridSearch) {
		super(image, listAttr,pca, gridSearch);
	}

	/**
	 * Output the parent description followed by the unmoved testing instances
	 */
	@Override
	public String toString() {
		// Appends setUnmovedTestingInstances from the parent class to the parent description.
		return super.toString() + "\n\n Unmoved testing set" + setUnmovedTestingInstances;
	}

}
