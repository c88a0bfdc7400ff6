/*
 * Builds and holds the block world for the game. The constructor creates the static block lists,
 * fills them with a starting zone and one random island, and may replace them from a gzipped JSON
 * save. It then runs a second pass on a thread pool behind a Swing loading window. The static
 * lists blocks and collidableBlocks are shared by lookups, placement, timed destruction, rendering
 * and collision, and stay null until a World is constructed, so the static helpers need one built
 * first. Each update generates islands in chunks newly inside the loading distance.
 */
package world;

import blocks.Block;
import blocks.BlockInfo;
import blocks.BlockKind;
import blocks.BlockType;
import blocks.Dirt;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import dropped.DroppedItem;

import entities.Entity;

import files.GameDirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import main.EntitySpawner;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.vector.Vector3f;

import player.FrustumCulling;
import player.Player;

import settings.SettingsInfo;

import ui.UI;

public class World implements IWorld

{

    /**
     * One shared Jackson mapper, used to read both the block file and the player file.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Static, so every instance and the static helpers share one list; each constructor call
     * replaces it with a new one.
     */
    private static List<Block> blocks;
    private List<DroppedItem> droppedItems = new ArrayList<DroppedItem>();
    private int playerX;
    private int playerY;
    private int playerZ;
    /**
     * These hold the spawn defaults until loadWorld reads a player file; they are static so other
     * classes can read them.
     */
    public static float loadedPlayerX = 14.6f;
    public static float loadedPlayerY = -8f;
    public static float loadedPlayerZ = 19.39f;
    /**
     * Set by the async pass once generation returns; read through isWorldGenerationComplete().
     */
    public static boolean isWorldGenerationComplete = false;
    public static final int CHUNK_SIZE = SettingsInfo.CHUNK_SIZE;
    private int loadedChunkX;
    private int loadedChunkZ;
    private int loadedChunkY;
    private List<Region> regions;
    private static JFrame loadingFrame;
    private EntitySpawner entitySpawner;
    private int playerYCoordinate;
    /**
     * With 1, generateTerrainInChunk places one island per chunk and its vertical spacing equals
     * CHUNK_SIZE.
     */
    private static final int MAX_ISLANDS_PER_CHUNK = 1;
    private int lastGeneratedChunkX;
    private int lastGeneratedChunkZ;
	private int generatedChunksX;
	private int generatedChunksZ;
	private static List<Chunk> chunks;
	public int playerY1;
	private ExecutorService executorService;
	private List<Future<List<Block>>> chunkFutures;
	 private Random random = new Random();
	 /**
	  * The subset of blocks that checkCollisions walks; loadWorld, setBlock, placeBlockAt and
	  * destroyBlock each update it alongside blocks.
	  */
	 public static List<Block> collidableBlocks;
	 private List<Entity> entities;
	 private Map<String, Chunk> chunkCache;
	    private int lastPlayerY;
	    private String worldName;
	    String gameDirectory = GameDirectoryManager.getGameDirectory();
	    private static Vector3f blockPosition;

