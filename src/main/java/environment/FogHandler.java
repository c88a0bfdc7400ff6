/*
 * Holds fog settings and applies them to fixed-function OpenGL state. setFogParameters pushes
 * colour, density, mode, start and end and also sets the clear colour, while enableFog and
 * disableFog switch GL_FOG on and off.
 */
package environment;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class FogHandler {
    private float[] fogColor; 
    private float fogDensity;
    private int fogMode; 
    private float fogStart; 
    private float fogEnd;

    public FogHandler(float[] fogColor, float fogDensity, int fogMode, float fogStart, float fogEnd) {
        // The colour array is kept by reference, not copied.
        this.fogColor = fogColor;
        this.fogDensity = fogDensity;
        this.fogMode = fogMode;
        this.fogStart = fogStart;
        this.fogEnd = fogEnd;
    }

    public void enableFog() {
        GL11.glEnable(GL11.GL_FOG);
    }

    public void disableFog() {
        GL11.glDisable(GL11.GL_FOG);
    }

    public void setFogParameters() {
        // Distant blocks fade into the fog colour and the background is cleared to it, so fogColor
        // needs at least four entries (RGBA).
        GL11.glClearColor(fogColor[0], fogColor[1], fogColor[2], fogColor[3]);
        GL11.glFog(GL11.GL_FOG_COLOR, BufferUtils.createFloatBuffer(4).put(fogColor, 0, 4).flip());

        // The exponential fog modes use density and linear mode uses start and end, so fogMode
        // decides which of these values take effect.
        GL11.glFogf(GL11.GL_FOG_DENSITY, fogDensity);
        GL11.glFogi(GL11.GL_FOG_MODE, fogMode);
        GL11.glHint(GL11.GL_FOG_HINT, GL11.GL_NICEST);
        GL11.glFogf(GL11.GL_FOG_START, fogStart);
        GL11.glFogf(GL11.GL_FOG_END, fogEnd);
    }

    public void updateFogColor(float[] newFogColor) {
        // Only stores the new array; OpenGL sees it on the next setFogParameters call.
        this.fogColor = newFogColor;
    }
}
