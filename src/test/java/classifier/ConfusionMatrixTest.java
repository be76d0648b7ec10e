/*
 * Checks the measures of ConfusionMatrix on 2x2 matrices over the classes a and b. The expected
 * values imply that rows are true classes and columns are predictions: precision divides the
 * diagonal by column sums, and recall divides it by row sums.
 */
package classifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import example.ClassValue;

public class ConfusionMatrixTest {

	/**
	 * The TreeSet orders a before b, which matches the row and column order of the matrices.
	 */
	private static final Set<ClassValue> SCHEMA = new TreeSet<ClassValue>(Set.of(new ClassValue("a"), new ClassValue("b")));

	@Test
	public void measuresOfAKnownMatrix() {
		ConfusionMatrix m = new ConfusionMatrix(new int[][] { { 5, 1 }, { 2, 2 } }, SCHEMA);
		assertArrayEquals(new double[] { 5.0 / 7, 2.0 / 3 }, m.precision(), 1e-9);
		assertArrayEquals(new double[] { 5.0 / 6, 2.0 / 4 }, m.recall(), 1e-9);
		assertEquals(0.7, m.oa(), 1e-9);
		assertEquals((5.0 / 6 + 0.5) / 2, m.aa(), 1e-9);
		// (10 * 7 - (6 * 7 + 4 * 3)) / (10 * 10 - 54)
		assertEquals(16.0 / 46, m.k(), 1e-9);
	}

	@Test
	public void precisionOfAClassNeverPredictedAndRecallOfAClassNeverPresentAreZero() {
		// Column b is all zero, so precision for b comes out as 0 rather than 0/0.
		ConfusionMatrix m = new ConfusionMatrix(new int[][] { { 3, 0 }, { 1, 0 } }, SCHEMA);
		assertArrayEquals(new double[] { 0.75, 0 }, m.precision(), 0);
		// Row b is all zero, so recall for b is 0 and aa is (0.75 + 0) / 2.
		ConfusionMatrix absent = new ConfusionMatrix(new int[][] { { 3, 1 }, { 0, 0 } }, SCHEMA);
		assertArrayEquals(new double[] { 0.75, 0 }, absent.recall(), 0);
		assertEquals(0.375, absent.aa(), 0);
	}
}
