/*
 * Round-trips the static fields of SettingsInfo through the file at
 * ConfigManager.CONFIG_FILE_PATH. The first test saves values, overwrites them and loads them
 * back. The second writes the file by hand to check capping and unparsable input. Both put the
 * shared statics back to fixed values and delete the file afterwards.
 */
package settings;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {

	@Test
	void savedSettingsLoadBackAndTheHelpTextIsSkipped() throws Exception {
		SettingsInfo.FPS_LIMIT = 77;
		SettingsInfo.LOADING_DISTANCE = 3;
		SettingsInfo.isFullscreen = true;
		SettingsInfo.saveSettings();
		// These differ from the saved values, so the assertions after loading pass only if the
		// values really came from the file.
		SettingsInfo.FPS_LIMIT = 1;
		SettingsInfo.LOADING_DISTANCE = 1;
		SettingsInfo.isFullscreen = false;

		SettingsInfo.loadSettings();
		assertEquals(77, SettingsInfo.FPS_LIMIT);
		assertEquals(3, SettingsInfo.LOADING_DISTANCE);
		assertTrue(SettingsInfo.isFullscreen);
		SettingsInfo.isFullscreen = false;
		SettingsInfo.LOADING_DISTANCE = 2;
		SettingsInfo.FPS_LIMIT = 180;
		Files.delete(Path.of(ConfigManager.CONFIG_FILE_PATH));
	}

	@Test
	void renderDistanceIsCappedAtTenAndABadNumberKeepsTheCurrentOne() throws Exception {
		Path config = Path.of(ConfigManager.CONFIG_FILE_PATH);
		// 50 is above the cap, so loading must clamp it to 10.
		Files.writeString(config, "RENDER_DISTANCE=50\n");
		SettingsInfo.loadSettings();
		assertEquals(10, SettingsInfo.RENDER_DISTANCE);

		// Setting 7 first shows that the unparsable "far" leaves the current value alone instead
		// of resetting it.
		SettingsInfo.RENDER_DISTANCE = 7;
		Files.writeString(config, "RENDER_DISTANCE=far\n");
		SettingsInfo.loadSettings();
		assertEquals(7, SettingsInfo.RENDER_DISTANCE);
		SettingsInfo.RENDER_DISTANCE = 6;
		Files.delete(config);
	}
}
