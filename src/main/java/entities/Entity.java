/*
 * Contract for objects that can be updated, drawn and asked for their position.
 */
package entities;

import org.lwjgl.util.vector.Vector3f;

public interface Entity {
	void update();
	void render();
    Vector3f getPosition();
}
