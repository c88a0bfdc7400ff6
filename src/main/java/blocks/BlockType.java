/*
 * Solidity of a block; Block.isSolid returns true only for SOLID.
 */
package blocks;

public enum BlockType{

    NON_SOLID, SOLID;

}
