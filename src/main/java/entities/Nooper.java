/*
 * A textured box-shaped entity that moves at a fixed velocity and takes health from the player
 * while the player stands inside it. The constructor loads the texture, creates a NooperAI bound
 * to this instance and the player, and then uploads the mesh to the GPU, so it must run while an
 * OpenGL context is current. Each update runs the AI first, then checks overlap with the player,
 * then moves the entity by its velocity over a fixed step. render translates to the current
 * position and draws the nested Mesh with the texture bound.
 */
package entities;

import ai.NooperAI;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.util.vector.Vector3f;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

import player.Player;

import ui.UI;

public class Nooper implements Entity {
    /**
     * Kept by reference from the constructor, so the in-place moves in update also change the
     * vector the caller passed in.
     */
    private Vector3f position;
    private Vector3f velocity;
    private boolean onGround = false;
    private Texture nooperTexture;
    private float playerHealth;

    private static final int TICKS_PER_SECOND = 20;
    private static final int TICK_DELAY = 100;

    private float nooperSize = 3.0f;

    Player player;
    private NooperAI nooperAI;

    private Mesh nooperMesh;

    public Nooper(Vector3f startPosition, Player player) {
        this.position = startPosition;
        // Each horizontal component is drawn from [-0.5, 4.5), so motion leans toward positive x
        // and z, and vertical speed starts at zero.
        this.velocity = new Vector3f((float) (Math.random() * 5 - 0.5), 0.0f, (float) (Math.random() * 5 - 0.5));

        this.player = player;
        loadTextures();

        this.nooperAI = new NooperAI(this, player);

        createNooperMesh();
    }

    /**
     * Builds the eight corners of a box with side nooperSize centred on the origin, four at z =
     * -1.5 and four at z = +1.5 for size 3. The indices draw only those two squares, as two
     * triangles each, and both squares get the full 0..1 texture range.
     */
    private void createNooperMesh() {
        float[] vertices = {
                -nooperSize / 2, -nooperSize / 2, -nooperSize / 2,
                nooperSize / 2, -nooperSize / 2, -nooperSize / 2,
                nooperSize / 2, nooperSize / 2, -nooperSize / 2,
                -nooperSize / 2, nooperSize / 2, -nooperSize / 2,
                -nooperSize / 2, -nooperSize / 2, nooperSize / 2,
                nooperSize / 2, -nooperSize / 2, nooperSize / 2,
                nooperSize / 2, nooperSize / 2, nooperSize / 2,
                -nooperSize / 2, nooperSize / 2, nooperSize / 2,
        };

        float[] textureCoords = {
                0, 0,
                1, 0,
                1, 1,
                0, 1,
                0, 0,
                1, 0,
                1, 1,
                0, 1,
        };

        int[] indices = {
                0, 1, 2, 2, 3, 0,
                4, 5, 6, 6, 7, 4
        };

        this.nooperMesh = new Mesh(vertices, textureCoords, indices);
    }

    public void updatePlayerHealth() {
        this.playerHealth = player.getPlayerHealth();
    }
    
    @Override
    public Vector3f getPosition() {
        // Returns a copy so that callers cannot move the entity by changing the result.
        return new Vector3f(position);
    }

    public void setVelocity(Vector3f newVelocity) {
        // Copies the components into the existing vector, so later changes to newVelocity do not
        // affect this entity.
        this.velocity.set(newVelocity);
    }

