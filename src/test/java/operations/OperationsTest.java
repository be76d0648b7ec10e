/*
 * Checks the morphological operations (frequency, dilation, erosion, open and close) on one fixed
 * image. A fresh image is loaded and given radius-1 square neighbourhoods before each test, and
 * every operation is evaluated at a 0-based (row, column) pixel for a given class.
 */
package operations;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import data.Image;
import data.TestImage;
import example.BooleanValue;
import example.ClassValue;
import example.NumericValue;
import neighborhood.NeighborhoodTypeI;
import neighborhood.SquareNeighborhoodType;

/**
 * On a 3x3 image of class b with one pixel of class a in the corner (0, 0), and square
 * neighbourhoods of radius 1.
 */
public class OperationsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final NeighborhoodTypeI square = new SquareNeighborhoodType(1);
	private final ClassValue a = new ClassValue("a");
	private final ClassValue b = new ClassValue("b");
	private Image image;

	@Before
	public void load() throws Exception {
		// The a pixel, "1,1", is the one read back at (0, 0), so the first two fields count from
		// 1.
		image = TestImage.load(folder, 3, 3, "1,1,0,a", "1,2,0,b", "1,3,0,b", "2,1,0,b", "2,2,0,b", "2,3,0,b",
				"3,1,0,b", "3,2,0,b", "3,3,0,b");
		image.initNeighborhood(List.of(square));
	}

	private BooleanValue compute(MorphologicalOpI op, int row, int column, ClassValue c) {
		return op.compute(image.getExample(row, column), image, square, c);
	}

	@Test
	public void frequencyIsTheShareOfTheClassAmongNeighbours() {
		Frequency frequency = new Frequency();
		// The centre has eight neighbours and only (0, 0) is a, giving 1/8.
		assertEquals(new NumericValue(1f / 8), frequency.compute(image.getExample(1, 1), image, square, a));
		// The corner has three neighbours, all b, giving 3/3, so the pixel itself is not counted.
		assertEquals(new NumericValue(1f), frequency.compute(image.getExample(0, 0), image, square, b));
		// a neighbour with no effective class counts with its predicted class
		image.getExample(0, 0).setEffectiveClass(null);
		image.getExample(0, 0).setPredictedClass("b");
		assertEquals(new NumericValue(0f), frequency.compute(image.getExample(1, 1), image, square, a));
	}

	@Test
	public void dilationAndErosion() {
		assertEquals(new BooleanValue(true), compute(new Dilation(), 1, 1, a));
		// Though (0, 0) is itself a, none of its neighbours is, so dilation is false.
		assertEquals(new BooleanValue(false), compute(new Dilation(), 0, 0, a));
		assertEquals(new BooleanValue(true), compute(new Erosion(), 0, 0, b));
		assertEquals(new BooleanValue(false), compute(new Erosion(), 1, 1, b));
	}

	@Test
	public void openAndCloseReadTheStoredDilationAndErosion() {
		// Open and close read stored results, so storing is switched on before all nine pixels are
		// computed.
		Dilation.setMaterializationFlag(true);
		Erosion.setMaterializationFlag(true);
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++) {
				compute(new Dilation(), r, c, a);
				compute(new Erosion(), r, c, b);
			}
		// eroded b: (0, 0), (1, 2), (2, 1), (2, 2); dilated a: (0, 1), (1, 0), (1, 1)
		assertEquals(new BooleanValue(false), compute(new Open(), 0, 0, b));
		// Open dilates the eroded b set: (1, 1) neighbours eroded (1, 2), while (0, 0)'s three
		// neighbours are all uneroded.
		assertEquals(new BooleanValue(true), compute(new Open(), 1, 1, b));
		// Close erodes the dilated a set: (0, 0)'s neighbours are all dilated, but (1, 1) also
		// borders undilated (0, 2).
		assertEquals(new BooleanValue(true), compute(new Close(), 0, 0, a));
		assertEquals(new BooleanValue(false), compute(new Close(), 1, 1, a));
	}
}
