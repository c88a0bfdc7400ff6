/*
 * Picks a per-OS game folder from the os.name property, creates it and a mods subfolder if they
 * are absent, and returns the folder's path; main only prints that path.
 */
package files;

import java.io.File;

public class GameDirectoryManager {
	
    public static String getGameDirectory() {
        String os = System.getProperty("os.name").toLowerCase();
        String gameDirectory;

        String userHome = System.getProperty("user.home");

        // Windows uses the APPDATA folder, Linux, Unix and macOS use .local/islandworld under the
        // home directory, and any other OS falls back to IslandWorld under the home directory.
        if (os.contains("win")) {
            gameDirectory = System.getenv("APPDATA") + File.separator + "IslandWorld";
        } else if (os.contains("nix") || os.contains("nux") || os.contains("mac")) {
            gameDirectory = userHome + File.separator + ".local" + File.separator + "islandworld";
        } else {
            gameDirectory = userHome + File.separator + "IslandWorld";
        }

        File directory = new File(gameDirectory);
        if (!directory.exists()) {
            directory.mkdirs(); // creates the directory if it doesn't exist
        }

        // Add "mods" folder to the created directory
        String modsDirectoryPath = gameDirectory + File.separator + "mods";
        File modsDirectory = new File(modsDirectoryPath);
        if (!modsDirectory.exists()) {
            modsDirectory.mkdirs(); // creates the "mods" directory if it doesn't exist
        }

        return gameDirectory;
    }

    public static void main(String[] args) {
        String gameDirectory = getGameDirectory();
        System.out.println("Game Directory: " + gameDirectory);
    }
}