    private void loadTextures() {
        try {
            // On failure the stack trace is printed and nooperTexture stays null.
            nooperTexture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream("/res/entity/nooper_texture.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the update calls spent inside the box. It is not reset when the player leaves, so
     * time from separate contacts adds up.
     */
    private int tickCounter = 0;
    private int tickInterval = 40;

    @Override
    public void update() {
        nooperAI.update();

        Vector3f playerPosition = Player.getPosition();

        float distanceX = Math.abs(playerPosition.x - this.position.x);
        float distanceY = Math.abs(playerPosition.y - this.position.y);
        float distanceZ = Math.abs(playerPosition.z - this.position.z);

        // Axis-aligned overlap test: the distance on each axis must be at most half the size,
        // which is 1.5 for size 3. After 40 overlapping updates one hit takes 2 from
        // UI.playerHealth and the counter starts again.
        if (distanceX <= nooperSize / 2 && distanceY <= nooperSize / 2 && distanceZ <= nooperSize / 2) {
            tickCounter++;

            if (tickCounter >= tickInterval) {
                System.out.println("Hit!");
                UI.playerHealth -= 2;

                tickCounter = 0;
            }
        }

        // Fixed step of 1/30 per call, whatever the real elapsed time; for example, velocity x = 3
        // moves the entity 0.1 units per update.
        float deltaTime = 1f / 30;

        Vector3f displacement = new Vector3f(velocity.x * deltaTime, velocity.y * deltaTime, velocity.z * deltaTime);
        Vector3f.add(position, displacement, position);
    }

    @Override
    public void render() {
        // The push/pop pair keeps this translation from leaking into whatever is drawn after this
        // entity.
        GL11.glPushMatrix();
        GL11.glTranslatef(position.x, position.y, position.z);

        renderNooper();

        GL11.glPopMatrix();
    }

    private void renderNooper() {
        // Texturing is switched on only around this draw and turned off again afterwards.
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        nooperTexture.bind();

        nooperMesh.render();

        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Owns one vertex array with positions in attribute 0, texture coordinates in attribute 1 and
     * an element buffer of indices.
     */
    private static class Mesh {
        private int vaoID;
        private int vertexCount;

        public Mesh(float[] vertices, float[] textureCoords, int[] indices) {
            // Drawing uses the index count, which is 12 here, not the number of vertices.
            this.vertexCount = indices.length;
            this.vaoID = GL30.glGenVertexArrays();
            GL30.glBindVertexArray(vaoID);
            storeDataInAttributeList(0, 3, vertices);
            storeDataInAttributeList(1, 2, textureCoords);
            // The element buffer is bound while the VAO is bound, so the VAO records it and render
            // needs no separate index bind.
            bindIndicesBuffer(indices);
            unbindVAO();
        }

        private void storeDataInAttributeList(int attributeNumber, int coordinateSize, float[] data) {
            int vboID = GL15.glGenBuffers();
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboID);
            FloatBuffer buffer = storeDataInFloatBuffer(data);
            GL15.glBufferData(GL15.GL_ARRAY_BUFFER, buffer, GL15.GL_STATIC_DRAW);
            // Stride and offset 0 read tightly packed data from the array buffer bound at this
            // moment, and the VAO records that buffer, so unbinding it afterwards does not detach
            // it.
            GL20.glVertexAttribPointer(attributeNumber, coordinateSize, GL11.GL_FLOAT, false, 0, 0);
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        }

        private void bindIndicesBuffer(int[] indices) {
            int vboID = GL15.glGenBuffers();
            GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, vboID);
            IntBuffer buffer = storeDataInIntBuffer(indices);
            GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, buffer, GL15.GL_STATIC_DRAW);
        }

        private void unbindVAO() {
            GL30.glBindVertexArray(0);
        }

        private IntBuffer storeDataInIntBuffer(int[] data) {
            IntBuffer buffer = BufferUtils.createIntBuffer(data.length);
            buffer.put(data);
            // flip sets the limit to the written length and the position to 0, so glBufferData
            // uploads the whole array.
            buffer.flip();
            return buffer;
        }

        private FloatBuffer storeDataInFloatBuffer(float[] data) {
            FloatBuffer buffer = BufferUtils.createFloatBuffer(data.length);
            buffer.put(data);
            buffer.flip();
            return buffer;
        }

        public void render() {
            GL30.glBindVertexArray(vaoID);
            // Both attributes are enabled only for this draw and are disabled again, with the VAO
            // unbound, before the method returns.
            GL20.glEnableVertexAttribArray(0);
            GL20.glEnableVertexAttribArray(1);

            GL11.glDrawElements(GL11.GL_TRIANGLES, vertexCount, GL11.GL_UNSIGNED_INT, 0);

            GL20.glDisableVertexAttribArray(0);
            GL20.glDisableVertexAttribArray(1);
            GL30.glBindVertexArray(0);
        }
    }
}
