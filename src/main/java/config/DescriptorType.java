/*
 * Classifier settings that forward just the PCA and grid search choices to the parent constructor.
 */
package config;

import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public class DescriptorType extends ClassifierType{

	DescriptorType(PCAEnum pca, GridSearchEnum gridSearch) {
		super(pca, gridSearch);
	}
}
