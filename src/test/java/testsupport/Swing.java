package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Finds the game's Swing windows and their parts the way a player sees them.
 */
public final class Swing {

	private Swing() {
	}

	/**
	 * Waits up to ten seconds for a showing window of the given type.
	 */
	public static <T extends Window> T window(Class<T> type, Predicate<T> which) throws Exception {
		for (int tries = 0; tries < 100; tries++) {
			SwingUtilities.invokeAndWait(() -> {
			});
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing() && which.test(type.cast(window))) {
					return type.cast(window);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showed");
	}

	public static <T extends Component> List<T> parts(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(parts((Container) child, type));
			}
		}
		return found;
	}
}
