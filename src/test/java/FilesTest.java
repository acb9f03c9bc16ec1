/*
 * Checks the editor's file round trips end to end. A figure is saved and reopened, its MetaPost is
 * written and compiled with the external mpost program, mpost's PostScript is read back as
 * polylines, the MP text editor saves and reopens its text, and the exit script cleans up. Buttons
 * that open a modal file chooser are clicked with later and answered with choose(File). Several
 * tests read figura.mp from the working directory, which the GhostView button writes, and compile
 * a copy of it in a fresh temporary directory, with the project's mp folder on the input path.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

/** Saving and opening figures, MetaPost through mpost, PostScript import, the MP editor, exit. */
public class FilesTest extends Programa {
	/**
	 * Picks the tool, draws one stroke with it and returns the new tail of the drawing list.
	 */
	static Objetos draw(String tip, int x0, int y0, int x1, int y1) {
		tool(tip);
		Programa.stroke(x0, y0, x1, y1);
		return Programa.last();
	}

	@Test
	public void aSavedFigureOpensAgainAddedOrInPlaceOfTheDrawing() throws Exception {
		Objetos l = draw("Genera una línea simple", 100, 100, 300, 100);
		l.setcolorline(Color.red);
		draw("Genera un círculo convertible", 300, 300, 360, 300).espi = 3;
		tool("Genera un punto");
		click(500, 500);
		File f = File.createTempFile("figura", ".mg2");
		Programa.later(() -> Programa.toolButton("Guardar la figura").doClick());
		choose(f);
		assertTrue(f.length() > 0);

		Programa.later(() -> Programa.toolButton("Abre el selector de ficheros").doClick());
		choose(f);
		// Opening without ctrl adds the three saved objects to the three still drawn, giving 6.
		assertEquals(6, Programa.count());
		// The fourth object is the first of the loaded copies, the red line; its next is the
		// loaded circle with its 3 turns.
		Objetos o = Drawing.glist.ghead.next.next.next;
		assertTrue(o instanceof Objetos_linea);
		assertEquals(Color.red, o.cl);
		assertEquals(300, o.xd[1], 0);
		assertEquals(3, o.next.espi);
		// interned, as the construction panel compares it with ==
		assertSame("li", o.nombre);

		// With ctrl held, the opened file replaces the drawing, so the count drops back to 3.
		Programa.click(Programa.toolButton("Abre el selector de ficheros"), InputEvent.CTRL_DOWN_MASK);
		choose(f);
		assertEquals(3, Programa.count());
		f.delete();
	}

