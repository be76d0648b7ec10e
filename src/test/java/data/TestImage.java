package data;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/**
 * Writes pixel lines in Image's file format into a temporary folder and loads them.
 */
public class TestImage {

	public static File write(TemporaryFolder folder, int rows, int columns, String... pixels) throws IOException {
		File f = folder.newFile();
		// Two header lines give the size, and the trailing newline ends the last pixel line.
		Files.write(f.toPath(), ("Rows:" + rows + "\nColumns:" + columns + "\n" + String.join("\n", pixels) + "\n").getBytes());
		return f;
	}

	public static Image load(TemporaryFolder folder, int rows, int columns, String... pixels) throws IOException {
		return new Image(write(folder, rows, columns, pixels));
	}
}
