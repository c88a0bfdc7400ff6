/*
 * Drives the HUD, inventory, crafting and settings panel through the window opened once by
 * Game.start. The Robot presses real keys and mouse buttons, and colours are read back from the
 * frame that Game.frame leaves in the back buffer. Because inventory, view, position and health
 * are static and shared, each test starts from the same state set in the BeforeEach method.
 * Game.withKey settles input before and after its frame step, so the step sees the key down and
 * later calls see it up.
 */
package ui;

import static org.junit.jupiter.api.Assertions.*;

import blocks.Dirt;
import blocks.Sand;
import blocks.Stone;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import player.InventoryMain;
import player.Player;

import testsupport.Game;

class UITest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	@BeforeEach
	void freshInventoryAtSpawnLookingAhead() throws Exception {
		// The new object is discarded; the call is made for its effect on the static inventory
		// that the tests read as the starting contents.
		new InventoryMain();
		Game.look(0, 0);
		Player.setPosition(14.6f, -8f, 19.39f);
		UI.playerHealth = 100;
	}

	@Test
	void hudShowsTheHealthBarAndFist() {
		Game.frame();
		// Pixels count from the top left. At 100 HP this point on the bar must have no red and
		// some green.
		int[] bar = Game.pixel(255, 20);
		assertEquals(0, bar[0], "full bar is green: " + Arrays.toString(bar));
		assertTrue(bar[1] > 0, Arrays.toString(bar));
		int[] fist = Game.pixel(575, 530);
		assertTrue(fist[0] > fist[1] && fist[1] > fist[2], "skin coloured fist: " + Arrays.toString(fist));
	}

	@Test
	void theFistLoadsItsImageOnceAndMinesThroughAHeldKey() throws Exception {
		java.lang.reflect.Field texture = Fist.class.getDeclaredField("texture");
		java.lang.reflect.Field mining = Fist.class.getDeclaredField("isMining");
		texture.setAccessible(true);
		mining.setAccessible(true);
		Game.frame();
		// The texture is captured after the first frame; assertSame after four more frames shows
		// it was not loaded again.
		Object loaded = texture.get(null);
		Game.withKey(KeyEvent.VK_O, () -> {
			for (int frame = 0; frame < 4; frame++) {
				Game.frame();
			}
		});
		assertSame(loaded, texture.get(null));
		assertTrue(mining.getBoolean(null), "held for four frames, the animation runs on");
	}

	@Test
	void theSelectedSlotsHighlightLeavesItsBlockUntinted() {
		// Steps right at most ten times until stone is selected; the cap keeps the loop finite if
		// stone never comes up.
		for (int presses = 0; presses < 10 && !"STONE".equals(UI.getSelectedBlockKind()); presses++) {
			Game.withKey(KeyEvent.VK_RIGHT, Game.ui::render);
		}
		Game.frame();
		// Centre of slot 1: 150 + 48 + 24 = 222, and y 424 is 24 px below the row top at 400. Grey
		// means red equals blue.
		int[] stone = Game.pixel(150 + 48 + 24, 424);
		assertEquals(stone[0], stone[2], "grey stone, not yellowed: " + Arrays.toString(stone));
	}

	@Test
	void debugMinusKeyShortensTheHealthBar() {
		// Minus is held during one playerInput call; the assertion message expects 95 HP, so red
		// shows where the bar used to end.
		Game.withKey(KeyEvent.VK_MINUS, Game.player::playerInput);
		Game.frame();
		int[] end = Game.pixel(255, 20);
		assertTrue(end[0] > 0, "bar ends before x 255 at 95 HP: " + Arrays.toString(end));
	}

	@Test
	void inventoryShowsEachSlotsOwnAmount() {
		// Slot 0 and slots 9 to 19 start empty, which the drag and crafting tests rely on.
		int[] amounts = { 0, 5, 20, 15, 8, 8, 8, 8, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		for (int slot = 0; slot < amounts.length; slot++) {
			assertEquals(amounts[slot], InventoryMain.inventoryAmounts.get(slot).getAmount(), "slot " + slot);
		}
	}

	@Test
	void arrowKeysMoveTheSelectionAndDraggingMovesOrSwapsBlocks() {
		for (int presses = 0; presses < 10 && !"STONE".equals(UI.getSelectedBlockKind()); presses++) {
			Game.withKey(KeyEvent.VK_RIGHT, Game.ui::render);
		}
		// One press past stone must select sand, so stone sits in slot 1 and sand in slot 2, as
		// the drag coordinates assume.
		Game.withKey(KeyEvent.VK_RIGHT, Game.ui::render);
		assertEquals("SAND", UI.getSelectedBlockKind(), "the next slot");

		// Slots are 48 px wide from x 150, the first row at y 400.
		Game.drag(150 + 48 + 24, 424, 150 + 9 * 48 + 24, 424, Game.ui::render);
		// The drag runs from x 222 (slot 1) to x 150 + 432 + 24 = 606 (slot 9).
		assertTrue(InventoryMain.inventoryItems[9] instanceof Stone, "dropped into the empty slot");
		assertNull(InventoryMain.inventoryItems[1]);

		// Dropping slot 2 (x 270) onto slot 9, which now holds stone, must swap the two blocks
		// instead of overwriting.
		Game.drag(150 + 2 * 48 + 24, 424, 150 + 9 * 48 + 24, 424, Game.ui::render);
		assertTrue(InventoryMain.inventoryItems[9] instanceof Sand, "swapped");
		assertTrue(InventoryMain.inventoryItems[2] instanceof Stone);
	}

	@Test
	void keyThreeShowsRecipesAndEnterCraftsIntoTheInventoryOncePerPress() {
		// Four updates while one key is held check that a held key counts as a single press.
		Runnable frames = () -> {
			for (int frame = 0; frame < 4; frame++) {
				Game.ui.update();
			}
		};
		Game.withKey(KeyEvent.VK_3, frames);
		assertTrue(Game.ui.craftingUIOn, "flipped once however many frames 3 is held");
		Game.frame();

		Game.withKey(KeyEvent.VK_ENTER, frames);
		assertTrue(InventoryMain.inventoryItems[0] instanceof Dirt, "the first recipe, dirt, lands in the empty slot 0");
		assertEquals(1, InventoryMain.inventoryAmounts.get(0).getAmount(), "one block a press");

		// An update with no key down lets the next Enter register as a new press; the same applies
		// before the second press of 3.
		Game.ui.update();
		Game.withKey(KeyEvent.VK_ENTER, Game.ui::update);
		assertEquals(2, InventoryMain.inventoryAmounts.get(0).getAmount(), "stacks on its own slot");
		// The other slot keeps its starting count of 5.
		assertEquals(5, InventoryMain.inventoryAmounts.get(1).getAmount());

		Game.ui.update();
		Game.withKey(KeyEvent.VK_3, Game.ui::update);
		assertFalse(Game.ui.craftingUIOn);
	}

	@Test
	void tabTogglesTheSettingsPanelOncePerPress() {
		// Three updates during one TAB press must still flip the panel only once.
		Game.withKey(KeyEvent.VK_TAB, () -> {
			Game.ui.update();
			Game.ui.update();
			Game.ui.update();
		});
		assertTrue(Game.ui.settingsInfo);
		Game.frame();
		// With the panel drawn, this inventory pixel has almost no red.
		assertTrue(Game.pixel(300, 440)[0] < 5, "dark blue panel over the inventory");

		Game.ui.update();
		assertTrue(Game.ui.settingsInfo, "still on in the next frame, once the key is up");
		Game.withKey(KeyEvent.VK_TAB, Game.ui::update);
		assertFalse(Game.ui.settingsInfo);
		Game.frame();
		assertTrue(Game.pixel(300, 440)[1] > 20, "inventory again");
	}
}