	@Test
	public void everyShapeAndStyleCompilesInMpost() throws Exception {
		Objetos l = draw("Genera una línea simple", 20, 20, 200, 20);
		for (int i = 0; i < 6; i++) {
			Objetos a = draw("Genera una línea simple", 20, 60 + 30 * i, 200, 60 + 30 * i);
			// The arrow codes run 121111, 221121, 321112, and so on, and only the last two lines,
			// i = 4 and 5, get true as the third argument.
			a.setArrow((i + 1) * 100000 + 21111 + (i % 2) * 10 + (i % 3 == 2 ? 1 : 0), true, i > 3);
			a.thick();
		}
		l.setcolorline(Color.blue);
		l.setnewlinea(2);
		// The cap and join statics are set on the event thread just for the two shapes that
		// follow, then set to 0 and 1 before the rectangles.
		Programa.edt(() -> { Drawing.lil = 2; Drawing.join = 3; });
		tool("Dibuja una línea con uno");
		Programa.stroke(250, 20, 300, 80);
		click(350, 20);
		// The repeated click at one place ends the multi-point shape; the polygon and the spline
		// below end the same way.
		click(350, 20);
		Programa.last().setArrow(211121, true, true);
		tool("Genera un polígono");
		Programa.stroke(400, 20, 500, 20);
		click(450, 100);
		click(450, 100);
		Programa.edt(() -> { Drawing.lil = 0; Drawing.join = 1; });
		draw("Genera un rectángulo", 20, 300, 120, 380).setFill(1);
		Programa.last().setcolor(Color.yellow);
		draw("Genera un rectángulo de esquinas", 150, 300, 250, 380).setnewlinea(1);
		tool("Genera un punto");
		click(300, 300);
		draw("Genera un círculo convertible", 400, 340, 440, 340).espi = 3;
		// a filled spiral and, below, a filled open arc
		Programa.last().setFill(1);
		Programa.last().setcolor(Color.yellow);
		draw("Genera una elipse", 500, 300, 600, 380).setnewlinea(5);
		tool("Genera una elipse");
		Programa.ctrlStroke(650, 300, 700, 320);
		tool("Genera una curva de Bezier");
		Programa.stroke(20, 500, 60, 420);
		click(120, 520);
		click(160, 420);
		click(200, 500);
		click(200, 500);
		tool("Genera una curva de Bezier");
		Programa.ctrlStroke(250, 500, 290, 420);
		click(350, 520);
		click(400, 420);
		tool("Genera un arco");
		Programa.stroke(500, 500, 560, 500);
		Programa.stroke(500, 500, 500, 440);
		Programa.last().setArrow(311111, true, false);
		Programa.last().setFill(1);
		Programa.last().setcolor(Color.yellow);
		tool("Genera un arco");
		Programa.ctrlStroke(650, 500, 710, 500);
		Programa.stroke(650, 500, 650, 440);
		Programa.last().setFill(1);
		Programa.last().setcolor(Color.green);
		tool("Genera un beta_spline");
		Programa.stroke(20, 700, 60, 620);
		click(120, 720);
		click(160, 620);
		click(160, 620);
		// The text is typed into the text field and then placed with a click; paint follows
		// because shapes work out some points while they paint.
		Programa.edt(() -> mg2.da.newtext.setText("Hola"));
		tool("Coloca el texto");
		click(300, 700);
		paint();
		Objetos ov = draw("Genera una elipse", 500, 600, 700, 700);
		Objetos b = Drawing.glist.ghead;
		while (!(b instanceof Objetos_bezier)) b = b.next;
		for (Objetos o : new Objetos[] {ov, b}) {
			o.texto = "Texto curvo";
			o.newpartx(mg2.da.datostxp.lee());
			o.setcurvtex(true);
		}
		paint();
		// the texts as TeX labels, then in a PostScript font
		for (String label : new String[] {"btex", "infont"}) {
			// Each pass writes figura.mp, which must match the editor's text area; ps_tex at the
			// end of the pass switches the labels from btex to infont for the next one.
			tool("Abre GhostView");
			String mp = new String(Files.readAllBytes(new File("figura.mp").toPath()));
			assertEquals(mp, mg2.da.texto.getText());
			assertTrue(mp.startsWith("input macros;\nbeginfig(1);\nu:=2.5mm;\ncolor loc, col, llc;\nstring ss;\nloc:=black; col:=white; llc:=black;\n"));
			assertTrue(mp.endsWith("endfig;\nend\n"));
			assertTrue(mp.contains("ss:=\"Texto curvo\"; alt:=10.0;\n"));
			// the polyline after the thick lines picks up its own pen
			assertTrue(mp.contains("pickup pencircle scaled 0.5;\npath a;\na:=(25.0u,"));
			for (String s : new String[] {"input fl_metap.mp;", "input fl_guindi.mp;", "drawdblarrow", "drawwhitearrow",
					"drawdblwharrow", "linecap:= butt;", "linejoin:=beveled;", label, "txp("})
				assertTrue(s, mp.contains(s));
			Path dir = Files.createTempDirectory("mp");
			Files.copy(new File("figura.mp").toPath(), dir.resolve("figura.mp"));
			int status = mpost(dir);
			// mpost's log in salida.txt is the message of the assertion, so a failing compile
			// shows its errors; figura.1 is the PostScript it writes.
			assertEquals(new String(Files.readAllBytes(dir.resolve("salida.txt"))), 0, status);
			assertTrue(dir.resolve("figura.1").toFile().length() > 0);
			Programa.edt(() -> mg2.da.ps_tex.doClick());
		}
	}

	@Test
	public void aPointsTraceIsWrittenTheSameAtEveryK() throws Exception {
		Objetos p = point(200, 200);
		ConstructionsTest.select(p, 200, 200);
		ConstructionsTest.construct("Dibuja la traza de un punto");
		// The traced point is dragged from (200,200) to (400,300), which MetaPost shows as
		// (20u,98u) to (40u,88u) at x/10 and 118 - y/10.
		Programa.stroke(200, 200, 400, 300);
		ConstructionsTest.deselect();
		tool("Abre GhostView");
		String first = new String(Files.readAllBytes(new File("figura.mp").toPath()));
		assertTrue(first.contains("a:=(20.0u,98.0u) -- "));
		assertTrue(first.contains(" -- (40.0u,88.0u);"));
		// Writing the file a second time must give the very same text.
		tool("Abre GhostView");
		assertEquals(first, new String(Files.readAllBytes(new File("figura.mp").toPath())));
	}

