/*
 * Keeps messages in arrival order for a panel along the bottom of the display. sendMessage appends
 * a message and trims the oldest once the derived height passes the cap. update drops expired
 * messages, and render draws a black strip with the texts above it. The list holds the nested
 * MessageElement, which shadows the package class of the same name.
 */
package ui;

import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.UnicodeFont;

public class MessagePanel {
    private static final int PANEL_HEIGHT = 50;
    private static final int MAX_PANEL_HEIGHT = 800;
    private static final int MESSAGE_SPACING = 20; // Spacing between messages in pixels
    private static final int MESSAGE_DURATION = 5000; // Duration to display each message in milliseconds

    private ArrayList<MessageElement> messages;
    private UnicodeFont font;

    public MessagePanel(UnicodeFont font) {
        this.font = font;
        this.messages = new ArrayList<>();
    }

    public void sendMessage(String message) {
        // Add message to the list and adjust panel height
        MessageElement messageElement = new MessageElement(message);
        messages.add(messageElement);
        checkPanelHeight();
    }

    private void checkPanelHeight() {
        // With 38 messages the total is 50 + 760 = 810, and 10 / 20 rounds down to 0, so nothing
        // goes; at 39 it is 830, so one is dropped and the list settles at 38.
        int totalHeight = PANEL_HEIGHT + messages.size() * MESSAGE_SPACING;
        if (totalHeight > MAX_PANEL_HEIGHT) {
            int excessMessages = (totalHeight - MAX_PANEL_HEIGHT) / MESSAGE_SPACING;
            removeMessages(excessMessages);
        }
    }

    private void removeMessages(int count) {
        Iterator<MessageElement> iterator = messages.iterator();
        // Removes from the front, which holds the oldest messages because new ones are appended.
        while (iterator.hasNext() && count > 0) {
            iterator.next();
            iterator.remove();
            count--;
        }
    }

    public void update() {
        // One timestamp per pass, so every message is judged against the same instant.
        long currentTime = System.currentTimeMillis();

        Iterator<MessageElement> iterator = messages.iterator();
        while (iterator.hasNext()) {
            MessageElement message = iterator.next();
            if (message.isExpired(currentTime)) {
                iterator.remove();
            }
        }
    }

    public void render() {
        int panelX = 0;
        int panelY = Display.getHeight() - PANEL_HEIGHT;
        int panelWidth = Display.getWidth();

        // Render panel background
        GL11.glColor3f(0, 0, 0);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(panelX, panelY);
        GL11.glVertex2f(panelX + panelWidth, panelY);
        GL11.glVertex2f(panelX + panelWidth, panelY + PANEL_HEIGHT);
        GL11.glVertex2f(panelX, panelY + PANEL_HEIGHT);
        GL11.glEnd();

        // Render messages on top of the panel
        GL11.glColor3f(1f, 1f, 1f); // Reset color
        // At 720 px height the first message sits at 670 and each later one 20 px higher, so newer
        // ones appear above older ones.
        int y = Display.getHeight() - PANEL_HEIGHT;
        for (MessageElement message : messages) {
            font.drawString(panelX + 10, y, message.getText(), Color.white);
            y -= MESSAGE_SPACING;
        }
    }

    private static class MessageElement {
        private String text;
        private long startTime;

        public MessageElement(String text) {
            this.text = text;
            this.startTime = System.currentTimeMillis();
        }

        public String getText() {
            return text;
        }

        public boolean isExpired(long currentTime) {
            return (currentTime - startTime) > MESSAGE_DURATION;
        }
    }
}
