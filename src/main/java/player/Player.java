package player;

import blocks.Block;
import blocks.BlockBreakState;
import blocks.BlockFactory;

import files.GameDirectoryManager;

import graphics.OpenGL2_ShaderProgram;

import java.util.List;

import objects.Sword;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;
import org.newdawn.slick.SlickException;

import settings.SettingsInfo;

import ui.Fist;
import ui.UI;

import utils.BooleanUtil;
import utils.KeyPresses;

import world.World;

public class Player {
	private float sensitivity = 0.20f;
	private static float pitch;
	private static float yaw;
	private float moveSpeed = 0.25f;
	private float playerHeight = 2.0f;
	private float fallStartTime = -1;
	private float maxGravity = 0.55f;
	private long lastHitGroundTime = -1;
	private long lastDamageTime = System.currentTimeMillis();
	InventoryMain im;
	static float fov = 90f;
	private static float hitboxSizeX = 2.0f;
	private static float hitboxSizeY = 2.0f;
	private static float hitboxSizeZ = 2.0f;
	int currentBlockType = 0;

	private boolean canBreakBlock = true;
	private long lastBreakTime = 0;
	private static final long BREAK_COOLDOWN = 2000;
	private static final long BLOCK_BREAKING_TIME = 80; // Time in milliseconds (0.08 seconds)
	private int ticksElapsed = 0;

	private float playerHealth;
	private static Inventory inventory;
	private World world;
	private static final long GRAPPLING_COOLDOWN = 100;
	private long lastGrapplingTime = 0;
	/**
	 * Position, pitch and yaw are static, so every Player instance shares them, and each
	 * constructor call overwrites the previous position.
	 */
	public static float x;
	public static float y;
	public static float z;

	private long lastJumpTime = 0;
	float playerWidth = 1.0f;
	float playerDepth = 1.0f;

	private boolean isSwinging = false;
	private float swingAngle = 0.0f;
	public int textureIndex;
	private AABB boundingBox;
	private static final float PLAYER_HITBOX_WIDTH = 2.0f; // Adjust as needed
	private static final float PLAYER_HITBOX_HEIGHT = 2.0f; // Adjust as needed
	private float jumpStrength = 1.0f;
	private float verticalVelocity = 1.0f;
	private float jumpHeight = 5.0f; // Adjust jump height
	private float gravity = 0.000155f; // Adjust gravity strength
	private float groundThreshold = 2.0f; // Adjust ground proximity threshold
	private boolean isFalling = true;
	private final KeyPresses keyPresses = new KeyPresses();
	private boolean fell = true;
	private List<Block> blocks;
	private BlockBreakState[] blockBreakStates;
	private Block[] blockBeingBroken;
	private float weaponWidth = 1.0f;
	private float weaponHeight = 0.2f;
	private float weaponSize = 0.5f;
	private float weaponDistance = 1.0f;
	private float weaponPitch = 45.0f;
	private float weaponYaw = 45.0f;
	long currentTime = System.currentTimeMillis();
	private GameDirectoryManager gameDirectoryManager;
	private static final long JUMP_COOLDOWN_NORMAL = 500;
	private static final long JUMP_COOLDOWN_FLYING = 0;
	public boolean isCrouching = false;
	public boolean isCrouchingController = false;
	OpenGL2_ShaderProgram shaderProgram = new OpenGL2_ShaderProgram();

	private Sword sword = new Sword();

	/**
	 * This returns a new vector, so changing it does not move the player.
	 */
	public static Vector3f getPosition() {
		return new Vector3f(x, y, z);
	}

	public static void setPosition(float newX, float newY, float newZ) {
		x = newX;
		y = newY;
		z = newZ;
	}

	/**
	 * This mutates the argument's y and also returns a copy. For example, (3, 4, 0) has length 5,
	 * so y becomes 4 - 0.01 * 25 = 3.75.
	 */
	private Vector3f applyWorldCurvature(Vector3f posView) {
		float fragmentDist = posView.length();
		float curved = posView.y - 0.01f * fragmentDist * fragmentDist;
		posView.y = curved;
		return new Vector3f(posView.x, posView.y, posView.z);
	}

