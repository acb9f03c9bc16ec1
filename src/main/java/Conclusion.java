import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the main frame ends the program. */
class Conclusion extends WindowAdapter {
	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
