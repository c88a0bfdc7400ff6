/*
 * Block kinds; Block.bindTexture loads the texture file named after the lower-cased constant.
 */
package blocks;

public enum BlockKind{
	GRASS, DIRT, LEAF, NEXUS_GRASS, WOOD, STONE, AIR,
	TELEPORT, GLASS, AZURITE, COAL, DARK_STONE, ERROR,
	FOOLS_GOLD, SNOW_GRASS, LIGHT_WOOD_BOARD, DARK_WOOD_BOARD,
	SANDSTONE, FOG, SAND;
}
