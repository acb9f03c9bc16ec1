import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Start of the editor: measures the screen, which mg2 fits its frame to, and builds the main frame.
 */
public class Metagraf {
	static Dimension screen;

	public static void main(String[] args) {
		screen = Toolkit.getDefaultToolkit().getScreenSize();
		new mg2();
	}
}
