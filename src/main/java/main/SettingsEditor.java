/*
 * Dialog that shows the current SettingsInfo values as labelled check boxes and integer fields. On
 * Save it copies them back into SettingsInfo, calls ConfigManager.saveConfig and closes, while
 * Close discards any edits. No widget references are kept. Instead, saveSettings finds each widget
 * again by walking from the content pane to the scroll pane viewport, the settings panel and its
 * row panels. It matches either the check box text or the row's first label, so the labels passed
 * to the add methods must equal the strings used in saveSettings exactly.
 */
package main;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import settings.ConfigManager;
import settings.SettingsInfo;

public class SettingsEditor extends JDialog {

    public SettingsEditor() {
        setTitle("Settings Editor");
        setSize(400, 300);
        // Closing disposes only this dialog, and the main menu stays open.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);

        // Create components for each setting
        JPanel settingsPanel = new JPanel();
        // One FlowLayout row per setting is stacked vertically, and both lookup methods depend on
        // this nesting.
        settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.Y_AXIS));

        // Values are copied into the widgets, and SettingsInfo is not changed until Save.
        addBooleanSetting("Version Text", SettingsInfo.versiontext, settingsPanel);
        addBooleanSetting("Debug Features", SettingsInfo.debugfeatures, settingsPanel);
        addBooleanSetting("Fullscreen", SettingsInfo.isFullscreen, settingsPanel);
        addBooleanSetting("Textured SkyBox", SettingsInfo.TexturedSkyBox, settingsPanel);

        // Integers are shown as plain text, so bad input only takes effect at save time.
        addIntegerSetting("Loading Distance", SettingsInfo.LOADING_DISTANCE, settingsPanel);
        addIntegerSetting("Render Distance", SettingsInfo.RENDER_DISTANCE, settingsPanel);
        addIntegerSetting("FPS Limit", SettingsInfo.FPS_LIMIT, settingsPanel);

        // Add save button
        JButton saveButton = new JButton("Save");
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                saveSettings();
            }
        });

        // Add close button
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose(); // Close the settings editor window
            }
        });

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(saveButton);
        buttonPanel.add(closeButton);

        // The scroll pane wrapper matters, because the lookups only descend into JScrollPane
        // children of the content pane.
        add(new JScrollPane(settingsPanel), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        setVisible(true);
    }

    private void addBooleanSetting(String label, boolean initialValue, JPanel panel) {
        JPanel boolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The check box text doubles as the key that getCheckBoxValue searches for.
		JCheckBox checkBox = new JCheckBox(label, initialValue);
        boolPanel.add(checkBox);
        panel.add(boolPanel);
    }

    private void addIntegerSetting(String label, int initialValue, JPanel panel) {
        JPanel settingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The label must be the row's first component, because getIntegerFieldValue reads
        // component 0 of the row as a JLabel.
        settingPanel.add(new JLabel(label));
        // The width of 5 columns is only a display hint and does not limit input length.
        JTextField textField = new JTextField(Integer.toString(initialValue), 5);
        settingPanel.add(textField);
        panel.add(settingPanel);
    }

    private void saveSettings() {
        // Retrieve values from UI components and save them to the SettingsInfo class
        SettingsInfo.versiontext = getCheckBoxValue("Version Text");
        SettingsInfo.debugfeatures = getCheckBoxValue("Debug Features");
        SettingsInfo.isFullscreen = getCheckBoxValue("Fullscreen");
        SettingsInfo.TexturedSkyBox = getCheckBoxValue("Textured SkyBox");

        // Blank or unparseable fields become 0. For example, an FPS Limit of "60a" is stored as 0.
        SettingsInfo.LOADING_DISTANCE = getIntegerFieldValue("Loading Distance");
        SettingsInfo.RENDER_DISTANCE = getIntegerFieldValue("Render Distance");
        SettingsInfo.FPS_LIMIT = getIntegerFieldValue("FPS Limit");
        
        // The config is saved only after every field has been copied into SettingsInfo.
        ConfigManager.saveConfig();

        // Close the settings editor window
        dispose();
    }

    private boolean getCheckBoxValue(String label) {
        // The first check box whose text equals the label wins, scanning rows top to bottom. The
        // method returns false when none matches.
        Component[] components = this.getContentPane().getComponents();
        for (Component component : components) {
            if (component instanceof JScrollPane) {
                Component[] scrollPaneComponents = ((JScrollPane) component).getViewport().getComponents();
                for (Component scrollPaneComponent : scrollPaneComponents) {
                    if (scrollPaneComponent instanceof JPanel) {
                        Component[] settingPanels = ((JPanel) scrollPaneComponent).getComponents();
                        for (Component settingPanel : settingPanels) {
                            if (settingPanel instanceof JPanel) {
                                Component[] settingFields = ((JPanel) settingPanel).getComponents();
                                for (Component settingField : settingFields) {
                                    if (settingField instanceof JCheckBox && ((JCheckBox) settingField).getText().equals(label)) {
                                        return ((JCheckBox) settingField).isSelected();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // If the label is not found, return a default value
        return false;
    }

    private int getIntegerFieldValue(String label) {
        Component[] components = this.getContentPane().getComponents();
        for (Component component : components) {
            if (component instanceof JScrollPane) {
                Component[] scrollPaneComponents = ((JScrollPane) component).getViewport().getComponents();
                for (Component scrollPaneComponent : scrollPaneComponents) {
                    if (scrollPaneComponent instanceof JPanel) {
                        Component[] settingPanels = ((JPanel) scrollPaneComponent).getComponents();
                        for (Component settingPanel : settingPanels) {
                            if (settingPanel instanceof JPanel) {
                                Component[] settingFields = ((JPanel) settingPanel).getComponents();
                                for (Component settingField : settingFields) {
                                    // The JLabel cast only runs on rows that hold a JTextField.
                                    // Check box rows, whose first component is a JCheckBox, never
                                    // reach it.
                                    if (settingField instanceof JTextField && ((JLabel) ((JPanel) settingPanel).getComponent(0)).getText().equals(label)) {
                                        try {
                                            // parseInt accepts a leading sign, so "-5" gives -5.
                                            // An empty string or "3.5" throws, and the result is
                                            // 0.
                                            return Integer.parseInt(((JTextField) settingField).getText());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            return 0; // Default value
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // If the label is not found, return a default value
        return 0;
    }


    /**
     * Standalone entry point: it loads settings and then opens the dialog on the event dispatch
     * thread.
     */
    public static void main(String[] args) {
        SettingsInfo.loadSettings();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new SettingsEditor();
            }
        });
    }
}
