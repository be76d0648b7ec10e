/*
 * Classifier settings that pass only the PCA and grid search choices to the parent.
 */
package config;

import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public class RelationalType extends ClassifierType {

	RelationalType(PCAEnum pca, GridSearchEnum gridSearch) {
		super(pca, gridSearch);
	}
	
}
