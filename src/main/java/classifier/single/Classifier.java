package classifier.single;

import classifier.ConfusionMatrix;

import data.Attribute;
import data.DescriptorAttribute;
import data.Image;
import data.Index;
import data.MorphologicalAttribute;
import data.RelationalAttribute;

import example.BooleanValue;
import example.ClassValue;
import example.Example;
import example.FeatureValue;
import example.NumericValue;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import weka.classifiers.functions.SMO;
import weka.classifiers.functions.supportVector.RBFKernel;
import weka.classifiers.meta.MultiClassClassifier;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.UnsupportedAttributeTypeException;
import weka.core.WekaException;

/**
 * This class implements a generic multi class classifier.
 *
 */
public class Classifier {

	private Image image;
	protected Instances training;
	protected Instances testing;
	/**
	 * It saves the confidence for each classification task.
	 */
	private List<double[]> confidenceTestingClasses;

	protected LinkedList<Index> listIndexTesting;

	/**
	 * This is the features set which has arranged and preprocessed by the
	 * constructor.
	 */
	protected FastVector attributes = null;
	
	private PCAEnum pca = PCAEnum.unsupervised;

	private int nFolds = 3;

	private GridSearchEnum gridSearch = GridSearchEnum.None;

	private int C = 64;
	private double gamma = 1f / 8;

	public Classifier(Image i, Set<Attribute> listAttr, PCAEnum pca, double gamma, int C) {
		this(i, listAttr, pca, GridSearchEnum.None);
		this.gamma = gamma;
		this.C = C;
	}

	/**
	 * This constructor requires the image to classify, the set of feature which
	 * have developed, if PCA feature reduction is active and the grid search
	 * mode.
	 * 
	 * @param i
	 *            the image to classify on.
	 * @param listAttr
	 *            the set of attribute
	 * @param pca
	 *            enable or disable pca.
	 * @param gridSearch
	 *            enable or disable gridSearch for gamma.
	 */
	public Classifier(Image i, Set<Attribute> listAttr, PCAEnum pca, GridSearchEnum gridSearch) {
		System.out.println("Classifier constructor");
		this.pca = pca;
		listIndexTesting = new LinkedList<Index>();
		image = i;
		this.gridSearch = gridSearch;
		FastVector labels;
		// labels e` il vettore della classe.
		labels = new FastVector();
		// Class value "0" is never offered as a label, so examples whose effective class is "0"
		// cannot be stored in a Weka set.
		for (ClassValue cl : image.getClassAttribute()) {
			if (!cl.getValue().equals("0")) {
				labels.addElement(cl.getValue());
			}
		}
		attributes = new FastVector();
		FastVector nominalValues = new FastVector();
		nominalValues.addElement("true");
		nominalValues.addElement("false");
		// Attribute order here fixes column positions: the constructor below fills values by
		// walking listAttr again, so the set must iterate in the same order both times.
		for (Attribute a : listAttr) {
			if (a instanceof MorphologicalAttribute) {
				attributes.addElement(new weka.core.Attribute(a.getName(), nominalValues));
			} else {
				attributes.addElement(new weka.core.Attribute(a.getName()));
			}
		}
		// The class attribute is always appended last; learn(), classifyImage() and classValues()
		// all read it at numAttributes() - 1.
		attributes.addElement(new weka.core.Attribute("Class", labels));
		int trainingSize = 0;
		int testingSize = 0;
		// The first pass only counts, to size both sets before any instance is built.
		for (int ii = 0; ii < image.getNumberOfRows(); ii++) {
			for (int jj = 0; jj < image.getNumberOfColumns(); jj++) {
				if (image.existExample(ii, jj)) {
					if (image.getExample(ii, jj).getEffectiveClass().getValue() != null)
						trainingSize++;
					else
						testingSize++;
				}
			}
		}
		training = new Instances("Training", attributes, trainingSize);
		testing = new Instances("Testing", attributes, testingSize);
		for (int ii = 0; ii < image.getNumberOfRows(); ii++) {
			for (int jj = 0; jj < image.getNumberOfColumns(); jj++) {
				if (image.existExample(ii, jj)) {

					// Attributes that are neither descriptor nor relational, and relational values
					// that are neither numeric nor boolean, are left unset, i.e. missing in Weka.
					Instance tempExample = new Instance(attributes.size());
					int kk = 0;
					for (Attribute a : listAttr) {
						if (a instanceof DescriptorAttribute) {
							float value = (((NumericValue) image.getExample(ii, jj).getValues()
									.get(a.getIndex())).getValue());
							tempExample.setValue((weka.core.Attribute) attributes.elementAt(kk), value);
						} else if (a instanceof RelationalAttribute) {
							if (image.getExample(ii, jj).getRelationalValues().get(a.getIndex()) instanceof NumericValue) {
								float value = (Float) ((FeatureValue) image.getExample(ii, jj).getRelationalValues()
										.get(a.getIndex())).getValue();
								tempExample.setValue((weka.core.Attribute) attributes.elementAt(kk), value);
							} else if (image.getExample(ii, jj).getRelationalValues().get(a.getIndex()) instanceof BooleanValue) {
								String value = (((FeatureValue) image.getExample(ii, jj).getRelationalValues()
										.get(a.getIndex())).getValue()).toString();

								// Boolean values go in as their string form, which must match one
								// of the nominal values "true" or "false".
								tempExample.setValue((weka.core.Attribute) attributes.elementAt(kk), value);
							}
						}
						kk++;
					}
					if (image.getExample(ii, jj).getEffectiveClass().getValue() != null) {
						// Labelled examples of class "0" are dropped entirely: they join neither
						// training nor testing, and get no entry in listIndexTesting.
						if (!image.getExample(ii, jj).getEffectiveClass().toString().equals("0")) {
							tempExample.setValue((weka.core.Attribute) attributes.elementAt(attributes.size() - 1),
									(image.getExample(ii, jj).getEffectiveClass()).toString());
							tempExample.setDataset(training);
							training.add(tempExample);
						}
					} else {
						// listIndexTesting grows in step with testing, so position k in the list
						// locates testing instance k on the image.
						listIndexTesting.add(image.getExample(ii, jj).getIndex());
						tempExample.setMissing((weka.core.Attribute) attributes.elementAt(attributes.size() - 1));
						tempExample.setDataset(testing);
						testing.add(tempExample);
					}
				}
			}
		}

	}

