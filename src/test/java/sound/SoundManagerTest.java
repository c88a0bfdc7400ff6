/*
 * Redirects stderr while SoundManager initialises and plays both tracks. It then fails if any
 * "Sound not loaded" line was printed, using the captured text as the message.
 */
package sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class SoundManagerTest {

	@Test
	void bothTracksLoadAndPlay() {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			SoundManager.init();
			SoundManager.playSerenity3();
			SoundManager.playSoundSightastify();
		} finally {
			// Restored in finally, so later tests print normally even if a call throws.
			System.setErr(err);
		}
		assertFalse(printed.toString().contains("Sound not loaded"), printed.toString());
	}
}
