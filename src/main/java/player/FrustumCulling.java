/*
 * Holds two visibility checks that share static state. updateFrustum copies the projection and
 * view matrices, multiplies them, and derives six normalised planes into a static array, replacing
 * the previous set. isBlockInFrustum runs a separate test against the player's look direction and
 * does not read those planes. Because everything is static, the whole program has a single
 * frustum.
 */
package player;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class FrustumCulling {
    private static final int FRUSTUM_PLANES = 6;
    private static final int FRUSTUM_LEFT = 0;
    private static final int FRUSTUM_RIGHT = 1;
    private static final int FRUSTUM_BOTTOM = 2;
    private static final int FRUSTUM_TOP = 3;
    private static final int FRUSTUM_NEAR = 4;
    private static final int FRUSTUM_FAR = 5;

    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static final Matrix4f viewMatrix = new Matrix4f();
    private static final Matrix4f frustumMatrix = new Matrix4f();
    /**
     * The entries are null until the first updateFrustum call, and each later call replaces all
     * six.
     */
    private static final Vector4f[] frustumPlanes = new Vector4f[FRUSTUM_PLANES];

    public static void updateFrustum(Matrix4f projection, Matrix4f view) {
        projectionMatrix.load(projection);
        viewMatrix.load(view);
        // The product is projection times view, in that order; matrix multiplication does not
        // commute, so swapping the operands gives different planes.
        Matrix4f.mul(projectionMatrix, viewMatrix, frustumMatrix);
        calculateFrustumPlanes(frustumMatrix);
    }

    private static void calculateFrustumPlanes(Matrix4f m) {
        // Each plane adds the m3x entries to, or subtracts them from, m0x (left/right), m1x
        // (bottom/top) or m2x (near/far). All four components are normalised together.
        frustumPlanes[FRUSTUM_LEFT] = new Vector4f(
            m.m30 + m.m00,
            m.m31 + m.m01,
            m.m32 + m.m02,
            m.m33 + m.m03
        ).normalise(null);

        frustumPlanes[FRUSTUM_RIGHT] = new Vector4f(
        		 -m.m30 + m.m00,
        		 -m.m31 + m.m01,
        		 -m.m32 + m.m02,
        		 -m.m33 + m.m03
        ).normalise(null);

        frustumPlanes[FRUSTUM_BOTTOM] = new Vector4f(
            m.m30 + m.m10,
            m.m31 + m.m11,
            m.m32 + m.m12,
            m.m33 + m.m13
        ).normalise(null);

        frustumPlanes[FRUSTUM_TOP] = new Vector4f(
        		-m.m30 + m.m10, 
        		-m.m31 + m.m11, 
        		-m.m32 + m.m12, 
        		-m.m33 + m.m13
        ).normalise(null);

        frustumPlanes[FRUSTUM_NEAR] = new Vector4f(
            m.m30 + m.m20, 
            m.m31 + m.m21, 
            m.m32 + m.m22, 
            m.m33 + m.m23
        ).normalise(null);

        frustumPlanes[FRUSTUM_FAR] = new Vector4f(
        		-m.m30 + m.m20, 
        		-m.m31 + m.m21, 
        		-m.m32 + m.m22,
        		-m.m33 + m.m23
        ).normalise(null);
    }

    public static boolean isBlockInFrustum(Vector3f playerPosition, Vector3f blockPosition, float blockRadius) {
    	 
         // Normalising makes the dot product below equal the block's distance along the look axis.
         Vector3f lookDirection = Player.getLookDirection().normalise(null);
         
         Vector3f toBlock = Vector3f.sub(blockPosition, playerPosition, null);
         
         float dotProduct = Vector3f.dot(lookDirection, toBlock);
         
         // A block behind the player is rejected. One level with the player (dot = 0) continues to
         // the next check.
         if (dotProduct < 0) {
             return false;
         }
                 
         float distance = toBlock.length();
         float maxDistance = dotProduct + blockRadius;

         // Example: looking along +z from the origin with radius 1, a block at (3,0,4) has dot 4
         // and distance 5, and 5 < 5 fails. A block at (1,0,4) has distance about 4.12, which is
         // below 5, so it passes.
         if (distance < maxDistance) {
             return true;
         }
         
         return false;
    }
}
