/*
 * Holds the settings of a co-training multiview classifier: the shared multiview settings go to
 * the parent, and only the co-training variant is kept here.
 */
package config;

import classifier.meta.ConsensusEnum;
import classifier.meta.CotrainingEnum;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public class CotrainingType extends MultiviewClassifierType{
	
	private CotrainingEnum typeCotraining = CotrainingEnum.Standard;
	
	CotrainingType(GridSearchEnum gridSearch, PCAEnum pca,  int maxIterations, double majorityThreshold, ConsensusEnum consensus, CotrainingEnum type, int N) {
		super(gridSearch, pca,  maxIterations, majorityThreshold, consensus, N);
		// The Standard default of the field is always overwritten here.
		typeCotraining = type;
	}
	
	public CotrainingEnum getTypeCotraining() {
		return typeCotraining;
	}
	
}
