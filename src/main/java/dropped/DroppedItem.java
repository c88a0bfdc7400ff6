/*
 * Entity subtype with no members of its own, so implementers supply only update, render and
 * getPosition.
 */
package dropped;

import entities.Entity;

public interface DroppedItem extends Entity{

}
