/*
 * Checks the editor's toolbar editing, styling and view handlers against a running instance. The
 * checks cover selection, grouping, cloning, deletion, key shortcuts, colours, line style, arrows,
 * spirals, the grid, handles, the axis view and the cursor readout. Each test starts from the
 * empty drawing that Programa's @Before leaves. It builds shapes by clicking tool buttons and
 * posting mouse strokes to the canvas, then reads the objects' public fields or Drawing's shared
 * statics. Handlers that open a modal dialog are clicked with later, and their dialog is answered
 * with answer, which waits until the opening handler has returned.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;

import org.junit.Test;

/** The toolbar's editing and styling handlers and the control panel's buttons. */
public class EditingTest extends Programa {
	/** Clicks the toolbar button whose handler opens a modal dialog, and returns that dialog. */
	static Window dialog(String tip, String title) {
		// invokeLater is needed because the handler blocks inside the modal dialog's loop, so edt
		// would wait on it and never return; window then polls for up to five seconds for the
		// dialog and fails if none shows.
		Programa.later(() -> Programa.toolButton(tip).doClick());
		return Programa.window(title);
	}

	@Test
	public void qSelectsTheObjectsOneAtATimeInListOrder() {
		// The three points are made in this order, and each press of the one-at-a-time button
		// moves the single selection one step down the list.
		Objetos a = point(10, 10), b = point(20, 20), c = point(30, 30);
		tool("Selecciona uno a uno");
		assertEquals(1, a.select);
		tool("Selecciona uno a uno");
		assertEquals(0, a.select);
		assertEquals(1, b.select);
		// The third press selects c; the fourth wraps back to the head of the list, so a is
		// selected again and c no longer is.
		tool("Selecciona uno a uno");
		tool("Selecciona uno a uno");
		assertEquals(1, a.select);
		assertEquals(0, c.select);
	}

	@Test
	public void dSelectsAllAndGroups() {
		Objetos a = point(10, 10), b = line(50, 50, 150, 50);
		// Select-all sets the group flag on every object as well as selecting it.
		tool("Selecciona todos");
		assertTrue(a.gru && b.gru);
		assertEquals(1, a.select);
		assertEquals(1, b.select);
	}

	@Test
	public void groupedObjectsSelectAndMoveTogetherAndCtrlUngroups() {
		Objetos a = point(10, 10), b = line(50, 50, 150, 50), c = point(300, 300);
		// The group is built from these two clicks, on a and on the line's midpoint; c stays out
		// of it, as the later checks show.
		click(10, 10);
		click(100, 50);
		tool("Agrupa");
		// A click on empty space clears the selection, so the next click, on the line alone, must
		// bring a along through the group.
		click(600, 600);
		click(100, 50);
		assertEquals(1, a.select);
		assertEquals(0, c.select);
		// The drag moves the group by (20,10): a goes from x 10 to 30 and the line's first point
		// from x 50 to 70.
		Programa.stroke(100, 50, 120, 60);
		assertEquals(30, a.xd[0], 0);
		assertEquals(70, b.xd[0], 0);
		// ctrl on the button click ungroups
		Programa.click(Programa.toolButton("Agrupa"), InputEvent.CTRL_DOWN_MASK);
		assertFalse(a.gru || b.gru);
		click(600, 600);
		// Once ungrouped, a click at the line's moved midpoint (120,60) selects only the line.
		click(120, 60);
		assertEquals(0, a.select);
	}

	@Test
	public void cClonesTheSelectionOffsetAndXDeletesIt() {
		Objetos l = line(50, 50, 150, 50);
		click(100, 50);
		tool("Genera un clon");
		assertEquals(2, Programa.count());
		Objetos c = Programa.last();
		assertTrue(c instanceof Objetos_linea);
		// The clone sits 10 px right of and below the original, which started at (50,50).
		assertEquals(60, c.xd[0], 0);
		assertEquals(60, c.yd[0], 0);
		// The selection passes to the clone, which is why the delete that follows removes the
		// clone and keeps l.
		assertEquals(0, l.select);
		assertEquals(1, c.select);
		tool("Elimina los objetos");
		assertEquals(1, Programa.count());
		assertSame(l, Programa.last());
	}

