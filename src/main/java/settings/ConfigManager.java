/*
 * Keeps the fields of SettingsInfo in config.txt in the game directory as key=value lines.
 * loadConfig splits each line on '=' and passes each pair to updateSetting, which parses the value
 * into the matching field. saveConfig overwrites the file with six current values followed by help
 * text. The help lines contain no '=', so a later load skips them.
 */
package settings;

import files.GameDirectoryManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigManager {
	
/*
 * In case you haven't noticed, this is used for save and load settings/
 */
	
    public static final String CONFIG_FILE_PATH = GameDirectoryManager.getGameDirectory() + File.separator + "config.txt";

    public static void loadConfig() {
        BufferedReader reader = null;
        try {
            // A missing file raises FileNotFoundException, an IOException, which is caught below,
            // so every setting keeps its default.
            reader = new BufferedReader(new FileReader(CONFIG_FILE_PATH));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("=");
                // Exactly one '=' is required. "a=b=c" splits into three parts and is skipped, and
                // "FPS_LIMIT=" gives one part, because split drops trailing empty strings, so it
                // is skipped too.
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    // Trimming lets "FPS_LIMIT = 60" load the same as "FPS_LIMIT=60".
                    String value = parts[1].trim();
                    // A value that is not a number leaves its integer setting as it was, and the
                    // lines after it still load.
                    try {
                        updateSetting(key, value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            // A read error partway through keeps the settings already applied from earlier lines.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveConfig() {
        BufferedWriter writer = null;
        try {
            // FileWriter without append truncates the existing file, so only the lines written
            // below remain.
            writer = new BufferedWriter(new FileWriter(CONFIG_FILE_PATH));
            // The keys can come in any order, because loading looks each one up by name.
            writer.write("versiontext=" + SettingsInfo.versiontext);
            writer.newLine();
            writer.write("debugfeatures=" + SettingsInfo.debugfeatures);
            writer.newLine();
            writer.write("isFullscreen=" + SettingsInfo.isFullscreen);
            writer.newLine();
            writer.write("LOADING_DISTANCE=" + SettingsInfo.LOADING_DISTANCE);
            writer.newLine();
            writer.write("RENDER_DISTANCE=" + SettingsInfo.RENDER_DISTANCE);
            writer.newLine();
            writer.write("FPS_LIMIT=" + SettingsInfo.FPS_LIMIT);
            writer.newLine();
            writer.newLine(); // Blank line
            
            writer.write("Settings And What They Do!");
            writer.newLine();
            writer.newLine();
            
            writer.write("versiontext - What version number is displayed in the title screen and UI.");
            writer.newLine();
            writer.newLine();

            writer.write("debugfeatures - If dev debug features are"
            		+ "on or not.");
            writer.newLine();
            writer.newLine();

            writer.write("isFullscreen - If the game is in fullscreen mode"
            		+ "rather than windowed.");
            writer.newLine();
            writer.newLine();

            writer.write("LOADING_DISTANCE - How far away from the player "
            		+ "chunks"
            		+ "get made (note: this is best set to 2, this "
            		+ "is not the render distance!)");
            writer.newLine();
            writer.newLine();

            writer.write("RENDER_DISTANCE - How far away from the player"
            		+ "are blocks rendered (TODO)");
            writer.newLine();
            writer.newLine();

            writer.write("FPS_LIMIR - The max frames"
            		+ " that s"
            		+ "can be drawn every second (if you have screentearing"
            		+ "try setti"
            		+ "ngs it to 60 or your refresh rate)");
            
            
            writer.flush(); // Flush buffered output before closing
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unknown keys are ignored silently. For the boolean keys, parseBoolean gives true only for
     * "true" in any case, so "yes" sets false.
     */
    private static void updateSetting(String key, String value) {
        if ("versiontext".equals(key)) {
            SettingsInfo.versiontext = Boolean.parseBoolean(value);
        } else if ("debugfeatures".equals(key)) {
            SettingsInfo.debugfeatures = Boolean.parseBoolean(value);
        } else if ("isFullscreen".equals(key)) {
            SettingsInfo.isFullscreen = Boolean.parseBoolean(value);
        } else if ("LOADING_DISTANCE".equals(key)) {
            // A value that is not a number throws back to the catch in loadConfig, and the field
            // stays unchanged.
            SettingsInfo.LOADING_DISTANCE = Integer.parseInt(value);
        } else if ("RENDER_DISTANCE".equals(key)) {
            try {
                // "RENDER_DISTANCE=14" stores 10 and "8" stores 8. Only the upper bound is
                // applied, so negative values pass through.
                SettingsInfo.RENDER_DISTANCE = Math.min(Integer.parseInt(value), 10); // Ensure it doesn't exceed 10
            } catch (NumberFormatException e) {
                // A value that is not a number keeps the current value, capped at 10, so the
                // default of 6 stays 6.
                SettingsInfo.RENDER_DISTANCE = Math.min(SettingsInfo.RENDER_DISTANCE, 10);
            }
        } else if ("FPS_LIMIT".equals(key)) {
            SettingsInfo.FPS_LIMIT = Integer.parseInt(value); // Apply the FPS limit
        } else if ("forcedOpenGL2".equals(key)) {
            // The key is recognised but only prints a message, with no newline. The forcedOpenGL2
            // field is left untouched, and saveConfig does not write it.
            System.out.print("To be removed - OpenGL 2 ");
        }
    }
}
