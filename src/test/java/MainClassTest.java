/*
 * Runs each command-line job through MainClass.main with the same argument arrays a user would
 * type, writing every output into a JUnit temporary folder that is removed after each test.
 * sample() runs the sampling job, and its output path is then fed to the classification and
 * co-training runs as -s. dispersionMap() builds the map that the co-training run reads through
 * -m. Results are checked only by reading the written files back as lines, apart from the
 * argument-count test, which captures standard output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job started through MainClass.main as a user runs it, on the files in examples/.
 */
public class MainClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Resolves a name inside the temporary root, so no test writes into the working directory or
	 * examples/.
	 */
	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	private String sample() throws Exception {
		// Samples 0.3 of examples/image.csv; the testing pixels are then read from this base name
		// with "Txt.sample" appended.
		MainClass.main(new String[] { "-i", "examples/image.csv", "-p", "0.3", path("image.sample") });
		return path("image.sample");
	}

	/** Runs the dispersion map on a copy of examples/image.csv, since it writes beside the image. */
	private File dispersionMap() throws Exception {
		File image = folder.newFile("image.csv");
		Files.copy(new File("examples/image.csv").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Two positional arguments, the image and the window size 3; the map is read from the
		// image path with "dispersionMapP.csv" appended, beside the copy.
		MainClass.main(new String[] { image.getPath(), "3" });
		return image;
	}

	private static List<String> lines(String file) throws Exception {
		return Files.readAllLines(new File(file).toPath());
	}

	/** Asserts that the .image file has a line per pixel of examples/image.csv, each with a predicted class. */
	private static void assertEveryPixelPredicted(String report) throws Exception {
		List<String> image = lines(report + ".image");
		// One line more than the 140 pixels of examples/image.csv; the loop below skips that first
		// line through subList(1, ...).
		assertEquals(140 + 1, image.size());
		for (String line : image.subList(1, image.size())) {
			// The fourth comma-separated field holds the predicted class, which must be one of the
			// classes 1, 2 or 3.
			String predicted = line.split(",")[3];
			assertTrue(line, predicted.matches("[123]"));
		}
	}

	@Test
	public void sampleKeepsEachClassQuotaForTraining() throws Exception {
		String sample = sample();
		// classes of 35, 35 and 70 pixels keep 10, 10 and 21 for training
		assertEquals(140 - 41, lines(sample + "Txt.sample").size());
	}

	@Test
	public void dispersionMapHasOneValuePerCellAndZeroForMissingPixels() throws Exception {
		File image = dispersionMap();
		List<String> map = lines(image.getPath() + "dispersionMapP.csv");
		assertEquals(12, map.size());
		for (int r = 0; r < 12; r++) {
			String[] values = map.get(r).split(",");
			assertEquals(12, values.length);
			for (int c = 0; c < 12; c++) {
				// These four cells hold no pixel in examples/image.csv, so exactly they must read
				// 0 and every other cell must be nonzero.
				boolean missing = (r == 2 && c == 2) || (r == 4 && c == 9) || (r == 8 && c == 5) || (r == 11 && c == 11);
				assertEquals(missing, Double.parseDouble(values[c]) == 0);
			}
		}
	}

	@Test
	public void classifyWritesErrorConfusionMatrixAndClassifiedImage() throws Exception {
		String sample = sample();
		for (String type : new String[] { "descriptor", "relational", "ensemble" }) {
			String report = path(type + ".report");
			// Each example config runs with the same image and sample; the report is text, and a
			// second file with ".image" appended lists the predictions.
			MainClass.main(new String[] { "-i", "examples/image.csv", "-c", "examples/" + type + ".config", "-s", sample, "-r", report });
			String text = String.join("\n", lines(report));
			assertTrue(type, text.contains("Classification error"));
			assertTrue(type, text.contains("Confusion matrix"));
			assertEveryPixelPredicted(report);
		}
	}

	@Test
	public void ensembleWithNoGridSearchIterationsClassifies() throws Exception {
		String sample = sample();
		File config = folder.newFile("ensemble.config");
		// Inserts gridsearchn=0 just before the first "@", so it ends the classifier block of the
		// example ensemble config.
		Files.writeString(config.toPath(), Files.readString(new File("examples/ensemble.config").toPath()).replaceFirst("@", "gridsearchn=0\n@"));
		String report = path("ensemble.report");
		MainClass.main(new String[] { "-i", "examples/image.csv", "-c", config.getPath(), "-s", sample, "-r", report });
		assertEveryPixelPredicted(report);
	}

	@Test
	public void cotrainingRunsOnSampleAndDispersionMap() throws Exception {
		String sample = sample();
		File image = dispersionMap();
		String report = path("cotraining.report");
		MainClass.main(new String[] { "-i", image.getPath(), "-c", "examples/cotraining.config", "-s", sample, "-r", report,
				"-m", image.getPath() + "dispersionMapP.csv", "-d", "true" });
		assertNotEquals(0, lines(report).size());
		assertEveryPixelPredicted(report);
	}

	@Test
	public void wrongNumberOfArgumentsIsReported() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Redirects standard output into a buffer; it is restored in finally, so later tests print
		// normally even if main throws.
		System.setOut(new PrintStream(buffer));
		try {
			// A single argument matches neither the positional form nor a full option set.
			MainClass.main(new String[] { "examples/image.csv" });
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("The number of parameters is wrong"));
	}
}