	    /**
	     * Order matters here: the block lists must exist before generateWorld fills them. A found
	     * save file then clears and replaces them, and a second pass runs afterwards on the pool,
	     * generating only into lists that are still empty.
	     */
	    public World(int playerX, int playerY, int playerZ, EntitySpawner entitySpawner, int textureIndex,
	    		int playerYCoordinate, String worldName) {
	    	
	    	entities = new ArrayList<>();
	    	 this.playerX = playerX;
	    	 this.regions = new ArrayList<>(); 
	    	    this.playerZ = playerZ;
	    	    chunks = new ArrayList<>();
	    	    this.playerY1 = playerYCoordinate;
	    	    this.lastPlayerY = playerYCoordinate;
	            this.playerYCoordinate = playerYCoordinate;
	            this.loadedChunkZ = playerZ / CHUNK_SIZE;
	            // Copy-on-write, because destroyBlock removes from these on the scheduler thread
	            // while the game thread walks them.
	            blocks = new CopyOnWriteArrayList<>();
	            collidableBlocks = new CopyOnWriteArrayList<>();
	            // One thread per processor; it runs the task from generateWorldAsync, and cleanup
	            // shuts it down.
	            this.executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
	            this.chunkFutures = new ArrayList<>(); 
	            // The first generation pass runs on the constructor's own thread, before any save
	            // is looked for.
	            generateWorld(textureIndex);
	            this.generatedChunksX = playerX / CHUNK_SIZE;
	            this.generatedChunksZ = playerZ / CHUNK_SIZE;
	            this.worldName = worldName;
	            
	            // A null world name skips loading and also disables F9 saving in inputHandler.
	            if (worldName != null) {
                    String worldsDirectory = gameDirectory + File.separator + "worlds";
                    String worldPath = worldsDirectory + File.separator + worldName + ".json.gz";
          	  
                    // loadWorld clears what generateWorld just added and replaces it with the
                    // saved blocks.
                    if (worldExists(worldPath)) {
                        loadWorld(worldName); 
                    } else {
                        System.out.println("World does not exist: " + worldName);
                    }
                }
	                this.chunkCache = new HashMap<>();
	            // Shown while the second pass generates; generateWorldAsync disposes it.
	            loadingFrame = new JFrame("IslandWorld");
	            loadingFrame.add(new JLabel("Generating world...", SwingConstants.CENTER));
	            loadingFrame.setSize(300, 100);
	            loadingFrame.setLocationRelativeTo(null);
	            loadingFrame.setVisible(true);
	            generateWorldAsync(textureIndex);
	    }
	    /**
	     * isKeyDown polls the current key state, so a save runs on every call made while F9 is
	     * held.
	     */
	    public void inputHandler() {

            if (Keyboard.isKeyDown(org.lwjgl.input.Keyboard.KEY_F9) && worldName != null) {
                WorldSaver.saveWorld(blocks, worldName, Player.getPosition());
            }
	    }
	    /**
	     * True only for an existing regular file; a directory of that name counts as missing.
	     */
	    private boolean worldExists(String worldPath) {
            File worldFile = new File(worldPath);
            if (worldFile.exists() && worldFile.isFile()) {
                return true;
            }
            // The world does not exist
            return false;
        }
    /**
     * Returns the whole blocks list, not the collidable subset, and it is the live list, so later
     * changes show to the caller.
     */
    @Override
    public List<Block> getSolidBlocks()
    {
        return blocks;
    }

