/*
 * Tests loading, sampling and relational features of Image. Files from TestImage carry "Rows:" and
 * "Columns:" lines and then one "row,column,descriptors...,class" line per pixel, with 1-based
 * positions that become 0-based indexes. sample(fraction, file) writes the testing list, and
 * sample(file) reads it back into a copy with those classes cleared. Relational values need
 * initRelationalSchema, initNeighborhood and then initRelationalValues, and updateRelationalValues
 * recomputes them after labels change.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.NumericValue;
import neighborhood.CrossNeighborhoodType;
import neighborhood.NeighborhoodTypeI;
import neighborhood.SquareNeighborhoodType;
import operations.Dilation;

public class ImageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Two rows of three: class a five times, class b once, in the last cell. */
	private Image sixPixels() throws Exception {
		return TestImage.load(folder, 2, 3, "1,1,0,a", "1,2,1,a", "1,3,2,a", "2,1,3,a", "2,2,4,a", "2,3,5,b");
	}

	@Test
	public void loadReadsDescriptorsBoundsPositionsAndMissingCells() throws Exception {
		// Two descriptors per pixel; the cells (0, 1), (1, 0) and (1, 2) have no line.
		Image image = TestImage.load(folder, 2, 3, "1,1,0.5,2,a", "1,3,1.5,-1,b", "2,2,1,4,a");
		List<DescriptorAttribute> schema = image.getDescriptorSchema();
		assertEquals(2, schema.size());
		// The bounds are the minimum and maximum of each descriptor column over the loaded pixels,
		// such as 0.5 to 1.5 for the first.
		assertEquals(0.5f, schema.get(0).getMin().getValue(), 0);
		assertEquals(1.5f, schema.get(0).getMax().getValue(), 0);
		assertEquals(-1f, schema.get(1).getMin().getValue(), 0);
		assertEquals(4f, schema.get(1).getMax().getValue(), 0);
		assertEquals(2, image.getNumberOfRows());
		assertEquals(3, image.getNumberOfColumns());
		// The file position "1,3" becomes Index (0, 2).
		assertEquals(new Index((short) 0, (short) 2), image.getExample(0, 2).getIndex());
		assertEquals(List.of(new NumericValue(1.5f), new NumericValue(-1f)), image.getExample(0, 2).getValues());
		assertEquals("b", image.getExample(0, 2).getEffectiveClass().getValue());
		assertTrue(image.existExample(1, 1));
		assertFalse(image.existExample(0, 1));
		// A row past the last one is reported as absent, not thrown.
		assertFalse(image.existExample(2, 0));
		// Two distinct classes, a and b, are read.
		assertEquals(2, image.getClassAttribute().size());
	}

	@Test
	public void sampleLeavesEachClassAQuotaOfAtLeastOne() throws Exception {
		Image image = sixPixels();
		String file = new File(folder.getRoot(), "s").getPath();
		// a keeps floor(0.5 * 5) = 2, b keeps 1 though floor(0.5 * 1) = 0
		image.sample(0.5, file);
		List<String> testing = Files.readAllLines(new File(file + "Txt.sample").toPath());
		// Six pixels minus the three kept for training leave three testing lines, and the only b
		// pixel, (1, 2), is not among them.
		assertEquals(3, testing.size());
		assertFalse(testing.contains("(1, 2)"));
	}

	@Test
	public void sampleRefusesFractionsOutsideZeroAndOne() throws Exception {
		Image image = sixPixels();
		String file = new File(folder.getRoot(), "s").getPath();
		// Both ends are refused, so the fraction must lie strictly between 0 and 1.
		assertThrows(SampleException.class, () -> image.sample(0, file));
		assertThrows(SampleException.class, () -> image.sample(1, file));
	}

	@Test
	public void sampleFileClearsTheListedClassesInACopy() throws Exception {
		Image image = sixPixels();
		String file = new File(folder.getRoot(), "s").getPath();
		image.sample(0.4, file);
		Set<String> testing = new HashSet<String>(Files.readAllLines(new File(file + "Txt.sample").toPath()));
		// Both the base file and the "Txt.sample" file are read, and each must clear exactly the
		// listed pixels.
		for (String read : new String[] { file, file + "Txt.sample" }) {
			Image copy = image.sample(read);
			for (int r = 0; r < 2; r++)
				for (int c = 0; c < 3; c++) {
					boolean listed = testing.contains("(" + r + ", " + c + ")");
					assertEquals(read, listed, copy.getExample(r, c).getEffectiveClass().getValue() == null);
					// The source image keeps every class, so sample works on a copy.
					assertEquals(r == 1 && c == 2 ? "b" : "a", image.getExample(r, c).getEffectiveClass().getValue());
				}
		}
	}

	@Test
	public void relationalSchemaHasOneAttributePerTypeNeighbourhoodAndClass() throws Exception {
		Image image = sixPixels();
		List<NeighborhoodTypeI> neighbourhoods = List.of(new SquareNeighborhoodType(1), new CrossNeighborhoodType(1, 1));
		image.initRelationalSchema(List.of("Frequency", "Dilation"), neighbourhoods);
		List<RelationalAttribute> schema = image.getRelationalSchema();
		// 2 types times 2 neighbourhoods times 2 classes give 8 attributes, with type outermost,
		// then neighbourhood, then class: index 1 is Frequency, square, b and index 6 is Dilation,
		// cross, a.
		assertEquals(8, schema.size());
		for (int i = 0; i < 8; i++) {
			RelationalAttribute ra = schema.get(i);
			assertEquals(i, ra.getIndex());
			assertEquals(i < 4, ra instanceof FrequencyAttribute);
			assertEquals(i >= 4, ra.getOp() instanceof Dilation);
		}
		assertEquals("FrequencySquareNeighborhoodTypeR1Classb", schema.get(1).getName());
		assertEquals("DilationCrossNeighborhoodTypeR1S1Classa", schema.get(6).getName());
		// An unknown type name such as Median is refused with a RuntimeException.
		assertThrows(RuntimeException.class, () -> image.initRelationalSchema(List.of("Frequency", "Median"), neighbourhoods));
	}

	@Test
	public void updateRelationalValuesFollowsAChangedLabel() throws Exception {
		Image image = sixPixels();
		List<NeighborhoodTypeI> square = List.of(new SquareNeighborhoodType(1));
		image.initRelationalSchema(List.of("Frequency"), square);
		// Schema, neighbourhoods and then values, in this order.
		image.initNeighborhood(square);
		image.initRelationalValues();
		// (0, 0) sees (0, 1), (1, 0) and (1, 1): all a
		assertEquals(new NumericValue(1f), image.getExample(0, 0).getRelationalValues().get(0));
		// With its class cleared, (1, 1) counts by its predicted class b, which moves the a share
		// of (0, 0) from 1 to 2/3 and the b share to 1/3.
		image.getExample(1, 1).setEffectiveClass(null);
		image.getExample(1, 1).setPredictedClass("b");
		image.updateRelationalValues();
		assertEquals(new NumericValue(2f / 3), image.getExample(0, 0).getRelationalValues().get(0));
		assertEquals(new NumericValue(1f / 3), image.getExample(0, 0).getRelationalValues().get(1));
	}
}
