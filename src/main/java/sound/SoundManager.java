/*
 * Loads two music tracks from classpath resources in init and plays either one once on request.
 * init must run before any play call; until then the fields stay null and playSound only prints an
 * error.
 */
package sound;

import java.net.URL;

import libs.Music;
import libs.TinySound;

public class SoundManager {

    private static Music sightastify;
    private static Music serenity3;

    public static void init() {
        TinySound.init();
        sightastify = TinySound.loadMusic(getSoundURL("/sounds/sightastify.wav"));
        serenity3 = TinySound.loadMusic(getSoundURL("/sounds/serenity3.wav"));
    }

    private static URL getSoundURL(String filePath) {
        return SoundManager.class.getResource(filePath);
    }

    public static void playSoundSightastify() {
        playSound(sightastify);
    }

    public static void playSerenity3() {
        playSound(serenity3);
    }

    private static void playSound(Music music) {
        // Null until init has run.
        if (music != null) {
            music.play(false);
        } else {
            System.err.println("Error: Sound not loaded.");
        }
    }
}
