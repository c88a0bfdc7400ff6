/*
 * Part of the TinySound stand-in (see TinySound.java): decoded audio played through a
 * javax.sound.sampled Clip.
 */
package libs;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;

public class Music {

	private final AudioFormat format;
	private final byte[] data;

	Music(AudioFormat format, byte[] data) {
		this.format = format;
		this.data = data;
	}

	/**
	 * Starts playing and returns at once. Says so on stderr where the machine has no audio line.
	 */
	public void play(boolean loop) {
		try {
			Clip clip = AudioSystem.getClip();
			clip.open(format, data, 0, data.length);
			clip.loop(loop ? Clip.LOOP_CONTINUOUSLY : 0);
		} catch (LineUnavailableException | IllegalArgumentException e) {
			System.err.println("No audio line to play music on: " + e.getMessage());
		}
	}
}
