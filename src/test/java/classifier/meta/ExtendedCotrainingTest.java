/*
 * Builds the co-training input by hand in the order the job needs. It copies the image, writes its
 * dispersion map and attaches it, then sets up the frequency schema and neighbourhoods over a
 * square of radius 1. Next it samples 0.3 and reads the training copy. It then runs
 * ExtendedCotraining with a relational view and a descriptor view, and checks that every existing
 * pixel of the 12x12 image ends with a current class.
 */
package classifier.meta;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;
import data.Attribute;
import data.Image;
import dispersion.DispersionMap;
import neighborhood.NeighborhoodTypeI;
import neighborhood.SquareNeighborhoodType;

/**
 * Co-training on examples/image.csv, its dispersion map and a sample, with a frequency view and a
 * descriptor view.
 */
public class ExtendedCotrainingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void computeLabelsEveryPixelWithoutAReferenceImage() throws Exception {
		File f = folder.newFile("image.csv");
		// A copy is used because the map is written beside the image file.
		Files.copy(new File("examples/image.csv").toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		DispersionMap.generateSpectralMapP(f.getPath(), 3);
		Image image = new Image(f);
		image.setSpectralMap(new File(f.getPath() + "dispersionMapP.csv"));
		List<NeighborhoodTypeI> square = List.of(new SquareNeighborhoodType(1));
		image.initRelationalSchema(List.of("Frequency"), square);
		image.initNeighborhood(square);
		String sample = new File(folder.getRoot(), "image.sample").getPath();
		image.sample(0.3, sample);
		Image training = image.sample(sample);
		// The first view is the relational schema, the second the descriptors, both taken from the
		// training copy.
		List<Set<Attribute>> views = List.of(new TreeSet<Attribute>(training.getRelationalSchema()),
				new TreeSet<Attribute>(training.getDescriptorSchema()));
		// no setOriginalImage: the reports against the real classes are skipped
		new ExtendedCotraining(training, views, 2, 3, PCAEnum.none, GridSearchEnum.None, ConsensusEnum.MajorityVote, 1, 5,
				true, square.get(0), false).compute();
		// Cells without a pixel are skipped through existExample, so getExample is called only
		// where a pixel exists.
		for (int r = 0; r < 12; r++)
			for (int c = 0; c < 12; c++)
				if (training.existExample(r, c))
					assertNotNull(training.getExample(r, c).getCurrentClass().getValue());
	}
}
