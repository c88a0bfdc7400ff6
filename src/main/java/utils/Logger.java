package utils;

import files.GameDirectoryManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {

	/**
	 * Appends one line to the file named fileName in the game directory; I/O errors are printed,
	 * never thrown to the caller.
	 */
	public static void logger(String fileName, String message) {
		FileWriter fileWriter = null;
		try {
			File file = new File(GameDirectoryManager.getGameDirectory(), fileName);
			fileWriter = new FileWriter(file, true);
			fileWriter.write(message + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle even when the write fails.
			try {
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