	/**
	 * LWJGL's rotate and translate post-multiply, so the translation by the negated position is
	 * applied to vertices first, then yaw, then pitch.
	 */
	public Matrix4f getViewMatrix() {
		Matrix4f viewMatrix = new Matrix4f();
		viewMatrix.setIdentity();

		// Rotate based on player's pitch and yaw
		Matrix4f.rotate((float) Math.toRadians(pitch), new Vector3f(1, 0, 0), viewMatrix, viewMatrix);
		Matrix4f.rotate((float) Math.toRadians(yaw), new Vector3f(0, 1, 0), viewMatrix, viewMatrix);

		// Translate based on player's position
		Matrix4f.translate(new Vector3f(-x, -y, -z), viewMatrix, viewMatrix);

		return viewMatrix;
	}

	public Player(float startX, float startY, float startZ, World world) {
		x = startX;
		y = startY;
		z = startZ;
		this.world = world;
		im = new InventoryMain();
		playerHealth = 100.0f;
		blocks = world.getSolidBlocks();
		// Break-state arrays are sized to the solid-block count at construction. Blocks added
		// later have no slot.
		blockBreakStates = new BlockBreakState[blocks.size()];
		blockBeingBroken = new Block[blocks.size()];
		for (int i = 0; i < blocks.size(); i++) {
			blockBreakStates[i] = new BlockBreakState();
			blockBeingBroken[i] = null;
		}
		boundingBox = new AABB(x, y, z, x + 1, y + 2, z + 1);

		// Linking and binding the shader here requires a current OpenGL context when a Player is
		// created.
		shaderProgram.attachShaderFromFile("vertexShader.glsl", GL20.GL_VERTEX_SHADER);
		shaderProgram.attachShaderFromFile("fragmentShader.glsl", GL20.GL_FRAGMENT_SHADER);
		shaderProgram.link();
		shaderProgram.use();
	}

	public void updatePlayerPosition() {
		int playerX = (int) x;
		int playerY = (int) y;
		int playerZ = (int) z;
	}

	public void render() {
		sword.render(x, y, z, yaw, pitch);
	}

	/**
	 * Hotbar and death checks run every tick. Gravity runs only when not flying.
	 */
	public void playerloop() throws SlickException {
		handleHotbarSelection();
		gameOver();
		if (!BooleanUtil.isFlying) {
			fall();
			if (!canBreakBlock) {
				if (currentTime - lastBreakTime >= BREAK_COOLDOWN) {
					canBreakBlock = true;
				}
			}
		}
	}

	public float getPlayerHealth() {
		return playerHealth;
	}

	public static Inventory getHotbar() {
		return inventory;
	}

	public Vector3f getPlayerPosition() {
		return new Vector3f(x, y, z);
	}

	public void gameOver() {
		// At or below 90 UI.playerHealth, which takeDamage lowers too, the message shows and the
		// player starts again at the origin with full health.
		if (UI.playerHealth <= 90.0f) {
			UI.showTextMessage("You're Dead - Placeholder!");
			x = 0;
			y = 0;
			z = 0;
			UI.playerHealth = 100.0f;
		}
	}

	/**
	 * Both branches set jumpHeight to 1. Only playerHeight differs.
	 */
	private void toggleCrouch() {
		isCrouchingController = !isCrouchingController;
		if (isCrouchingController) {
			playerHeight = 1.0f;
			jumpHeight = 1.0f;
		} else {
			playerHeight = 2.0f;
			jumpHeight = 1.0f;
		}

	}