	/**
	 * It provides the pointer to the image which is classified.
	 * 
	 * @return the image.
	 */
	Image getImage() {
		return image;
	}

	/**
	 * It provides the training set used in classification task.
	 * 
	 * @return the training set.
	 */
	Instances getTraining() {
		return training;
	}

	/**
	 * It provides the testing set used in classification task.
	 * 
	 * @return the test set.
	 */
	public Instances getTesting() {
		return testing;
	}

	/**
	 * It gives the list of indexes used in testing set.
	 * 
	 * @return the list of indexes of testing instances.
	 */
	public LinkedList<Index> getTestingListIndex() {
		return listIndexTesting;
	}

	/**
	 * Execute PCA on already loaded training set and testing set.
	 * 
	 * @throws Exception
	 *             if some problems with PCA occur.
	 */
	private void supervisedPCA() throws Exception {
		PCA pca = new SupervisedPCA(training);
		try {
			training = pca.compute(training);
			testing = pca.compute(testing);
		} catch (WekaException e) {
			// A PCA with no attributes to work on is ignored, leaving both sets untouched.
			if (e.getMessage().equals("weka.attributeSelection.PrincipalComponents: No attributes!")) {

			} else
				throw e;
		}
	}

	/**
	 * Unsupervised PCA on training set and testing set. In order to get the PCA
	 * matrix it has to training and testing set at once.
	 * 
	 * @throws Exception
	 *             if the PCA fails.
	 */
	private void unsupervisedPCA() throws Exception {
		// Instances from both sets are pooled so the components are fitted on every pixel,
		// labelled or not.
		Instances unsupervisedSet = new Instances("image", attributes, training.numInstances()
				+ testing.numInstances());
		for (int index = 0; index < getTraining().numInstances(); index++) {
			Instance i = getTraining().instance(index);
			unsupervisedSet.add(i);
		}
		for (int index = 0; index < getTesting().numInstances(); index++) {
			Instance i = getTesting().instance(index);
			unsupervisedSet.add(i);
		}
		unsupervisedSet.setClassIndex(unsupervisedSet.numAttributes() - 1);

		try {
			PCA pca = new UnsupervisedPCA(unsupervisedSet);
			training = pca.compute(training);
			testing = pca.compute(testing);
		} catch (WekaException e) {
			// No attributes, or a class with a single value, leaves the sets unreduced; any other
			// Weka error propagates.
			if (e.getMessage().equals("weka.filters.unsupervised.attribute.PrincipalComponents: No attributes!"))
				;
			else {
				if (e.getMessage().equals(
						"weka.filters.unsupervised.attribute.PrincipalComponents: Cannot handle unary class!"))
					;
				else
					throw e;
			}
		}

	}

