package world_objects;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;
import static org.lwjgl.opengl.GL20.*;
import static org.lwjgl.opengl.GL30.*;

import blocks.Block;
import blocks.BlockKind;
import blocks.BlockType;

import java.nio.FloatBuffer;
import java.util.Calendar;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import player.AABB;

import settings.SettingsInfo;

/**
 * A fog block drawn as a 2-unit cube, scaled 5x in x and z, that drifts diagonally once every 5
 * seconds.
 */
public class Fog_Moving extends Block{
	boolean isDecember = Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER;

	/**
	 * GL object names are valid only in the context that created them and are not serialized.
	 * setupMesh runs only from the constructor.
	 */
	private transient int vaoID;  // Vertex Array Object ID
	private static final long serialVersionUID = 2486944457778363371L;

	private transient int vboID;  // Vertex Buffer Object ID
	
	private transient int vertexCount;  // Number of vertices
	
	private float scale = 5.0f; // Scaling factor
	
	private long lastMoveTime;

    private float moveSpeed = 1.0f; // Movement speed in units per 5 seconds

	
	/**
	 * Must run with a current GL context, since it loads a texture and creates GL buffers.
	 */
	public Fog_Moving(int x, int y, int z, int id) {
        super(x, y, z, BlockType.SOLID, BlockKind.FOG, 1);
        loadTexture("/res/objects/leaf_thing.png", 0.0f, 0.0f, 128.0f, 128.0f); // Load the texture using the relative path
        setupMesh();
	}
	
	/**
	 * Five floats per vertex, drawn as quads: the array length must stay a multiple of 5, and the
	 * vertex count a multiple of 4.
	 */
	private void setupMesh() {
        float size = 2.0f;
        // Interleaved position (x, y, z) and texture coordinate (u, v) data
        float[] vertices = {
            0, 0, size, 0, 0,  size, 0, size, 1, 0,  size, size, size, 1, 1,  0, size, size, 0, 1, // Front
            size, 0, 0, 0, 0,  0, 0, 0, 1, 0,  0, size, 0, 1, 1,  size, size, 0, 0, 1, // Back
            0, size, size, 0, 0,  size, size, size, 1, 0,  size, size, 0, 1, 1,  0, size, 0, 0, 1, // Top
            0, 0, 0, 0, 0,  size, 0, 0, 1, 0,  size, 0, size, 1, 1,  0, 0, size, 0, 1, // Bottom
            0, 0, 0, 0, 0,  0, 0, size, 1, 0,  0, size, size, 1, 1,  0, size, 0, 0, 1, // Left
            size, 0, size, 0, 0,  size, 0, 0, 1, 0,  size, size, 0, 1, 1,  size, size, size, 0, 1  // Right
        };

        // Number of vertices
        vertexCount = vertices.length / 5;

        // Create a FloatBuffer and upload vertex data
        FloatBuffer verticesBuffer = BufferUtils.createFloatBuffer(vertices.length);
        verticesBuffer.put(vertices);
        // Flip so glBufferData reads from index 0 up to the written end.
        verticesBuffer.flip();

        // Generate and bind VAO
        vaoID = glGenVertexArrays();
        // The VAO must be bound before the attribute pointers are set so that it records them.
        glBindVertexArray(vaoID);

        // Generate and bind VBO
        vboID = glGenBuffers();
        glBindBuffer(GL_ARRAY_BUFFER, vboID);
        glBufferData(GL_ARRAY_BUFFER, verticesBuffer, GL_STATIC_DRAW);

        // Enable vertex attributes pointers
        int stride = 5 * Float.BYTES; // Stride is the byte offset between consecutive vertex attributes
        // Stride is 20 bytes. Position is at byte 0 and the texture coordinate at byte 12.
        glVertexAttribPointer(0, 3, GL_FLOAT, false, stride, 0);   // Position attribute
        glVertexAttribPointer(1, 2, GL_FLOAT, false, stride, 3 * Float.BYTES); // Texture coordinate attribute
        glEnableVertexAttribArray(0);
        glEnableVertexAttribArray(1);

        // Unbind VBO and VAO
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindVertexArray(0);
    }
	
	/**
	 * Casts truncate toward zero, so -1.7 becomes -1.
	 */
	public void setPosition(Vector3f position) {
		this.x = (int) position.x;
		this.y = (int) position.y;
		this.z = (int) position.z;
	}
	
