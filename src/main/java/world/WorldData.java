/*
 * Pairs a block list with a player position. Jackson maps the JSON properties "blocks" and
 * "playerPosition" to the constructor, and the class is Serializable with a fixed version UID.
 */
package world;

import blocks.Block;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class WorldData implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Block> blocks;
    private Vector3f playerPosition;

    
    /**
     * Jackson calls this constructor with both properties, so the class needs no setters.
     */
    @JsonCreator
    public WorldData(@JsonProperty("blocks") List<Block> blocks, @JsonProperty("playerPosition") Vector3f playerPosition) {
        this.blocks = blocks;
        this.playerPosition = playerPosition;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public Vector3f getPlayerPosition() {
        return playerPosition;
    }
    
}