	/**
	 * Executes the grid search to find the best gamma value up the training set
	 * it slipped out in nFolds parts and tunes the gamma. It uses a fixed cost
	 * of missclassification (C).
	 * 
	 * @param C
	 *            cost of missclassification.
	 * @return the best gamma value.
	 * @throws Exception
	 */
	private double gridsearchG(int C) throws Exception {
		double[] gammaValues = new double[] { Math.pow(2, -3), Math.pow(2, -2), Math.pow(2, -1), 1.0, Math.pow(2, 1) };
		Instances training = new Instances(this.training);
		int tempNfolds = nFolds;
		// Folds are capped at the instance count so every fold holds at least one instance, e.g. 2
		// instances with nFolds 3 gives 2 folds.
		if (nFolds > training.numInstances()) {
			tempNfolds = training.numInstances();
		}

		// Stratification uses nFolds rather than the capped tempNfolds, unlike gridsearchGC.
		training.stratify(nFolds);

		double bestGamma = 0.0;
		double bestAccuracy = Double.NEGATIVE_INFINITY;
		// Gammas are tried in increasing order and the search stops at the first one that does not
		// beat the previous accuracy, so it finds the first local peak, not the global best.
		for (double gamma : gammaValues) {
			double avgFoldsAccuracy = 0.0;
			for (int fold = 0; fold < tempNfolds; fold++) {
				Instances trainData = training.trainCV(tempNfolds, fold);
				Instances testData = training.testCV(tempNfolds, fold);
				boolean isLogistic = false;
				weka.classifiers.Classifier svm = learnSVMClassifier(C, gamma, trainData, isLogistic);
				double testAccuracy = 0.0;
				// With a single training instance no SVM is built, so that instance's class is
				// predicted for the whole fold.
				if (svm == null) {
					double predValue = trainData.instance(0).classValue();
					for (int j = 0; j < testData.numInstances(); j++) {
						Instance instance = testData.instance(j);
						double trueValue = instance.classValue();
						if (predValue == trueValue) {
							testAccuracy++;
						}
					}
				} else
					for (int j = 0; j < testData.numInstances(); j++) {
						Instance instance = testData.instance(j);
						double predValue = svm.classifyInstance(instance);
						double trueValue = instance.classValue();
						if (predValue == trueValue) {
							testAccuracy++;
						}
					}
				testAccuracy /= testData.numInstances();
				avgFoldsAccuracy += testAccuracy;
			}
			avgFoldsAccuracy /= tempNfolds;
			System.out.println("C:" + C + " Gamma:" + gamma + " accuracy " + avgFoldsAccuracy);

			if (avgFoldsAccuracy > bestAccuracy) {
				bestAccuracy = avgFoldsAccuracy;
				bestGamma = gamma;

			} else
				break;
		}
		System.out.println("BestGamma:" + bestGamma);

		return bestGamma;
	}

