/*
 * Points LWJGL at a platform-specific natives folder under the working directory. It does this by
 * setting the org.lwjgl.librarypath system property, choosing the folder from the lowercased
 * os.name. Any other system prints an error and exits with status 1. Only a property is set here,
 * so this must run before LWJGL loads its libraries. The success message does not confirm that any
 * library was loaded.
 */
package main;

import java.io.File;

public class NativesLoader {
	public static void main(String[] args) {
        loadLWJGLNatives();
    }

    public static void loadLWJGLNatives() {
        String os = System.getProperty("os.name").toLowerCase();
        String lwjglPath = System.getProperty("user.dir") + File.separator + "lwjgl";

        try {
        	System.out.println("Loading LWJGL natives for " + os);
            if (os.contains("win")) {
                System.setProperty("org.lwjgl.librarypath", lwjglPath + File.separator + "natives" + File.separator + "windows");
            } else if (os.contains("mac")) {
                System.setProperty("org.lwjgl.librarypath", lwjglPath + File.separator + "natives" + File.separator + "macosx");
            } else if (os.contains("nix") || os.contains("nux")) {
                System.setProperty("org.lwjgl.librarypath", lwjglPath + File.separator + "natives" + File.separator + "linux");
            } else if (os.contains("sunos")) {
                System.setProperty("org.lwjgl.librarypath", lwjglPath + File.separator + "natives" + File.separator + "solaris");
            } else {
                System.err.println("Unsupported operating system: " + os);
                System.exit(1);
            }
            
            System.out.println("LWJGL natives loaded successfully.");
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Error loading LWJGL natives.");
            System.exit(1);
        }
    }
}