	@Test
	public void aPostScriptFileComesBackAsPolylinesWhereItsPathsWere() throws Exception {
		draw("Genera una línea simple", 100, 100, 300, 100);
		tool("Genera una elipse");
		Programa.ctrlStroke(400, 100, 500, 150);
		paint();
		tool("Abre GhostView");
		Path dir = Files.createTempDirectory("mp");
		Files.copy(new File("figura.mp").toPath(), dir.resolve("figura.mp"));
		assertEquals(0, mpost(dir));
		// The drawing is emptied before the import, so the count of 2 is only the imported paths.
		Programa.clear();
		Programa.later(() -> Programa.toolButton("Abre un fichero Postscript").doClick());
		choose(dir.resolve("figura.1").toFile());
		assertEquals(2, Programa.count());
		Objetos_qbrd l = (Objetos_qbrd) Drawing.glist.ghead, c = (Objetos_qbrd) l.next;
		assertEquals(2, l.n);
		// back where they were, but for the rounding of 1 px = 0.708 bp
		assertEquals(100, l.xd[0], 1.5);
		assertEquals(100, l.yd[0], 1.5);
		assertEquals(300, l.xd[1], 1.5);
		// a moveto, four curves of 8 segments each, and the closing point
		assertEquals(34, c.n);
		// Every point of the imported ellipse lies within 1.5 px of a circle of radius 50 about
		// (450,150).
		for (int i = 0; i < c.n; i++) assertEquals(50, Math.hypot(c.xd[i] - 450, c.yd[i] - 150), 1.5);
	}

	@Test
	public void theMpEditorClearsOpensAndSavesTheSharedText() throws Exception {
		Programa.edt(() -> mg2.da.mpedicion.doClick());
		assertTrue(mg2.da.mpedi.isShowing());
		Programa.edt(() -> mg2.da.texto.setText("beginfig(1);"));
		// The clear, open and save items are found by their positions in the editor's menu bar.
		JMenuItem clear = (JMenuItem) mg2.da.mpedi.getJMenuBar().getComponent(0);
		JMenuItem open = (JMenuItem) mg2.da.mpedi.getJMenuBar().getComponent(1);
		JMenuItem save = (JMenuItem) mg2.da.mpedi.getJMenuBar().getComponent(2);
		File f = File.createTempFile("texto", ".mp");
		Programa.later(save::doClick);
		choose(f);
		// until polls for up to five seconds, since the file may be written after the save handler
		// returns.
		Programa.until(() -> f.length() > 0);
		assertEquals("beginfig(1);", new String(Files.readAllBytes(f.toPath())));
		// a file that cannot be written is reported
		Programa.later(save::doClick);
		choose(new File("/no/such/folder/texto.mp"));
		// The unwritable path makes the editor show an option pane, found by the JOptionPane it
		// holds and closed by hand.
		Window aviso = Programa.holding(JOptionPane.class);
		assertTrue(Programa.child(aviso, JOptionPane.class).getMessage().toString().startsWith("No se puede guardar"));
		Programa.edt(aviso::dispose);
		Programa.edt(clear::doClick);
		assertEquals("", mg2.da.texto.getText());
		Programa.later(open::doClick);
		choose(f);
		Programa.until(() -> mg2.da.texto.getText().length() > 0);
		assertEquals("beginfig(1);", mg2.da.texto.getText());
		// Closing the editor window only hides it; the shared text stays as it was.
		Programa.edt(() -> mg2.da.mpedi.dispatchEvent(new WindowEvent(mg2.da.mpedi, WindowEvent.WINDOW_CLOSING)));
		assertFalse(mg2.da.mpedi.isVisible());
		assertEquals("beginfig(1);", mg2.da.texto.getText());
		f.delete();
	}

	@Test
	public void theExitScriptDeletesTheIntermediateFiles() throws Exception {
		Path dir = Files.createTempDirectory("sale");
		for (String n : new String[] {"figura.mp", "figura.1", "figura.log", "figura.mpx", "dat_imag1.mp", "mpxerr.log", "mia.mp"})
			Files.write(dir.resolve(n), new byte[] {1});
		// The exit script runs with bash in the temporary directory; of the seven files only
		// mia.mp is left.
		Process p = new ProcessBuilder("/bin/bash", new File("scripts/sale").getAbsolutePath()).directory(dir.toFile()).start();
		assertEquals(0, p.waitFor());
		assertArrayEquals(new String[] {"mia.mp"}, dir.toFile().list());
	}
}
