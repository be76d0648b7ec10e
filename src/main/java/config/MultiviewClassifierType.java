/*
 * Common settings for multiview classifiers: an iteration limit, a majority threshold and a
 * consensus strategy, stored next to the PCA, grid search and N values passed to the parent.
 */
package config;

import classifier.meta.ConsensusEnum;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public abstract class MultiviewClassifierType extends ClassifierType {

	protected int maxIterations=100;
	protected double majorityThreshold=2;
	protected ConsensusEnum consensusType = ConsensusEnum.MajorityVote;

	/**
	 * The field defaults of 100, 2 and MajorityVote are always replaced by these arguments.
	 */
	MultiviewClassifierType(GridSearchEnum gridSearch, PCAEnum pca, int maxIterations, double majorityThreshold, ConsensusEnum consensus,  int N){
		super(pca, gridSearch, N);
		this.maxIterations=maxIterations;
		this.majorityThreshold=majorityThreshold;
		consensusType = consensus;
	}

	@Override
	public String toString() {
		return super.toString()+" max Itertion:"+maxIterations+" majorityThreshold:"+majorityThreshold;
	}
	
	public double getMajorityThreshold() {
		return majorityThreshold;
	}

	public ConsensusEnum getConsensus() {
		return consensusType;
	}

	public int getMaxIterations() {
		return maxIterations;
	}
	
	
}
