/*
 * Draws lines or shapes, selects them by clicking, picks a transformation in the R dialog and
 * releases the slider, then checks where the first points end up. Translations move only the
 * selection, while scales, shears and rotations work about the selection's centre or about a drawn
 * axis. The sign and factor buttons change the step, a spiral circle refuses to move, and the zoom
 * doubles coordinates and canvas and then undoes it.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

/** Transformations chosen with R and applied by the slider, the rotation axis and the zoom. */
public class TransformTest extends Programa {
	/**
	 * The factor and the sign carry over from one slide to the next, so they are restored for the
	 * next test.
	 */
	@After
	public void factorBackToOne() {
		Programa.edt(() -> {
			mg2.da.factor = 1;
			mg2.da.signo.setText("+");
		});
	}

	/** R, then the transformation chosen in its dialog. */
	static void choose(String t) {
		choose("Elige la transformación", "Transformaciones", t);
	}

	/** The slider moved to v and released. */
	static void slide(int v) {
		Programa.edt(() -> mg2.da.desliza1.setValue(v));
		// The transformation is applied on the release, using the slider's value at that moment.
		Programa.mouse(mg2.da.desliza1, MouseEvent.MOUSE_RELEASED, 5, 5, 0, 1);
	}

	static void assertEnds(Objetos o, double x0, double y0, double x1, double y1) {
		assertEquals(x0, o.xd[0], 0.01);
		assertEquals(y0, o.yd[0], 0.01);
		assertEquals(x1, o.xd[1], 0.01);
		assertEquals(y1, o.yd[1], 0.01);
	}

	@Test
	public void translationMovesTheSelectionOnly() {
		Objetos l = line(100, 100, 200, 100), m = line(100, 300, 200, 300);
		click(150, 100);
		choose("Traslación x");
		slide(30);
		assertEnds(l, 130, 100, 230, 100);
		assertEnds(m, 100, 300, 200, 300);
	}

	@Test
	public void shearAboutTheSelectionsCentre() {
		Objetos l = line(150, 100, 150, 200);
		click(150, 150);
		choose("Cizalla x");
		slide(50);
		// x grows by 0.5 (y - 150)
		assertEnds(l, 125, 100, 175, 200);
	}

	@Test
	public void expansionAndUniformScale() {
		Objetos l = line(100, 100, 200, 100);
		click(150, 100);
		choose("Expansión x");
		// Halving about the centre x=150 takes 100 to 125 and 200 to 175.
		slide(50);
		assertEnds(l, 125, 100, 175, 100);
		Objetos m = line(100, 300, 200, 300);
		click(600, 600);
		click(150, 300);
		choose("Escalado uniforme");
		slide(50);
		assertEnds(m, 125, 300, 175, 300);
	}

	@Test
	public void aScaleAfterATranslationIsAboutTheTranslatedCentre() {
		tool("Genera un rectángulo");
		Programa.stroke(100, 100, 200, 160);
		Objetos r = Programa.last();
		click(100, 130);
		choose("Traslación x");
		slide(30);
		choose("Escalado uniforme");
		slide(50);
		// Translated by 30 the rectangle spans x 130..230 and y 100..160 with centre (180,130);
		// halving about that centre gives 155..205 and 115..145.
		assertEnds(r, 155, 115, 205, 145);
	}

	@Test
	public void rotationAboutTheFramesAxis() {
		Objetos l = line(100, 100, 200, 100);
		click(150, 100);
		choose("Giro sobre el eje z");
		slide(90);
		// A slider value of 90 turns the line a quarter about its centre (150,100), so (100,100)
		// goes to (150,50).
		assertEnds(l, 150, 50, 150, 150);
	}

	@Test
	public void rotationAboutADrawnAxisWithTheFactorTimesFour() {
		tool("Genera un 'eje");
		Programa.stroke(100, 300, 300, 300);
		Objetos eje = Programa.last();
		assertTrue(eje instanceof Objetos_axis);
		Objetos l = line(100, 200, 200, 200);
		click(150, 200);
		click(200, 300);
		paint(); // the selected axis gives its direction and fixed point while it paints
		choose("Giro sobre el eje dibujado");
		// sigpor4 makes the slider's 45 count four times, 180 degrees in all.
		Programa.edt(() -> mg2.da.sigpor4.doClick());
		slide(45);
		// half a turn about the horizontal line y=300
		assertEnds(l, 100, 400, 200, 400);
		assertEquals(300, eje.yd[0], 0.01);
	}

