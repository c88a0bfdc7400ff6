package objects;

import org.lwjgl.opengl.GL11;

public class Sword {
    private static final float SWORD_DISTANCE = 1.0f;
    private static final float SWORD_HEIGHT = 10f;

    /**
     * The push and pop pair keeps these transforms from leaking into later draws.
     */
    public void render(float playerX, float playerY, float playerZ, float playerYaw, float playerPitch) {
        GL11.glPushMatrix();
        
        // Translate to sword's position with respect to the player's view
        GL11.glTranslatef(playerX, playerY, playerZ - SWORD_DISTANCE);
        GL11.glRotatef(-playerYaw - 90, 0, 1, 0); // Rotate based on player's view direction

        // Rotate to align the sword pointing straight out of the player
        GL11.glRotatef(-playerPitch, 1, 0, 0); // Rotate based on player's pitch

        // Offset to place the sword in front of the player
        GL11.glTranslatef(0, -5, 0); // Move down to position the sword in front of the player

        // Render sword as a simple square on its side
        GL11.glColor3f(1.0f, 0.0f, 0.0f); // Set color to red
        // The quad lies flat in the x-z plane at y = 0 and is SWORD_HEIGHT by SWORD_HEIGHT, which
        // is 10 by 10 units.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f(0, 0, 0);
        GL11.glVertex3f(SWORD_HEIGHT, 0, 0);
        GL11.glVertex3f(SWORD_HEIGHT, 0, SWORD_HEIGHT);
        GL11.glVertex3f(0, 0, SWORD_HEIGHT);
        GL11.glEnd();
        
        GL11.glPopMatrix();
    }
}
