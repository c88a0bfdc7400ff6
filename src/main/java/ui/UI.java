package ui;

import annotations.todo;
import annotations.tofinish;

import blocks.Block;
import blocks.BlockKind;
import blocks.Dirt;

import files.GameDirectoryManager;
import files.TextFileManager;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.vector.Vector3f;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

import player.InventoryItem;
import player.InventoryMain;
import player.Player;

import settings.SettingsInfo;

import utils.KeyPresses;

public class UI {

	// ========= Inventory =========
	private static int selectedHotSlot = 0;
	private static int selectedInSlot = 0;
    private static Block[] hotbarItems;
    
    private static ArrayList<InventoryItem> inventoryAmounts; 
	private Block draggedBlock;
	
    // ========= MessagePanel =========
	private static MessagePanel messagePanel;
	
    // ========= Menus =========
	private CraftingUI craftingUI;
    
	
	
    // ========= Settings =========
    private boolean settingsMenuOpen = false;
    private int selectedSettingsOption = 0;
    private String[] settingsOptions = {"Option 1", "Option 2"};

    // ========= Crafting Toggle =========
    boolean craftingUIOn = false;
    
    // ========= Custom Cursor =========
	private Cursor defaultCursor;
	private Cursor customCursor;

	/**
	 * Display must already be created when a UI is constructed, since the start position comes
	 * from its current size.
	 */
	private float cursorX = Display.getWidth() / 2.0f; // Initial X position
	private float cursorY = Display.getHeight() / 2.0f; // Initial Y position
	private float cursorSpeed = 5.0f; // Speed at which the cursor moves
	private float cursorSize = 15.0f; // Size of the cursor
	
	
    // ========= Game State =========
	boolean settingsInfo = false;

    private boolean inventoryOpen = true;
    
	InventoryMain im;
	InventoryMain im2;
    
    // ========= Misc =========
    public static UnicodeFont font; 
    public static UnicodeFont sfont; 
    public static float playerHealth = 100.0f; // Player's health (max 100)
    public int textureIndex;
 
    /**
     * Constructs a new UI instance.
     * Initializes various UI elements and components.
     */
	public UI() {
	    // Fonts are loaded first because MessagePanel below is constructed with the large font.
	    initFont(); 
	    initSmallFont();
	    initHotbarItems(); 
	    im = new InventoryMain();
	    craftingUI = new CraftingUI();
	    // Taken after InventoryMain is constructed; this is the same static list InventoryMain
	    // exposes, not a separate copy.
	    inventoryAmounts = InventoryMain.inventoryAmounts;
	    messagePanel = new MessagePanel(font);
	    // Stores the current native cursor so disable2DRender can restore it after each UI pass.
	    initCustomCursor();
	}
    
	private void enable2DRender() {
	    GL11.glMatrixMode(GL11.GL_PROJECTION);
	    // Both matrix stacks are pushed here and popped in disable2DRender; the two calls must
	    // stay paired on every frame or the stacks grow or underflow.
	    GL11.glPushMatrix();
	    GL11.glLoadIdentity();
	    // Bottom is the display height and top is 0, so y grows downward and (0,0) is the top-left
	    // pixel, as every UI draw call here assumes.
	    GLU.gluOrtho2D(0, Display.getWidth(), Display.getHeight(), 0);
	    GL11.glMatrixMode(GL11.GL_MODELVIEW);
	    GL11.glPushMatrix();
	    GL11.glLoadIdentity();
	    // HUD elements lie on one plane and are drawn over each other in order, so the depth test
	    // that lookThrough turned on for the world would hide every element drawn over another.
	    GL11.glDisable(GL11.GL_DEPTH_TEST);
	    GL11.glEnable(GL11.GL_BLEND);
	    // Standard alpha blending, so the translucent colours used by the health bar and menus mix
	    // with the 3D scene behind them.
	    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	    try {
			Mouse.setNativeCursor(customCursor);
		} catch (LWJGLException e) {e.printStackTrace();}
	}

	
	private void initHotbarItems() {
    }

    private void initCustomCursor() {
    	defaultCursor = Mouse.getNativeCursor();
	}