	/**
	 * Execute a grid searchon basis of cost of misclassification C and gamma of
	 * gaussin kernel.
	 * 
	 * @return an array containing best gamma and best C.
	 * @throws Exception
	 */
	private double[] gridsearchGC() throws Exception {
		// Both grids stop early: gamma at the first non-improving value for each C, and C once its
		// best accuracy fails to beat the previous C's.
		double[] cvalues = new double[] { 32, 64, 128 };
		double[] gammaValues = new double[] { Math.pow(2, -3), Math.pow(2, -2), Math.pow(2, -1), 1.0, Math.pow(2, 1) };

		Instances training = new Instances(this.training);

		int tempNfold = nFolds;
		if (tempNfold > training.numInstances())
			tempNfold = training.numInstances();

		training.stratify(tempNfold);
		double bestGamma = 0.0;
		double bestC = 0.0;
		double bestAccuracy = Double.NEGATIVE_INFINITY;
		for (double C : cvalues) {
			double bestAccuracyC = Double.NEGATIVE_INFINITY;
			double bestGammaC = 0.0;
			double bestCC = 0.0;
			for (double gamma : gammaValues) {
				double avgFoldsAccuracy = 0.0;
				for (int fold = 0; fold < tempNfold; fold++) {
					Instances trainData = training.trainCV(tempNfold, fold);
					Instances testData = training.testCV(tempNfold, fold);
					boolean isLogistic = false;
					weka.classifiers.Classifier svm = learnSVMClassifier((int) C, gamma, trainData, isLogistic);
					double testAccuracy = 0.0;
					if (svm == null) {
						double predValue = trainData.instance(0).classValue();
						for (int j = 0; j < testData.numInstances(); j++) {
							Instance instance = testData.instance(j);
							double trueValue = instance.classValue();
							if (predValue == trueValue) {
								testAccuracy++;
							}
						}
					} else
						for (int j = 0; j < testData.numInstances(); j++) {
							Instance instance = testData.instance(j);
							double predValue = svm.classifyInstance(instance);
							double trueValue = instance.classValue();
							if (predValue == trueValue) {
								testAccuracy++;
							}
						}
					testAccuracy /= testData.numInstances();
					avgFoldsAccuracy += testAccuracy;
				}
				avgFoldsAccuracy /= tempNfold;
				if (avgFoldsAccuracy > bestAccuracyC) {
					bestAccuracyC = avgFoldsAccuracy;
					bestGammaC = gamma;
					bestCC = C;

				} else
					break;
			}

			if (bestAccuracyC > bestAccuracy) {
				bestAccuracy = bestAccuracyC;
				bestGamma = bestGammaC;
				bestC = bestCC;

			} else
				break;
		}
		System.out.println("BestGamma:" + bestGamma + " BestC:" + bestC);

		return new double[] { bestGamma, bestC };
	}

	/**
	 * It builds a SVM classifier on the training data.
	 * 
	 * @param c
	 *            cost of misclassification.
	 * @param gamma
	 *            gamma of gaussian kernel.
	 * @param train
	 *            training set.
	 * @param isLogistic
	 *            if true the multi class classifier uses treats the SVM
	 *            arranging a logistic.
	 * @return the multi class classifier, or null if it cannot be built.
	 * @throws Exception
	 *             if something goes wrong.
	 */
	private MultiClassClassifier learnSVMClassifier(int c, double gamma, Instances train, boolean isLogistic)
			throws Exception {
		if (isLogistic)
			System.out.println("Logistic classifier has been mined" + isLogistic);

		MultiClassClassifier svm = new MultiClassClassifier();
		// The SMO options use an RBF kernel with the given gamma; the kernel cache size is passed
		// as -C and is unrelated to the cost c.
		svm.setOptions("-M 0 -R 2.0 -S 1".split(" "));
		SMO smo = new SMO();
		smo.setOptions(("weka.classifiers.functions.SMO -C " + c + " -L 0.001 -P 1.0E-12 -N 0 -V -1 -W 1").split(" "));

		RBFKernel kernel = new RBFKernel();
		kernel.setOptions(("-C 250007 -G " + gamma).split(" "));
		smo.setKernel(kernel);
		if (isLogistic) {
			smo.setBuildLogisticModels(true);
			smo.setNumFolds(nFolds);

		}
		svm.setClassifier(smo);
		long start = System.currentTimeMillis();
		// One instance is too few to train on; null tells callers to fall back to predicting that
		// instance's class.
		if (train.numInstances() == 1) {
			svm = null;
		} else
			try {
				svm.buildClassifier(train);
			} catch (UnsupportedAttributeTypeException e) {
				svm = null;
			}
		long end = System.currentTimeMillis();
		System.out.println("Classifier mined into " + (end - start) + " milliseconds!");
		return svm;
	}

