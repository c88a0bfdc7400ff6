/*
 * Global mutable flags kept as public static fields for shared access.
 */
package utils;

public class BooleanUtil {

	
	public static boolean isDebug = true;
	public static boolean isLaptop = false;
	public static boolean isFlying = false;
	public static boolean blockPlacedMessageShown =false;

}