    private void initFont() {
        try (FileInputStream inputStream = new FileInputStream(new File("res/ui/zephyreg.ttf"))) {
            Font awtFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
            awtFont = awtFont.deriveFont(24f); // Derive the desired font size
            font = new UnicodeFont(awtFont, 24, false, false); // Create UnicodeFont with derived font size
            font.addAsciiGlyphs(); 
            font.getEffects().add(new ColorEffect(Color.white)); // Set color effect
            font.loadGlyphs();
        } catch (Exception e) {
            // On failure the error is only printed and font stays null, so later drawString calls
            // depend on this load having succeeded.
            e.printStackTrace();
        }
    }
    
    private void initSmallFont() {
        try (FileInputStream inputStream = new FileInputStream(new File("res/ui/zephyreg.ttf"))) {
            Font awtFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
            awtFont = awtFont.deriveFont(8);
            sfont = new UnicodeFont(awtFont, 8, false, false); // Create UnicodeFont with the small size
            sfont.addAsciiGlyphs(); 
            sfont.getEffects().add(new ColorEffect(Color.white)); // Set color effect
            sfont.loadGlyphs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	public void render() {
		
		
        float scale = 2f;
        GL11.glScalef(scale, scale, 1f);
        
        enable2DRender();
        // The health bar is drawn first so the text and HUD elements drawn after it appear on top.
        renderHealthBar();
        
        if(!settingsInfo) {
        	Fist.renderFist();
        	drawCrosshair(Display.getWidth() / 2, Display.getHeight() / 2);
        	renderInventory();
        	renderPlayerPosition();
            renderPlayerView();
            renderVersionText();
            renderHealthText();
            messagePanel.render();
            if (craftingUIOn) {
            	craftingUI.backgroundRender();
            	// backgroundRender turns blending off; the glyphs need it.
            	GL11.glEnable(GL11.GL_BLEND);
            	craftingUI.renderCraftingText(0, 100, 0);
            }
        } else {

        	renderSettingsMenu(Display.getWidth(), Display.getHeight(), 250, 600);
        	// Resets the current GL colour to white so the menu's last blue does not tint anything
        	// drawn after it.
        	GL11.glColor3f(1.0f, 1.0f, 1.0f);
        	
        }

        disable2DRender(); // UI elements unaffected by player movement
    }
	
	public void update() {
		handleSettingsToggle();
		handleCraftingToggle();
		
        // Update message panel
        messagePanel.update();
        craftingUI.handleInput();

		// Calculate hotbar position and size
		float hotbarX = (Display.getWidth() - 40 * 10) / 2.0f; // Center horizontally
		float hotbarY = Display.getHeight() - 70;
		float hotbarSlotSize = 32;
		int hotbarNumSlots = 10; // Assuming 10 slots in the hotbar

		// Calculate inventory position and size
		float inventoryX = (Display.getWidth() - 40 * 10) / 3.0f;
		float inventoryY = Display.getHeight() - 200; // 200 pixels above the bottom of the screen
		float inventorySlotSize = 32;
		int inventoryNumSlotsPerRow = 10; // Assuming 10 slots per row in the inventory
		int inventoryNumRows = 2; // Initially, there are 2 rows in the inventory
	}



	//========= MessagePanel =========

    /**
     * Displays a text message in the message panel.
     *
     * @param message The text message to display.
     */
    public static void showTextMessage(String message) {
        // Static entry point; messagePanel is assigned only in the UI constructor, so a UI must
        // exist before this is called.
        messagePanel.sendMessage(message);
    }




	//========= PlayerView and Position =========

    private void renderPlayerPosition() {
        Vector3f playerPosition = Player.getPosition();
        int x = Display.getWidth() - 300;
        int y = 50;
        String playerPositionText = String.format("Player Position: %.2f, %.2f, %.2f",
                                                  playerPosition.x, playerPosition.y, playerPosition.z);
        font.drawString(x, y, playerPositionText);
        System.out.print(playerPositionText);
    }
    
    private void renderPlayerView() {
        String playerView = Player.currentViewGrabber();
        int x = Display.getWidth() - 300;
        int y = 75;
        String playerViewText = String.format("Player View: " + playerView);
        font.drawString(x, y, playerViewText);
        System.out.print(playerViewText);
    }



	//========= Version Text =========

    private void renderVersionText() {
        String gameDirectory = GameDirectoryManager.getGameDirectory();
        // The file is read again on every call, which means once per rendered frame.
        String version = TextFileManager.readVersionFromFile(gameDirectory + File.separator + "info.txt");
        // readVersionFromFile signals failure with a string starting with "Error"; that case is
        // logged and shown as N/A.
        if (version.startsWith("Error")) {
        	System.out.println("Error: " + version);
            version = "N/A";
        }
        int x = Display.getWidth() - 115;
        int y = 10;
        font.drawString(x, y, version);

    }
    

//===Crosshair===

    private void drawCrosshair(float centerX, float centerY) {
        float crosshairSize = 10;
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        GL11.glBegin(GL11.GL_LINES);
            // Two 20 px lines crossing at the centre, each spanning crosshairSize on either side.
            GL11.glVertex2f(centerX - crosshairSize, centerY);
            GL11.glVertex2f(centerX + crosshairSize, centerY);
            GL11.glVertex2f(centerX, centerY - crosshairSize);
            GL11.glVertex2f(centerX, centerY + crosshairSize);
        GL11.glEnd();
    }




	//========= Items and Items stuff =========
 
    public static BlockKind getHotbarBlockKind() {
        // Returns null when the hotbar array is missing, the selected index is out of range, or
        // the slot is empty.
        if (hotbarItems != null && selectedHotSlot >= 0 && selectedHotSlot < hotbarItems.length) {
            Block block = hotbarItems[selectedHotSlot];
            if (block != null) {
                return block.getBlockKind();
            }
        }
        return null;
	}

	//========= Health and Health Text =========

	private int highlightedSlot = -1;
    /**
     * Renders the player's health bar to the screen.
     */
    private void renderHealthBar(){
        float x = 10;
        float y = 10; // Adjust the y position to move the health bar down
        float width = 250; // Adjust the width as needed
        float height = 25;
        float scaleFactor = 1.0f; // Adjust this factor as needed
        width *= scaleFactor;
        height *= scaleFactor;

        // The background extends 5 px past the bar on each side: 250 x 25 becomes 260 x 35
        // starting at (5, 5).
        renderHealthBarBackground(x - 5 * scaleFactor, y - 5 * scaleFactor, width + 10 * scaleFactor, height + 10 * scaleFactor);
        
        // Fill width is proportional to health: 75 HP gives 0.75 * 250 = 187.5 px.
        float healthWidth = (playerHealth / 100.0f) * width;
        GL11.glColor4f(0.8f, 0.1f, 0.1f, 0.4f); // Translucent red
        GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2f(x, y);
            GL11.glVertex2f(x, y + height);
            GL11.glVertex2f(x + width, y + height);
            GL11.glVertex2f(x + width, y);
        GL11.glEnd();
        
        GL11.glColor3f(0.0f, 1.0f, 0.0f);

        GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2f(x, y);
            GL11.glVertex2f(x, y + height);
            GL11.glVertex2f(x + healthWidth, y + height);
            GL11.glVertex2f(x + healthWidth, y);
        GL11.glEnd();
    }
    
    public void renderHealthText() {
    	float x = 10;
        float y = 10; // Adjust the y position to move the health bar down
        float height = 25;
        float width = 250;
        String healthText = (int) playerHealth + " HP";
        // Evaluates to 10 + 125 - 125 = 10, aligning the text with the bar's left edge; y is 10 +
        // 25 + 10 = 45, just below the bar.
        float textX = x + width / 2 - 125;
        float textY = y + height + 10;
        renderBigText(textX, textY, healthText);
    }



	//=========Inventory/Crafting UI and Slots=========

    float inventoryCraftingX() {
        if(craftingUIOn) {
        	return Display.getWidth() - 500;
        } else {
        	return (Display.getWidth() - 500) / 2.0f;
        }
    }
    
    float inventoryCraftingY() {
    	if(craftingUIOn) {
        	return Display.getHeight() - 1250;
        } else {
        	// Without the crafting panel the grid sits 200 px above the bottom of the window.
            return Display.getHeight() - 200;
        }
    }
    
    /**
     * Selection and row count are static, so every UI instance shares them, as do the static
     * accessors below.
     */
    private static int selectedRow = 0;
    private static int selectedCol = 0;
    static int numRows = 2;
    private boolean isDragging = false;
    private int draggedRow = -1;
    private int draggedCol = -1;

	private void renderInventory() {
	    float x = inventoryCraftingX();
	    float y = inventoryCraftingY();
	    
	    float slotSize = 48; // this variable controls the size of the slots
	    // 10 slots of 48 px plus 20 px padding gives 500 px; the background is offset by 10 px,
	    // leaving a 10 px margin on each side.
	    float hotbarWidth = 10 * slotSize + 20; // Adjusted for padding
	    
	    // Input for the grid is polled here, so arrow keys and dragging only respond while the HUD
	    // and inventory are being rendered.
	    handleArrowKey();

	    // Render hotbar background
	    renderHotbarBackground(x - 10, y - 10, hotbarWidth, numRows * slotSize + 20);

	    for (int row = 0; row < numRows; row++) {
	        for (int col = 0; col < 10; col++) {
	            float xPos = x + col * slotSize;
	            float yPos = y + row * slotSize;

	            // Highlight selected slot
	            if (row == selectedRow && col == selectedCol) {
	                GL11.glColor4f(1.0f, 1.0f, 0.0f, 0.6f); // highlight color yellow
	            }

	            GL11.glBegin(GL11.GL_QUADS);
	            GL11.glVertex2f(xPos, yPos);
	            GL11.glVertex2f(xPos, yPos + slotSize);
	            GL11.glVertex2f(xPos + slotSize, yPos + slotSize);
	            GL11.glVertex2f(xPos + slotSize, yPos);
	            GL11.glEnd();
	            // Back to white, so the highlight tints neither the block drawn in the slot nor the
	            // slots after it
	            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

	            // Render item if present and amount
	            int slotIndex = row * 10 + col;
	            Block block = null;
	            // Guards against the grid having more slots than inventoryItems, so extra cells
	            // render empty instead of throwing.
	            if (slotIndex < InventoryMain.inventoryItems.length) {
	                block = InventoryMain.inventoryItems[slotIndex];
	            }
	            if (block != null) {
	                float xOffset = xPos + 8;
	                float yOffset = yPos + 8;
	                block.renderInHotbar(xOffset, yOffset);
	            }

	            if (block != null && row == selectedRow) {}

	            // Render amount of current item
	            // Read from InventoryMain, since a later InventoryMain replaces the list this UI took.
	            if (slotIndex < InventoryMain.inventoryAmounts.size()) {
	                // Empty slots show 0 instead of reading the amount list.
	                String itemText = Integer.toString((block != null ? InventoryMain.inventoryAmounts.get(slotIndex).getAmount() : 0));
	                renderText(xPos + 2, yPos + 2, itemText);
	            }
	        }
	    }
	}
	
	public static String getSelectedBlockKind() {
		// Stays empty when the selected slot has no block or lies outside the item array.
		String selectedBlockKind = "";
	    for (int row = 0; row < numRows; row++) {
	        for (int col = 0; col < 10; col++) {
	            int slotIndex = row * 10 + col;
	            Block block = null;
	            if (slotIndex < InventoryMain.inventoryItems.length) {
	                block = InventoryMain.inventoryItems[slotIndex];
	            }
	            if (block != null && row == selectedRow && col == selectedCol) {
	            	selectedBlockKind = block.getBlockKind().toString();
	            }
	        }
	    }
	    return selectedBlockKind;
	}
	
	private long lastKeyPressTime = 0;
	private long keyPressDelay = 200; // Adjust this delay as needed



    private void handleArrowKey() {
        // Handle keyboard input
        long currentTime = System.currentTimeMillis();

        // Debounce: after any arrow move, further arrow input is ignored for keyPressDelay ms, so
        // holding a key steps once every 200 ms instead of once per frame.
        if (currentTime - lastKeyPressTime < keyPressDelay) {
            // Ignore key presses if they are too soon after the previous key press
            return;
        }

        // Handle keyboard input
        if (Keyboard.isKeyDown(Keyboard.KEY_UP)) {
            // Java's % keeps the sign of the left operand, so numRows is added before the modulo
            // to wrap from the top row to the bottom one instead of going negative; with 2 rows,
            // (0 - 1 + 2) % 2 = 1.
            selectedRow = (selectedRow - 1 + numRows) % numRows;
            lastKeyPressTime = currentTime;
        } else if (Keyboard.isKeyDown(Keyboard.KEY_DOWN)) {
            selectedRow = (selectedRow + 1) % numRows;
            lastKeyPressTime = currentTime;
        } else if (Keyboard.isKeyDown(Keyboard.KEY_RIGHT)) {
            selectedCol = (selectedCol + 1) % 10;
            lastKeyPressTime = currentTime;
        } else if (Keyboard.isKeyDown(Keyboard.KEY_LEFT)) {
            // Same wrap as for rows: column 0 moving left becomes (0 - 1 + 10) % 10 = 9.
            selectedCol = (selectedCol - 1 + 10) % 10;
            lastKeyPressTime = currentTime;
        }

        // Handle drag and drop
        if (Mouse.isButtonDown(0)) {
            if (!isDragging) {
                int col = (int) ((Mouse.getX() - inventoryCraftingX()) / 48);
                // LWJGL reports mouse Y from the bottom of the window, so it is flipped to match
                // the top-down 2D projection before subtracting the inventory origin.
                int row = (int) ((Display.getHeight() - Mouse.getY() - inventoryCraftingY()) / 48);
                if (col >= 0 && col < 10 && row >= 0 && row < numRows) {
                    int slotIndex = row * 10 + col;
                    if (slotIndex < InventoryMain.inventoryItems.length && InventoryMain.inventoryItems[slotIndex] != null) {
                        draggedRow = row;
                        draggedCol = col;
                        isDragging = true;
                        draggedBlock = InventoryMain.inventoryItems[slotIndex];

                        // Clear the original slot while the block is being dragged
                        InventoryMain.inventoryItems[slotIndex] = null;                    }
                }
            }
        } else if (isDragging) {
            int col = (int) ((Mouse.getX() - inventoryCraftingX()) / 48);
            int row = (int) ((Display.getHeight() - Mouse.getY() - inventoryCraftingY()) / 48);
            if (col >= 0 && col < 10 && row >= 0 && row < numRows) {
                int newIndex = row * 10 + col;
                // Dropping onto the block's own slot lands here, because that slot was cleared on
                // pickup, so the block simply returns to where it was.
                if (InventoryMain.inventoryItems[newIndex] == null) {
                    InventoryMain.inventoryItems[newIndex] = draggedBlock;
                } else {
                    // Swap blocks if both slots contain blocks
                    Block temp = InventoryMain.inventoryItems[newIndex];
                    InventoryMain.inventoryItems[newIndex] = draggedBlock;
                    // Swap: the block that was in the target goes to the emptied source slot, so
                    // no block is lost or duplicated.
                    InventoryMain.inventoryItems[draggedRow * 10 + draggedCol] = temp;
                }
            } else {
                // If dropped outside the inventory, put it back in the original slot
                InventoryMain.inventoryItems[draggedRow * 10 + draggedCol] = draggedBlock;
            }
            // Reset all drag state so the next mouse press starts a fresh pickup.
            isDragging = false;
            draggedRow = -1;
            draggedCol = -1;
            draggedBlock = null;
        }

    }


    private Block getSelectedBlockType() {
        // Calculate the index of the selected slot in the inventoryItems array
        int slotIndex = selectedRow * 10 + selectedCol;

        // Check if the slot index is within the bounds of the inventoryItems array
        if (slotIndex >= 0 && slotIndex < InventoryMain.inventoryItems.length) {
            // Return the block at the selected slot
            return InventoryMain.inventoryItems[slotIndex];
        } else {
            // If the slot index is out of bounds, return null
            return null;
        }
    }

    private void renderText(float x, float y, String text) {
        // Binding white first keeps the glyphs from being tinted by whatever GL colour was last
        // set.
        org.newdawn.slick.Color.white.bind();
        sfont.drawString(x, y, text);
    }
    
    private void renderBigText(float x, float y, String text) {
        org.newdawn.slick.Color.white.bind();
        font.drawString(x, y, text);
    }
	
    //update position and size based on window dimensions
	private void updateHighlightedSlot(float inventoryX, float inventoryY, int numSlotsPerRow, float slotSize) {
	    for (int row = 0; row < numRows; row++) {
	        for (int i = 0; i < numSlotsPerRow; i++) {
	            if (cursorX >= inventoryX + i * slotSize && cursorX <= inventoryX + (i + 1) * slotSize &&
	                    cursorY >= inventoryY + row * slotSize && cursorY <= inventoryY + (row + 1) * slotSize) {
	                highlightedSlot = row * numSlotsPerRow + i;
	            }
	        }
	    }
	}
	private void addDirtBlockToInventory() {
	    if (selectedInSlot >= 0 && selectedInSlot < InventoryMain.inventoryItems.length) {
	        // Create a new Dirt object (passing necessary parameters)
	        InventoryMain.inventoryItems[selectedInSlot] = new Dirt(0, 0, 0, textureIndex);
	    }
	}
	
    private void moveSelection(int direction) {
        int newSlot = selectedInSlot + direction;
        if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
            // If shift key is not pressed, simply move the selection
            if (newSlot >= 0 && newSlot < InventoryMain.inventoryItems.length) {
                InventoryMain.inventoryItems[newSlot] = InventoryMain.inventoryItems[selectedInSlot];
                InventoryMain.inventoryItems[selectedInSlot] = null;
                selectedInSlot = newSlot;
            }
        } else {
            // If shift key is pressed, perform slot movement
            if (selectedInSlot >= 0 && selectedInSlot < InventoryMain.inventoryItems.length && newSlot >= 0 && newSlot < InventoryMain.inventoryItems.length) {
                // Ensure the selected item is not null to avoid NullPointerException
                if (InventoryMain.inventoryItems[selectedInSlot] != null) {
                    // Temporarily store the current slot contents
                    Block temp = InventoryMain.inventoryItems[newSlot];
                    
                    // Move the selected item to the new slot
                    InventoryMain.inventoryItems[newSlot] = InventoryMain.inventoryItems[selectedInSlot];
                    
                    // Restore the previous slot contents to the current slot
                    InventoryMain.inventoryItems[selectedInSlot] = temp;
                    
                    // Update the selected inventory slot
                    selectedInSlot = newSlot;
                }
            }
        }
    }
    
    private void slotMover(int direction) {
        if (selectedInSlot >= 0 && selectedInSlot < InventoryMain.inventoryItems.length && direction >= 0 && direction < InventoryMain.inventoryItems.length) {
            Block selectedBlock = InventoryMain.inventoryItems[selectedInSlot];
            InventoryMain.inventoryItems[direction] = selectedBlock;
            InventoryMain.inventoryItems[selectedInSlot] = new blocks.Error(0, 0, 0, textureIndex);
            selectedInSlot = direction;
        }
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    	
	//=========Custom Hotbar Rendering for different screen sizes and looks=========

	public static void renderHotbarBackground(float x, float y, float width, float height) {
		// Define colors
		float color1r = 0.3f, color1g = 0.5f, color1b = 0.8f; // Light blue
		float color2r = 0.15f, color2g = 0.25f, color2b = 0.4f; // Dark blue

		// Define start and end positions
		float startX = x;
		float endX = x + width;
		float startY = y;
		float endY = y + height;

		// Render gradient
		GL11.glBegin(GL11.GL_QUADS);
		// Colour is set per vertex, so the quad blends from light blue at the top to dark blue at
		// the bottom.
		GL11.glColor3f(color1r, color1g, color1b);
		GL11.glVertex2f(startX, startY); // top left
		GL11.glVertex2f(endX, startY); // top right
		GL11.glColor3f(color2r, color2g, color2b);
		GL11.glVertex2f(endX, endY); // bottom right
		GL11.glVertex2f(startX, endY); // bottom left
		GL11.glEnd(); // Render the gradient

		// Render border
		GL11.glBegin(GL11.GL_LINE_LOOP);
		// Set color for the border
		GL11.glColor3f(color1r * 1.2f, color1g * 1.2f, color1b * 1.2f);
		GL11.glVertex2f(startX, startY); // top left
		GL11.glVertex2f(endX, startY); // top right
		GL11.glVertex2f(endX, endY); // bottom right
		GL11.glVertex2f(startX, endY); // bottom left
		GL11.glEnd(); // Render the border

	}
	    
    private void renderHealthBarBackground(float x, float y, float width, float height) {
        GL11.glColor4f(0.2f, 0.2f, 0.2f, 0.4f); // Dark grey color
        GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2f(x, y);
            GL11.glVertex2f(x, y + height);
            GL11.glVertex2f(x + width, y + height);
            GL11.glVertex2f(x + width, y);
        GL11.glEnd();
    }
	

	//==================================
    //========= Settings Menu ==========
	//==================================
	
	private final KeyPresses keyPresses = new KeyPresses();

	/**
	 * Tab flips the settings panel once per press, however long it is held.
	 */
	private void handleSettingsToggle() {
		if (keyPresses.pressed(Keyboard.KEY_TAB)) {
			settingsInfo = !settingsInfo;
		}
	}
	

	/**
	 * 3 flips the crafting list once per press, however long it is held.
	 */
	private void handleCraftingToggle() {
		if (keyPresses.pressed(Keyboard.KEY_3)) {
			craftingUIOn = !craftingUIOn;
		}
	}

	
private void bgRender(float screenWidth, float screenHeight) {

	GL11.glBegin(GL11.GL_QUADS);
		
		float Colour = .5f;
		float Blend = .65f;

			
				
		GL11.glColor4f(Colour, Colour, Colour, Blend);
		GL11.glVertex2f(0,0);
		
		GL11.glColor4f(Colour, Colour, Colour, Blend);
		GL11.glVertex2f(screenWidth, 0);
		
		GL11.glColor4f(Colour, Colour, Colour, Blend);
		GL11.glVertex2f(screenWidth, screenHeight);
		
		GL11.glColor4f(Colour, Colour, Colour, Blend);
		GL11.glVertex2f(0, screenHeight);

	GL11.glEnd();
	}

	@todo
	private void renderSettingsMenu(float screenWidth, float screenHeight, float rectWidth, float rectHeight) {
		// Centres the rectangle within the given area: a width of 640 with a rectangle width of
		// 250 gives x = 195.
		float x = (screenWidth - rectWidth) / 2;
		float y = (screenHeight - rectHeight) / 2;

		float topColorR = 0.0f, topColorG = 0.2f, topColorB = 0.6f; // Dark blue
		float bottomColorR = 0.0f, bottomColorG = 0.0f, bottomColorB = 0.4f; // Darkish blue

		GL11.glBegin(GL11.GL_QUADS);

		// Border (slightly larger than the main rectangle)
		GL11.glColor4f(0.2f, 0.2f, 0.2f, 1.0f);
		// The border quad is emitted first and is 1 px larger on every side, so the main rectangle
		// drawn after it covers all but a 1 px rim.
		GL11.glVertex2f(x - 1, y - 1);
		GL11.glVertex2f(x + rectWidth + 1, y - 1);
		GL11.glVertex2f(x + rectWidth + 1, y + rectHeight + 1);
		GL11.glVertex2f(x - 1, y + rectHeight + 1);

		// Main rectangle
		GL11.glColor3f(topColorR, topColorG, topColorB);
		GL11.glVertex2f(x, y);
		GL11.glColor3f(topColorR, topColorG, topColorB);
		GL11.glVertex2f(x + rectWidth, y);
		GL11.glColor3f(bottomColorR, bottomColorG, bottomColorB);
		GL11.glVertex2f(x + rectWidth, y + rectHeight);
		GL11.glColor3f(bottomColorR, bottomColorG, bottomColorB);
		GL11.glVertex2f(x, y + rectHeight);

		GL11.glEnd();

		// One line per setting, the list centred in the rectangle.
		float lineY = y + rectHeight / 2 - SETTINGS_COUNT * 15;
		for (int i = 0; i < SETTINGS_COUNT; i++) {
			renderBigText(x + 10, lineY + i * 30, SettingsInfo.getSettingText(i) + ": " + SettingsInfo.getSettingValue(i));
		}
	}

	// The settings SettingsInfo names, indices 0 to 6.
	private static final int SETTINGS_COUNT = 7;

	private void disable2DRender() {
	    // Reset to default cursor
	    try {
	    	Mouse.setNativeCursor(defaultCursor);
		} catch (LWJGLException e) {
			e.printStackTrace();
		}

	    GL11.glMatrixMode(GL11.GL_PROJECTION);
		// Pops in the same order as enable2DRender pushed, leaving the matrix mode on MODELVIEW
		// for whatever renders next.
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPopMatrix();
	}

}
