/*
 * Drives the toolbar's drawing tools with Programa's mouse helpers on the canvas mg2.da. It then
 * checks the last object made, its points, its select flag, the canvas status and the object
 * count. Polylines, polygons, Béziers and beta-splines take a drag, then one point per click, and
 * end on a double click. An arc needs two drags, and ctrl turns the ellipse tool into a circle,
 * the Bézier tool into a four-point NURBS and the arc into a sector.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The toolbar's drawing tools and the selection, driven with the mouse on the canvas. */
public class DrawingToolsTest extends Programa {
	@Test
	public void simpleLineIsDrawnByADrag() {
		tool("Genera una línea simple");
		Programa.stroke(40, 40, 200, 40);
		Objetos o = Programa.last();
		assertTrue(o instanceof Objetos_linea);
		assertPoint(o, 0, 40, 40);
		assertPoint(o, 1, 200, 40);
		// A finished drag leaves the new line unselected and the canvas status back at 0.
		assertEquals(0, o.select);
		assertEquals(0, mg2.da.status);

		// A fresh TYPE_INT_RGB image starts all black, so the white pixel at row 60 shows that
		// painting fills the background, while row 40 carries the line.
		BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Programa.edt(() -> mg2.da.paint(img.getGraphics()));
		assertEquals(Color.black.getRGB(), img.getRGB(120, 40));
		assertEquals(Color.white.getRGB(), img.getRGB(120, 60));
	}

	@Test
	public void polylineTakesAPointPerPressAndEndsOnADoubleClick() {
		tool("Dibuja una línea con uno");
		Programa.stroke(20, 100, 80, 140);
		click(140, 100);
		// The status stays 1 between clicks and only drops to 0 once the double click ends the
		// polyline.
		assertEquals(1, mg2.da.status);
		doubleClick(200, 150);
		Objetos_qbrd q = (Objetos_qbrd) Programa.last();
		// The drag gives two points, the click a third and the double click a fourth: xg[1] is the
		// drag's end 80, xg[2] the click's 140 and yg[3] the double click's 150.
		assertEquals(4, q.n);
		assertEquals(80, q.xg[1]);
		assertEquals(140, q.xg[2]);
		assertEquals(150, q.yg[3]);
		assertEquals(0, q.select);
		assertEquals(0, mg2.da.status);
	}

	@Test
	public void aPolylineOfOnePointIsDiscarded() {
		tool("Dibuja una línea con uno");
		// A lone click makes a one-point polyline, which leaves the drawing empty.
		click(50, 50);
		assertEquals(0, Programa.count());
	}

	@Test
	public void rectangleAndRoundedRectangleOpenFromTheirCorner() {
		tool("Genera un rectángulo");
		Programa.stroke(250, 20, 380, 100);
		Objetos_rect r = (Objetos_rect) Programa.last();
		assertEquals(250, r.x0);
		assertEquals(380, r.x1);
		assertEquals(100, r.y1);
		tool("Genera un rectángulo de esquinas");
		Programa.stroke(420, 20, 560, 110);
		Objetos_round rr = (Objetos_round) Programa.last();
		assertEquals(420, rr.x0);
		assertEquals(560, rr.x1);
		assertEquals(110, rr.y1);
		assertEquals(2, Programa.count());
		// drawn up and to the left, its rounded corners still lie inside its box
		tool("Genera un rectángulo de esquinas");
		Programa.stroke(560, 300, 420, 210);
		paint();
		rr = (Objetos_round) Programa.last();
		// Points 4 to 19 must fall inside 420..560 by 210..300 even though this drag ran from
		// lower right to upper left.
		for (int i = 4; i < 20; i++) {
			assertTrue("x" + i, rr.xd[i] >= 420 && rr.xd[i] <= 560);
			assertTrue("y" + i, rr.yd[i] >= 210 && rr.yd[i] <= 300);
		}
	}

	@Test
	public void polygonEndsOnADoubleClick() {
		tool("Genera un polígono");
		Programa.stroke(20, 200, 120, 200);
		click(120, 300);
		doubleClick(40, 290);
		Objetos_poly p = (Objetos_poly) Programa.last();
		// Drag, click and double click give four vertices, the last at the double click's y 290.
		assertEquals(4, p.n);
		assertEquals(290, p.yg[3]);
	}

	@Test
	public void pointSpiralCircleEllipseAndCircle() {
		tool("Genera un punto");
		click(200, 220);
		assertPoint(Programa.last(), 0, 200, 220);
		tool("Genera un círculo convertible");
		Programa.stroke(300, 250, 360, 250);
		Objetos_mpcircle c = (Objetos_mpcircle) Programa.last();
		assertPoint(c, 0, 300, 250);
		assertPoint(c, 1, 360, 250);
		tool("Genera una elipse");
		Programa.stroke(420, 180, 580, 260);
		Objetos_oval ov = (Objetos_oval) Programa.last();
		assertEquals(580, ov.x1);
		assertEquals(260, ov.y1);
		// with ctrl held on the canvas the ellipse tool makes a circle: its drag keeps it square
		tool("Genera una elipse");
		Programa.ctrlStroke(600, 180, 680, 230);
		Objetos_bezicirc bc = (Objetos_bezicirc) Programa.last();
		assertEquals(680, bc.x1);
		// The drag's width 680 - 600 = 80 also sets the height, so y1 is 180 + 80 = 260 instead of
		// the drag's 230.
		assertEquals(260, bc.y1);
		assertEquals("bzci", bc.nombre);
	}