	/**
	 * Execute the classification. If gridSearch is active it finds the best
	 * parameters on basis of accuracy. It takes into consideration the logistic
	 * model of SVM.
	 * 
	 * @param isLogistic
	 *            if true the multiclass classifier is build as logistic
	 *            regression.
	 * @throws Exception
	 */
	public void learn(boolean isLogistic) throws Exception {
		// Make the last attribute be the class
		getTraining().setClassIndex(getTraining().numAttributes() - 1);
		getTesting().setClassIndex(getTesting().numAttributes() - 1);
		// numValues() never returns -1 here, so PCA runs whenever it is enabled.
		if (training.classAttribute().numValues() != -1) {
			System.out.print("PCA:" + this.pca + " (" + training.numAttributes() + "," + training.numInstances()
					+ "," + testing.numInstances());
			if (pca == PCAEnum.unsupervised) {
				unsupervisedPCA();
			} else {
				if (pca == PCAEnum.supervised) {
					supervisedPCA();
				}
			}
		}
		System.out.println(" -- " + training.numAttributes() + "," + training.numInstances() + ","
				+ testing.numInstances() + ")");
		// Grid search needs at least two instances to form folds.
		if (training.numInstances() >= 2) {
			if (gridSearch == GridSearchEnum.Gamma)
				gamma = gridsearchG(C);

			else {
				if (gridSearch == GridSearchEnum.GammaC) {

					double[] p = gridsearchGC();
					gamma = p[0];
					C = (int) p[1];
				}
			}

		}
		confidenceTestingClasses = new ArrayList<double[]>();

		weka.classifiers.Classifier svm = learnSVMClassifier(C, gamma, training, isLogistic);
		if (svm == null) {
			double clsLabel = getTraining().instance(0).classValue();
			// In the fallback every testing instance shares one single-entry confidence array
			// rather than a per-class distribution.
			double[] confidence = new double[] { 1.0 };
			for (int j = 0; j < getTesting().numInstances(); j++) {
				confidenceTestingClasses.add(j, confidence);
				// This setClassValue overwrites the missing class, and classifyImage later reads
				// these predictions back.
				getTesting().instance(j).setClassValue(clsLabel);
			}
			return;
		}
		for (int j = 0; j < getTesting().numInstances(); j++) {
			double clsLabel = svm.classifyInstance(getTesting().instance(j));
			double confidence[] = svm.distributionForInstance(getTesting().instance(j));
			confidenceTestingClasses.add(j, confidence);
			getTesting().instance(j).setClassValue(clsLabel);
		}
	}

	/**
	 * It affects the predicted class on the image.
	 */
	public void classifyImage() {
		// Testing instance ii belongs to pixel listIndexTesting[ii]; the two lists must stay
		// aligned, so nothing may reorder testing.
		for (int ii = 0; ii < getTestingListIndex().size(); ii++) {
			getImage()
					.getExample(getTestingListIndex().get(ii).getRow(), getTestingListIndex().get(ii).getColumn())
					.setPredictedClass(
							getTesting().instance(ii).stringValue(getTesting().numAttributes() - 1));
		}

	}

	/**
	 * It saves the classified image. It provides also the real class.
	 * 
	 * @param filePath
	 *            the name of file which is saved.
	 * @param originalI
	 *            the original image, on which pointer to real class is stored.
	 *@exception IOException
	 *                error occurs on writing file.
	 */
	public void saveClassifiedImage(String filePath, Image originalI) throws IOException {
		BufferedWriter fw = new BufferedWriter(new FileWriter(filePath + ".image"));
		fw.write("X, Y, Real class, Predicted class\n");
		for (int i = 0; i < image.getNumberOfRows(); i++) {
			for (int j = 0; j < image.getNumberOfColumns(); j++) {
				if (image.existExample(i, j)) {
					Example e = image.getExample(i, j);
					// The predicted class is read through getCurrentClass, so classifyImage should
					// run first for testing pixels to carry predictions.
					ClassValue predictedClass = e.getCurrentClass();
					ClassValue realClass = originalI.getExample(i, j).getEffectiveClass();
					fw.write(i + "," + j + "," + realClass.getValue() + "," + predictedClass.getValue() + "\n");
				}
			}
		}
		fw.close();
	}

	/**
	 * It computes the missclassification error between predicted class on image
	 * and real class stored on i.
	 * 
	 * @param i
	 *            the image that stores the real class.
	 * @return the missclassification error.
	 */
	public double missClassifying(Image i) {
		int error = 0;
		for (int ii = 0; ii < getTestingListIndex().size(); ii++) {
			ClassValue predictedClass = getImage()
					.getExample(getTestingListIndex().get(ii).getRow(), getTestingListIndex().get(ii).getColumn())
					.getCurrentClass();
			ClassValue realClass = i.getExample(getTestingListIndex().get(ii).getRow(),
					getTestingListIndex().get(ii).getColumn()).getCurrentClass();
			if (!predictedClass.equals(realClass))
				error++;

		}

		// Gives a percentage, e.g. 3 errors out of 12 gives 25.0; with no testing instances it is
		// 0/0, i.e. NaN.
		return (double) (error * 100) / getTestingListIndex().size();
	}

