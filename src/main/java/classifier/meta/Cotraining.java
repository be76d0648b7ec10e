package classifier.meta;

import classifier.ConfusionMatrix;
import classifier.NullImageException;
import classifier.single.Classifier;
import classifier.single.ExtendedClassifier;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

import data.Attribute;
import data.Image;
import data.Index;

import example.ClassValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Cotraining algorithm between two views: a descriptor view and a relational view
 *
 */
public abstract class Cotraining extends MultiViewClassifierSchema {

	/**
	 * A list of class values
	 */
	protected List<String> classValues=null;
	
	/**
	 * A confidence list for any class value
	 */
	protected List<Double> aprioriConfidenceY=null;
	
	/**
	 * Constructs a new cotraining algorithm.
	 * A co-training algorithm is defined by a co-training mechanism (which is specified by subclasses) and a consensus function (majority vote or soft confidence)
	 * @param i
	 * @param listAttr
	 * @param threshold
	 * @param max_iteration
	 * @param pca
	 * @param gridSearch
	 * @param consensus
	 * @param descriptorClassifierPosition
	 * @param N
	 * @param isLogistic
	 * @throws Exception
	 */
	public Cotraining(Image i, List<Set<Attribute>> listAttr,
			double threshold, int max_iteration, PCAEnum pca, GridSearchEnum gridSearch, ConsensusEnum consensus,
			int descriptorClassifierPosition, int N,
			boolean isLogistic) throws Exception {
		super(i, listAttr, threshold, max_iteration, pca, gridSearch,
				consensus, descriptorClassifierPosition, N, isLogistic);
	}

	/**
	 * Computes the cotraining algorithm
	 */
	public abstract List<String> compute() throws Exception;
	
	/**
	 * Classify an image with a final consensus approach
	 */
	protected void consensusClassify(){
		ArrayList<Classifier> extendedClassifiers=new ArrayList<Classifier>();
		// Only the descriptor classifier votes, so the consensus reduces to that classifier's own
		// prediction.
		extendedClassifiers.add(classifiers.get(descriptorClassifierPosition));
		ConsensusFunction cf=new MajorityConsensus(extendedClassifiers);
		int j=-1;

		
		System.out.println("Labeling "+classifiers.get(0).getTestingListIndex().size()+" pixels!");
		
		// j counts in step with the testing list of classifier 0, so each classifier's testing
		// data must list pixels in the same order.
		for(Index index:classifiers.get(0).getTestingListIndex()){
			j++;
			ConsensusClass cClass=computeConsensusClass(j, cf);						
				image.getExample(index.getRow(), index.getColumn()).setEffectiveClass(cClass.getClassValue());
				// The predicted class is cleared because the pixel is now labeled with the
				// consensus class as its effective class.
				image.getExample(index.getRow(), index.getColumn()).setPredictedClass(null);
		}
	}
	
	/**
	 * Classify an image on the consensus approach of all classifiers
	 */
	protected void consensusMajorityClassify(){
		ConsensusFunction cf=new MajorityConsensus(classifiers);
		int j=-1;
		
		System.out.println("Labeling "+classifiers.get(0).getTestingListIndex().size()+" pixels!");
		
		for(Index index:classifiers.get(0).getTestingListIndex()){
			j++;
			ConsensusClass cClass=computeConsensusClass(j, cf);						
			
			image.getExample(index.getRow(), index.getColumn()).setEffectiveClass(cClass.getClassValue());
			image.getExample(index.getRow(), index.getColumn()).setPredictedClass(null);
		}
	}
	
	/**
	 * Computes the confusion matrix
	 * @return confusion matrix
	 */
	protected ConfusionMatrix consensusConfusionMatrix(){
		// The reference image is required, because the real classes are read from it.
		if(originalImage==null) throw new NullImageException();
		ArrayList<Classifier> extendedClassifiers=new ArrayList<Classifier>();
		extendedClassifiers.add(classifiers.get(descriptorClassifierPosition));
		ConsensusFunction cf=new MajorityConsensus(extendedClassifiers);
		int[][] mat=new int[originalImage.getClassAttribute().size()][originalImage.getClassAttribute().size()];
		for(int ii=0;ii<originalImage.getClassAttribute().size();ii++)
			for(int jj=0;jj<originalImage.getClassAttribute().size();jj++)
				mat[ii][jj]=0;
		
		int j=-1;
		// This maps each class to a matrix row and column in the iteration order of the class
		// attribute. That order must match the schema set passed to ConfusionMatrix.
		Map<ClassValue,Integer> schema=new HashMap<ClassValue,Integer>();
		int indexMat=0;
		for(ClassValue c:originalImage.getClassAttribute()){
			schema.put(c, indexMat++);
		}
		if(originalImage!=null){
			for(Index index:classifiers.get(0).getTestingListIndex()){
				j++;
				ConsensusClass cClass=computeConsensusClass(j, cf);						
				
				ClassValue predicted=new ClassValue(cClass.getClassValue());
				
				ClassValue real=originalImage.getExample(index.getRow(), index.getColumn()).getEffectiveClass();
				// A class missing from the schema gives a null Integer here, and unboxing it
				// throws NullPointerException.
				mat[schema.get(real)][schema.get(predicted)]++;
			}
			return new ConfusionMatrix(mat,originalImage.getClassAttribute().getValueSet());
		}
		else throw new NullImageException();
	}
	
	/**
	 * Execute classification of views (Descriptor, Relational)
	 * @throws Exception
	 */
	protected void classify() throws Exception{
			for(Classifier c:classifiers){		
				// A stopped classifier skips learning but is still checked; it stops once it has
				// no unmoved testing instances left.
				if(!((ExtendedClassifier)c).isStopped()) c.learn(isLogistic);
				if(((ExtendedClassifier)c).getUnmovedTestingInstances().size()==0)
					((ExtendedClassifier)c).setStopped(true);
			}
	}
}
