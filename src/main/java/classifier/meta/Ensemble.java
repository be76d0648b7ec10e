package classifier.meta;

import classifier.ConfusionMatrix;
import classifier.NullImageException;
import classifier.single.Classifier;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

import data.Attribute;
import data.Image;
import data.Index;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The basic *Ensemble* algorithm: a combination of multiple classifier on different views of a ClassIf data set (subset of attributes)
 *
 */
public class Ensemble extends MultiViewClassifierSchema{

	public Ensemble(Image i, List<Set<Attribute>> listAttr,
			double threshold, int max_iteration, PCAEnum pca, GridSearchEnum gridSearch,ConsensusEnum consensus,
			int descriptorClassifierPosition, int N,
			boolean isLogistic) throws Exception {
		super(i, listAttr, threshold, max_iteration, pca,gridSearch,consensus, descriptorClassifierPosition, N, isLogistic);
	}

	/**
	 * Learns a set of classifier based on the learning step of the *Ensemble algorithm*
	 * @throws Exception
	 */
	private void classify() throws Exception{
		for(Classifier c:classifiers){
			c.learn(isLogistic);
		}
	}
	
	/**
	 * Compute the *ensemble algorithm*.
	 * In each iteration a different view is given to any classifier. A specific view depends on the number of a classifier in the list.
	 * In each iteration, new pixels can be classified depending on consensus function and its threshold: if the consensus is at least the threshold,
	 * the point is labeled with the consensus class, in order to be learnt.
	 * The algorithm stops when all point are labeled, fewer than 10 points were labeled in the last iteration, or the maximum number of iterations is reached
	 */
	public List<String> compute() throws Exception {		
		System.out.println("Computing ensemble with max iterations="+max_iteration+" consensus:"+consensusType+" with threshold:" +
				threshold+" gridSearch:"+gridSearch+" for "+N+" iterations");
		
		LinkedList<String> report=new LinkedList<String>();
		boolean spostamento=true;
		int i=0;
		int contaSpostamenti=0;
		
		try{		
			// This is a baseline report before any iteration. It is skipped silently when no
			// reference image is set.
			double e=error(this.originalImage);
			System.out.println("Classification error: "+e);			
			report.add("Classification error: "+e);
			
			ConfusionMatrix confusionMatrix=confusionMatrix(this.originalImage);
			report.add("Confusion matrix\n"+confusionMatrix);
			System.out.println("Confusion matrix\n"+confusionMatrix);
		}catch(NullImageException e){}
		
		List<String> classValues=null;
		List<Double> aprioriConfidenceY=null;
		do{
			long inizio=System.currentTimeMillis();
			
			System.out.println("Iteration: "+i);
			report.add("Iteration: "+i);
				
			//Passo 1
			if(i==0) image.initRelationalValues();
			else image.updateRelationalValues();
			
			//GRIDSEARCH ONLY FOR N TIMES
			// The first iteration has no classifiers to take gamma and C from, so it builds them
			// below, with grid search only if N is above zero.
			if(i>=N && i>0){
				ArrayList<Classifier> tempClassifiers=new ArrayList<Classifier>();
				for(int k=0;k<listAttr.size();k++){
					if(i>0){
						if(k==descriptorClassifierPosition)
							tempClassifiers.add(new Classifier(image, listAttr.get(k),pca,
									classifiers.get(k).getGamma(),classifiers.get(k).getC()));
						else
							tempClassifiers.add(new Classifier(image,listAttr.get(k),PCAEnum.unsupervised,
									classifiers.get(k).getGamma(),classifiers.get(k).getC()));
					}
				}
				classifiers=tempClassifiers;
				}
			else{
				classifiers=new ArrayList<Classifier>();
				for(int k=0;k<listAttr.size();k++){
					if(k==descriptorClassifierPosition)
						classifiers.add(new Classifier(image, listAttr.get(k),pca,i<N?gridSearch:GridSearchEnum.None));
					else
						classifiers.add(new Classifier(image,listAttr.get(k),PCAEnum.unsupervised,i<N?gridSearch:GridSearchEnum.None));			
				}
			}

						
			classify();
			
			// The class values and a priori confidences are taken once, from the first training
			// set, and reused in every later iteration.
			if(i==0){
				classValues=classifiers.get(0).classValues();
				aprioriConfidenceY=classifiers.get(0).aprioriProbabilityClasses();
				}
			
			/**Consensus*/
			spostamento=false;
			int j=-1;
			contaSpostamenti=0;
			int contaSpostamentiConClasseCorretta=0;
			
			ConsensusFunction cf=null;
			
			if(consensusType==ConsensusEnum.MajorityVote)
				cf=new MajorityConsensus(classifiers);
			else if(consensusType==ConsensusEnum.SoftConfidence)
				cf=new SoftConsensus(classifiers,aprioriConfidenceY,classValues);
			
			/**Final classification*/
			for(Index index:classifiers.get(0).getTestingListIndex()){
				j++;					
				ConsensusClass cClass=computeConsensusClass(j, cf);
				
				// Pixels whose consensus reaches the threshold get the consensus class as their
				// label, and are then treated as labeled data in the next iteration.
				if(cClass.getConsensus() >= getThreshold()){
					// This counter is only a diagnostic against the reference image; it is skipped
					// when no reference image is set.
					if( this.originalImage!=null && (this.originalImage.getExample(index.getRow(), index.getColumn()).getEffectiveClass().getValue()).equals(cClass.getClassValue())   )  contaSpostamentiConClasseCorretta++;
					
					contaSpostamenti++;
					
					image.getExample(index.getRow(), index.getColumn()).setEffectiveClass(cClass.getClassValue());
					image.getExample(index.getRow(), index.getColumn()).setPredictedClass(null);
					
					spostamento=true;
				}
			}
			long fine=System.currentTimeMillis();
			
			report.add("Computation time: "+(fine-inizio)+" msecs");
			
			System.out.println("Number of pixels moved from the training set to the testing set with the correct class:"+contaSpostamentiConClasseCorretta);
			report.add("Number of pixels moved from the training set to the testing set with the correct class:"+contaSpostamentiConClasseCorretta);			
			System.out.println("Number of pixels moved from the training set to the testing set: "+contaSpostamenti);
			report.add("Number of pixels moved from the training set to the testing set: "+contaSpostamenti);
			
			try{		
				double e=error(this.originalImage);
				System.out.println("Classification error: "+e);			
				report.add("Classification error: "+e);
				
				ConfusionMatrix confusionMatrix=confusionMatrix(this.originalImage);
				report.add("Confusion matrix\n"+confusionMatrix);
				System.out.println("Confusion matrix\n"+confusionMatrix);
			}catch(NullImageException e){}
			
			i++;			
		}while(spostamento && i<getMax_iteration() && contaSpostamenti!=classifiers.get(0).getTesting().numInstances() && contaSpostamenti>=10);
		
		report.add("Total number of iterations: "+i);
		this.report.addAll(report);
		return this.report;
	}
}
