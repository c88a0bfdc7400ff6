/*
 * Checks that the game directory is printed and given a mods folder, and that a version is read
 * from an info file.
 */
package files;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class FilesTest {

	@Test
	void mainPrintsTheGameDirectoryAndCreatesItsModsFolder() {
		File expected = new File(System.getProperty("user.home"), ".local/islandworld");
		// The mods folder is deleted first so the check proves that main creates it. The delete
		// does nothing if the folder is missing or not empty.
		new File(expected, "mods").delete();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GameDirectoryManager.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Game Directory: " + expected.getPath(), printed.toString().trim());
		assertTrue(new File(expected, "mods").isDirectory());
	}

	@Test
	void versionIsReadBetweenTheQuotesOfTheVersionLine() throws Exception {
		File info = File.createTempFile("info", ".txt");
		// The first Version line has no quotes, so the value comes from the second. A missing file
		// gives text starting with Error instead of an exception.
		Files.writeString(info.toPath(), "Name: IslandWorld\nVersion: no quotes\nVersion: \"0.4.2\"\n");
		assertEquals("0.4.2", TextFileManager.readVersionFromFile(info.getPath()));
		assertTrue(TextFileManager.readVersionFromFile(info.getPath() + ".missing").startsWith("Error"));
		info.delete();
	}
}
