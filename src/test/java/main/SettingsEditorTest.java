/*
 * Writes a config file, opens the settings editor and checks it shows the saved values. Save must
 * update SettingsInfo and the file and close the editor, while Close must change neither.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import settings.ConfigManager;
import settings.SettingsInfo;

import testsupport.Swing;

class SettingsEditorTest {

	/**
	 * Looks for a row panel made of exactly a label with this text and a field. It throws
	 * AssertionError when none matches, so a failure names the missing label.
	 */
	private static JTextField field(SettingsEditor editor, String label) {
		for (JPanel row : Swing.parts(editor.getContentPane(), JPanel.class)) {
			if (row.getComponentCount() == 2 && row.getComponent(0) instanceof JLabel
					&& label.equals(((JLabel) row.getComponent(0)).getText())) {
				return (JTextField) row.getComponent(1);
			}
		}
		throw new AssertionError("no field " + label);
	}

	/**
	 * Clicks every button with this text on the event thread and waits for each click to finish.
	 */
	private static void press(SettingsEditor editor, String text) throws Exception {
		for (JButton button : Swing.parts(editor.getContentPane(), JButton.class)) {
			if (text.equals(button.getText())) {
				SwingUtilities.invokeAndWait(button::doClick);
			}
		}
	}

	@Test
	void editorOpensOnTheSavedSettingsSavesThemAndCloseDiscards() throws Exception {
		Path config = Path.of(ConfigManager.CONFIG_FILE_PATH);
		Files.writeString(config, "FPS_LIMIT=42\ndebugfeatures=false\n");

		SettingsEditor.main(new String[0]);
		SettingsEditor editor = Swing.window(SettingsEditor.class, dialog -> true);
		assertEquals("42", field(editor, "FPS Limit").getText());
		// The second checkbox is Debug Features, which the file above turned off.
		assertFalse(Swing.parts(editor.getContentPane(), JCheckBox.class).get(1).isSelected(), "Debug Features");

		SwingUtilities.invokeAndWait(() -> field(editor, "FPS Limit").setText("55"));
		press(editor, "Save");
		assertEquals(55, SettingsInfo.FPS_LIMIT);
		assertTrue(Files.readString(config).contains("FPS_LIMIT=55"));
		assertFalse(editor.isShowing());

		// A second editor has 99 typed in and is closed, and both the setting and the file must
		// still hold 55.
		SettingsEditor second = new SettingsEditor();
		SwingUtilities.invokeAndWait(() -> field(second, "FPS Limit").setText("99"));
		press(second, "Close");
		assertEquals(55, SettingsInfo.FPS_LIMIT);
		assertTrue(Files.readString(config).contains("FPS_LIMIT=55"));

		// Puts the static settings back to 180 and true and deletes the file written above.
		SettingsInfo.FPS_LIMIT = 180;
		SettingsInfo.debugfeatures = true;
		Files.delete(config);
	}
}
