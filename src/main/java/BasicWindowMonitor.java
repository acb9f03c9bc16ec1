import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the MP editor only hides it; the shared text stays as it is. */
class BasicWindowMonitor extends WindowAdapter {
	public void windowClosing(WindowEvent e) {
		e.getWindow().setVisible(false);
	}
}
