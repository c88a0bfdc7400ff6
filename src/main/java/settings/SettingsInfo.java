/*
 * Holds the game settings as public static fields read and written across the game, with load and
 * save handed to ConfigManager. Three lookups map a menu index from 0 to 6 to a label, a boolean
 * or a value as text. Any other index gives "" or false.
 */
package settings;

import files.GameDirectoryManager;
import files.TextFileManager;

import java.io.File;

public class SettingsInfo {
	
	public static void loadSettings() {
        ConfigManager.loadConfig();
    }

    public static void saveSettings() {
        ConfigManager.saveConfig();
    }
	
	/**
	 * These defaults apply until loadSettings runs, and any field the config file does not name
	 * keeps its default.
	 */
	public static boolean versiontext = true;

	public static boolean debugfeatures = true;
	public static boolean isFullscreen = false;
	public static boolean forcedOpenGL2 = false;
	public static boolean CellShading = false;
	public static int LOADING_DISTANCE = 2;
	public static int UNLOADING_DISTANCE = 2;
	public static int RENDER_DISTANCE = 6;
	public static int SCREEN_HEIGHT = 600;
	public static int SCREEN_WIDTH = 800;
	public static int CHUNK_SIZE = 32;
	public static int RENDER_SIZE = 16;
	public static int FPS_LIMIT = 180;
	public static boolean TESS = true;
	
	/**
	 * This must stay above version. Static initializers run in textual order, so if they were
	 * swapped, gameDirectory would still be null and the path built for version would start with
	 * the text "null".
	 */
	public static String gameDirectory = GameDirectoryManager.getGameDirectory();
	
	public static String version = TextFileManager.readVersionFromFile(gameDirectory + File.separator + "info.txt");
	
	public static boolean TexturedSkyBox = false;
	
 public static String getSettingText(int settingValue) {
		
		switch(settingValue) {
	        case 0:
	            return "Version Text";
	        case 1:
	            return "Debug Features";
	        case 2:
	        	return "Fullscreen";
	        case 3:
	        	return "Loading Distance";
	        case 4:
	        	return "Forced OpenGL2";
	        case 5:
	        	return "TESS";
	        case 6:
	        	return "TexturedSkyBox";
	        default:
	            return "";
		}
	}
	
	public static boolean getSettingValueBoolean(int settingValue) {
			
			switch(settingValue) {
		        case 0:
		            return versiontext;
		        case 1:
		            return debugfeatures;
		        case 2:
		        	return isFullscreen;
		        case 3:
		        	return forcedOpenGL2;
		        case 4:
		        	return CellShading;
		        case 5:
		        	return TESS;
		        case 6:
		        	return TexturedSkyBox;
		        default:
		            return false;
			}
		}
	
	/**
	 * Returns the value as text through String.valueOf: with the defaults, index 0 gives "true"
	 * and index 3 gives "2".
	 */
	public static String getSettingValue(int settingValue) {
		
		switch(settingValue) {
	        case 0:
	            return String.valueOf(versiontext);
	        case 1:
	            return String.valueOf(debugfeatures);
	        case 2:
	        	return String.valueOf(isFullscreen);
	        case 3:
	        	return String.valueOf(LOADING_DISTANCE);
	        case 4:
	        	return String.valueOf(forcedOpenGL2);
	        case 5:
	        	return String.valueOf(TESS);
	        case 6:
	        	return String.valueOf(TexturedSkyBox);
	        default:
	            return "";
		}
	}

}
