/*
 * Tests MajorityConsensus, SoftConsensus and the spatial margin filters. predicting() makes a
 * Classifier over the 1x4 image whose single testing instance carries a chosen label as its
 * prediction, and whose getConfidence returns a fixed vector for every index. The consensus is
 * then read for index 0, the only testing pixel. The filter test builds a ConsensusClassMap with
 * two label profiles per neighbour and passes it straight to the filters.
 */
package classifier.meta;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import classifier.meta.Filter.SpatialMarginGoodFilter;
import classifier.meta.Filter.SpatialMarginMediumFilter;
import classifier.single.Classifier;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;
import data.Attribute;
import data.Image;
import data.Index;
import data.TestImage;
import neighborhood.Neighborhood;

/**
 * Consensus over classifiers whose one testing pixel has a prediction and confidences set by the
 * test, with classes a, b and c.
 */
public class ConsensusTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Image image;

	@Before
	public void load() throws Exception {
		image = TestImage.load(folder, 1, 4, "1,1,0,a", "1,2,1,b", "1,3,2,c", "1,4,3,a");
		// Clearing the class of (0, 3) leaves it as the only unlabelled pixel, so the testing set
		// has one instance.
		image.getExample(0, 3).setEffectiveClass(null);
	}

	private Classifier predicting(String label, double... confidence) {
		Classifier c = new Classifier(image, new TreeSet<Attribute>(image.getDescriptorSchema()), PCAEnum.none,
				GridSearchEnum.None) {
			@Override
			public double[] getConfidence(int index) {
				// Returns the same vector for any index, in the class order a, b, c.
				return confidence;
			}
		};
		// The class attribute is the last one; Weka needs a class index set before setClassValue
		// can be called.
		c.getTesting().setClassIndex(c.getTesting().numAttributes() - 1);
		c.getTesting().instance(0).setClassValue(label);
		return c;
	}

	@Test
	public void majorityTakesTheMostVotedClassAndBreaksTiesByConfidence() {
		// a gets two votes of three, so its consensus is 2.
		ConsensusClass majority = new MajorityConsensus(List.of(predicting("a", 0.4, 0.3, 0.3),
				predicting("c", 0.1, 0.1, 0.8), predicting("a", 0.5, 0.2, 0.3))).get(0);
		assertEquals("a", majority.getClassValue());
		assertEquals(2, majority.getConsensus(), 0);
		// Each class gets one vote, and b wins since its voter gives 0.8, more than the 0.5 and
		// 0.6 of the others.
		ConsensusClass tie = new MajorityConsensus(List.of(predicting("a", 0.5, 0.3, 0.2),
				predicting("b", 0.1, 0.8, 0.1), predicting("c", 0.2, 0.2, 0.6))).get(0);
		assertEquals("b", tie.getClassValue());
		assertEquals(1, tie.getConsensus(), 0);
	}

	/**
	 * The apriori probabilities and the labels are given in the same order, a, b, c.
	 */
	@Test
	public void softTakesTheProductOfConfidencesOverTheAprioriProbability() {
		// a: 0.6 * 0.5 / 0.6 = 0.5, b: 0.4 * 0.3 / 0.1 = 1.2, c: 0
		ConsensusClass soft = new SoftConsensus(List.of(predicting("a", 0.6, 0.4, 0), predicting("b", 0.5, 0.3, 0.2)),
				List.of(0.6, 0.1, 0.3), List.of("a", "b", "c")).get(0);
		assertEquals("b", soft.getClassValue());
		assertEquals(1, soft.getConsensus(), 0);
	}

	@Test
	public void spatialMarginFiltersReadTheProfileOfTheNeighbours() {
		// four neighbours: a in profile 0, a, b, a, b in profile 1
		ConsensusClassMap map = new ConsensusClassMap(2, 3);
		Neighborhood neighbours = new Neighborhood();
		String[] profile1 = { "a", "b", "a", "b" };
		int k = 0;
		for (int[] rc : new int[][] { { 0, 1 }, { 0, 2 }, { 1, 0 }, { 1, 1 } }) {
			Index index = new Index((short) rc[0], (short) rc[1]);
			// Two profile slots per neighbour; set then fills them by profile number, 0 and 1.
			map.allocate(index, 2);
			map.set(index, (short) 0, "a");
			map.set(index, (short) 1, profile1[k++]);
			neighbours.add(index);
		}
		// a stands for the pixel's own class in the filter calls below.
		ConsensusClass a = new ConsensusClass("a");
		// 2 of 4 differ: 1 - sqrt(0.5)
		assertEquals(1 - Math.sqrt(0.5), new SpatialMarginMediumFilter().filter(map, (short) 1, a, neighbours), 1e-6);
		// In profile 0 every neighbour is a, so no neighbour differs and the result is 1.
		assertEquals(1, new SpatialMarginMediumFilter().filter(map, (short) 0, a, neighbours), 0);
		// with the pixel itself, of 5: a 3 and b 2, or c 1, a 2 and b 2
		assertEquals(0.2, new SpatialMarginGoodFilter().filter(map, (short) 1, a, neighbours), 1e-6);
		assertEquals(-0.2, new SpatialMarginGoodFilter().filter(map, (short) 1, new ConsensusClass("c"), neighbours), 1e-6);
		// With all five a in profile 0, the good filter also gives 1.
		assertEquals(1, new SpatialMarginGoodFilter().filter(map, (short) 0, a, neighbours), 0);
	}
}
