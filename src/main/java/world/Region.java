package world;

/**
 * A region of the world; World keeps a list of them.
 */
public class Region {
}
