/*
 * Settings that add nothing of their own: every argument, including N, goes unchanged to the
 * multiview parent.
 */
package config;

import classifier.meta.ConsensusEnum;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public class EnsembleType extends  MultiviewClassifierType{

	EnsembleType(GridSearchEnum gridSearch, PCAEnum pca, int maxIterations, double majorityThreshold, ConsensusEnum consensus,  int N) {
		super(gridSearch, pca, maxIterations, majorityThreshold, consensus, N);
	}
}
