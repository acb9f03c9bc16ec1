/*
 * Places a text with the text tool and checks its content, name, anchor and MetaPost, then
 * selects, drags, clones and deletes it. Other tests change the font of the selection and of new
 * texts, and switch between TeX and PostScript output. Others put text along a rounded rectangle
 * and a Bezier curve and take it off with a ctrl-click, or apply slider transformations to a text.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

/** Texts: placing them, their font, TeX or PostScript labels, and text along a path. */
public class TextTest extends Programa {
	@Before
	public void typeHola() {
		Programa.edt(() -> mg2.da.newtext.setText("Hola"));
	}

	/**
	 * Selects the text tool, clicks at (x, y) and repaints, then takes the newest object as the
	 * text just placed.
	 */
	static Objetos_texto text(int x, int y) {
		tool("Coloca el texto");
		click(x, y);
		paint();
		return (Objetos_texto) Programa.last();
	}

	@Test
	public void aTextIsPlacedWhereThePressIsAndWorksLikeTheOtherShapes() {
		Objetos_texto t = text(100, 200);
		assertEquals("Hola", t.texto);
		assertEquals("tx", t.nombre);
		assertEquals(100, t.xd[0], 0);
		assertEquals(200, t.yd[0], 0);
		assertEquals("loc:=(0.0,0.0,0.0);\ndraw btex \\font\\f=cmr10 \\f Hola etex xscaled 1.0 yscaled 1.0 slanted 0.0 shifted (10.0u,98.0u) withcolor loc;\n",
			mp(t));
		click(110, 195);
		assertEquals(1, t.select);
		// Dragging from the selected text by 20 px in x moves its anchor from 100 to 120.
		Programa.stroke(110, 195, 130, 215);
		assertEquals(120, t.xd[0], 0);
		tool("Genera un clon");
		assertTrue(Programa.last() instanceof Objetos_texto);
		// The clone lands 10 px to the right of the moved text, at 130.
		assertEquals(130, Programa.last().xd[0], 0);
		tool("Elimina los objetos");
		assertSame(t, Programa.last());
	}

	@Test
	public void zChoosesTheFontOfTheSelectionAndOfNewTexts() {
		Objetos_texto t = text(100, 200);
		click(110, 195);
		choose("Selecciona un tipo de fuente", "Fuentes", "cmbx10");
		assertEquals("cmbx10", t.type);
		assertEquals("cmbx10", text(100, 300).type);
		// Puts the default font back so texts placed in later tests use cmr10 again.
		Programa.edt(() -> mg2.da.fuente = "cmr10");
	}

	@Test
	public void psTexSwitchesHowTextsAreWritten() {
		Objetos_texto t = text(100, 200);
		Programa.edt(() -> mg2.da.ps_tex.doClick());
		assertEquals("PS", mg2.da.ps_tex.getText());
		assertTrue(mp(t).contains("draw (\"Hola\" infont \"cmr10\") xscaled"));
		Programa.edt(() -> mg2.da.ps_tex.doClick());
		assertEquals("TeX", mg2.da.ps_tex.getText());
		assertTrue(mp(t).contains("draw btex"));
	}

	@Test
	public void textAlongARoundedRectangleAndABezier() {
		tool("Genera un rectángulo de esquinas");
		Programa.stroke(100, 100, 300, 200);
		Objetos r = Programa.last();
		tool("Genera una curva de Bezier");
		Programa.stroke(100, 400, 150, 300);
		click(250, 300);
		click(300, 400);
		click(300, 400);
		Objetos b = Programa.last();
		paint();
		click(200, 100);
		click(300, 400);
		assertEquals(1, r.select);
		assertEquals(1, b.select);
		Programa.edt(() -> {
			mg2.da.newtext.setText("curvo");
			// Field 9 of the path dialog, set before text_path is pressed, ends up in partx[9] of
			// every selected shape.
			mg2.da.datostxp.campos[9].setText("1");
			mg2.da.text_path.doClick();
		});
		assertTrue(mg2.da.datostxp.isVisible());
		for (Objetos o : new Objetos[] {r, b}) {
			assertEquals("curvo", o.texto);
			assertEquals(1f, o.partx[9], 0);
			String mp = mp(o);
			assertTrue(mp.contains("llc:=red;"));
			assertTrue(mp.contains("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);"));
		}
		// ctrl on a click of the control panel's button takes the text off
		javax.swing.JButton panel = Programa.find(Programa.frame, "Abre o cierra el Panel de Control");
		// The panel is opened and laid out so the button can take a real ctrl-click, then it is
		// closed again.
		Programa.edt(() -> { panel.doClick(); Programa.frame.validate(); });
		Programa.click(mg2.da.text_path, InputEvent.CTRL_DOWN_MASK);
		Programa.edt(() -> panel.doClick());
		assertFalse(r.text_on_path || b.text_on_path);
		assertFalse(mp(b).contains("txp("));
		Programa.edt(() -> {
			mg2.da.datostxp.campos[9].setText("0");
			mg2.da.datostxp.setVisible(false);
		});
	}

	@Test
	public void scalesAndSlantChangeATextAndOtherTransformationsWarn() {
		Objetos_texto t = text(100, 200);
		click(110, 195);
		choose("Elige la transformación", "Transformaciones", "Expansión x");
		Programa.edt(() -> mg2.da.desliza1.setValue(50));
		// The slider acts on the mouse release, not on setValue; a value of 50 gives an x scale of
		// 0.5.
		Programa.mouse(mg2.da.desliza1, MouseEvent.MOUSE_RELEASED, 5, 5, 0, 1);
		assertEquals(0.5f, t.xscal, 0);
		choose("Elige la transformación", "Transformaciones", "Cizalla x");
		Programa.mouse(mg2.da.desliza1, MouseEvent.MOUSE_RELEASED, 5, 5, 0, 1);
		assertEquals(-0.5f, t.T, 0);
		choose("Elige la transformación", "Transformaciones", "Giro sobre el eje z");
		Programa.mouse(mg2.da.desliza1, MouseEvent.MOUSE_RELEASED, 5, 5, 0, 1);
		// Rotation leaves the anchor at 100 and instead opens a frame holding an Aviso2, which is
		// found and closed below.
		assertEquals(100, t.xd[0], 0);
		Window w = null;
		for (Window k : Window.getWindows())
			if (k.isShowing() && k instanceof Frame && Programa.child((Frame) k, Aviso2.class) != null) w = k;
		assertNotNull(w);
		Window aviso = w;
		Programa.edt(() -> aviso.dispose());
	}
}
