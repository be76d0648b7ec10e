/*
 * Tests the neighbourhood types through compute on small images. of() turns each result into a set
 * of "(r, c)" strings, so comparisons ignore order. full() writes a complete grid of class a with
 * descriptor value 0, leaving out the cells named in 1-based "r,c" form. The last test uses two
 * descriptors, so that the distances, and therefore the similarity thresholds, can be worked out
 * by hand.
 */
package neighborhood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import data.Image;
import data.Index;
import data.TestImage;
import measures.EuclideanDistance;

public class NeighborhoodTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The neighbourhood of (row, column) as "(r, c)" strings in row-major order. */
	private static Set<String> of(NeighborhoodTypeI type, Image image, int row, int column) {
		Set<String> set = new TreeSet<String>();
		for (Index index : type.compute(image.getExample(row, column), image))
			set.add(index.toString());
		return set;
	}

	/** A full rows x columns image of class a, with descriptor value 0. */
	private Image full(int rows, int columns, String... missing) throws Exception {
		// Names are given 1-based, as in the file lines they leave out.
		Set<String> skip = Set.of(missing);
		StringBuilder pixels = new StringBuilder();
		for (int r = 1; r <= rows; r++)
			for (int c = 1; c <= columns; c++)
				if (!skip.contains(r + "," + c))
					pixels.append(r).append(',').append(c).append(",0,a\n");
		return TestImage.load(folder, rows, columns, pixels.toString().trim());
	}

	@Test
	public void squareStopsAtBordersSkipsMissingCellsAndLeavesOutTheCentre() throws Exception {
		Image image = full(3, 3, "1,2");
		// (0, 1), written "1,2", is missing, so the corner keeps only (1, 0) and (1, 1); the
		// centre has 8 cells minus that one, 7; and radius 0 gives nothing.
		assertEquals(Set.of("(1, 0)", "(1, 1)"), of(new SquareNeighborhoodType(1), image, 0, 0));
		assertEquals(7, of(new SquareNeighborhoodType(1), image, 1, 1).size());
		assertEquals(Set.of(), of(new SquareNeighborhoodType(0), image, 1, 1));
	}

	@Test
	public void crossAddsArmsPastTheSquare() throws Exception {
		Image image = full(5, 5);
		Set<String> centre = of(new CrossNeighborhoodType(1, 1), image, 2, 2);
		// At the centre of 5x5, the 8 square cells plus 4 arm ends at distance 2 make 12.
		assertEquals(12, centre.size());
		assertTrue(centre.containsAll(Set.of("(0, 2)", "(4, 2)", "(2, 0)", "(2, 4)")));
		// At the corner, 3 square cells and the two arm ends that fall inside the image remain.
		assertEquals(Set.of("(0, 1)", "(1, 0)", "(1, 1)", "(0, 2)", "(2, 0)"), of(new CrossNeighborhoodType(1, 1), image, 0, 0));
	}

	@Test
	public void spaceCharacteristicKeepsCellsAsSimilarAsTheThreshold() throws Exception {
		// scaled values (0, 0), (1, 0) and (1, 1): distances from (0, 0) sqrt(1/2) and 1
		Image image = TestImage.load(folder, 1, 3, "1,1,0,0,a", "1,2,1,0,a", "1,3,1,1,a");
		EuclideanDistance distance = new EuclideanDistance(image.getDescriptorSchema());
		assertEquals(Math.sqrt(0.5), distance.compute(image.getExample(0, 0), image.getExample(0, 1)), 1e-6);
		// The expected sets fit keeping a cell when 1 minus its distance reaches the threshold: 1
		// - 0.707 = 0.293 passes 0.29 but not 0.3, and (0, 2) at distance 1 passes only 0.
		assertEquals(Set.of("(0, 1)"), of(new SpaceCharacteristicNeighborhoodType(0.29, distance, 2), image, 0, 0));
		assertEquals(Set.of(), of(new SpaceCharacteristicNeighborhoodType(0.3, distance, 2), image, 0, 0));
		assertEquals(Set.of("(0, 1)", "(0, 2)"), of(new SpaceCharacteristicNeighborhoodType(0, distance, 2), image, 0, 0));
		// Radius 1 leaves out (0, 2), which is two columns away, even with threshold 0.
		assertEquals(Set.of("(0, 1)"), of(new SpaceCharacteristicNeighborhoodType(0, distance, 1), image, 0, 0));
	}
}