	/**
	 * It computes the confusion matrix between predicted class on image and
	 * real class stored in image i.
	 * 
	 * @param i
	 *            the image that stores the real class.
	 * @return the confusion matrix.
	 */
	public ConfusionMatrix confusionMatrix(Image i) {
		// Rows hold the real class and columns the predicted one, indexed in the iteration order
		// of i's class attribute.
		int[][] mat = new int[i.getClassAttribute().size()][i.getClassAttribute().size()];
		for (int ii = 0; ii < i.getClassAttribute().size(); ii++)
			for (int jj = 0; jj < i.getClassAttribute().size(); jj++) {
				mat[ii][jj] = 0;
			}
		Map<ClassValue, Integer> schema = new HashMap<ClassValue, Integer>();
		int index = 0;
		for (ClassValue c : i.getClassAttribute()) {
			schema.put(c, index++);
		}
		for (int ii = 0; ii < getTestingListIndex().size(); ii++) {
			ClassValue predictedClass = getImage()
					.getExample(getTestingListIndex().get(ii).getRow(), getTestingListIndex().get(ii).getColumn())
					.getCurrentClass();
			ClassValue realClass = i.getExample(getTestingListIndex().get(ii).getRow(),
					getTestingListIndex().get(ii).getColumn()).getCurrentClass();
			// A class missing from the schema makes get return null, and unboxing that throws.
			int predictedIndex = schema.get(predictedClass);
			int realIndex = schema.get(realClass);
			mat[realIndex][predictedIndex]++;
		}
		return new ConfusionMatrix(mat, i.getClassAttribute().getValueSet());
	}

	/**
	 * Some classifier computes experiment to find the probability to belong a
	 * given class. This method gives the probability of instance in index.
	 * 
	 * @param index
	 *            the index of testing instance.
	 * @return an array that contains the probability to belong to any given
	 *         class.
	 */
	public double[] getConfidence(int index) {
		return confidenceTestingClasses.get(index);
	}

	/**
	 * This method give back the training set and testing set as a single
	 * string.
	 * 
	 * @return a string containing the training set and testing set.
	 */
	@Override
	public String toString() {
		return getTraining() + "\n\n" + getTesting();
	}

	/**
	 * It computes the apriori probability for each class observed in this
	 * image.
	 * 
	 * @return a vector of probabilities.
	 */
	public List<Double> aprioriProbabilityClasses() {

		List<Double> aprioriProbability = new ArrayList<Double>();
		Map<String, Integer> frequencyMap = new HashMap<String, Integer>();

		// Every label starts at 0, so classes with no training instances still get probability 0.
		for (int i = 0; i < training.attribute(training.numAttributes() - 1).numValues(); i++) {
			String s = training.attribute(training.numAttributes() - 1).value(i);
			frequencyMap.put(s, 0);
		}

		for (int i = 0; i < training.numInstances(); i++) {
			Instance instance = training.instance(i);
			int classIndex = (int) instance.classValue();
			String classValue = training.attribute(training.numAttributes() - 1).value(classIndex);
			frequencyMap.put(classValue, frequencyMap.get(classValue) + 1);
		}

		for (int i = 0; i < training.attribute(training.numAttributes() - 1).numValues(); i++) {
			String s = training.attribute(training.numAttributes() - 1).value(i);

			int frequency = frequencyMap.get(s);

			// Dividing by the training size means the probabilities sum to 1 when there is at
			// least one training instance.
			aprioriProbability.add((double) frequency / training.numInstances());
		}
		return aprioriProbability;
	}

	public List<String> classValues() {

		List<String> classValues = new ArrayList<String>();

		for (int iValue = 0; iValue < ((weka.core.Attribute) attributes.elementAt(attributes.size() - 1)).numValues(); iValue++) {
			classValues.add(((weka.core.Attribute) attributes.elementAt(attributes.size() - 1)).value(iValue));
		}

		return classValues;
	}

	public void setPCA(PCAEnum pca) {
		this.pca = pca;
	}

	public void setGridSearch(GridSearchEnum gridSearch) {
		this.gridSearch = gridSearch;
	}

	public double getGamma() {
		return gamma;
	}

	public void setGamma(double gamma) {
		this.gamma = gamma;
	}

	public int getC() {
		return C;
	}

	public void setC(int c) {
		C = c;
	}

}
