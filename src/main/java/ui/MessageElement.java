/*
 * Holds a message text and its creation time; it counts as expired once strictly more than 5000 ms
 * have passed since construction.
 */
package ui;

public class MessageElement {
    private static final int MESSAGE_DURATION = 5000; // 5 seconds in milliseconds

    private String text;
    private long startTime;

    public MessageElement(String text) {
        this.text = text;
        this.startTime = System.currentTimeMillis();
    }

    public String getText() {
        return text;
    }

    public boolean isExpired() {
        return (System.currentTimeMillis() - startTime) > MESSAGE_DURATION;
    }
}
