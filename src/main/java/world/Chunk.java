package world;

/**
 * A chunk of the world; World keeps a list and a cache of them.
 */
public class Chunk {
}
