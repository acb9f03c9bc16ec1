/*
 * Checks the program's state once started: the main frame is showing, mg2's parts lie inside it
 * with da as both tb.parent and sp's viewed component, inform is in the frame but hidden, and a
 * Conclusion listens to the frame.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowListener;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest extends Programa {
	static boolean holds(Container c, Component k) {
		return SwingUtilities.isDescendingFrom(k, c);
	}

	@Test
	public void mainWindowOpensFullyBuilt() {
		assertNotNull(Programa.frame);
		assertTrue(Programa.frame.isShowing());
		assertTrue(holds(Programa.frame, mg2.tb));
		assertSame(mg2.da, mg2.tb.parent);
		assertSame(mg2.da, mg2.sp.getViewport().getView());
		assertTrue(holds(Programa.frame, mg2.sp));
		assertTrue(holds(Programa.frame, mg2.tit));
		assertTrue(mg2.da.newtext.isShowing() && mg2.da.desliza1.isShowing() && mg2.da.signo.isShowing());
		assertTrue(holds(Programa.frame, mg2.da.inform));
		assertFalse(mg2.da.inform.isShowing());
		assertEquals(34, mg2.tb.getComponentCount());
		boolean ends = false;
		// The |= keeps ends true once any listener is a Conclusion, whatever the order or number
		// of listeners.
		for (WindowListener l : Programa.frame.getWindowListeners()) ends |= l instanceof Conclusion;
		assertTrue(ends);
	}
}
