package blocks;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Serializable;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Vector3f;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.util.BufferedImageUtil;
import org.newdawn.slick.util.ResourceLoader;

import player.AABB;

/**
 * Unknown JSON fields are skipped, so saved data with extra properties still loads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Block implements Serializable {
    
	
	private static final long serialVersionUID = -6144932773426762943L;
	protected int x;
	protected int y;
	protected int z;

	/**
	 * Transient, so Java deserialization leaves it null; getType then returns null and isSolid
	 * returns false.
	 */
	private transient BlockType typet;
	private BlockKind typek;

	private transient int vboID;
	private transient int iboID;
	
	
	
	// Shared texture cache, keyed by atlas path and region
	private static Map<String, Texture> textureCache = new HashMap<>();

	private static final transient int ATLAS_WIDTH = 128; // Width of your texture atlas
	private static final transient int TEXTURE_SIZE = 32; // Size of each texture
	

	private int lightLevel; // The light level of the block, 1 / 0

	@JsonCreator
	public Block(@JsonProperty("x") int x,
	             @JsonProperty("y") int y,
	             @JsonProperty("z") int z,
	             @JsonProperty("typet") BlockType typet,
	             @JsonProperty("typek") BlockKind typek,
	             int lightLevel) {
	    this.x = x;
	    this.y = y;
	    this.lightLevel = lightLevel;
	    this.z = z;
	    this.typet = typet;
	    this.typek = typek;

	    
	}
	// Remaining frames of the red flash
	private int flashDuration = 0;
	
	/**
	 * Shared by every block and keyed by BlockType name, so each map holds at most two entries,
	 * one per type.
	 */
	private static Map<String, Integer> sharedVboMap = new HashMap<>();
	private static Map<String, Integer> sharedIboMap = new HashMap<>();
	
    /**
     * Duration counts renderWithFlash calls; zero or a negative value means no tint.
     */
    public void flashRed(int duration) {
        flashDuration = duration; // Set the duration from the parameter
    }
    public BlockInfo getBlockInfo() {
        return new BlockInfo(x, y, z, typek);
    }
    
	
	
	
	private static final int FLASH_DURATION_DEFAULT = 30; // Duration of the flash in frames


	
	/**
	 * Returns null if conversion fails, and the caller stores that null as its texture.
	 */
	private Texture convertToTexture(BufferedImage image) {
		Texture texture = null;
		try {
			texture = BufferedImageUtil.getTexture("", image); // Convert BufferedImage to Texture
		} catch (IOException e) {
			e.printStackTrace();

		}
		return texture;
	}
	protected static final Vector3f[] faceNormals = {
		    new Vector3f(0, 0, 1),  // Front
		    new Vector3f(0, 0, -1), // Back
		    new Vector3f(0, 1, 0),  // Top
		    new Vector3f(0, -1, 0), // Bottom
		    new Vector3f(-1, 0, 0), // Left
		    new Vector3f(1, 0, 0)   // Right
		};



	protected void loadTexture(String filePath, float u, float v, float width, float height) {
		try {
			// Floats print with a decimal point, e.g. "/res/blocks/fog.png_0.0_0.0_128.0_128.0".
			String cacheKey = filePath + "_" + u + "_" + v + "_" + width + "_" + height;

			if (!textureCache.containsKey(cacheKey)) {
				BufferedImage atlas = ImageIO.read(ResourceLoader.getResourceAsStream(filePath));
				// The region must lie inside the atlas. getSubimage otherwise throws an unchecked
				// exception that the IOException catch does not handle.
				BufferedImage subImage = atlas.getSubimage((int) u, (int) v, (int) width, (int) height); // Slice the texture
				Texture newTexture = convertToTexture(subImage);
				textureCache.put(cacheKey, newTexture); // Cache the texture
				this.texture = newTexture;
				// Coordinates are set only on a cache miss, so a block served from the cache keeps
				// textureCoords null.
				setupTextureCoords(width, height); // Calculate texture coordinates
			} else {
				this.texture = textureCache.get(cacheKey); // Use cached texture
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	protected transient float[] textureCoords; // Transient to avoid serialization
	protected transient Texture texture = null;
	protected transient int textureIndex; // Transient to avoid serialization

	private void setupTextureCoords(float width, float height) {
		// For textureIndex 5 with a 128x128 region: row 1, col 1, step 1/(128/32)=0.25, giving u
		// 0.25..0.5 and v 0.5..0.75.
		int row = textureIndex / 4; // Assuming 4 textures per row
		int col = textureIndex % 4;

		float u1 = col * (1.0f / (width / TEXTURE_SIZE)); // Bottom-left U
		// V is flipped, so row 0 sits at the top of texture space, near v=1.
		float v1 = 1.0f - ((row + 1) * (1.0f / (height / TEXTURE_SIZE))); // Bottom-left V (flipped)

		float u2 = u1 + (1.0f / (width / TEXTURE_SIZE)); // Top-right U
		float v2 = v1 + (1.0f / (height / TEXTURE_SIZE)); // Top-right V (flipped)

		textureCoords = new float[] {
				u1, v1, // Bottom-left
				u2, v1, // Bottom-right
				u2, v2, // Top-right
				u1, v2  // Top-left
		};
	}




	protected float[] vertices = {};

	private int vbo;

	public void breakBlock() {
		
	}

	public int getX() {
	     return x;
	}

	public int getY() {
	    return y;
	}

	public int getZ() {
	    return z;
	}



	public BlockType getType() {
		return typet;

	
	} 
	 public BlockKind getKind() {
		return typek;
		
	}
	
	public BlockKind getBlockKind() {
	    return this.typek; 
	}

	@JsonIgnore
	public AABB getBoundingBox() {
		float minX = x;
		float minY = y;
		float minZ = z;
		float maxX = x + 1.0f;
		float maxY = y + 1.0f;
		float maxZ = z + 1.0f;
		return new AABB(minX, minY, minZ, maxX, maxY, maxZ);



	}

	/**
	 * Coordinates are floored, so -0.5 lies in cell -1, as the block's box spans x to x + 1.
	 */
	public boolean isCollidingWith(Vector3f playerPosition) {
	    int playerX = (int) Math.floor(playerPosition.x);
	    int playerY = (int) Math.floor(playerPosition.y);
	    int playerZ = (int) Math.floor(playerPosition.z);
	    if	(playerX == this.x && playerY == this.y && playerZ == this.z) {
	        return true;
	    }
	    return false; // Return false if no collision with 'this' block
	}


	public int getLightLevel() {
		return lightLevel;
	}

	// VBO data (positions and texture coordinates)
	// The FloatBuffer should include both the vertex positions and texture coordinates
	public void initVBO() {
	    // Use the block type's name as a unique key
	    String blockTypeKeyVBO = typet.name();

	    // If the VBO for this block type already exists, skip buffer creation
	    if (!sharedVboMap.containsKey(blockTypeKeyVBO)) {
	        // Create a FloatBuffer for vertices
	        FloatBuffer vertexBuffer = BufferUtils.createFloatBuffer(vertices.length);
	        vertexBuffer.put(vertices);
	        vertexBuffer.flip(); // Prepare for reading

	        // Create a new VBO
	        int vboId = glGenBuffers(); 
	        glBindBuffer(GL_ARRAY_BUFFER, vboId); 
	        glBufferData(GL_ARRAY_BUFFER, vertexBuffer, GL_STATIC_DRAW); 
	        // Unbinding keeps later buffer uploads from landing in this VBO.
	        glBindBuffer(GL_ARRAY_BUFFER, 0); 

	        // Store the new VBO in the map with the block's type name as the key
	        sharedVboMap.put(blockTypeKeyVBO, vboId);
	    }
	    
	    // The IBO is shared per block type as well
	    String blockTypeKeyIBO = typet.name();
	    
	    // If the IBO for this block type doesn't exist, create it
	    if (!sharedIboMap.containsKey(blockTypeKeyIBO)) {
	        // One quad's worth of indices, shared by every block of the type.
	        int[] indices = {0, 1, 2, 3};

	        // Create an IntBuffer for indices
	        IntBuffer indexBuffer = BufferUtils.createIntBuffer(indices.length);
	        indexBuffer.put(indices);
	        indexBuffer.flip(); // Prepare for reading

	        // Create a new VBO for indices
	        int ioboId = glGenBuffers(); // Generate buffer ID
	        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, ioboId); // Bind the buffer to upload data
	        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexBuffer, GL_STATIC_DRAW); // Upload the indices
	        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0); // Unbind

	        // Store the new IBO in the map with the block's type name as the key
	        sharedIboMap.put(blockTypeKeyIBO, ioboId);
	    }
	}

	public boolean isSolid() {
		if(typet == BlockType.SOLID) {
			return true;
		}else {
			return false;
		}
		
	}

	public Vector3f getPosition() {
	    return new Vector3f(x, y, z);
	}
	
	 /**
	  * Push/pop keeps the translation local. The texture is loaded on first use, as in render.
	  */
	 public void renderInHotbar(float xPos, float yPos) {
	        glPushMatrix();
	        // Translate to the desired position in the HUD
	        glTranslatef(xPos, yPos, 0); // Use Z 0 for 2D rendering
        bindTexture();
        float size = 32f;
		 glBegin(GL_QUADS);
	        glTexCoord2f(0, 0); glVertex2f(0, 0); // Bottom-left corner
	        glTexCoord2f(1, 0); glVertex2f(size, 0); // Bottom-right corner
	        glTexCoord2f(1, 1); glVertex2f(size, size); // Top-right corner
	        glTexCoord2f(0, 1); glVertex2f(0, size); // Top-left corner
	    glEnd();
	    glPopMatrix();
	    }
	 /**
	  * Decrements once per call, so flashRed(30) tints the next 30 render calls.
	  */
	 public void renderWithFlash(int lightLevel) {
		    if (flashDuration > 0) {
		    	glColor3f(1.0f, 0.0f, 0.0f); // Apply red tint
		    	this.render(lightLevel); // Call the original render method
		        flashDuration--; // Decrement flash duration
		    } else {
		        this.render(lightLevel); // Regular rendering
		    }
		}


	 
	 /**
	  * Draws a textured unit cube at the block's position, dimmed when lightLevel is 0, as Fog
	  * does. While a flash runs, the red that renderWithFlash set is kept.
	  */
	 public void render(int lightLevel) {
		 bindTexture();
		 if (flashDuration <= 0) {
			 float brightness = (lightLevel == 0) ? 0.25f : 1.0f;
			 glColor3f(brightness, brightness, brightness);
		 }
		 if (cubeList == 0) {
			 cubeList = buildCubeList();
		 }
		 glPushMatrix();
		 glTranslatef(x, y, z);
		 glCallList(cubeList);
		 glPopMatrix();
	 }

	 /**
	  * The texture is res/blocks/<kind in lower case>.png. It is loaded here, on the render thread,
	  * and never in a constructor: blocks are also built on World's worker thread, which has no GL
	  * context.
	  */
	 protected void bindTexture() {
		 if (texture == null) {
			 loadTexture("/res/blocks/" + typek.name().toLowerCase() + ".png", 0, 0, TEXTURE_SIZE, TEXTURE_SIZE);
		 }
		 texture.bind();
	 }

	 // One display list holds the unit cube that every block draws; it is built on first use.
	 private static int cubeList = 0;

	 // The four corners of each face of the unit cube, in the order of faceNormals.
	 private static final float[][] CUBE_FACES = {
		 {0, 0, 1,  1, 0, 1,  1, 1, 1,  0, 1, 1}, // Front
		 {1, 0, 0,  0, 0, 0,  0, 1, 0,  1, 1, 0}, // Back
		 {0, 1, 1,  1, 1, 1,  1, 1, 0,  0, 1, 0}, // Top
		 {0, 0, 0,  1, 0, 0,  1, 0, 1,  0, 0, 1}, // Bottom
		 {0, 0, 0,  0, 0, 1,  0, 1, 1,  0, 1, 0}, // Left
		 {1, 0, 1,  1, 0, 0,  1, 1, 0,  1, 1, 1}  // Right
	 };
	 private static final float[] FACE_TEXTURE_COORDS = {0, 1,  1, 1,  1, 0,  0, 0};

	 private static int buildCubeList() {
		 int list = glGenLists(1);
		 glNewList(list, GL_COMPILE);
		 glBegin(GL_QUADS);
		 for (int face = 0; face < CUBE_FACES.length; face++) {
			 glNormal3f(faceNormals[face].x, faceNormals[face].y, faceNormals[face].z);
			 for (int corner = 0; corner < 4; corner++) {
				 glTexCoord2f(FACE_TEXTURE_COORDS[corner * 2], FACE_TEXTURE_COORDS[corner * 2 + 1]);
				 glVertex3f(CUBE_FACES[face][corner * 3], CUBE_FACES[face][corner * 3 + 1], CUBE_FACES[face][corner * 3 + 2]);
			 }
		 }
		 glEnd();
		 glEndList();
		 return list;
	 }
	 

    
	}