	/** A NURBS, the Bézier tool with ctrl: a drag and two clicks give its 4 points. */
	static Objetos_nurbs nurbs() {
		tool("Genera una curva de Bezier");
		Programa.ctrlStroke(250, 420, 290, 340);
		click(350, 460);
		click(400, 350);
		return (Objetos_nurbs) Programa.last();
	}

	@Test
	public void bezierAndFourPointNurbs() {
		tool("Genera una curva de Bezier");
		Programa.stroke(20, 400, 60, 340);
		click(120, 460);
		click(160, 340);
		doubleClick(200, 420);
		Objetos_bezier b = (Objetos_bezier) Programa.last();
		// Two points come from the drag, two from the clicks and a fifth from the double click.
		assertEquals(5, b.n);
		assertEquals(0, mg2.da.status);

		Objetos_nurbs nu = nurbs();
		assertEquals(4, nu.n);
		assertEquals(0, nu.select);
		assertEquals(0, mg2.da.status);
		// xg[3] is the last click's 400: the NURBS closed on its fourth point without a double
		// click.
		assertEquals(400, nu.xg[3]);
	}

	@Test
	public void nurbsWeightsComeFromTheControlPanelFields() {
		Objetos_nurbs nu = nurbs();
		click(321, 396); // on the curve, its Bézier midpoint
		assertEquals(1, nu.select);
		// The paint that follows reads these fields into the selected NURBS's aw and bw.
		Programa.edt(() -> {
			Drawing.src41.setText("2");
			Drawing.src37.setText("0.5");
		});
		paint();
		assertEquals(2f, nu.aw, 0);
		assertEquals(0.5f, nu.bw, 0);
		// a weight half typed keeps the last one, and the canvas still paints
		Programa.edt(() -> Drawing.src41.setText("-"));
		paint();
		assertEquals(2f, nu.aw, 0);
		// Both fields are static, so they are emptied for the tests that follow.
		Programa.edt(() -> { Drawing.src41.setText(""); Drawing.src37.setText(""); });
	}

	@Test
	public void arcTakesTwoDragsAndCtrlMakesASector() {
		tool("Genera un arco");
		Programa.stroke(500, 400, 580, 400);
		// Status 7 holds the first drag while the arc waits for its second.
		assertEquals(7, mg2.da.status);
		Programa.stroke(500, 400, 500, 320);
		Objetos_arcos a = (Objetos_arcos) Programa.last();
		assertEquals(0, a.tipo);
		assertPoint(a, 1, 580, 400);
		assertPoint(a, 2, 500, 320);
		assertEquals(0, mg2.da.status);

		tool("Genera un arco");
		Programa.ctrlStroke(650, 400, 730, 400);
		Programa.stroke(650, 400, 650, 320);
		// Ctrl on the first drag alone makes the arc a sector, tipo 2.
		assertEquals(2, ((Objetos_arcos) Programa.last()).tipo);
	}

	@Test
	public void betaSpline() {
		tool("Genera un beta_spline");
		Programa.stroke(20, 550, 80, 480);
		click(140, 560);
		doubleClick(200, 480);
		Objetos_spline s = (Objetos_spline) Programa.last();
		assertEquals(4, s.n);
		assertEquals(480, s.yg[3]);
	}

	@Test
	public void deleteAllEmptiesTheDrawing() {
		tool("Genera un punto");
		click(10, 10);
		tool("Genera un punto");
		click(20, 20);
		assertEquals(2, Programa.count());
		tool("Borra todos los objetos");
		// The tool empties the list as soon as it is chosen, with no click on the canvas.
		assertEquals(0, Programa.count());
	}

	@Test
	public void clickSelectsDragMovesPressOnEmptyDeselects() {
		tool("Genera una línea simple");
		Programa.stroke(20, 20, 150, 60);
		Objetos l = Programa.last();
		tool("Genera un punto");
		click(200, 220);
		Objetos p = Programa.last();
		click(85, 40);
		assertEquals(1, l.select);
		assertEquals(0, p.select);
		// A drag from a point on the selected line moves it by (100,100): (20,20) goes to
		// (120,120) and (150,60) to (250,160).
		Programa.stroke(85, 40, 185, 140);
		assertPoint(l, 0, 120, 120);
		assertPoint(l, 1, 250, 160);
		// A click on another object adds it to the selection and keeps the line selected.
		click(200, 220);
		assertEquals(1, p.select);
		assertEquals(1, l.select);
		click(600, 600);
		assertEquals(0, p.select);
		assertEquals(0, l.select);
	}

	@Test
	public void draggingAPointOfASelectedObjectReshapesIt() {
		tool("Genera un rectángulo");
		Programa.stroke(100, 100, 200, 160);
		Objetos_rect r = (Objetos_rect) Programa.last();
		click(200, 130);
		// Dragging the corner (200,160) of the selected rectangle moves only x1 and y1, so x0
		// stays 100 and the rectangle stays selected.
		Programa.stroke(200, 160, 260, 220);
		assertEquals(100, r.x0);
		assertEquals(260, r.x1);
		assertEquals(220, r.y1);
		assertEquals(1, r.select);
	}

	@Test
	public void rubberBandSelectsWhatItEncloses() {
		tool("Genera una elipse");
		Programa.stroke(420, 180, 580, 260);
		Objetos ov = Programa.last();
		tool("Genera un punto");
		click(100, 100);
		Objetos p = Programa.last();
		// A drag on empty canvas from (400,160) to (600,290) encloses the ellipse's box 420..580
		// by 180..260 but not the point at (100,100).
		Programa.stroke(400, 160, 600, 290);
		assertEquals(1, ov.select);
		assertEquals(0, p.select);
	}
}
