package dispersion;

import data.Image;
import data.Index;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;
import neighborhood.SquareNeighborhoodType;

/**
 *
 *
 * Main class. Merely generates the interest map of a dataset for an specific
 * neighbourhood size (5x5, 7x7, etc). Configuration of dispersion and other key
 * parameters is done directly at the code.
 */
public class DispersionMap {

	public static void main(String[] args) {

		/* Get parameters */
		String imageFile = args[0]; /* Filename of the CSV file */
		// The value is used as the side of a square neighbourhood, so 5 means 5x5.
		int size = new Integer(args[1]); /* Size of the neighbourhood */

		/* Init and run */
		try {
			generateSpectralMapP(imageFile, size);
		} catch (IOException e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Generates the interest map for a concrete image, square neighbourhood (5x5,
	 * 7x7, etc) and DispersionI. Result written in a csv file. Regions of the image
	 * without data (no objects) are marked with a 0.
	 *
	 * @param imageFile The source CSV file
	 * @param size      The size of the neighbourhood (squared)
	 */
	public static void generateSpectralMapP(String imageFile, int size) throws IOException {

		NeighborhoodTypeI n = new SquareNeighborhoodType(size / 2);

		LinkedList<NeighborhoodTypeI> neighborhoodTypes = new LinkedList<NeighborhoodTypeI>();
		neighborhoodTypes.add(n);
		List<String> relationalAttributesTypes = new LinkedList<String>();
		relationalAttributesTypes.add("Frequency");

		System.out.println("Loading image " + " from " + imageFile);
		File f = new File(imageFile);
		Image img = new Image(f);
		// Relational schema and neighbourhoods must be set up before getNeighborhood is called
		// below.
		img.initRelationalSchema(relationalAttributesTypes, neighborhoodTypes);

		System.out.println("Determining neighbourhoods!");
		img.initNeighborhood(neighborhoodTypes);

		DispersionI disp = null;

		// The output name is the input path with the suffix appended, so data.csv becomes
		// data.csvdispersionMapP.csv.
		BufferedWriter output = new BufferedWriter(new FileWriter(imageFile + "dispersionMapP" + ".csv"));

		// Starting bounds; a value of at least 100 never lowers min, and if no example exists the
		// printed pair stays 100 and -1.
		double min = 100;
		double max = -1;
		for (short r = 0; r < img.getNumberOfRows(); r++) {
			for (short c = 0; c < img.getNumberOfColumns(); c++) {
				if (img.existExample(r, c)) {
					Neighborhood N = img.getExample(r, c).getNeighborhood(n);
					// Adds the centre to its own neighbourhood because CentralDispersion divides
					// by size minus one; this changes the stored Neighborhood, so calling it again
					// for the same example adds the centre a second time.
					N.add(new Index(r, c));
					// A new criterion is built per cell because the target index is fixed at
					// construction.
					disp = new CentralDispersion(new Index(r, c));
					double d = disp.compute(N, img);
					if (d < min) {
						min = d;
					}
					if (d > max) {
						max = d;
					}
					output.write("" + d);

				} else {
					// Cells without an example are written as 0, so they cannot be told apart from
					// a real zero dispersion.
					output.write("0");
				}
				// Adds a comma only between columns, keeping one CSV row per image row with no
				// trailing separator.
				if (c < img.getNumberOfColumns() - 1) {
					output.write(",");
				}
			}
			System.out.println("Computed dispersion on row: " + r);
			output.write("\n");
		}
		output.close();
		System.out.println("min=" + min + " max=" + max);

	}
}
