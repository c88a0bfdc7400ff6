/*
 * Static helpers that turn integer sizes into float points: half of each dimension, or a position
 * shifted down by half a size and rounded to whole numbers.
 */
package utils;

import org.lwjgl.util.vector.Vector3f;

public class AlgorithmUtil {

	
	public static Vector3f findMiddle(int dimensionX, int dimensionY, int dimensionZ) {
	    float middleX = dimensionX / 2.0f;
	    float middleY = dimensionY / 2.0f;
	    float middleZ = dimensionZ / 2.0f;

	    return new Vector3f(middleX, middleY, middleZ);
	}


	    /**
	     * Subtracts half of size from each axis and rounds, e.g. x 10.2 with size 5 gives
	     * round(7.7) = 8, so a cube of that size starting there sits roughly around the position.
	     */
	    public static Vector3f calculateCentreForPlacmentOfSpeicalThings(Vector3f playerPosition, int size) {
	        float halfSize = size / 2.0f;

	        int x = Math.round(playerPosition.x - halfSize);
	        int y = Math.round(playerPosition.y - halfSize);
	        int z = Math.round(playerPosition.z - halfSize);

	        return new Vector3f(x, y, z);
	    }


	}
