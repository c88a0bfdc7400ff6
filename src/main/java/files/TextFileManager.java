/*
 * Scans a text file line by line for a quoted version string and returns it, or returns a fixed
 * message when none is found or the file cannot be read.
 */
package files;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class TextFileManager {

    public static String readVersionFromFile(String fileName) {
        StringBuilder versionInfo = new StringBuilder();
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new FileReader(fileName));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // Takes the text between the first and last double quote on the first matching
                // line, so Version: "1.2" yields 1.2. A line with only one quote yields an empty
                // string, and matching lines with no quote are skipped.
                if (line.contains("Version:")) {
                    int startIndex = line.indexOf("\"");
                    int endIndex = line.lastIndexOf("\"");

                    if (startIndex != -1 && endIndex != -1) {
                        versionInfo.append(line.substring(startIndex + 1, Math.max(startIndex + 1, endIndex)));
                        return versionInfo.toString();
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            // Read errors fall through to the fallback message, and the reader is closed here
            // whether the scan returned a value or failed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }

        return "Error 404: Text version info not found";
    }
}
