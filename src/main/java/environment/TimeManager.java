/*
 * Advances a day counter once per update and derives the clear colour from it, fading from white
 * to grey over the first half of each day. currentTime is static, so every instance and any other
 * code that reads it share one value.
 */
package environment;

import org.lwjgl.opengl.GL11;

import sound.SoundManager;

public class TimeManager {
    private static final int TICKS_PER_SECOND = 60;
    private static final int TICKS_PER_DAY = 20000;

    private static final float DAY_COLOR_R = 1.0f;
    private static final float DAY_COLOR_G = 1.0f;
    private static final float DAY_COLOR_B = 1.0f;

    private static final float NIGHT_COLOR_R = 0.6f;
    private static final float NIGHT_COLOR_G = 0.6f;
    private static final float NIGHT_COLOR_B = 0.6f;

    private static final float TRANSITION_DURATION = 0.5f;

    public static int currentTime = 0;

    private float skyColorR, skyColorG, skyColorB;

    public TimeManager() {
    	// Constructing a TimeManager also initialises the sound system.
    	SoundManager.init();
    }

    public void update() {
        // Wraps to 0 after 19999, which restarts the cycle.
        currentTime = (currentTime + 1) % TICKS_PER_DAY;

        float normalizedTime = currentTime / (float) TICKS_PER_DAY;

        updateSkyColor(normalizedTime);

        GL11.glClearColor(skyColorR, skyColorG, skyColorB, 1.0f);
    }

    private void updateSkyColor(float normalizedTime) {
        // The factor reaches 1 halfway through the day and stays there. For example, currentTime
        // 5000 gives 0.25, a factor of 0.5 and channels of 0.8. When the counter wraps, the colour
        // returns to white at once.
        float transitionFactor = Math.min(1.0f, normalizedTime / TRANSITION_DURATION);

        skyColorR = lerp(DAY_COLOR_R, NIGHT_COLOR_R, transitionFactor);
        skyColorG = lerp(DAY_COLOR_G, NIGHT_COLOR_G, transitionFactor);
        skyColorB = lerp(DAY_COLOR_B, NIGHT_COLOR_B, transitionFactor);
    }

    private float lerp(float start, float end, float factor) {
        return start + factor * (end - start);
    }
}