	@Test
	public void signAndSizeOfTheFactor() {
		Objetos l = line(100, 100, 200, 100);
		click(150, 100);
		choose("Traslación y");
		Programa.edt(() -> mg2.da.signo.doClick());
		assertEquals("-", mg2.da.signo.getText());
		slide(10);
		// With the sign at minus, a slide of 10 moves y by -10.
		assertEquals(90, l.yd[0], 0.01);
		Programa.edt(() -> mg2.da.sigpor2.doClick());
		slide(10);
		assertEquals(70, l.yd[0], 0.01);
		Programa.edt(() -> { mg2.da.signo.doClick(); mg2.da.div2.doClick(); });
		slide(10);
		// With the sign back at plus and div2 pressed, the same slide of 10 moves y by only +5.
		assertEquals(75, l.yd[0], 0.01);
	}

	@Test
	public void aSpiralCircleWarnsWhereItCannotBeTransformed() {
		tool("Genera un círculo convertible");
		Programa.stroke(300, 300, 360, 300);
		Objetos c = Programa.last();
		click(360, 300);
		choose("Traslación x");
		slide(20);
		// The translation leaves the circle's first point at 300 and opens a No Permission window,
		// which is closed below.
		assertEquals(300, c.xd[0], 0);
		Window w = Programa.window(" No Permission");
		Programa.edt(() -> w.dispose());
	}

	@Test
	public void zoomScalesTheDrawingAndTheCanvasAndBack() {
		Objetos l = line(100, 100, 200, 100);
		click(150, 100);
		choose("Zoom");
		slide(20);
		// A slider value of 20 under the zoom sets Drawing.u and Objetos.uesc to 2, doubling the
		// coordinates and the preferred canvas size.
		assertEquals(2, Drawing.u);
		assertEquals(2, Objetos.uesc);
		assertEnds(l, 200, 200, 400, 200);
		assertEquals(1680, mg2.da.getPreferredSize().width);
		assertEquals(2360, mg2.da.getPreferredSize().height);
		// the MetaPost of a circle touching the line is written where the line touches it
		tool("Genera una elipse");
		Programa.ctrlStroke(250, 200, 350, 300);
		paint();
		assertTrue(mp(l).contains("(10.0u,226.0u)--"));
		assertTrue(mp(Programa.last()).contains("(15.0u,226.0u)"));
		slide(0);
		assertEquals(1, Drawing.u);
		assertEquals(1, Objetos.uesc);
		assertEnds(l, 100, 100, 200, 100);
		assertEquals(840, mg2.da.getPreferredSize().width);
	}

	@Test
	public void curvesDrawnWhileZoomedScaleSmoothlyFromTheirHandle() {
		choose("Zoom");
		slide(20);
		Programa.edt(() -> mg2.da.reset.doClick()); // the handles state on
		try {
			tool("Genera un beta_spline");
			Programa.stroke(100, 300, 160, 240);
			click(220, 320);
			doubleClick(280, 240);
			DrawingToolsTest.nurbs();
			// the centres of their control points
			int[][] c = {{190, 275}, {322, 392}};
			for (int k = 0; k < 2; k++) {
				tool("Selecciona uno a uno");
				paint();
				Objetos o = k == 0 ? Drawing.glist.ghead : Programa.last();
				double x0 = o.xd[0];
				// the scale handle, 40u above the centre, pulled 4 px further: 5% larger
				Programa.press(c[k][0], c[k][1] - 80);
				Programa.drag(c[k][0], c[k][1] - 84);
				Programa.release(c[k][0], c[k][1] - 84);
				// The expected x is the old x moved away from the centre by a factor of 84/80,
				// within one pixel.
				assertEquals(c[k][0] + (x0 - c[k][0]) * 84 / 80, o.xd[0], 1);
			}
		} finally {
			// Turns the handles off and unzooms even if an assertion fails, so later tests start
			// with Drawing.u at 1.
			Programa.edt(() -> mg2.da.reset.doClick());
			slide(0);
		}
	}

}