	public void playerInput() {
		// Crouch follows the right shift key each frame, and playerHeight is set before movement
		// reads it.
		isCrouching = Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
		if (isCrouching) {
			playerHeight = 1.0f;
			jumpHeight = 1.0f;
		} else {
			playerHeight = 2.0f;
			jumpHeight = 1.0f;
		}
		float forward = 0;
		float strafe = 0;

		// F flips flight once per press, however long it is held.
		if (keyPresses.pressed(Keyboard.KEY_F)) {
			flightToggle();
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
			down();
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_W)) {
			forward -= moveSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_S)) {
			forward += moveSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
			strafe += moveSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
			strafe -= moveSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
			tryJump();
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_N)) {
			System.out.println("t");
			breakBlock();
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_G)) {
			grapplingHook();
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_F8)) {
			SettingsInfo.saveSettings();
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			System.exit(0);
		}

		if (!BooleanUtil.isLaptop) {
			// Keys B and H are polled inside the event loop, so they act once per queued mouse
			// event, and not at all when the queue is empty.
			while (Mouse.next()) {
				if (Mouse.getEventButton() == 1 && Mouse.getEventButtonState()) {
					placeBlock();
					System.out.println("Block Placed");
				}
				if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState()) {
					breakBlock();
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_B)) {
					breakBlock();
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_H)) {
					placeBlock();
				}
			}

		}
		if (BooleanUtil.isDebug) {
			if (Keyboard.isKeyDown(Keyboard.KEY_MINUS)) {
				takeDamage(5);
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_EQUALS)) {
				UI.playerHealth += 5;
			}
		}

		preventForEverFall();
		lookAround();
		// Calculate the new position based on current direction, forward movement, and
		// strafing movement
		float dx = forward * (float) Math.sin(Math.toRadians(yaw))
				+ strafe * (float) Math.sin(Math.toRadians(yaw - 90));
		float dz = forward * (float) Math.cos(Math.toRadians(yaw))
				+ strafe * (float) Math.cos(Math.toRadians(yaw - 90));
		// With yaw 0, holding W gives forward -0.25, so dx = 0 and dz = -0.25. Holding A gives
		// strafe 0.25, and sin(-90) = -1, so dx = -0.25.
		tryMove(x + dx, z + dz); // Use tryMove instead of setting position directly

		// Update yaw and pitch based on mouse movement
		yaw += Mouse.getDX() * sensitivity;
		// Mouse deltas are applied after tryMove, so this frame's movement uses the previous yaw.
		pitch -= Mouse.getDY() * sensitivity;

		// Adjust pitch limits if needed
		if (pitch > 90)
			pitch = 90;
		if (pitch < -90)
			pitch = -90;

	}

	/**
	 * UI health is clamped so it never drops below zero.
	 */
	public void decreasePlayerHealth(float amount) {
		UI.playerHealth -= amount;
		// Ensure health doesn't go below zero
		if (UI.playerHealth < 0) {
			UI.playerHealth = 0;
		}
	}

	/**
	 * The caller's direction vector is overwritten with its curved, normalised value.
	 */
	private Vector3f moveRelative(Vector3f currentPosition, float distance, Vector3f direction) {
		// Apply world curvature
		Vector3f posView = new Vector3f(direction.x, direction.y, direction.z);
		posView = applyWorldCurvature(posView); // Apply world curvature
		direction.set(posView.x, posView.y, posView.z);

		// Normalize direction
		direction.normalise();

		// Calculate movement deltas
		float dx = -distance * direction.x;
		float dy = -distance * direction.y;
		float dz = -distance * direction.z;

		// Update position
		float newX = currentPosition.x + dx;
		float newY = currentPosition.y + dy;
		float newZ = currentPosition.z + dz;

		// Return the new position as a Vector3f
		return new Vector3f(newX, newY, newZ);
	}

	/**
	 * This shifts by +distance on x and -distance on z regardless of facing.
	 */
	private Vector3f strafe(Vector3f currentPosition, float distance) {
		// Calculate movement deltas

		float dx = distance;
		float dz = -distance;

		// Update position
		float newX = currentPosition.x + dx;

		float newZ = currentPosition.z + dz;

		// Return the new position as a Vector3f

		return new Vector3f(newX, currentPosition.y, newZ);
	}

	/**
	 * The result is not unit length. Horizontal parts are scaled by tan(fov/2) times the aspect
	 * ratio: fov 90 at 16:9 gives about 1.78, so a 20-unit grapple reaches about 35.6
	 * horizontally. Display height must be non-zero.
	 */
	public static Vector3f getLookDirection() {
		float aspectRatio = (float) Display.getWidth() / Display.getHeight();
		float tanFOV = (float) Math.tan(Math.toRadians(fov / 2.0));

		float dx = (float) (-(tanFOV * aspectRatio) * Math.sin(Math.toRadians(yaw)));
		float dy = (float) (tanFOV * Math.sin(Math.toRadians(pitch)));
		float dz = (float) (-(tanFOV * aspectRatio) * Math.cos(Math.toRadians(yaw)));

		return new Vector3f(dx, dy, dz);
	}

	/**
	 * This gives a unit vector. Positive pitch points it downward because y is -sin(pitch).
	 */
	public Vector3f getUnitLookDirection() {
		// Convert pitch and yaw to radians
		float pitchRadians = (float) Math.toRadians(pitch);
		float yawRadians = (float) Math.toRadians(yaw);

		// Calculate the x, y, z components of the direction vector
		float x = (float) (Math.cos(pitchRadians) * Math.sin(yawRadians));
		float y = (float) -Math.sin(pitchRadians);
		float z = (float) (Math.cos(pitchRadians) * Math.cos(yawRadians));

		// Return the direction vector
		return new Vector3f(x, y, z);
	}

	/**
	 * Each held numpad key turns 0.2 * 2 = 0.4 degrees per call, and pitch is then kept within
	 * [-90, 90].
	 */
	public void lookAround() {
		// Sensitivity for looking around (adjust as needed)
		float sensitivity = 0.2f;

		// Numpad keys for looking around
		float lookSpeed = 2.0f; // Adjust for desired look speed

		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD2)) {
			// Look up
			pitch -= sensitivity * lookSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD8)) {
			// Look down
			pitch += sensitivity * lookSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD4)) {
			// Look left
			yaw -= sensitivity * lookSpeed;
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD6)) {
			// Look right
			yaw += sensitivity * lookSpeed;
		}

		// Clamp the pitch to avoid over-rotation
		pitch = Math.max(-90.0f, Math.min(90.0f, pitch));

		// Get the look direction and apply world curvature
		Vector3f lookDirection = Player.getLookDirection();
		Player.currentViewGrabber();

		// Apply world curvature
		Vector3f posView = new Vector3f(lookDirection.x, lookDirection.y, lookDirection.z);
		posView = applyWorldCurvature(posView);
		lookDirection.set(posView.x, posView.y, posView.z);
	}

	/**
	 * This rotates in place about the Y axis, with the angle in radians. For example, (1, 0, 0)
	 * turned by pi/2 becomes (0, 0, 1).
	 */
	private void rotateVector(Vector3f vector, double angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);

		// Rotate the vector around the Y-axis
		double newX = vector.x * cos - vector.z * sin;
		double newZ = vector.x * sin + vector.z * cos;

		vector.x = (float) newX;
		vector.z = (float) newZ;
	}

	/**
	 * Pitch is tested before yaw, so looking more than 30 degrees up or down always yields "up" or
	 * "down". Java's % keeps the sign of yaw, so the result lies in (-360, 360) and is folded to
	 * [-180, 180]. For example, yaw 400 gives 40 ("left") and yaw -200 gives 160 ("right").
	 * grapplingHook, placeBlock, breakBlock and tryMove compare against these exact strings.
	 */
	public static String currentViewGrabber() {
		float pitchLim = 30.0f;
		float yawLim = 45.0f;

		// Adjust yaw to range from -180 to 180 for easier comparison
		float rYaw = yaw % 360;
		if (rYaw < -180) {
			rYaw += 360;
		} else if (rYaw > 180) {
			rYaw -= 360;
		}

		String result = "unknown";

		// Determine view direction based on pitch and relative yaw
		if (pitch > pitchLim) {
			result = "up";
		} else if (pitch < -pitchLim) {
			result = "down";
		} else if (rYaw > -yawLim && rYaw <= yawLim) {
			result = "left";
		} else if (rYaw > 180 - yawLim && rYaw <= 180) {
			result = "right";
		} else if (rYaw > yawLim && rYaw <= 180) {
			result = "forward";
		} else if (rYaw >= 180 && rYaw <= 360) {
			result = "right";
		} else if (rYaw < -yawLim && rYaw >= -180) {
			result = "backward";
		}
		return result;
	}

	/**
	 * Entering flight clears isFalling. Leaving flight lets the next fall() call decide.
	 */
	public void flightToggle() {
		BooleanUtil.isFlying = !BooleanUtil.isFlying;
		if (BooleanUtil.isFlying) {
			isFalling = false;
		}

	}

	/**
	 * Anything at or below -10 is put back at y = 1, keeping x and z.
	 */
	public void preventForEverFall() {
		if (y <= -10) {
			y = 1;
		}
	}

	/**
	 * The cooldown timestamp updates only on a successful teleport, so a blocked attempt can be
	 * retried on the next frame.
	 */
	public void grapplingHook() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastGrapplingTime >= GRAPPLING_COOLDOWN) {
			Vector3f playerPosition = getPosition(); // Get player's current position
			Vector3f lookDirection = getLookDirection(); // Get player's look direction

			float grapplingDistance = 20.0f; // Adjust grappling distance
			float maxGrapplingHeight = playerPosition.y + 25.0f; // Adjust maximum grappling height

			// Calculate initial target position
			Vector3f targetPosition = new Vector3f(playerPosition.x + grapplingDistance * lookDirection.x,
					playerPosition.y + grapplingDistance * lookDirection.y,
					playerPosition.z + grapplingDistance * lookDirection.z);

			String currentView = Player.currentViewGrabber();
			float offset = 2.0f; // Offset value to move coordinates by

			switch (currentView) {
			case "up":
				targetPosition.y = Math.min(targetPosition.y, maxGrapplingHeight);
				break;
			case "down":
				targetPosition.y -= offset;
				break;
			case "left":
				targetPosition.z -= offset;
				break;
			case "right":
				targetPosition.z += offset;
				break;
			case "forward":
				targetPosition.x -= offset;
				break;
			case "backward":
				targetPosition.x += offset;
				break;
			default:
				// Handle unknown view
				break;
			}
			// Check for obstructions and calculate final target position
			boolean blocked = false;
			// Sampling starts at t = 0, so a block in the player's own rounded cell also blocks
			// the grapple. Math.round is used here, whereas movement code uses floor.
			for (float t = 0.0f; t <= 1.0f; t += 0.1f) {
				float intermediateX = playerPosition.x + t * (targetPosition.x - playerPosition.x);
				float intermediateY = playerPosition.y + t * (targetPosition.y - playerPosition.y);
				float intermediateZ = playerPosition.z + t * (targetPosition.z - playerPosition.z);

				// Convert float coordinates to int coordinates
				int blockX = Math.round(intermediateX);
				int blockY = Math.round(intermediateY);
				int blockZ = Math.round(intermediateZ);

				// Check blocks at rounded integer coordinates
				Block block = World.getBlockAtXYZ(blockX, blockY, blockZ);
				if (block != null) {
					blocked = true;
					break;
				}
			}

			// Teleport player if not blocked and update lastGrapplingTime
			if (!blocked) {
				// Convert final target coordinates to integer
				int blockX = Math.round(targetPosition.x);
				int blockY = Math.round(targetPosition.y);
				int blockZ = Math.round(targetPosition.z);

				System.out.println("Grappling Hook: " + blockX + ", " + blockY + ", " + blockZ);

				// Teleport the player to the new position
				setPosition(targetPosition.x, targetPosition.y + 1, targetPosition.z);

				// Update last grappling time
				lastGrapplingTime = currentTime;
			}
		}
	}

	public void handleHotbarSelection() {
		for (int i = 0; i < 10; i++) {
			// LWJGL codes KEY_1 through KEY_0 are consecutive, so i = 9 is the 0 key. If several
			// keys are held, the highest index wins.
			boolean isKeyDown = Keyboard.isKeyDown(Keyboard.KEY_1 + i);
			if (isKeyDown && currentBlockType != i) {
				currentBlockType = i;
				switch (currentBlockType) {
				case 0:
					currentBlockType = 0;
					break;
				case 1:
					currentBlockType = 1;
					break;
				case 2:
					currentBlockType = 2;
					break;
				case 3:
					currentBlockType = 3;
					break;
				case 4:
					currentBlockType = 4;
					break;
				case 5:
					currentBlockType = 5;
					break;
				case 6:
					currentBlockType = 6;
					break;
				}
			}
		}
	}

	/**
	 * The block goes 2 units toward the view, or 3 below when looking down. R, Q and C then add
	 * -2, -1 and +1. For example, y 5 looking down with R held gives 0. The (int) cast truncates
	 * toward zero, so -0.5 maps to cell 0.
	 */
	public void placeBlock() {
		Vector3f playerPosition = getPlayerPosition();
		String currentView = currentViewGrabber();
		float blockX = playerPosition.x;
		float blockY = playerPosition.y;
		float blockZ = playerPosition.z;

		if ("up".equals(currentView)) {
			blockY += 2.0f;
		} else if ("down".equals(currentView)) {
			blockY -= 3.0f; // Place block at foot level
		} else if ("left".equals(currentView)) {
			blockZ -= 2.0f;
		} else if ("right".equals(currentView)) {
			blockZ += 2.0f;
		} else if ("forward".equals(currentView)) {
			blockX -= 2.0f;
		} else if ("backward".equals(currentView)) {
			blockX += 2.0f;
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
			blockY -= 2.0f;
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_Q)) {
			blockY -= 1.0f;

		}
		if (Keyboard.isKeyDown(Keyboard.KEY_C)) {
			blockY += 1.0f;
		}
		// The hint is shown only once, guarded by the shared flag.
		if (BooleanUtil.blockPlacedMessageShown == false) {
			UI.showTextMessage(
					"Hint: Holding R make it so blocks spawn under you, and holding Q places it on foot level! Also aplies for breaking blocks as well!");
			BooleanUtil.blockPlacedMessageShown = true;
		}
		// Calculate the distance from the player's position to the block's new position
		float diffX = blockX - playerPosition.x;
		float diffY = blockY - playerPosition.y;
		float diffZ = blockZ - playerPosition.z;

		// Retrieve the selected block kind from the UI
		String selectedBlockKind = UI.getSelectedBlockKind();

		// Create the block using the player's position and the selected block kind
		Block blockToPlace = BlockFactory.createBlock(selectedBlockKind, (int) blockX, (int) blockY, (int) blockZ,
				textureIndex);
		World.placeBlockAt((int) blockX, (int) blockY, (int) blockZ, blockToPlace);

	}

	/**
	 * This uses the same offsets as placeBlock, except looking down subtracts 2 rather than 3. The
	 * mining animation starts whether or not a block is there.
	 */
	public void breakBlock() {
		Vector3f playerPosition = getPlayerPosition();
		String currentView = currentViewGrabber();
		float blockX = playerPosition.x;
		float blockY = playerPosition.y;
		float blockZ = playerPosition.z;

		// Calculate the distance from the player's position to the block's new position
		float diffX = blockX - playerPosition.x;
		float diffY = blockY - playerPosition.y;
		float diffZ = blockZ - playerPosition.z;

		if ("up".equals(currentView)) {
			blockY += 2.0f;
		} else if ("down".equals(currentView)) {
			blockY -= 2.0f;
		} else if ("left".equals(currentView)) {
			blockZ -= 2.0f;
		} else if ("right".equals(currentView)) {
			blockZ += 2.0f;
		} else if ("forward".equals(currentView)) {
			blockX -= 2.0f;
		} else if ("backward".equals(currentView)) {
			blockX += 2.0f;
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
			blockY -= 2.0f;
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_Q)) {
			blockY -= 1.0f;

		}
		if (Keyboard.isKeyDown(Keyboard.KEY_C)) {
			blockY += 1.0f;
		}

		Fist.startMiningAnimation();
		world.destroyBlock((int) blockX, (int) blockY, (int) blockZ, 0L);
	}

	public void jump() {
		if (!isFalling) {
			tryJump(); // Start the jump
		}
	}

	/**
	 * This drops one whole unit per call, and only while already falling.
	 */
	public void down() {
		if (isFalling) {
			y -= 1f;
		}
	}

	/**
	 * When not crouching, the four corners of a 1x1 footprint are shifted a little toward the
	 * facing direction and tested at y rounded and one cell below. Any hit cancels the whole move,
	 * so there is no sliding along walls. The break leaves only the inner loop, but canMove stays
	 * false.
	 */
	private void tryMove(float newX, float newZ) {
		if (isCrouching != true) {
			int widthRange = 1;
			int lengthRange = 1;
			boolean canMove = true;

			float xOffset = 0;
			float zOffset = 0;
			if (currentViewGrabber().equals("left")) {
				zOffset += -0.25f;
			} else if (currentViewGrabber().equals("right")) {
				zOffset += 0.15f;
			} else if (currentViewGrabber().equals("forward")) {
				xOffset += -0.25f;
			} else if (currentViewGrabber().equals("backward")) {
				xOffset += 0.15f;
			}
			float[] cornersX = { newX - 0.5f, newX + 0.5f };
			float[] cornersZ = { newZ - 0.5f, newZ + 0.5f };

			for (float cornerX : cornersX) {
				for (float cornerZ : cornersZ) {
					// Adjust corners based on current view

					float intX = cornerX + xOffset;
					float intZ = cornerZ + zOffset;
					int intY = Math.round(y);

					// Check collision at adjusted position
					Vector3f targetPosition = new Vector3f(intX, intY, intZ);
					Block blockInPath = World.getBlockAt(targetPosition);
					if (blockInPath != null) {
						canMove = false;
						break;
					}

					// Check collision below the adjusted position
					targetPosition = new Vector3f(intX, intY - 1, intZ);
					blockInPath = World.getBlockAt(targetPosition);
					if (blockInPath != null) {
						canMove = false;
						break;
					}
				}
			}

			if (canMove) {
				// Update player's position
				x = newX;
				z = newZ;
			}
		} else {
			// When crouching, each axis is tested on its own against the ground cell under the
			// floored target, 2 below y as fall() probes it, so the player can keep moving along one
			// axis at an edge.
			Vector3f currentPosition = getPosition();
			boolean canMoveX = true;
			boolean canMoveZ = true;

			// Convert newX and newZ to integer coordinates
			int intX = (int) Math.floor(newX);
			int intZ = (int) Math.floor(newZ);

			// While crouching, only move along an axis that still has a block underneath
			Vector3f targetXPosition = new Vector3f(intX, currentPosition.y - groundThreshold, currentPosition.z);
			Block blockInPathX = World.getBlockAt(targetXPosition);
			if (blockInPathX == null) {
				canMoveX = false;
			}

			Vector3f targetZPosition = new Vector3f(currentPosition.x, currentPosition.y - groundThreshold, intZ);
			Block blockInPathZ = World.getBlockAt(targetZPosition);
			if (blockInPathZ == null) {
				canMoveZ = false;
			}

			if (canMoveX && canMoveZ) {
				// Update player's position along X and Z axes
				x = newX;
				z = newZ;
			} else if (canMoveX) {
				// Update player's position along X-axis only
				x = newX;
			} else if (canMoveZ) {
				// Update player's position along Z-axis only
				z = newZ;
			}
		}
	}

	/**
	 * x and z are floored, but y is used as given.
	 */
	private boolean canMoveTo(float x, float y, float z) {
		// Convert player's position to integer coordinates
		int intX = (int) Math.floor(x);
		int intZ = (int) Math.floor(z);

		// Check if there's a block at the target position
		Vector3f targetPosition = new Vector3f(intX, y, intZ);
		Block blockInPath = World.getBlockAt(targetPosition);

		// If there's no block in the target position, the player can move
		if (blockInPath == null) {
			return true;
		} else {
			// Block found in the target position, cannot move
			return false;
		}
	}

	/**
	 * The target cell is jumpHeight above y. The rise is jumpHeight plus verticalVelocity: with
	 * jumpHeight 1 and velocity 1, the player moves up 2 at once. fall() always runs afterwards,
	 * even when the cooldown or a block above prevents the jump.
	 */
	private void tryJump() {
		long currentTime = System.currentTimeMillis();
		long jumpCooldown = BooleanUtil.isFlying ? JUMP_COOLDOWN_FLYING : JUMP_COOLDOWN_NORMAL;

		if (currentTime - lastJumpTime >= jumpCooldown) {
			Vector3f currentPosition = getPosition();
			Vector3f targetPosition = new Vector3f(currentPosition.x, currentPosition.y + jumpHeight,
					currentPosition.z);
			Block blockAbove = World.getBlockAt(targetPosition);

			if (blockAbove == null) {
				// Adjust the jump height based on the current vertical velocity
				float adjustedJumpHeight = jumpHeight + verticalVelocity;

				// Move up
				y += adjustedJumpHeight;

				verticalVelocity = jumpStrength;

				// Set flag to indicate player is falling
				isFalling = true;

				// Update the last jump time to the current time
				lastJumpTime = currentTime;
			}
		}

		// Apply gravity to gradually bring the player back down
		fall();
	}

	public long fallTime = 0;

	/**
	 * Ground is probed 2 units below y, matching the standing height. Gravity is read before it is
	 * set, so the first airborne call moves by 0 after a landing reset, and each later call moves
	 * down a constant 0.075 with no acceleration.
	 */
	public void fall() {
		Vector3f currentPosition = getPosition();
		Vector3f targetPosition = new Vector3f(currentPosition.x, currentPosition.y - groundThreshold, currentPosition.z);
		Block blockBelow = World.getBlockAt(targetPosition);

		if (blockBelow != null) {
			// Stop falling
			isFalling = false;
			gravity = 0.0f; // Reset gravity
		}

		if (blockBelow == null) {
			// Check for a solid block at the player's position
			Block blockAtRoundedPosition = World.getBlockAt(currentPosition);

			if (blockAtRoundedPosition != null && blockAtRoundedPosition.isSolid()) {
				// Stop falling
				isFalling = false;
				gravity = 0.0f; // Reset gravity
			} else {
				// Start moving down
				y -= gravity;

				// Set gravity for the next step
				gravity = 0.075f;

				// Set flag to indicate player is falling
				isFalling = true;
			}
		} else {
			// Stop falling
			isFalling = false;
			gravity = 0.0f; // Reset gravity
		}
	}

	private void stopFalling() {
		isFalling = false;
		gravity = 0.0f; // Reset gravity
	}

	/**
	 * This tests the 27 cells of a 3x3x3 cube, including the centre cell, and stops at the first
	 * block found.
	 */
	private boolean checkCollision(float x, float y, float z) {
		int radius = 1; // Define the radius you want to check around each cell

		int dx, dy, dz;

		// Check cells within the radius around the player's position
		for (dx = -radius; dx <= radius; dx++) {
			for (dy = -radius; dy <= radius; dy++) {
				for (dz = -radius; dz <= radius; dz++) {
					// Calculate the position to check
					Vector3f checkPosition = new Vector3f(x + dx, y + dy, z + dz);

					// Check if there's a block at this position
					Block block = World.getBlockAt(checkPosition);

					// If there's a block at this position, return true (collision detected)
					if (block != null) {
						return true;
					}
				}
			}
		}

		// If no collision is detected, return false
		return false;
	}

	private boolean isBreakingBlock = false;

	private boolean checkCollisionWithBlocks(AABB boundingBox) {
		for (Block block : world.getSolidBlocks()) {
			if (block.getBoundingBox().intersects(boundingBox)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The far plane is 101 standing and 100.5 crouched. The camera sits half the player height
	 * above y. Rotations are negated and applied before the translation.
	 */
	public void lookThrough() {
		GL11.glMatrixMode(GL11.GL_PROJECTION);

		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glLoadIdentity();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

		float nearPlane = 0.25f;
		float farPlane = 100f + (playerHeight / 2);
		GLU.gluPerspective(fov, (float) Display.getWidth() / Display.getHeight(), nearPlane, farPlane);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();

		// Move the camera based on the player's position
		float cameraX = -x;
		float cameraY = -y - (playerHeight / 2);
		float cameraZ = -z;

		Vector3f playerPos = Player.getPosition(); // Method to get the player's position
		Vector3f lookDirection = Player.getLookDirection(); // Method to get the direction the player is looking

		// Apply rotation based on the player's look direction
		GL11.glRotatef(-pitch, 1, 0, 0);
		GL11.glRotatef(-yaw, 0, 1, 0);

		// Apply translation based on the player's position
		GL11.glTranslatef(cameraX, cameraY, cameraZ);
		GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
		GL11.glPolygonOffset(1, 1);
		GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);

	}

	private Vector3f applyWorldCurvature(Vector4f posView) {
		float fragmentDist = posView.length();
		float curved = posView.y - 0.01f * fragmentDist * fragmentDist;
		posView.y = curved;
		return new Vector3f(posView.x, posView.y, posView.z);
	}

	public static void setPosition(Vector3f playerPosition) {

	}

	public void takeDamage(float amount) {
		playerHealth -= amount;
		decreasePlayerHealth(amount);
	}

	public AABB getBoundingBox() {
		return boundingBox;
	}

}
