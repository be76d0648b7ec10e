/*
 * Tests how Config parses its text file. read() writes a title line and then the given lines,
 * where "@" lines close blocks: the first known block names the classifier and its options, and
 * later blocks each describe a neighbourhood. The neighbourhoods are read through config.forEach,
 * in the order Config yields them, which is not file order. Unknown keys and blocks are passed
 * over. A file that lacks either kind of block is refused with its own exception.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import classifier.meta.ConsensusEnum;
import classifier.meta.CotrainingEnum;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public class ConfigTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Writes a title line and the given lines into a new file and reads it. */
	private Config read(String... lines) throws Exception {
		File f = folder.newFile();
		// Every file starts with a title line and ends with a newline, as Config reads them.
		Files.write(f.toPath(), ("Title line\n" + String.join("\n", lines) + "\n").getBytes());
		return new Config(f.getPath());
	}

	/**
	 * Appends a minimal square block, since a file without any neighbourhood block is refused.
	 */
	private Config readClassifier(String... block) throws Exception {
		List<String> lines = new ArrayList<String>(List.of(block));
		lines.add("@");
		lines.add("neighbourhoodtype=square");
		lines.add("@");
		return read(lines.toArray(new String[0]));
	}

	private static List<NeighbourhoodType> neighbourhoods(Config config) {
		List<NeighbourhoodType> list = new ArrayList<NeighbourhoodType>();
		config.forEach(list::add);
		return list;
	}

	@Test
	public void everyClassifierTypeIsReadWithItsValues() throws Exception {
		Config descriptor = readClassifier("classifiertype=descriptor", "pca=supervised", "gridsearch=gammac");
		assertTrue(descriptor.getClassifierType() instanceof DescriptorType);
		assertEquals(PCAEnum.supervised, descriptor.getPCA());
		// The keyword gammac maps to GammaC; soft maps to SoftConfidence, and cotrainingextd and
		// cotrainingstd map to Extended and Standard.
		assertEquals(GridSearchEnum.GammaC, descriptor.getGridSearch());

		Config relational = readClassifier("classifiertype=relational", "pca=none", "gridsearch=gamma");
		assertTrue(relational.getClassifierType() instanceof RelationalType);
		assertEquals(PCAEnum.none, relational.getPCA());
		assertEquals(GridSearchEnum.Gamma, relational.getGridSearch());

		Config ensemble = readClassifier("classifiertype=ensemble", "iterations=7", "threshold=1.5", "consensus=soft",
				"pca=none", "gridsearch=gamma", "gridsearchn=2");
		EnsembleType e = (EnsembleType) ensemble.getClassifierType();
		assertEquals(7, e.getMaxIterations());
		assertEquals(1.5, e.getMajorityThreshold(), 0);
		assertEquals(ConsensusEnum.SoftConfidence, e.getConsensus());
		assertEquals(PCAEnum.none, e.getPca());
		assertEquals(GridSearchEnum.Gamma, e.getGridSearch());
		assertEquals(2, e.getN());

		CotrainingType extended = (CotrainingType) readClassifier("classifiertype=cotrainingextd", "iterations=4",
				"threshold=2", "consensus=soft", "gridsearchn=1").getClassifierType();
		assertEquals(CotrainingEnum.Extended, extended.getTypeCotraining());
		assertEquals(4, extended.getMaxIterations());
		assertEquals(2, extended.getMajorityThreshold(), 0);
		assertEquals(ConsensusEnum.SoftConfidence, extended.getConsensus());
		assertEquals(1, extended.getN());

		CotrainingType standard = (CotrainingType) readClassifier("classifiertype=cotrainingstd", "consensus=majority",
				"pca=supervised").getClassifierType();
		assertEquals(CotrainingEnum.Standard, standard.getTypeCotraining());
		assertEquals(ConsensusEnum.MajorityVote, standard.getConsensus());
		assertEquals(PCAEnum.supervised, standard.getPca());
		// No iterations line is given here, so this 100 is what Config sets on its own.
		assertEquals(100, standard.getMaxIterations());
	}

	@Test
	public void everyNeighbourhoodTypeIsRead() throws Exception {
		List<NeighbourhoodType> list = neighbourhoods(read("classifiertype=descriptor", "@",
				"neighbourhoodtype=square", "radius=3", "@",
				"neighbourhoodtype=cross", "radius=1", "step=2", "@",
				"neighbourhoodtype=feature", "radius=2", "homogeneity=0.25", "@"));
		// Three blocks give three entries, yielded as cross, feature and square rather than in
		// file order.
		assertEquals(3, list.size());
		CrossType cross = (CrossType) list.get(0);
		assertEquals(1, cross.getRadius());
		assertEquals(2, cross.getStep());
		FeatureType feature = (FeatureType) list.get(1);
		assertEquals(2, feature.getRadius());
		// The homogeneity key is read back through getSimilarity.
		assertEquals(0.25, feature.getSimilarity(), 0);
		// SquareType is compared by equals, so a square of radius 3 equals a new SquareType(3).
		assertEquals(new SquareType(3), list.get(2));
	}

	@Test
	public void neighbourhoodsOfEveryKindWithTheSameRadiusAreAllKept() throws Exception {
		List<NeighbourhoodType> list = neighbourhoods(read("classifiertype=descriptor", "@",
				"neighbourhoodtype=feature", "radius=1", "homogeneity=0.5", "@",
				"neighbourhoodtype=cross", "radius=1", "@",
				"neighbourhoodtype=square", "radius=1", "@"));
		// The same radius of 1 in three kinds still gives three entries; a cross block without a
		// step equals CrossType(1, 1).
		assertEquals(List.of(new SquareType(1), new FeatureType(0.5, 1), new CrossType(1, 1)), list);
	}

	@Test
	public void unknownItemsAndNeighbourhoodsAreSkipped() throws Exception {
		// An opening block of unknown keys, the forest classifier and the hexagon neighbourhood
		// are all skipped, so the relational block and the square block are the ones kept.
		Config config = read("colour=red", "shade=dark", "@",
				"classifiertype=forest", "trees=10", "@",
				"neighbourhoodtype=hexagon", "radius=4", "@",
				"classifiertype=relational", "pca=supervised", "@",
				"neighbourhoodtype=square", "radius=2", "@");
		assertTrue(config.getClassifierType() instanceof RelationalType);
		assertEquals(PCAEnum.supervised, config.getPCA());
		assertEquals(List.of(new SquareType(2)), neighbourhoods(config));
	}

	@Test
	public void spacesAndCapitalsAreIgnoredOnEveryLine() throws Exception {
		// Keys and values are read without regard to case or the spaces around them, the "@" line
		// included.
		Config config = read(" ClassifierType = Descriptor ", " PCA = None ", "GridSearch = GammaC", " @ ",
				"NeighbourhoodType = Square", " Radius = 3 ", "@",
				"NeighbourhoodType = Feature", " Radius = 1 ", " Homogeneity = 0.5 ", "@");
		assertEquals(PCAEnum.none, config.getPCA());
		assertEquals(GridSearchEnum.GammaC, config.getGridSearch());
		// Again the feature entry comes before the square one, whatever the file order.
		assertEquals(List.of(new FeatureType(0.5, 1), new SquareType(3)), neighbourhoods(config));
	}

	@Test(expected = NoClassifierException.class)
	public void aFileWithoutClassifierBlockIsRefused() throws Exception {
		// The only block is a neighbourhood, so no classifier is set.
		read("neighbourhoodtype=square", "radius=1", "@");
	}

	@Test(expected = NoNeighbourhoodException.class)
	public void aFileWithoutNeighbourhoodBlockIsRefused() throws Exception {
		read("classifiertype=descriptor", "pca=none", "@");
	}
}
