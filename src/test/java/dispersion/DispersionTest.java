package dispersion;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import data.Image;
import data.Index;
import data.TestImage;
import neighborhood.Neighborhood;

/**
 * On one row of four pixels with scaled values 0, 0.25, 1 and 1 (twice, in two descriptors) and
 * classes a, a, b and c, the neighbourhood holding all four.
 */
public class DispersionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * With bounds 0 and 1 in both descriptors, the scaled values equal the raw ones.
	 */
	private static final String[] PIXELS = { "1,1,0,0,a", "1,2,0.25,0.25,a", "1,3,1,1,b", "1,4,1,1,c" };
	private Image image;
	private Neighborhood all = new Neighborhood();

	@Before
	public void load() throws Exception {
		image = TestImage.load(folder, 1, 4, PIXELS);
		// The neighbourhood holds all four cells, the centre included.
		for (short c = 0; c < 4; c++)
			all.add(new Index((short) 0, c));
	}

	@Test
	public void euclideanDistanceIsTheRootMeanSquareOfScaledDifferences() throws Exception {
		// 0.25 against 1 differs by 0.75 in both descriptors: sqrt((0.75² + 0.75²) / 2) = 0.75.
		assertEquals(0.75, new EuclideanDistance().compute(image.getExample(0, 1), image.getExample(0, 2), image.getDescriptorSchema()), 1e-9);
		// the second descriptor is the same on every pixel, so it adds no difference
		Image constant = TestImage.load(folder, 1, 2, "1,1,0,5,a", "1,2,1,5,b");
		// Scaled differences of 1 and 0 give sqrt((1 + 0) / 2).
		assertEquals(Math.sqrt(0.5), new EuclideanDistance().compute(constant.getExample(0, 0), constant.getExample(0, 1), constant.getDescriptorSchema()), 1e-9);
	}

	@Test
	public void distanceDispersions() {
		// from (0, 0): 0.25, 1 and 1 over 3
		assertEquals(0.75, new CentralDispersion(new Index((short) 0, (short) 0)).compute(all, image), 1e-9);
		// 0.25 + 1 + 1 + 0.75 + 0.75 + 0 over 6 pairs
		assertEquals(0.625, new CompleteDispersion().compute(all, image), 1e-9);
	}

	@Test
	public void classDispersions() {
		// all pairs but (a, a) differ
		assertEquals(5.0 / 6, new ClassDispersion().compute(all, image), 1e-9);
		assertEquals(0.5, new FrequencyDispersion().compute(all, image), 1e-9);
		// a: 2 of 4, b and c: 1 of 4 each
		assertEquals(0.25, new DispersionMarginClass(new Index((short) 0, (short) 0)).compute(all, image), 1e-9);
		assertEquals(-0.125, new DispersionMarginClass(new Index((short) 0, (short) 2)).compute(all, image), 1e-9);
		Neighborhood sameClass = new Neighborhood();
		sameClass.add(new Index((short) 0, (short) 0));
		sameClass.add(new Index((short) 0, (short) 1));
		// A neighbourhood of a single class gives 1.
		assertEquals(1, new DispersionMarginClass(new Index((short) 0, (short) 0)).compute(sameClass, image), 0);
	}

	@Test
	public void dispersionMapOfSizeThreeUsesTheThreeByThreeWindow() throws Exception {
		File f = TestImage.write(folder, 1, 4, PIXELS);
		// Each value is the mean distance to the in-row neighbours. For example, (0, 1) gives
		// (0.25 + 0.75) / 2 = 0.5 and (0, 2) gives (0.75 + 0) / 2 = 0.375.
		DispersionMap.generateSpectralMapP(f.getPath(), 3);
		// each pixel against its left and right neighbours only
		assertEquals(List.of("0.25,0.5,0.375,0.0"), Files.readAllLines(new File(f.getPath() + "dispersionMapP.csv").toPath()));
	}
}
