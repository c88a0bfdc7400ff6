/*
 * Swing launcher window for the game. It lists saved worlds, which it finds as ".json.gz" files in
 * the game directory's worlds folder, skipping names that contain "_player". Picking a list entry
 * or naming a new world disposes the frame and constructs Main with that world name. It also warns
 * when Main.OpenGL2Support is false, shows the key bindings, and opens SettingsEditor. main loads
 * settings first and then builds the frame on the event dispatch thread.
 */
package main;

import files.GameDirectoryManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.newdawn.slick.SlickException;

import settings.SettingsInfo;

public class MainMenu extends JFrame {
	private static final long serialVersionUID = 315336973782495619L;
    /**
     * These are display names with the extension already stripped by getWorldFiles. Their indices
     * match the worldList entries, and loadSelectedWorld relies on that.
     */
    private List<String> worldFiles;
    private JList<String> worldList;
    /**
     * Field initialisers run before the constructor body, so this path is ready when the
     * constructor calls getWorldFiles.
     */
    private String gameDirectory = GameDirectoryManager.getGameDirectory();
    
    public void graphicsCardChecker(){
    	// The warning is modal and has no parent frame. Construction continues once it is
    	// dismissed, so the menu still opens.
    	if (Main.OpenGL2Support == false) {
    		JOptionPane.showMessageDialog(null, "It seems like your graphics card doesn't support OpenGL 3.0 please check your drivers or upgrade your graphics card! You may expirence issues you have been warned!", "Graphics Card Unsupported!", JOptionPane.WARNING_MESSAGE);
    	}
    }


