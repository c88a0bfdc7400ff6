/*
 * Opens the main menu on a worlds folder holding two saves and checks the saved-world list and the
 * three buttons. It also checks that Show Keys opens a dialog listing the key controls.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import files.GameDirectoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import testsupport.Swing;

class MenuTest {

	@Test
	void menuListsSavedWorldsAndShowsTheKeys() throws Exception {
		File worlds = new File(GameDirectoryManager.getGameDirectory(), "worlds");
		worlds.mkdirs();
		// The world save and its player save both sit in the folder, and only the world's name may
		// appear in the list.
		new File(worlds, "isle.json.gz").createNewFile();
		new File(worlds, "isle_player.json.gz").createNewFile();

		MainMenu.main(new String[0]);
		MainMenu menu = Swing.window(MainMenu.class, frame -> true);
		try {
			assertEquals("IslandWorld", menu.getTitle());
			JList<?> list = Swing.parts(menu.getContentPane(), JList.class).get(0);
			List<String> names = new ArrayList<>();
			for (int i = 0; i < list.getModel().getSize(); i++) {
				names.add(list.getModel().getElementAt(i).toString());
			}
			assertTrue(names.contains("isle"), names.toString());
			assertFalse(names.contains("isle_player"), names.toString());
			// Buttons with empty text are left out, so only the three labelled ones are compared,
			// in their order.
			List<JButton> buttons = Swing.parts(menu.getContentPane(), JButton.class).stream()
					.filter(button -> !button.getText().isEmpty()).collect(Collectors.toList());
			assertEquals(List.of("Create New World", "Show Keys", "Settings"),
					buttons.stream().map(JButton::getText).collect(Collectors.toList()));

			JButton showKeys = buttons.get(1);
			// The click runs on Swing's event thread, and the dialog is then found by its title.
			SwingUtilities.invokeLater(showKeys::doClick);
			JDialog keys = Swing.window(JDialog.class, dialog -> "Key Controls".equals(dialog.getTitle()));
			String text = Swing.parts(keys.getContentPane(), JTextArea.class).get(0).getText();
			assertTrue(text.contains("Move Forward: W") && text.contains("Jump: Space"), text);
			SwingUtilities.invokeAndWait(keys::dispose);
		} finally {
			// The menu is disposed on the event thread even when an assertion fails, so no window
			// is left open.
			SwingUtilities.invokeAndWait(menu::dispose);
		}
	}
}