    /**
     * Both files must open before anything is read; if either is missing, the IOException is
     * printed and the generated blocks stay as they were.
     */
    public void loadWorld(String worldName)
    {
        try
        {
            String gameDirectory = GameDirectoryManager.getGameDirectory();
            String worldsDirectory = gameDirectory + File.separator + "worlds";
            String worldFilePath = worldsDirectory + File.separator + worldName + ".json.gz";
            String playerFilePath = worldsDirectory + File.separator + worldName + "_player.json.gz";
            try (FileInputStream fileInputStream = new FileInputStream(worldFilePath);
                 GZIPInputStream gzipInputStream = new GZIPInputStream(fileInputStream);
                 FileInputStream playerFileInputStream = new FileInputStream(playerFilePath);
                 GZIPInputStream playerGzipInputStream = new GZIPInputStream(playerFileInputStream)) {
               // The whole block list is parsed before the clears below, so a malformed block file
               // leaves the current blocks intact, since Jackson's parse errors are IOExceptions.
               List<BlockInfo> loadedBlocks = objectMapper.readValue(gzipInputStream, new TypeReference<List<BlockInfo>>() {});
                blocks.clear();
                collidableBlocks.clear();
               for (BlockInfo blockInfo : loadedBlocks) {
                    Block newBlock = BlockCreator.createBlock(blockInfo);
                    // Each block builds its VBO as it is created, on whichever thread called
                    // loadWorld.
                    newBlock.initVBO();
                    // Only solid blocks go into collidableBlocks; all blocks go into blocks.
                    if (newBlock.isSolid()) {
                        collidableBlocks.add(newBlock);
                    }
                    blocks.add(newBlock);
                }
                System.out.println("World loaded: " + worldName);
                JsonNode playerNode = objectMapper.readTree(playerGzipInputStream);
                // Read as double and narrowed to float; the player file is read only after the
                // blocks were replaced.
                loadedPlayerX = (float) playerNode.get("x").asDouble();
                loadedPlayerY = (float) playerNode.get("y").asDouble();
                loadedPlayerZ = (float) playerNode.get("z").asDouble();
                System.out.println("Player information loaded:");
                System.out.println("Loaded  x: " + loadedPlayerX);
                System.out.println("Loaded  y: " + loadedPlayerY);
                System.out.println("Loaded  z: " + loadedPlayerZ);

            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
    }

    public void spawnDroppedItem(DroppedItem droppedItem)
    {
        // Items stay in this list until checkItemCollision removes them.
        droppedItems.add(droppedItem);
    }

    public void updateDroppedItems()
    {
        // Calls update on every item; droppedItems is a plain ArrayList, so it is meant to be used
        // from one thread.
        for (DroppedItem droppedItem : droppedItems)
        {
            droppedItem.update();
        }
    }
    
    /**
     * A single thread runs the delayed removals one after another; it is static, so all worlds
     * share it.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * Looks the block up now and removes it later. For example, destroyBlock(3, 4, 5, 500) finds
     * the block at (3,4,5) and, 500 ms later, removes it from both lists and shows "+1 " with its
     * kind. Only blocks of type SOLID qualify; nothing happens for an empty spot. If the block is
     * already gone by then, the removals find nothing but the message still shows.
     */
    public void destroyBlock(int x, int y, int z, long delayMillis)
    {
          Block block = getBlockAt(new Vector3f(x, y, z));
        if (block != null && block.getType() == BlockType.SOLID)
        {
            // The kind is captured now, so the message needs no further lookup when the task runs.
            BlockKind blockKind = block.getKind();

            scheduler.schedule(() -> {
                collidableBlocks.remove(block); 
                System.out.println("break");
                blocks.remove(block); 
                UI.showTextMessage("+1 " + blockKind);
            }, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    
    /**
     * Both steps append to blocks: first the starting zone, then one island at the player's start
     * position.
     */
    private void generateWorld(int textureIndex) {
    	
    	
    	 WorldStructures.generateMassiveStartingZone(0, -10, 0, 40, blocks);
		generateIsland(playerX, playerYCoordinate, playerZ, textureIndex);
    	
    }
    /**
     * The completion flag is set only after generation returns. If generation throws, the flag
     * stays false and the frame stays open. Blocks already generated or loaded are not generated
     * over again.
     */
    private void generateWorldAsync(int textureIndex) {
        // Runs on executorService rather than the common pool, so the loading frame is disposed
        // from a pool thread.
        CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {
                if (blocks.isEmpty()) {
                    generateWorld(textureIndex);
                }
                isWorldGenerationComplete = true;
                loadingFrame.dispose();
            }
        }, executorService);
    }

    
    /**
     * Treats blocks as a dense array indexed by x + y*C + z*C*C, where C is CHUNK_SIZE. If C were
     * 16, (1,2,3) gives 1 + 32 + 768 = 801. The index is a list position, not a coordinate match,
     * so set overwrites whatever block sits there. A negative index adds the block nowhere.
     */
    public static void setBlock(int x, int y, int z, Block block) {
        int index = x + y * CHUNK_SIZE + z * CHUNK_SIZE * CHUNK_SIZE;
        if (index >= 0) { 
            // An index past the end puts the block on the end of the list, so no null enters it
            if (index >= blocks.size()) {
                blocks.add(block);
            } else {
                blocks.set(index, block);
            }

            // Solid blocks enter collidableBlocks only once, thanks to the contains check, and
            // blockPosition keeps the last solid position set.
            if (block.isSolid()) {
                blockPosition = new Vector3f(x, y, z);
                if (!collidableBlocks.contains(block)) {
                    collidableBlocks.add(block);
                }
            }
        } 
    }


    /**
     * Spreads MAX_ISLANDS_PER_CHUNK islands over the chunk's height. Each island's y lies in the
     * lower half of its slice and its x and z offsets in the first half of the chunk. If C were
     * 16, startY 32 gives y from 32 to 39 and offsets from 0 to 7.
     */
    private void generateTerrainInChunk(int startX, int startY, int startZ, int textureIndex) {
        int verticalSpacing = CHUNK_SIZE / MAX_ISLANDS_PER_CHUNK;

        for (int i = 0; i < MAX_ISLANDS_PER_CHUNK; i++) {
            int y = startY + (i * verticalSpacing) + (int) (Math.random() * verticalSpacing / 2.0);

            int xOffset = (int) (Math.random() * CHUNK_SIZE / 2.0);
            int zOffset = (int) (Math.random() * CHUNK_SIZE / 2.0);

            generateIsland(startX + xOffset, y, startZ + zOffset, textureIndex);
        }
    }
    

    /**
     * Both random numbers are drawn on every call. biomeRNG in 0..179 picks the biome by range:
     * 0–24 grass, 25–44 nexus, 45–64 dirt, 65–84 stone, 85–99 fog, 100–119 sand, 120–149 wood,
     * 150–169 snowy, 170–179 sand again. Sand thus covers 30 of 180 values.
     */
    private void generateIsland(int startX, int y, int startZ, int textureIndex) {
    	
        int biomeRNG = random.nextInt(180);
        int fogSuppresser = random.nextInt(500);
        int GRASS_BIOME_RANGE = 0;
        int NEXUS_BIOME_RANGE = 25;
        int DIRT_BIOME_RANGE = 45;
		int STONE_BIOME_RANGE = 65;
		int FOG_BIOME_RANGE = 85;
		int SAND_BIOME_RANGE = 100;
		int WOOD_BIOME_RANGE = 120;
		int SNOW_BIOME_RANGE = 150;
		int SAND_RANGE = 170;
		
		if (biomeRNG >= GRASS_BIOME_RANGE && biomeRNG < NEXUS_BIOME_RANGE) {
		    Biomes.generateGrassBiome(startX, y, startZ, blocks, textureIndex);
		} else if (biomeRNG >= NEXUS_BIOME_RANGE && biomeRNG < DIRT_BIOME_RANGE) {
		    Biomes.generateNexusBiome(startX, y, startZ, blocks, textureIndex);
		} else if (biomeRNG >= DIRT_BIOME_RANGE && biomeRNG < STONE_BIOME_RANGE) {
		    Biomes.generateDirtBiome(startX, y, startZ, blocks, textureIndex);
		}  else if (biomeRNG >= STONE_BIOME_RANGE && biomeRNG < FOG_BIOME_RANGE) {
		    Biomes.generateStoneBiome(startX, y, startZ, blocks, textureIndex);
		} else if (biomeRNG >= FOG_BIOME_RANGE && biomeRNG < SAND_BIOME_RANGE) {
		    
		    // Fog runs only when fogSuppresser is 84, one chance in 500; otherwise this range adds
		    // nothing, so biomeRNG 90 with fogSuppresser 12 yields no island.
		    if (fogSuppresser == 84) {
		        Biomes.generateRandomFog(startX, y, startZ, blocks, textureIndex);
		    }
		} else if (biomeRNG >= SAND_BIOME_RANGE && biomeRNG < WOOD_BIOME_RANGE) {
		    Biomes.generateSandBiome(startX, y, startZ, blocks, textureIndex);
		} else if (biomeRNG >= WOOD_BIOME_RANGE && biomeRNG < SNOW_BIOME_RANGE) {
		    Biomes.generateWoodBiome(startX, y, startZ, blocks, textureIndex);
		} else if (biomeRNG >= SNOW_BIOME_RANGE && biomeRNG < SAND_RANGE) {
		    Biomes.generateSnowyBiome(startX, y, startZ, blocks, textureIndex);
		} else if (biomeRNG >= SAND_RANGE) {
		    Biomes.generateSandBiome(startX, y, startZ, blocks, textureIndex);
		}
    }
       
      
    


    
    public static boolean isWorldGenerationComplete() {
        return isWorldGenerationComplete;
    }
    
    /**
     * Keys of the form "x_y_z" for chunks that were in range at the last update; it starts empty,
     * so the first update generates into every chunk of the cube.
     */
    private Set<String> loadedChunks = new HashSet<>();

    /**
     * Visits a cube of (2D+1)³ chunks around the player, where D is LOADING_DISTANCE; D = 2 gives
     * 125. Only chunks missing from the previous set get a new island, with texture index 0.
     */
    public void updateLoadedChunks() {
        Vector3f playerPosition = Player.getPosition();
        // The cast truncates toward zero before floorDiv. If C were 16, x = -17.0 gives -17 and
        // then chunk -2, while x = -0.5 becomes 0 and stays in chunk 0.
        int playerChunkX = Math.floorDiv((int) playerPosition.x, CHUNK_SIZE);
        int playerChunkY = Math.floorDiv((int) playerPosition.y, CHUNK_SIZE);
        int playerChunkZ = Math.floorDiv((int) playerPosition.z, CHUNK_SIZE);

        int minChunkX = playerChunkX - SettingsInfo.LOADING_DISTANCE;
        int maxChunkX = playerChunkX + SettingsInfo.LOADING_DISTANCE;
        int minChunkY = playerChunkY - SettingsInfo.LOADING_DISTANCE;
        int maxChunkY = playerChunkY + SettingsInfo.LOADING_DISTANCE;
        int minChunkZ = playerChunkZ - SettingsInfo.LOADING_DISTANCE;
        int maxChunkZ = playerChunkZ + SettingsInfo.LOADING_DISTANCE;

        Set<String> newLoadedChunks = new HashSet<>();

        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int y = minChunkY; y <= maxChunkY; y++) {
                for (int z = minChunkZ; z <= maxChunkZ; z++) {
                    String chunkIdentifier = x + "_" + y + "_" + z;

                    if (!loadedChunks.contains(chunkIdentifier)) {
                        generateTerrainInChunk(x * CHUNK_SIZE, y * CHUNK_SIZE, z * CHUNK_SIZE, 0);
                    }

                    newLoadedChunks.add(chunkIdentifier);
                }
            }
        }
        loadedChunks.removeIf(chunk -> shouldUnloadChunk(chunk, playerChunkX, playerChunkY, playerChunkZ));

        // The set is replaced by the current cube, so a chunk that leaves range and comes back
        // gets another island.
        loadedChunks = newLoadedChunks;
    }

    /**
     * True when any axis is more than LOADING_DISTANCE chunks away. With the player in chunk
     * (0,0,0) and D = 2, "3_0_0" gives 3 > 2, so it returns true; negative parts such as "-1_0_2"
     * split and parse the same way.
     */
    private boolean shouldUnloadChunk(String chunk, int playerChunkX, int playerChunkY, int playerChunkZ) {
        String[] coordinates = chunk.split("_");
        int chunkX = Integer.parseInt(coordinates[0]);
        int chunkY = Integer.parseInt(coordinates[1]);
        int chunkZ = Integer.parseInt(coordinates[2]);

        if (Math.abs(chunkX - playerChunkX) <= SettingsInfo.LOADING_DISTANCE &&
            Math.abs(chunkY - playerChunkY) <= SettingsInfo.LOADING_DISTANCE &&
            Math.abs(chunkZ - playerChunkZ) <= SettingsInfo.LOADING_DISTANCE) {
            return false;
        }

        return true;
    }

    public void spawnDirtBlock(int x, int y, int z, int textureIndex) {
        Dirt dirtBlock = new Dirt(x, y, z, textureIndex);
        // Goes through setBlock, so the dirt lands at the computed list index.
        setBlock(x, y, z, dirtBlock);
    }
    /**
     * Returns 1 to 9, drawn from a new Random on each call.
     */
    public static int regionSize() {
    	 Random rand = new Random();
         return rand.nextInt(9) + 1;
    }
    /**
     * A linear scan that returns the first block whose integer coordinates match, or null. The
     * float position is truncated toward zero, so -0.5 matches blocks at 0.
     */
    public static Block getBlockAt(Vector3f position) {
        int x = (int) position.x;
        int y = (int) position.y;
        int z = (int) position.z;

        for (Block block : blocks) {
            if (coordinatesMatch(block, x, y, z)) {
                return block;
            }
        }
        return null;
    }
    /**
     * Same scan as getBlockAt, but with integer coordinates passed in directly.
     */
    public static Block getBlockAtXYZ(int X, int Y, int Z) {
        for (Block block : blocks) {
            if (coordinatesMatch(block, X, Y, Z)) {
                return block;
            }
        }
        return null;
    }

    private static boolean coordinatesMatch(Block block, int x, int y, int z) {
        return block.getX() == x && block.getY() == y && block.getZ() == z;
    }

   
    
    /**
     * Places only into an empty spot, and then shows "-1 " with the kind; an occupied spot gets
     * neither the block nor the message.
     */
    public static void placeBlockAt(int x, int y, int z, Block blockToPlace) {
    	Block existingBlock = getBlockAt(new Vector3f(x, y, z));
    	BlockKind blockKind = blockToPlace.getKind();
        if (existingBlock == null) {
        	// Added to collidableBlocks without an isSolid check; checkCollisions filters with
        	// isSolid itself.
        	collidableBlocks.add(blockToPlace);
            blocks.add(blockToPlace);
            UI.showTextMessage("-1 " + blockKind);
        }
    }

    /**
     * Iterator.remove avoids ConcurrentModificationException. The items spawnDroppedItem added are
     * checked, with a pickup radius of 5 units.
     */
    public void checkItemCollision() {
        Vector3f playerPosition = Player.getPosition();
        Iterator<DroppedItem> iterator = droppedItems.iterator();

        while (iterator.hasNext()) {
            Entity entity = iterator.next();
            if (entity instanceof DroppedItem) {
                DroppedItem droppedItem = (DroppedItem) entity;
                Vector3f itemPosition = droppedItem.getPosition();
                float distance = calculateDistance(playerPosition, itemPosition);

                // Strictly under 5, so an item exactly 5 units away stays in the list.
                if (distance < 5.0f) {
                    System.out.println("your mother");
                    iterator.remove(); 
                }
            }
        }
    }

    /**
     * Straight-line distance; (0,0,0) to (3,4,0) gives 5.
     */
    private float calculateDistance(Vector3f pos1, Vector3f pos2) {
        float dx = pos1.x - pos2.x;
        float dy = pos1.y - pos2.y;
        float dz = pos1.z - pos2.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    /**
     * Stops at the first solid collidable block that reports a hit; false when none does or the
     * list is empty.
     */
    public boolean checkCollisions(Vector3f playerPosition) {
        for (Block block : collidableBlocks) {
            if (block.isSolid() && block.isCollidingWith(playerPosition)) {
                return true;
            }
        }

        return false;
    }


	

	public void cleanup() {
		// shutdown lets an already submitted generation task finish; the static scheduler is not
		// stopped here.
		executorService.shutdown();
	}
	public void update() {
	    for (Entity entity : entities) {
	        entity.update();
	    }
	    // Runs every update, so chunk generation follows the player frame by frame.
	    updateLoadedChunks();
    }
	/**
	 * Draws every block that FrustumCulling keeps, through renderWithFlash so a flash shows. The
	 * culling radius is a chunk, so blocks toward the screen's edges stay in.
	 */
	@Override
	public void render() {
		Vector3f playerPosition = Player.getPosition();
		for (Block block : blocks) {
			if (FrustumCulling.isBlockInFrustum(playerPosition, block.getPosition(), CHUNK_SIZE)) {
				block.renderWithFlash(block.getLightLevel());
			}
		}
	}

	
	

    
}
