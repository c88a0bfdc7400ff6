package blocks;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;

import java.nio.FloatBuffer;
import java.util.Calendar;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.util.vector.Vector3f;

import player.AABB;

import settings.SettingsInfo;

public class Fog extends Block {
	boolean isDecember = Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER;
	private transient int vaoID; // Vertex Array Object ID
    private static final long serialVersionUID = 2486944457778363371L;
    private transient int vboID; // Vertex Buffer Object ID
    private transient int vertexCount; // Number of vertices in the cube
    
    /**
     * The constructor loads a texture and creates GL objects, so a current GL context is needed
     * when a Fog is built.
     */
    public Fog(int x, int y, int z, int textureIndex) {
        super(x, y, z, BlockType.NON_SOLID, BlockKind.FOG, 1);
       
        // Uses the whole 128x128 region at the atlas origin as one texture.
        loadTexture("/res/blocks/fog.png", 0, 0, 128, 128);
        // Set up the VAO and VBO for a cube
        setupMesh();
    }

    private void setupMesh() {
        // A unit cube, which drawCube scales to the block's 10 units
        float blockSize = 1;
        // Positions (x, y, z) and texture coordinates (u, v), four corners a face
        float[] vertices = {
                0, 0, blockSize, 0, 0,  blockSize, 0, blockSize, 1, 0,  blockSize, blockSize, blockSize, 1, 1,  0, blockSize, blockSize, 0, 1, // Front
                blockSize, 0, 0, 0, 0,  0, 0, 0, 1, 0,  0, blockSize, 0, 1, 1,  blockSize, blockSize, 0, 0, 1, // Back
                0, blockSize, blockSize, 0, 0,  blockSize, blockSize, blockSize, 1, 0,  blockSize, blockSize, 0, 1, 1,  0, blockSize, 0, 0, 1, // Top
                0, 0, 0, 0, 0,  blockSize, 0, 0, 1, 0,  blockSize, 0, blockSize, 1, 1,  0, 0, blockSize, 0, 1, // Bottom
                0, 0, 0, 0, 0,  0, 0, blockSize, 1, 0,  0, blockSize, blockSize, 1, 1,  0, blockSize, 0, 0, 1, // Left
                blockSize, 0, blockSize, 0, 0,  blockSize, 0, 0, 1, 0,  blockSize, blockSize, 0, 1, 1,  blockSize, blockSize, blockSize, 0, 1}; // Right

        vertexCount = vertices.length / 5; // Each vertex has 3 positions and 2 texture coordinates

        // Create a FloatBuffer
        FloatBuffer vertexBuffer = BufferUtils.createFloatBuffer(vertices.length);
        vertexBuffer.put(vertices);
        vertexBuffer.flip();

        // Create VAO
        vaoID = GL30.glGenVertexArrays();
        GL30.glBindVertexArray(vaoID);

        // Create VBO
        vboID = GL15.glGenBuffers();
        GL15.glBindBuffer(GL_ARRAY_BUFFER, vboID);
        GL15.glBufferData(GL_ARRAY_BUFFER, vertexBuffer, GL_STATIC_DRAW);
        
        // Set the attribute pointers for position and texture coordinates
        int stride = 5 * 4; // 5 floats per vertex
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, stride, 0); // Position attribute
        GL20.glVertexAttribPointer(1, 2, GL11.GL_FLOAT, false, stride, 3 * 4); // Texture coordinates attribute

        // Enable the vertex attributes
        GL20.glEnableVertexAttribArray(0);
        GL20.glEnableVertexAttribArray(1);

        // Unbind VBO and VAO
        GL15.glBindBuffer(GL_ARRAY_BUFFER, 0);
        GL30.glBindVertexArray(0);
    }

    /**
     * Truncates toward zero, e.g. -2.7 becomes -2.
     */
    public void setPosition(Vector3f position) {
        this.x = (int) position.x;
        this.y = (int) position.y;
        this.z = (int) position.z;
    }

    /**
     * Fog spans 10 units per side, unlike the 1-unit box of the base block.
     */
    @Override
    public AABB getBoundingBox() {
        float minX = x;
        float minY = y;
        float minZ = z;
        float maxX = x + 10.0f;
        float maxY = y + 10.0f;
        float maxZ = z + 10.0f;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Push/pop restores the matrix, including the translation. The cube is drawn twice, the second
     * time with the colour reset to white.
     */
    @Override
    public void render(int lightLevel) {
        
        glPushMatrix();
        glTranslatef(x, y, z);
        drawCube(lightLevel);
        glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
        glColor3f(1, 1, 1);
        
        drawCube(lightLevel);

        // Leaves face culling off after rendering, whatever its state was before.
        glDisable(GL_CULL_FACE);
        glPopMatrix();

    }

    /**
     * Takes ints, so this overloads rather than overrides Block.renderInHotbar(float, float);
     * calls with float arguments reach the base version.
     */
    public void renderInHotbar(int xPos, int yPos) {
        texture.bind();
        float size = 8f; // Size of the cube in the hotbar

        glBegin(GL_QUADS);

        glTexCoord2f(0, 0); glVertex2f(xPos - size, yPos - (size / 2));
        glTexCoord2f(1, 0); glVertex2f(xPos + size, yPos - (size / 2));
        glTexCoord2f(1, 1); glVertex2f(xPos + size, yPos + (size / 2));
        glTexCoord2f(0, 1); glVertex2f(xPos - size, yPos + (size / 2));

        glEnd(); // End quads
    }


    /**
     * Turns depth testing and blending on for the draw and off afterwards, so both end disabled
     * whatever their earlier state. Its scaling is popped before it returns.
     */
    private void drawCube(int lightLevel) {
        texture.bind();
        // Bind the VBO and point the vertex and texture coordinate arrays into it
        glBindBuffer(GL_ARRAY_BUFFER, vboID);
        glVertexPointer(3, GL_FLOAT, 5 * 4, 0);
        glTexCoordPointer(2, GL_FLOAT, 5 * 4, 3 * 4);
        glEnableClientState(GL_VERTEX_ARRAY);
        glEnableClientState(GL_TEXTURE_COORD_ARRAY);

        // Enable depth testing
        glEnable(GL_DEPTH_TEST);
        // Enable blending for transparency
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA); // Standard alpha blending
        // Scale the cube to match the original size
        float scale = 10;
        glPushMatrix();
        glScalef(scale, scale, scale);

        // Determine the color based on light level
        float brightness = (lightLevel == 0) ? 0.25f : 1.0f; // Darker if lightLevel is 0, otherwise full brightness

        // With CellShading off, both passes draw the same geometry in the same colour. With it on,
        // the second pass culls front faces, so only back faces are drawn, keeping the colour from
        // the first pass.
        for(int j = 0; j < 2; j++) {
            // Second pass culls front faces when cell shading is on; otherwise set the color by light level
            if(j == 1 && SettingsInfo.CellShading) {
                glEnable(GL_CULL_FACE);
                glCullFace(GL_FRONT);
            } else {
                glColor4f(brightness, brightness, brightness, 1.0f); // Fully opaque
                glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
            }

            // Render the quads
            glDrawArrays(GL11.GL_QUADS, 0, vertexCount);
        }
        glPopMatrix();

        glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
        glLineWidth(1);

        // Disable culling, blending and depth testing after rendering
        glDisable(GL_CULL_FACE);
        glDisable(GL_BLEND); // Disable blending
        glDisable(GL_DEPTH_TEST);

        // Unbind the VBO and disable states
        glDisableClientState(GL_VERTEX_ARRAY);
        glDisableClientState(GL_TEXTURE_COORD_ARRAY);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }


}