	@Override
	public AABB getBoundingBox() {
	    // The box is the drawn cube: from the position, 2 units stretched by 5 in x and z, with x
	    // = 2 giving 2..12. drawCube scales y by 1 only.
	    float minX = x;
	    float minY = y;
	    float minZ = z;
	    float maxX = x + 2.0f * scale;
	    float maxY = y + 2.0f;
	    float maxZ = z + 2.0f * scale;
	    return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
	}


	
	@Override
	public void render(int power) {
	    long currentTime = System.currentTimeMillis();
	    // lastMoveTime starts at 0, so the first render moves at once. Each call moves at most one
	    // step, however long the gap. x and z are ints, so a moveSpeed of 0.5 truncates back to
	    // the same value.
	    long elapsedTime = currentTime - lastMoveTime;

	    if (elapsedTime >= 5000) { // Check if 5 seconds have passed
	        x += moveSpeed; // Move 1 unit in x direction
	        z += moveSpeed; // Move 1 unit in z direction
	        lastMoveTime = currentTime; // Update the last move time
	    }
	    System.out.println(z);
	    
	    // Popping restores the translation; drawCube pops its own glScalef.
	    glPushMatrix(); // Save the current matrix state

	    // Set the position for the current block
	    glTranslatef(x, y, z);
	    // Draw the cube with the current position
	    drawCube(power);
	    
	    glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
	    glColor3f(1.0f, 1.0f, 1.0f); // Set color to white
	    drawCube(power);
	    glDisable(GL_CULL_FACE);


	    glPopMatrix(); // Restore the previous matrix state
	}


	public void renderInHotbar(int x, int y) {
        texture.bind(); 
        float size = 8;
        float halfHeight = 4;

		GL11.glBegin(GL11.GL_QUADS);
		// draws a 2d image, no depth, texture is mapped to it
		GL11.glTexCoord2f(0, 0);// top left
		GL11.glVertex2f(x - size, y - halfHeight);
		GL11.glTexCoord2f(1, 0);// top right
		GL11.glVertex2f(x + size, y - halfHeight);
		GL11.glTexCoord2f(1, 1);// bottom right
		GL11.glVertex2f(x + size, y + halfHeight);
		GL11.glTexCoord2f(0, 1);// bottom left
		GL11.glVertex2f(x - size, y + halfHeight);
		GL11.glEnd();
	}
	
	/**
	 * On return, depth test, blending and culling are left disabled regardless of their state
	 * before the call, and its scaling is popped.
	 */
	private void drawCube(int power) {
	    texture.bind();

	    // Bind VBO and point the vertex and texture coordinate arrays into it
	    glBindBuffer(GL_ARRAY_BUFFER, vboID);
	    glVertexPointer(3, GL_FLOAT, 5 * Float.BYTES, 0);
	    glTexCoordPointer(2, GL_FLOAT, 5 * Float.BYTES, 3 * Float.BYTES);
	    glEnableClientState(GL_VERTEX_ARRAY);
	    glEnableClientState(GL_TEXTURE_COORD_ARRAY);

	    glEnable(GL_DEPTH_TEST);

	    glEnable(GL_BLEND);
	    glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

	    // Only x and z are stretched; height stays 2 units.
	    glPushMatrix();
	    glScalef(scale, 1.0f, scale);
	    
	    // Darken the texture if power is 0
	    float colorValue = (power == 0) ? 0.25f : 1.0f;
	    
	    // With CellShading, the second pass culls front faces and draws only back faces, keeping
	    // the colour set in the first pass. Without it, both passes are identical filled draws.
	    for (int i = 0; i < 2; i++) {
	        if (i == 1 && SettingsInfo.CellShading) {
	            glEnable(GL_CULL_FACE);
	            glCullFace(GL_FRONT);
	        } else {
	        	glColor4f(colorValue, colorValue, colorValue, 1.0f);
	            glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
	        }
	        glDrawArrays(GL_QUADS, 0, vertexCount);
	    }
	    glPopMatrix();

	    glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
	    
        glLineWidth(1.0f);
	    
	    // Disable culling and cell shading
	    glDisable(GL_CULL_FACE);
	    glDisable(GL_BLEND);
	    glDisable(GL_DEPTH_TEST);
	    
	    // Disable vertex attributes and unbind the VBO
	    glDisableClientState(GL_VERTEX_ARRAY);
	    glDisableClientState(GL_TEXTURE_COORD_ARRAY);
	    glBindBuffer(GL_ARRAY_BUFFER, 0);
	}
}