    public MainMenu() {
        super("IslandWorld");

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(600, 400);
        setLocationRelativeTo(null);

        worldFiles = getWorldFiles();
        worldList = new JList<>(worldFiles.toArray(new String[0]));
        worldList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Events fired while the selection is still adjusting are skipped, so one settled click
        // launches that world straight away. No separate load button is needed.
        worldList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                loadSelectedWorld();
            }
        });

        JScrollPane scrollPane = new JScrollPane(worldList);

        // Create the "Create New World" button
        JButton createWorldButton = new JButton("Create New World");
        createWorldButton.addActionListener(e -> createNewWorld());

        // Root panel of the menu
        JPanel backgroundPanel = new JPanel() {
			private static final long serialVersionUID = 9163502363318727600L;

			@Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
            }
        };
        // This runs before setVisible, so any warning appears before the menu is shown.
        graphicsCardChecker();
        backgroundPanel.setLayout(new BorderLayout());

        // Transparent panel holding the title and the world list
        JPanel centerPanel = new JPanel(new BorderLayout());
        // Transparent so the background panel shows through behind the title and the list.
        centerPanel.setOpaque(false);
        centerPanel.add(new JLabel("Welcome to IslandWorld"), BorderLayout.NORTH);
        centerPanel.add(scrollPane, BorderLayout.CENTER);

        // Panel for the buttons
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        bottomPanel.setOpaque(true);
        bottomPanel.add(createWorldButton);

        // Button to show keys
        JButton showKeysButton = new JButton("Show Keys");
        showKeysButton.addActionListener(e -> showKeysDialog());

        // Button to open the settings editor
        JButton settingsMenuButton = new JButton("Settings");
        // Each click builds a new SettingsEditor, which makes itself visible in its own
        // constructor.
        settingsMenuButton.addActionListener(e -> new SettingsEditor());

        // createWorldButton was already added above. Adding a component to its current parent
        // again moves it to the end, so the row ends up as create, keys, settings.
        bottomPanel.add(createWorldButton);
        bottomPanel.add(showKeysButton);
        bottomPanel.add(settingsMenuButton);

        // Add components to the frame and backgroundPanel
        backgroundPanel.add(centerPanel, BorderLayout.CENTER);
        backgroundPanel.add(bottomPanel, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(backgroundPanel);

        setVisible(true);
    }

    // Function to show keys in a dialog
    private void showKeysDialog() {
        JTextArea keysTextArea = new JTextArea(
                "Move Forward: W\n" +
                        "Move Backward: S\n" +
                        "Strafe Left: A\n" +
                        "Strafe Right: D\n" +
                        "Jump: Space\n" +
                        "Place Block: Left Mouse Button\n" +
                        "Remove Block: Right Mouse Button\n" +
                        "Place Block -1: Q\n" +
                        "Place Block -2: R\n" +
                        "Place Blcok +1: C\n"
        );
        // The text area is read-only, so the dialog only displays the bindings.
        keysTextArea.setEditable(false);

        JScrollPane scrollPane = new JScrollPane(keysTextArea);

        JOptionPane.showMessageDialog(this, scrollPane, "Key Controls", JOptionPane.INFORMATION_MESSAGE);
    }

    private void createNewWorld() {
        // The dialog returns null on Cancel. Both null and an empty string leave the menu open,
        // but a name made only of spaces is accepted.
        String newWorldName = JOptionPane.showInputDialog("Enter a name for the new world:");
        if (newWorldName != null && !newWorldName.isEmpty()) {
            // Close the main menu window
            dispose();

            try {
                // Start the game with the new world name
                System.out.println("Creating new world: " + newWorldName);
                // A SlickException is only printed, and the menu is not reopened.
                new Main(newWorldName);
            } catch (SlickException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadSelectedWorld() {
        // The index is -1 when nothing is selected.
        int selectedIndex = worldList.getSelectedIndex();
        System.out.println(selectedIndex);
        if (selectedIndex != -1) {
            String selectedWorldFileName = worldFiles.get(selectedIndex);
            // Extract the actual world name by removing the extension
            String selectedWorldName = removeExtension(selectedWorldFileName, ".json.gz");
            // A file named exactly ".json.gz" gives an empty display name, so it ends up in the
            // else branch and nothing launches.
            if (selectedWorldName != null && !selectedWorldName.isEmpty()) {
                // Close the main menu window
                dispose();

                try {
                    // Start the game with the selected world name
                    System.out.println("Loading selected world: " + selectedWorldName);
                    new Main(selectedWorldName);
                } catch (SlickException e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println("Error extracting world name for file: " + selectedWorldFileName);
            }
        }
    }

    // Helper method to remove the extension from the file name
    private String removeExtension(String fileName, String extension) {
        // This uses the last occurrence and drops everything from there on. For example,
        // "a.json.gz.json.gz" becomes "a.json.gz".
        int index = fileName.lastIndexOf(extension);
        if (index != -1) {
            return fileName.substring(0, index);
        }
        return fileName; // Return the original file name if extension not found
    }

    private List<String> getWorldFiles() {
        List<String> files = new ArrayList<>();
        String worldsDirectory = gameDirectory + File.separator + "worlds";
        File directory = new File(worldsDirectory);
        // listFiles returns null when the directory is missing or unreadable, and that case is
        // handled below as an empty list. The file order is not guaranteed. For example,
        // "island_player.json.gz" is filtered out and "island.json.gz" is kept.
        File[] fileList = directory.listFiles((dir, name) -> name.endsWith(".json.gz") && !name.contains("_player"));

        if (fileList != null) {
            for (File file : fileList) {
                // Strip the extension for display
                String fileName = file.getName();
                // replace removes every occurrence, not only the suffix. For example,
                // "island.json.gz" is displayed as "island".
                String displayName = fileName.replace(".json.gz", "");
                files.add(displayName);
            }
        }

        return files;
    }

    public static void main(String[] args) {
        // Settings are loaded before the frame is built, so a SettingsEditor opened from this menu
        // starts with the stored values.
        SettingsInfo.loadSettings();
        // Run the Swing GUI in the Event Dispatch Thread
        SwingUtilities.invokeLater(() -> new MainMenu());
    }
}
