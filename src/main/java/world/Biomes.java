/*
 * Fills a caller-supplied block list with square patches of terrain columns, one patch per region
 * index. Each generator picks a random height for every cell, stacks blocks downward from regionY,
 * and chooses the block type by depth within the column; the fog generator instead adds a single
 * block at the given coordinates. All generators draw from one unseeded static Random, so terrain
 * differs between runs. Patch size differs per generator, so the same region index maps to
 * different world positions in different biomes.
 */
package world;

import blocks.Block;
import blocks.Coal;
import blocks.Dirt;
import blocks.Fog;
import blocks.Grass;
import blocks.Sand;
import blocks.SnowGrass;
import blocks.Stone;
import blocks.Wood;

import java.util.List;
import java.util.Random;

public class Biomes {

	/**
	 * Unseeded and shared by every generator, so calls interleave on one random sequence.
	 */
	private static final Random random = new Random();
	static int heightmapSize = 64;

	/**
	 * Both branches add Stone, so every block in this biome is Stone whatever its depth.
	 */
	public static void generateStoneBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 6;
		int dirtDepth = 3;
		int minHeight = 3;
		int maxHeight = 6;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				// Region index times patch size gives the world column, e.g. regionX 2 with size 6
				// covers x 12 to 17.
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				// nextInt(4) yields 0 to 3, so heights run from 3 to 6 inclusive.
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				for (int y = 0; y < height; y++) {
					// y counts downward from regionY, so this condition picks the three lowest
					// blocks of the column, and only for columns at least 4 tall.
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new Stone(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Stone(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}
	
	public static void generateSandBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 6;
		int dirtDepth = 3;
		int minHeight = 3;
		int maxHeight = 6;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				for (int y = 0; y < height; y++) {
					// Height 5 gives Stone at regionY and regionY-1 and Sand at regionY-2 to
					// regionY-4; a column of height 3 is all Stone.
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new Sand(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Stone(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}
	
	/**
	 * Columns of height 4 or more get Dirt in their three lowest blocks and Wood above; height-3
	 * columns are all Wood.
	 */
	public static void generateWoodBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 6;
		int dirtDepth = 3;
		int minHeight = 3;
		int maxHeight = 6;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				for (int y = 0; y < height; y++) {
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new Dirt(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Wood(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}

	/**
	 * Adds exactly one block, and the region coordinates are used as world coordinates without
	 * scaling by a patch size.
	 */
	public static void generateRandomFog(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		solidBlocks.add(new Fog(regionX, regionY, regionZ, textureIndex));

	}

	/**
	 * Both branches add Grass, so every block here is Grass.
	 */
	public static void generateGrassBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 6;
		int dirtDepth = 3;
		int minHeight = 3;
		int maxHeight = 6;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				for (int y = 0; y < height; y++) {
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new Grass(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Grass(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}
	
	/**
	 * Uses 7 by 7 patches and heights from 2 to 7, unlike the other biomes.
	 */
	public static void generateSnowyBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 7;
		int dirtDepth = 3;
		int minHeight = 2;
		int maxHeight = 7;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Height 7 gives Coal at y 0 and 1, Dirt at y 2 and 3, SnowGrass at y 4 to 6;
				// heights 4 and 5 have no Dirt, and heights 2 and 3 are all Coal.
				for (int y = 0; y < height; y++) {
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new SnowGrass(globalX, regionY - y, globalZ, textureIndex));
					}
					// Columns of height 6 or more get dirt in the two layers above the snow grass,
					// and coal goes everywhere else.
					else if (y >= height - (dirtDepth+2) && height >= 6) {
						solidBlocks.add(new Dirt(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Coal(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}
	
	/**
	 * Uses 3 by 3 patches; columns of height 4 or more get Stone in their three lowest blocks and
	 * Grass above.
	 */
	public static void generateDirtBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 3;
		int dirtDepth = 3;
		int minHeight = 3;
		int maxHeight = 6;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				for (int y = 0; y < height; y++) {
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new Stone(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Grass(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}
	
	/**
	 * Same layering as the dirt biome, Stone low and Grass above, but over 5 by 5 patches.
	 */
	public static void generateNexusBiome(int regionX, int regionY, int regionZ, List<Block> solidBlocks,
			int textureIndex) {
		int regionSize = 5;
		int dirtDepth = 3;
		int minHeight = 3;
		int maxHeight = 6;


		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int globalX = regionX * regionSize + x;
				int globalZ = regionZ * regionSize + z;
				
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				for (int y = 0; y < height; y++) {
					if (y >= height - dirtDepth && height >= 4) {
						solidBlocks.add(new Stone(globalX, regionY - y, globalZ, textureIndex));
					} else {
						solidBlocks.add(new Grass(globalX, regionY - y, globalZ, textureIndex));
					}
				}
			}
		}
	}
}