	@Test
	public void keyLettersCallTheirHandlers() {
		Objetos l = line(50, 50, 150, 50);
		click(100, 50);
		// Each key event goes straight to the canvas on the event thread; c clones the selected
		// line, and x then deletes that clone.
		Programa.edt(() -> mg2.da.dispatchEvent(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_C, 'c')));
		assertEquals(2, Programa.count());
		Programa.edt(() -> mg2.da.dispatchEvent(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_X, 'x')));
		assertEquals(1, Programa.count());
		// The line lost its selection to the deleted clone, so it is clicked again before the
		// thickness keys.
		click(100, 50);
		Programa.edt(() -> mg2.da.dispatchEvent(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PLUS, '+')));
		// One plus gives 0.75; the two minus presses that follow bring it down to 0.33.
		assertEquals(0.75f, l.thickness, 0);
		Programa.edt(() -> mg2.da.dispatchEvent(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_MINUS, '-')));
		Programa.edt(() -> mg2.da.dispatchEvent(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_MINUS, '-')));
		assertEquals(0.33f, l.thickness, 0);
		// 0.22, 0.15, 0.1, then no thinner than 0.1
		for (int i = 0; i < 4; i++)
			Programa.edt(() -> mg2.da.dispatchEvent(new KeyEvent(mg2.da, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_MINUS, '-')));
		assertEquals(0.1f, l.thickness, 0);
	}

	@Test
	public void outlineAndFillColoursComeFromTheColourChooser() {
		Objetos l = line(50, 50, 150, 50);
		// nothing selected: no chooser, nothing changes
		tool("Elige el color del contorno");
		click(100, 50);
		Window w = dialog("Elige el color del contorno", "Color del contorno");
		Programa.answer(() -> {
			// The colour is set and OK pressed inside the dialog's loop; answer then waits until
			// the handler has stored it as the selected line's outline colour cl.
			Programa.child(w, JColorChooser.class).setColor(Color.red);
			Programa.button(w, "OK").doClick();
		});
		assertEquals(Color.red, l.cl);

		// The fill chooser sets the fill colour cc and turns refill on; the empty-fill button
		// turns it off again.
		Window f = dialog("LLena la figura", "Color de relleno");
		Programa.answer(() -> {
			Programa.child(f, JColorChooser.class).setColor(Color.blue);
			Programa.button(f, "OK").doClick();
		});
		assertEquals(Color.blue, l.cc);
		assertEquals(1, l.refill);
		tool("Vacía de color");
		assertEquals(0, l.refill);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void lineTypeCapsAndJoins() {
		Objetos l = line(50, 50, 150, 50);
		click(100, 50);
		Window w = dialog("Elige el tipo de línea", "Tipo de línea");
		Programa.answer(() -> {
			JComboBox<String> tipo = Programa.child(w, JComboBox.class);
			tipo.setSelectedIndex(3);
			// The cap and join boxes are found by their positions, 3 and 5, among the line-type
			// box's siblings, so reordering that panel breaks these lookups.
			JComboBox<String> cap = (JComboBox<String>) tipo.getParent().getComponent(3);
			cap.setSelectedIndex(2);
			JComboBox<String> union = (JComboBox<String>) tipo.getParent().getComponent(5);
			union.setSelectedIndex(4);
			Programa.button(w, "OK").doClick();
		});
		assertEquals(3, l.linea);
		assertEquals(" dashed evenly scaled 1;\n", l.tipo_linea);
		// The cap and join choices go into the shared statics Drawing.lil and Drawing.join, which
		// clear resets to 0 for the next test; only their values modulo 3 are pinned here, plus
		// join not being 1.
		assertEquals(2, Drawing.lil % 3);
		assertEquals(1, Drawing.join % 3);
		assertNotEquals(1, Drawing.join);
		// a new line takes the cap and writes it
		Objetos_linea n = (Objetos_linea) line(50, 100, 150, 100);
		assertNotEquals(n.tipo, n.tipo_old);
		java.io.StringWriter out = new java.io.StringWriter();
		// metapost takes a BufferedWriter; overriding write(String) sends every string straight
		// into the StringWriter, so nothing waits in a buffer to be flushed.
		n.metapost(new java.io.BufferedWriter(out) {
			public void write(String s) { out.write(s); }
		});
		assertTrue(out.toString().contains("linecap:= butt;"));
	}

	@Test
	public void arrowIsChosenOnTheFirstClickAndPlacedOnTheSecond() {
		Objetos l = line(50, 50, 150, 50);
		click(100, 50);
		// The first press only shows the arrow panel; the two combo choices made next are read on
		// the second press, which hides the panel and sets putarr, numarr, drw and miArrow0 from
		// them.
		tool("Pinchar para elegir una flecha");
		assertTrue(mg2.da.flechas.isVisible());
		assertFalse(l.putarr);
		Programa.edt(() -> {
			mg2.da.flechas.estilo.setSelectedIndex(1);
			mg2.da.flechas.doble.setSelectedIndex(1);
		});
		tool("Pinchar para elegir una flecha");
		assertFalse(mg2.da.flechas.isVisible());
		assertTrue(l.putarr);
		assertEquals(211021, l.numarr);
		assertEquals("drawdblarrow", l.drw);
		assertEquals("input fl_pstri.mp;\n", l.miArrow0);
	}

	@Test
	public void mAddsTurnsToTheSelectedSpiralCircleAndCtrlResetsThem() {
		tool("Genera un círculo convertible");
		// The stroke runs from the centre (300,300) to a rim point 60 px away, and the click at
		// (360,300) on that rim selects the circle.
		Programa.stroke(300, 300, 360, 300);
		Objetos c = Programa.last();
		click(360, 300);
		tool("Cambia el círculo a una espiral");
		tool("Cambia el círculo a una espiral");
		// Two presses give 3 turns, so each press adds one turn to the starting 1 that a
		// ctrl-click restores.
		assertEquals(3, c.espi);
		Programa.click(Programa.toolButton("Cambia el círculo a una espiral"), InputEvent.CTRL_DOWN_MASK);
		assertEquals(1, c.espi);
	}

	@Test
	public void gridCyclesThroughNoneOneAndFiveUnits() {
		// The canvas draws 10 px per unit (compare the cursor readout), so a one-unit grid marks
		// x=10 and a five-unit grid marks x=50 but not x=10.
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Programa.edt(() -> mg2.da.paint(img.getGraphics()));
		assertEquals(Color.white.getRGB(), img.getRGB(10, 5));
		tool("Cambia la malla");
		Programa.edt(() -> mg2.da.paint(img.getGraphics()));
		assertNotEquals(Color.white.getRGB(), img.getRGB(10, 5));
		tool("Cambia la malla");
		Programa.edt(() -> mg2.da.paint(img.getGraphics()));
		assertEquals(Color.white.getRGB(), img.getRGB(10, 5));
		assertNotEquals(Color.white.getRGB(), img.getRGB(50, 5));
		tool("Cambia la malla");
		Programa.edt(() -> mg2.da.paint(img.getGraphics()));
		assertEquals(Color.white.getRGB(), img.getRGB(50, 5));
	}

	@Test
	public void handlesStateShowsRotationReadoutsAndReturnsToSelectMode() {
		// The stroke gives the first side, (100,100) to (200,100); two clicks add (200,200) and
		// (100,200), and the repeated click at (100,200) ends the polygon.
		tool("Genera un polígono");
		Programa.stroke(100, 100, 200, 100);
		click(200, 200);
		click(100, 200);
		click(100, 200);
		Objetos_poly p = (Objetos_poly) Programa.last();
		tool("Genera un punto");
		// Reset switches the handles state ggll on and puts the canvas back into select mode,
		// status 0.
		Programa.edt(() -> mg2.da.reset.doClick());
		assertEquals(1, Drawing.ggll);
		assertEquals(0, mg2.da.status);
		click(150, 100);
		paint();
		// the rotation handle sits 40 px right of the centre (150,150); turning it a quarter turn
		Programa.stroke(190, 150, 150, 190);
		paint();
		// Turning a quarter turn about (150,150) takes the first corner (100,100) to (200,100), so
		// xd[0] becomes 200.
		assertEquals("a1=90.0", Drawing.src32.getText());
		assertEquals(200, p.xd[0], 0.5);
		// moved 100 px right, it is drawn where it now is on the paint that follows the move
		Programa.press(150, 100);
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		// The drag and the paint run in one event-thread task, so no other event, the release
		// included, comes between them.
		Programa.edt(() -> {
			mg2.da.dispatchEvent(new java.awt.event.MouseEvent(mg2.da, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0,
				InputEvent.BUTTON1_DOWN_MASK, 250, 100, 0, false));
			mg2.da.paint(img.getGraphics());
		});
		Programa.release(250, 100);
		boolean red = false;
		// The square spans x 100 to 200, so after the 100 px move its right side is at 300, and
		// red near there on row 150 shows that the paint used the moved position.
		for (int x = 297; x <= 302; x++) red |= img.getRGB(x, 150) == Color.red.getRGB();
		assertTrue(red);
		// A second reset turns the handles state off again.
		Programa.edt(() -> mg2.da.reset.doClick());
		assertEquals(0, Drawing.ggll);
	}

	@Test
	public void axisViewCyclesOnEveryObject() {
		Objetos l = line(50, 60, 150, 60);
		// Each press of selax steps every object's view from 0 to 1 to 2 and back to 0; in view 1
		// the line's y of 60 shows as 0 and its z becomes 60, and view 0 brings y back.
		Programa.edt(() -> mg2.da.selax.doClick());
		assertEquals(1, l.inof);
		assertEquals(0, l.yd[0], 0);
		assertEquals(60, l.zd[0], 0);
		Programa.edt(() -> mg2.da.selax.doClick());
		assertEquals(2, l.inof);
		Programa.edt(() -> mg2.da.selax.doClick());
		assertEquals(0, l.inof);
		assertEquals(60, l.yd[0], 0);
	}

	@Test
	public void cursorReadoutInMetaPostUnits() {
		// With the readout on, the canvas point (100,180) shows as x=10.0 y=100.0, that is x/10
		// and 118 - y/10; switched off, the button shows its label again, and later moves do not
		// change it.
		Programa.edt(() -> mg2.da.mouse_screen.doClick());
		Programa.mouse(mg2.da, java.awt.event.MouseEvent.MOUSE_MOVED, 100, 180, 0, 0);
		assertEquals("x=10.0 y=100.0", mg2.da.mouse_screen.getText());
		Programa.edt(() -> mg2.da.mouse_screen.doClick());
		Programa.mouse(mg2.da, java.awt.event.MouseEvent.MOUSE_MOVED, 10, 10, 0, 0);
		assertEquals("Posición", mg2.da.mouse_screen.getText());
	}
}
