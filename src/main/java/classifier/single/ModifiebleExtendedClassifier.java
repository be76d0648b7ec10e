/*
 * Keeps an editable set of labelled image indexes beside an ExtendedClassifier and rebuilds the
 * inherited Weka training and testing sets from it. The constructor seeds the set from each
 * existing example whose effective class is non-null, scanning rows and then columns.
 * addIndexToTrainingSet lets callers add further labels afterwards. modify then rescans the image
 * and turns each existing example into a Weka instance. The instance goes to training when it
 * matches the next entry of the set, and to testing when it matches the next index of the
 * inherited testing index list.
 */
package classifier.single;

import data.Attribute;
import data.DescriptorAttribute;
import data.Image;
import data.Index;
import data.RelationalAttribute;

import example.BooleanValue;
import example.FeatureValue;
import example.NumericValue;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import weka.core.Instance;
import weka.core.Instances;

public class ModifiebleExtendedClassifier extends ExtendedClassifier {

	/**
	 * Each entry pairs an image index with its insertion position and class label. Being a
	 * TreeSet, it iterates in the order CoupleIndex defines and drops entries that compare equal.
	 */
	private Set<CoupleIndex> currentTrainingSet;

	public ModifiebleExtendedClassifier(Image image, Set<Attribute> listAttr, PCAEnum pca, GridSearchEnum gridSearch)  {
		super(image, listAttr, pca, gridSearch);
		currentTrainingSet = new TreeSet<CoupleIndex>();
		System.out.println("ModifiebleExtendedClassifier constructor");
		// Running position given to each seeded entry: the first labelled example found gets 0,
		// the next gets 1, and so on.
		int trainingPosition = 0;
		for (int i = 0; i < image.getNumberOfRows(); i++) {
			for (int j = 0; j < image.getNumberOfColumns(); j++) {
				if (image.existExample(i, j)) {
					if (image.getExample(i, j).getEffectiveClass().getValue() != null) {
						
						currentTrainingSet.add(new CoupleIndex(image.getExample(i, j).getIndex(), trainingPosition++, image.getExample(i, j).getEffectiveClass().getValue()));
					}
				}
			}
		}

	}

	/**
	 * Add an Index to the TrainingSet
	 * 
	 * @param index
	 */
	public void addIndexToTrainingSet(Index index, String classValue) {
		// The position continues the seeded numbering, so with three entries present the new one
		// gets 3. An entry equal to a stored one is not added, which leaves the size and the next
		// position unchanged.
		currentTrainingSet.add(new CoupleIndex(index, currentTrainingSet.size(), classValue));
	}



	/**
	 * Reload the image to take label modifications into acount
	 * 
	 * @param image
	 * @param listAttr
	 */
	public void modify(Image image, Set<Attribute> listAttr) {
		// A stopped classifier keeps its current training and testing sets.
		if(isStopped()) return;

		// We create the new training and testing sets
		System.out.println("BEFORE - Training size:"+ training.numInstances()+" Testing size:"+testing.numInstances());
		// Both sets restart empty with the inherited attribute header. The testing capacity reuses
		// the old testing size, read before the field is replaced.
		training = new Instances("Training", attributes, currentTrainingSet.size());
		testing = new Instances("Testing", attributes, testing.numInstances());

		// Getting next testing element
		Iterator<Index> indexIteratorTesting = listIndexTesting.iterator();
		// next is called without hasNext, so the testing index list, and below it the training
		// set, must each hold at least one element or NoSuchElementException is thrown.
		Index testingIndex = indexIteratorTesting.next();
		int indexTraining = 0;
		int indexTesting = 0;
		// Getting next training element
		Iterator<CoupleIndex> itTrainingSetIndexes = currentTrainingSet.iterator();
		CoupleIndex nextTrainingExample = itTrainingSetIndexes.next();

		// for each current training set, add Index if it has feature
		for (int i = 0; i < image.getNumberOfRows(); i++) {
			for (int j = 0; j < image.getNumberOfColumns(); j++) {
				if (image.existExample(i, j)) {
					Instance tempExample = new Instance(attributes.size());

					int k = 0;

					// k walks the header in step with listAttr, so listAttr must iterate in the
					// order used to build attributes, with the class attribute last.
					for (Attribute attribute : listAttr) {
						if (attribute instanceof DescriptorAttribute) {
							float value = ((NumericValue) image.getExample(i, j).getValues().get(attribute.getIndex())).getValue();
							tempExample.setValue((weka.core.Attribute) attributes.elementAt(k), value);
						} else if (attribute instanceof RelationalAttribute) {
							// A relational value that is neither a NumericValue nor a BooleanValue
							// leaves its slot unset. A boolean is stored as its string form, which
							// must be a nominal value of that attribute.
							if (image.getExample(i, j).getRelationalValues().get(attribute.getIndex()) instanceof NumericValue) {
								float value = (Float) ((FeatureValue) image.getExample(i, j).getRelationalValues()
										.get(attribute.getIndex())).getValue();
								tempExample.setValue((weka.core.Attribute) attributes.elementAt(k), value);
							} else if (image.getExample(i, j).getRelationalValues().get(attribute.getIndex()) instanceof BooleanValue) {
								String value = ((FeatureValue) image.getExample(i, j).getRelationalValues()
										.get(attribute.getIndex())).getValue().toString();
								tempExample.setValue((weka.core.Attribute) attributes.elementAt(k), value);
							}
						}
						k++;
					}

					// Training
					if (nextTrainingExample.getIndex().equals(image.getExample(i, j).getIndex())) {
						String classVal = nextTrainingExample.getClassValue();

						// The class comes from the stored label rather than the example, so labels
						// added through addIndexToTrainingSet take effect here.
						tempExample.setValue((weka.core.Attribute) attributes.elementAt(attributes.size() - 1), classVal);
						tempExample.setDataset(training);
						training.add(tempExample);
						indexTraining++;
						if (itTrainingSetIndexes.hasNext())
							nextTrainingExample = itTrainingSetIndexes.next();
					}

					// Testing
					if (image.getExample(i, j).getIndex().compareTo(testingIndex) == 0) {
						tempExample.setMissing((weka.core.Attribute) attributes.elementAt(attributes.size() - 1));
						tempExample.setDataset(testing);
						testing.add(tempExample);
						indexTesting++;
						if (indexIteratorTesting.hasNext())
							testingIndex = indexIteratorTesting.next();
					}
				}
			}
		}

		System.out.println(" Testing size:"+testing.numInstances());
	}

}
