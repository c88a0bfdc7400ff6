/*
 * Checks FrustumCulling against views set by Game.look with the eye at the origin.
 */
package player;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector3f;

import testsupport.Game;

class FrustumCullingTest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	@Test
	void keepsBlocksAheadOfTheCameraAndDropsThoseBehind() throws Exception {
		Game.look(0, 0);
		Vector3f eye = new Vector3f(0, 0, 0);
		// At yaw 0 the camera looks down -z, so a block ten ahead is kept and one ten behind is
		// dropped.
		assertTrue(FrustumCulling.isBlockInFrustum(eye, new Vector3f(0, 0, -10), 1), "the camera looks down -z at yaw 0");
		assertFalse(FrustumCulling.isBlockInFrustum(eye, new Vector3f(0, 0, 10), 1));
		assertFalse(FrustumCulling.isBlockInFrustum(eye, new Vector3f(10, 0, -2), 1), "far off the view");

		Game.look(90, 0);
		// Yaw 90 turns the view toward -x, and pitch 60 tilts it up toward positive y.
		assertTrue(FrustumCulling.isBlockInFrustum(eye, new Vector3f(-10, 0, 0), 1));
		Game.look(0, 60);
		assertTrue(FrustumCulling.isBlockInFrustum(eye, new Vector3f(0, 6, -8), 1), "positive pitch looks up");
	}
}
