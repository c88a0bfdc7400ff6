package ui;

import blocks.Block;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

import player.InventoryMain;

import utils.KeyPresses;
import utils.Logger;

/**
 * Recipe order is the field order of "recipes" in res/json/recipes.json. Rendering and crafting
 * both count positions in that order.
 */
public class CraftingUI {
    private static final String FONT_PATH = "res/ui/zephyreg.ttf";
    private static final int VISIBLE_RECIPES = 5;
    private static final int SELECTION_CHANGE_DELAY = 75;

    private UnicodeFont font;
    private int selectedRecipeIndex;
    private int recipeCount;
    private int scrollOffset = 0;
    private InventoryMain im = new InventoryMain();

    public CraftingUI() {
        // The font is loaded first and the recipe count second; rendering and selection wrapping
        // depend on both.
        initFont();
        readRecipeCount();
    }

    private void initFont() {
        try (FileInputStream inputStream = new FileInputStream(new File(FONT_PATH))) {
            Font awtFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
            awtFont = awtFont.deriveFont(48f);
            font = new UnicodeFont(awtFont, 48, false, false);
            // The effect and glyphs are set before loadGlyphs, which builds the glyph set from
            // them. The size 48 is passed both to deriveFont and to UnicodeFont.
            font.addAsciiGlyphs();
            font.getEffects().add(new ColorEffect(Color.YELLOW));
            font.loadGlyphs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * recipeCount is the number of fields under "recipes" and bounds selection wrapping. An
     * IOException sets it to 0.
     */
    private void readRecipeCount() {
        try {
            // Load the JSON file
            String jsonFilePath = "res/json/recipes.json";
            JsonNode rootNode = new ObjectMapper().readTree(new FileReader(jsonFilePath));

            // Get the "recipes" section
            JsonNode recipesNode = rootNode.get("recipes");

            // Count the number of recipes
            recipeCount = recipesNode.size();
            System.out.println("Recipe Count: " + recipeCount);
           System.out.println("Logging...");
            Logger.logger("ui_log.txt", Integer.toString(recipeCount));
        } catch (IOException e) {
            e.printStackTrace();
            recipeCount = 0; // Set default count in case of error
        }
    }

    /**
     * Offset from the right edge for unselected lines: 1200 in fullscreen, 750 windowed.
     */
    int xOffSet() {
		if (Display.isFullscreen()) {
			return 1200; // Fullscreen width
			} else {
			return 750; // Windowed mode width
			}
	}

    
    /**
     * Re-reads the file on every call and refreshes recipeCount. It draws at most VISIBLE_RECIPES
     * lines, starting from the recipe at scrollOffset, which first moves so that the selected
     * recipe is among them. The highlight follows selectedRecipeIndex.
     */
    public void renderCraftingText(float x, float y, int selectedIndex) {
    	// (0,0) is the top left of the screen
        try {
            // Load the JSON file
            String jsonFilePath = "res/json/recipes.json";
            JsonNode rootNode = new ObjectMapper().readTree(new FileReader(jsonFilePath));

            // Get the "recipes" section
            JsonNode recipesNode = rootNode.get("recipes");

            // Count the number of recipes
            recipeCount = recipesNode.size();
            if (selectedRecipeIndex < scrollOffset) {
                scrollOffset = selectedRecipeIndex;
            } else if (selectedRecipeIndex >= scrollOffset + VISIBLE_RECIPES) {
                scrollOffset = selectedRecipeIndex - VISIBLE_RECIPES + 1;
            }

            // Iterate through recipes
            Iterator<String> recipeNames = recipesNode.fieldNames();
            int currentIndex = 0;
            // currentIndex counts every recipe; visibleIndex counts only the lines drawn, so the
            // VISIBLE_RECIPES cap applies after scrollOffset.
            int visibleIndex = 0; // Track the index of visible items

            while (recipeNames.hasNext()) {
                String recipeName = recipeNames.next();
                JsonNode ingredientsNode = recipesNode.get(recipeName).get("ingredients");

                // Build the recipe string
                StringBuilder line = new StringBuilder();
                // For "grass" with ingredients ["dirt", "dirt"] the line is "grass: dirt, dirt".
                // With no ingredients it is "grass: ".
                line.append(recipeName).append(": ");

                // Append ingredients
                for (int i = 0; i < ingredientsNode.size(); i++) {
                    line.append(ingredientsNode.get(i).asText());
                    if (i < ingredientsNode.size() - 1) {
                        line.append(", ");
                    }
                }
                // Render the recipe name and ingredients if visible
                if (currentIndex >= scrollOffset && visibleIndex < VISIBLE_RECIPES) {
                    // The selected line is drawn at width - 1000 and the others at width -
                    // xOffSet(). For example, at 1280 px windowed these are 280 and 530.
                    if (currentIndex == selectedRecipeIndex) {
                        // Highlight the selected item
                        renderHighlightedText(Display.getWidth()-1000, y, line.toString(), org.newdawn.slick.Color.yellow);
                    } else {
                        // Render the rest of the items with the default color
                        renderText(Display.getWidth()-xOffSet(), y, line.toString(), org.newdawn.slick.Color.white);
                    }

                    // Update the y-coordinate for the next item
                    y += font.getLineHeight();
                    // y is the caller's value advanced locally, so each drawn line sits one font
                    // line below the previous.
                    visibleIndex++;
                }
                currentIndex++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    void renderHighlightedText(float x, float y, String text, org.newdawn.slick.Color color) {
        // Render highlighted text logic
        font.drawString(x, y, text, color);
    }

    void renderText(float x, float y, String text, org.newdawn.slick.Color color) {
        // Render text logic
        font.drawString(x, y, text, color);
    }
    
    /**
     * Blending is enabled only for this quad. The 50% black color stays current after return.
     */
    void backgroundRender() {
    	GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Set the color to black with 50% opacity
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.5f); // Adjust the last value to control opacity

        // Render the background rect aka quad
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(0, 0); // Top left
        GL11.glVertex2f(0, Display.getHeight()); // Bottom left
        GL11.glVertex2f(Display.getWidth(), Display.getHeight()); // Bottom right
        GL11.glVertex2f(Display.getWidth(), 0); // Top right
        GL11.glEnd();

        // Disable blending after rendering the background
        GL11.glDisable(GL11.GL_BLEND);
    }

    private final KeyPresses keyPresses = new KeyPresses();

    /**
     * Up, Down and Enter each act once per press, however long they are held.
     */
    public void handleInput() {
        if (keyPresses.pressed(Keyboard.KEY_UP)) {
            moveSelectionUp();
        }
        if (keyPresses.pressed(Keyboard.KEY_DOWN)) {
            moveSelectionDown();
        }
        if (keyPresses.pressed(Keyboard.KEY_RETURN)) {
            craftSelectedItem();
        }
    }

    /**
     * Walks recipes in file order until it reaches selectedRecipeIndex. An index outside
     * 0..count-1 crafts nothing.
     */
    private void craftSelectedItem() {
        try {
            // Load the JSON file
            String jsonFilePath = "res/json/recipes.json";
            JsonNode rootNode = new ObjectMapper().readTree(new FileReader(jsonFilePath));

            // Get the "recipes" section
            JsonNode recipesNode = rootNode.get("recipes");

            // Iterate through recipes
            Iterator<String> recipeNames = recipesNode.fieldNames();
            int currentIndex = 0;

            while (recipeNames.hasNext()) {
                String recipeName = recipeNames.next();
                JsonNode ingredientsNode = recipesNode.get(recipeName).get("ingredients");

                // Check if the current index matches the selected index
                if (currentIndex == selectedRecipeIndex) {
                    // Hand over to craftItemFromRecipe method
                    craftItemFromRecipe(recipeName, ingredientsNode);
                    break; // Stop iterating once the selected item is found
                }

                currentIndex++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one block of the converted type; an unknown name still adds a blocks.Error. Ingredients
     * are only printed here; inventory is neither checked nor reduced.
     */
    private void craftItemFromRecipe(String itemName, JsonNode ingredientsNode) {
        System.out.println("Crafted item: " + itemName);
        Block craftedBlock = BlockValidator.convertToBlock(itemName);

        System.out.println(craftedBlock);
        for (int i = 0; i < ingredientsNode.size(); i++) {
            System.out.println("Ingredient " + (i + 1) + ": " + ingredientsNode.get(i).asText());
        }
        im.addItemToInventory(craftedBlock, 1);

    }


    private void moveSelectionUp() {
        // Wraps to the last recipe. With recipeCount 0 the index becomes -1, which matches no
        // recipe.
        selectedRecipeIndex--;
        if (selectedRecipeIndex < 0) {
            selectedRecipeIndex = recipeCount - 1;
        }
    }

    private void moveSelectionDown() {
        // Wraps to the first recipe. With recipeCount 0 it stays 0.
        selectedRecipeIndex++;
        if (selectedRecipeIndex >= recipeCount) {
            selectedRecipeIndex = 0;
        }
    }

    private void sleep(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
