package classifier.meta;

import classifier.single.Classifier;

import java.util.LinkedList;
import java.util.List;

/**
 * Combines classifiers by multiplying each class's confidences and dividing by that class's a
 * priori confidence; the class count comes from the a priori list.
 */
public class SoftConsensus extends ConsensusFunction {
	private int numClasses;
	private List<Double> aprioriConfidenceY;
	private List<String> classValues;

	public SoftConsensus(List<Classifier> classifiers,List<Double> aprioriConfidenceY,List<String> classValues) {
		// Call the abstract class constructor
		super(classifiers);
		this.numClasses=aprioriConfidenceY.size();
		this.aprioriConfidenceY=aprioriConfidenceY;
		this.classValues=classValues;

	}

	/**
	 * @param index a mapIndex that represents an unique instance.
	 * @return a ConsensusClass formed by the highest weighted probability value
	 *         by a concrete number of classifiers.
	 */
	@Override
	ConsensusClass get(int index) {

		double confidence[];
		List<double []> confidenceClassifiers;
		//If we only have one classifier, then we will
		//return exactly the classification of that classifier, without consensus.
		if(this.classifiers.size()==1)return super.get(index);
		confidence = new double[this.numClasses];
		confidenceClassifiers=new LinkedList<double[]>();

		//initialize the confidence array
		for(int i=0;i<this.numClasses;i++){
			confidence[i]=1.0;
		}
		//c(Y=y)
		for(Classifier c: this.classifiers){
			double conf [] = c.getConfidence(index);
			confidenceClassifiers.add(conf);
		}
		// Each confidence array is indexed by class and must be at least numClasses long; e.g. two
		// classifiers giving 0.6 and 0.5 with a priori 0.3 score 0.6*0.5/0.3 = 1.0.
		for(int i=0;i<this.numClasses;i++){
			for(double [] c: confidenceClassifiers){
				confidence[i] *= c[i];
			}
			confidence[i] /= this.aprioriConfidenceY.get(i);
		}
		// Find the max confidence in the array
		double max=confidence[0];
		int maxI=0;
		// Strict greater-than keeps the lowest index on ties.
		for(int j=1;j<confidence.length;j++){
			if (confidence[j] > max) {
				max=confidence[j];
				maxI=j;
			}
		}
		String classe=this.classValues.get(maxI);
		//we compute how many classifiers have predicted this class
		int f=0;
		for(Classifier c: this.classifiers){
			// A classifier's prediction is read from the last attribute of its testing instance.
			String val=c.getTesting().instance(index).toString(c.getTesting().numAttributes()-1);
			if(val.equals(classe))f++;
		}
		return new ConsensusClass(classe, maxI,f);

	}
}
