/*
 * Tests Classifier and ModifiebleExtendedClassifier on a 2x4 image. training() writes the given
 * "(r, c)" indexes to a sample file and loads a copy with their classes cleared, so those pixels
 * become testing pixels. The full image keeps every class, so errors and confusion matrices are
 * measured against it. After learn and classifyImage, predictions are read back as each example's
 * current class.
 */
package classifier.single;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import classifier.ConfusionMatrix;
import data.Attribute;
import data.Image;
import data.Index;
import data.TestImage;

/**
 * On two rows of four pixels, class a with low values and class b with high values, but for the
 * testing pixel (1, 1) of class b with a low value.
 */
public class ClassifierTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Image image;
	private Set<Attribute> descriptors;

	@Before
	public void load() throws Exception {
		image = TestImage.load(folder, 2, 4, "1,1,0.1,a", "1,2,0.15,a", "1,3,0.9,b", "1,4,0.85,b",
				"2,1,0.2,a", "2,2,0.12,b", "2,3,0.95,b", "2,4,0.8,b");
		descriptors = new TreeSet<Attribute>(image.getDescriptorSchema());
	}

	/** A copy of the image with the classes of the given pixels cleared, as the jobs read it. */
	private Image training(String... testing) throws Exception {
		// newFile gives a fresh name on each call, so one test can build several samples.
		File sample = folder.newFile();
		Files.write(sample.toPath(), String.join("\n", testing).getBytes());
		return image.sample(sample.getPath());
	}

	/**
	 * Counts training instances whose last attribute, the class, equals the label.
	 */
	private static int count(Classifier c, String label) {
		int n = 0;
		for (int i = 0; i < c.getTraining().numInstances(); i++)
			if (c.getTraining().instance(i).stringValue(c.getTraining().numAttributes() - 1).equals(label))
				n++;
		return n;
	}

	@Test
	public void learnClassifyAndMeasureAgainstTheFullImage() throws Exception {
		// (0, 0) has value 0.1 and true class a, and (1, 1) has value 0.12 and true class b; both
		// lie among the low a values.
		Classifier c = new Classifier(training("(0, 0)", "(1, 1)"), descriptors, PCAEnum.none, GridSearchEnum.None);
		c.learn(false);
		c.classifyImage();
		assertEquals("a", c.getImage().getExample(0, 0).getCurrentClass().getValue());
		assertEquals("a", c.getImage().getExample(1, 1).getCurrentClass().getValue());
		// One of the two testing pixels is wrong, so the error is 50 percent.
		assertEquals(50.0, c.missClassifying(image), 0);
		ConfusionMatrix m = c.confusionMatrix(image);
		// Recall is 1 for a, its one pixel being right, and 0 for b.
		assertArrayEquals(new double[] { 1, 0 }, m.recall(), 0);
		assertEquals(0.5, m.oa(), 0);
	}

	@Test
	public void oneTrainingInstanceGivesItsClassToAll() throws Exception {
		// Only (1, 2) keeps its class, b, so training holds a single instance while grid search is
		// asked for.
		Image oneLabel = training("(0, 0)", "(0, 1)", "(0, 2)", "(0, 3)", "(1, 0)", "(1, 1)", "(1, 3)");
		Classifier c = new Classifier(oneLabel, descriptors, PCAEnum.none, GridSearchEnum.Gamma);
		c.learn(true);
		c.classifyImage();
		for (Index index : c.getTestingListIndex())
			assertEquals("b", oneLabel.getExample(index.getRow(), index.getColumn()).getCurrentClass().getValue());
		// The seven testing pixels take indexes 0 to 6, and the confidence has one entry because
		// only class b is known.
		assertArrayEquals(new double[] { 1.0 }, c.getConfidence(6), 0);
	}

	@Test
	public void classZeroIsKeptOutOfLabelsAndTraining() throws Exception {
		// A pixel of class "0" stays out of the label list and out of training: 8 pixels minus it
		// and (0, 0) leave 6.
		image.getExample(1, 1).setEffectiveClass("0");
		Classifier c = new Classifier(training("(0, 0)"), descriptors, PCAEnum.none, GridSearchEnum.None);
		assertEquals(List.of("a", "b"), c.classValues());
		assertEquals(6, c.getTraining().numInstances());
		c.learn(false);
		// two of a and four of b
		assertEquals(List.of(2.0 / 6, 4.0 / 6), c.aprioriProbabilityClasses());
	}

	@Test
	public void modifyRebuildsTheTrainingSetWithAddedLabels() throws Exception {
		ModifiebleExtendedClassifier c = new ModifiebleExtendedClassifier(training("(0, 0)", "(1, 1)"), descriptors,
				PCAEnum.none, GridSearchEnum.None);
		// The testing pixel (1, 1) is given class a by hand; modify rebuilds training from 6 to 7
		// instances, with a counted on (0, 1), (1, 0) and (1, 1), while the testing set still has
		// 2.
		c.addIndexToTrainingSet(new Index((short) 1, (short) 1), "a");
		c.modify(c.getImage(), descriptors);
		assertEquals(7, c.getTraining().numInstances());
		assertEquals(3, count(c, "a"));
		assertEquals(2, c.getTesting().numInstances());
		// In row-major order (1, 1) is the fifth training pixel, index 4, and its value 0.12 shows
		// that the added instance is the real pixel.
		assertEquals(0.12, c.getTraining().instance(4).value(0), 1e-6);
	}
}
