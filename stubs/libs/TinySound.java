/*
 * Stand-in for the TinySound audio library, which no package registry here serves: a small
 * working replacement with only the calls the game makes, decoding through javax.sound.sampled.
 */
package libs;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class TinySound {

	/**
	 * javax.sound.sampled needs no set-up, so there is nothing to start here.
	 */
	public static void init() {
	}

	/**
	 * Decodes the whole resource to PCM. Returns null for a missing or unreadable resource.
	 */
	public static Music loadMusic(URL url) {
		if (url == null) {
			System.err.println("Music resource not found");
			return null;
		}
		try (AudioInputStream source = AudioSystem.getAudioInputStream(url)) {
			AudioFormat base = source.getFormat();
			AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, base.getSampleRate(), 16,
					base.getChannels(), base.getChannels() * 2, base.getSampleRate(), false);
			try (AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, source)) {
				return new Music(pcm, decoded.readAllBytes());
			}
		} catch (IOException | UnsupportedAudioFileException e) {
			System.err.println("Could not load music " + url + ": " + e.getMessage());
			return null;
		}
	}
}
