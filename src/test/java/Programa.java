import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts the editor once, the way Metagraf does, for every test class of the run, and drives its
 * canvas and buttons with real events. Each test starts on an empty drawing.
 */
class Programa {
	static Frame frame;

	@BeforeClass
	public static void startOnce() {
		start();
	}

	@Before
	public void emptyDrawing() {
		clear();
	}

	static synchronized void start() {
		if (frame != null) return;
		edt(() -> Metagraf.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if ("METAGRAF-2".equals(f.getTitle())) frame = f;
	}

	static void edt(Runnable r) {
		try {
			if (EventQueue.isDispatchThread()) r.run();
			else SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs r on the event thread without waiting, for handlers that open a modal dialog. */
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Answers an open modal dialog with r, then waits for the handler that opened it to finish:
	 * it goes on once its dialog's event loop has ended.
	 */
	static void answer(Runnable r) {
		edt(r);
		try { Thread.sleep(100); } catch (InterruptedException e) { }
		edt(() -> {});
	}

	/** Waits up to five seconds for c, as for work that a handler does on a thread of its own. */
	static void until(java.util.function.BooleanSupplier c) {
		for (int i = 0; i < 100 && !c.getAsBoolean(); i++)
			try { Thread.sleep(50); } catch (InterruptedException e) { }
	}

	/** Posts an event to the system queue, so handlers see it as the event being dispatched. */
	static void post(java.awt.AWTEvent e) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
		edt(() -> {});
	}

	static void mouse(Component c, int id, int x, int y, int mods, int clicks) {
		int button = id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
		if (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED) mods |= InputEvent.BUTTON1_DOWN_MASK;
		post(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false, button));
	}

	static void press(int x, int y) { press(x, y, 0, 1); }
	static void press(int x, int y, int mods, int clicks) { mouse(mg2.da, MouseEvent.MOUSE_PRESSED, x, y, mods, clicks); }
	static void drag(int x, int y) { mouse(mg2.da, MouseEvent.MOUSE_DRAGGED, x, y, 0, 0); }
	static void release(int x, int y) { mouse(mg2.da, MouseEvent.MOUSE_RELEASED, x, y, 0, 1); }

	/** A press at (x0,y0), a drag in two steps and a release at (x1,y1). */
	static void stroke(int x0, int y0, int x1, int y1) {
		press(x0, y0);
		drag((x0 + x1) / 2, (y0 + y1) / 2);
		drag(x1, y1);
		release(x1, y1);
	}

	/** A press with ctrl held at (x0,y0), a drag and a release at (x1,y1). */
	static void ctrlStroke(int x0, int y0, int x1, int y1) {
		press(x0, y0, InputEvent.CTRL_DOWN_MASK, 1);
		drag(x1, y1);
		release(x1, y1);
	}

	static void key(int code, char ch, int mods) {
		post(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), mods, code, ch));
	}

	/** A click of the button with the given modifiers, as the mouse gives it. */
	static void click(AbstractButton b, int mods) {
		mouse(b, MouseEvent.MOUSE_PRESSED, 3, 3, mods, 1);
		mouse(b, MouseEvent.MOUSE_RELEASED, 3, 3, mods, 1);
	}

	/** The toolbar button whose tooltip starts with the given text. */
	static JButton toolButton(String tip) {
		JButton b = find(mg2.tb, tip);
		if (b == null) b = find(mg2.cnx, tip);
		if (b == null) throw new AssertionError("no button " + tip);
		return b;
	}

	static JButton find(Container c, String tip) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && ((JButton) k).getToolTipText() != null && ((JButton) k).getToolTipText().startsWith(tip))
				return (JButton) k;
			if (k instanceof Container) {
				JButton b = find((Container) k, tip);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** The first component of the given class inside c. */
	static <T extends Component> T child(Container c, Class<T> k) {
		for (Component x : c.getComponents()) {
			if (k.isInstance(x)) return k.cast(x);
			if (x instanceof Container) {
				T t = child((Container) x, k);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** The button with the given text inside c. */
	static JButton button(Container c, String text) {
		for (Component x : c.getComponents()) {
			if (x instanceof JButton && text.equals(((JButton) x).getText())) return (JButton) x;
			if (x instanceof Container) {
				JButton b = button((Container) x, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** Waits for a shown window whose title starts with the given text. */
	static Window window(String title) {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && title(w).startsWith(title)) return w;
			try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
		throw new AssertionError("no window " + title);
	}

	static String title(Window w) {
		String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : "";
		return t == null ? "" : t;
	}

	/** Empties the drawing, returns to select mode and to the styles of the start. */
	static void clear() {
		edt(() -> {
			mg2.da.newstatus(0);
			Drawing.glist.ghead = Drawing.glist.gtail = null;
			Drawing.lil = Drawing.lil_last = Drawing.join = Drawing.join_last = 0;
		});
	}

	static Objetos last() {
		return Drawing.glist.gtail;
	}

	static int count() {
		int n = 0;
		for (Objetos o = Drawing.glist.ghead; o != null; o = o.next) n++;
		return n;
	}

	/** A click of the toolbar button whose tooltip starts with tip. */
	static void tool(String tip) {
		edt(() -> toolButton(tip).doClick());
	}

	static void click(int x, int y) {
		press(x, y);
		release(x, y);
	}

	/** Two presses at one place, the second of a double click. */
	static void doubleClick(int x, int y) {
		click(x, y);
		press(x, y, 0, 2);
		release(x, y);
	}

	/** Paints the canvas, as the shapes work out some of their points while they paint. */
	static void paint() {
		edt(() -> mg2.da.paint(new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB).getGraphics()));
	}

	static Objetos_linea line(int x0, int y0, int x1, int y1) {
		tool("Genera una línea simple");
		stroke(x0, y0, x1, y1);
		return (Objetos_linea) last();
	}

	static Objetos_punto point(int x, int y) {
		tool("Genera un punto");
		click(x, y);
		return (Objetos_punto) last();
	}

	static void assertPoint(Objetos o, int i, double x, double y) {
		org.junit.Assert.assertEquals("x" + i, x, o.xd[i], 0.01);
		org.junit.Assert.assertEquals("y" + i, y, o.yd[i], 0.01);
	}

	/** The MetaPost that the object writes. */
	static String mp(Objetos o) {
		StringWriter s = new StringWriter();
		o.metapost(new BufferedWriter(s) {
			public void write(String t) { s.write(t); }
		});
		return s.toString();
	}

	/** Clicks the toolbar button whose handler asks with a list, and chooses item in it. */
	@SuppressWarnings("unchecked")
	static void choose(String tip, String title, String item) {
		later(() -> toolButton(tip).doClick());
		Window w = window(title);
		answer(() -> {
			child(w, JComboBox.class).setSelectedItem(item);
			button(w, "OK").doClick();
		});
	}

	/** Waits for a shown window that holds a component of the given class. */
	static Window holding(Class<? extends Component> c) {
		Window w = null;
		for (int i = 0; i < 100 && w == null; i++) {
			for (Window k : Window.getWindows())
				if (k.isShowing() && child(k, c) != null) w = k;
			if (w == null) try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
		org.junit.Assert.assertNotNull("no window with a " + c.getSimpleName(), w);
		return w;
	}

	/** Answers the open file chooser with the given file. */
	static void choose(File f) {
		JFileChooser fc = child(holding(JFileChooser.class), JFileChooser.class);
		answer(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
	}

	/** Runs mpost on dir/figura.mp with mp/ on its input path, its output in dir/salida.txt. */
	static int mpost(Path dir) throws Exception {
		ProcessBuilder pb = new ProcessBuilder("mpost", "-interaction=nonstopmode", "figura.mp").directory(dir.toFile());
		pb.environment().put("MPINPUTS", new File("mp").getAbsolutePath() + ":");
		pb.redirectErrorStream(true).redirectOutput(dir.resolve("salida.txt").toFile());
		return pb.start().waitFor();
	}
}
