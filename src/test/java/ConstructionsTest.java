import static org.junit.Assert.*;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

/**
 * The construction panel (Conexiona): objects drawn with the toolbar and the mouse, selected with
 * clicks, a press of the panel's button, and the constructed objects as the canvas paints them.
 */
public class ConstructionsTest extends Programa {
	static final double R3 = Math.sqrt(3);

	/** The handles state and the angle field go back to how the other tests expect them. */
	@After
	public void reset() {
		Programa.edt(() -> {
			Drawing.ggll = 0;
			Drawing.src32.setText("");
		});
	}

	/** A click on the object's outline, which selects it. */
	static void select(Objetos o, int x, int y) {
		click(x, y);
		assertEquals(1, o.select);
	}

	/** A click on empty canvas deselects all, constructed objects too. */
	static void deselect() {
		click(820, 1150);
	}

	/** The panel's button by its tooltip or, where that is blank, by its icon file. */
	static JButton button(String name) {
		for (Component k : mg2.cnx.getComponents()) {
			JButton b = (JButton) k;
			if (b.getToolTipText().startsWith(name) || ((ImageIcon) b.getIcon()).getDescription().equals("images/" + name)) return b;
		}
		throw new AssertionError("no button " + name);
	}

	/** Opens the panel if it is closed, presses the button and paints the canvas. */
	static Objetos construct(String name) {
		Programa.edt(() -> {
			if (!mg2.cnx.isVisible()) mg2.tb.set.doClick();
			button(name).doClick();
		});
		paint();
		return Programa.last();
	}

	/** A spiral circle, dragged from its centre to its edge. */
	static Objetos_mpcircle circle(int cx, int cy, int r) {
		tool("Genera un círculo convertible");
		Programa.stroke(cx, cy, cx + r, cy);
		return (Objetos_mpcircle) Programa.last();
	}

	static Objetos_oval ellipse(int x0, int y0, int x1, int y1) {
		tool("Genera una elipse");
		Programa.stroke(x0, y0, x1, y1);
		return (Objetos_oval) Programa.last();
	}

	static void assertSegment(Objetos o, double x0, double y0, double x1, double y1) {
		assertTrue(o instanceof Objetos_linea);
		assertPoint(o, 0, x0, y0);
		assertPoint(o, 1, x1, y1);
	}

	static boolean linked(Objetos o) {
		for (Objetos p = Drawing.glist.ghead; p != null; p = p.next) if (p == o) return true;
		return false;
	}

	@Test
	public void setButtonShowsAndHidesTheConstructionPanel() {
		JButton set = mg2.tb.set;
		assertTrue(set.getToolTipText().startsWith("Abre o cierra la botonadura"));
		Programa.edt(() -> mg2.cnx.setVisible(false)); // closed, as at start; other tests open it
		Programa.edt(set::doClick);
		assertTrue(mg2.cnx.isShowing());
		Programa.edt(set::doClick);
		assertFalse(mg2.cnx.isVisible());
	}

	@Test
	public void segmentMidpointAndEndPoints() {
		Objetos_punto a = point(100, 100), b = point(300, 200);
		select(a, 100, 100);
		select(b, 300, 200);
		// from the later point to the earlier one
		assertSegment(construct("Draws the segment between two selected points"), 300, 200, 100, 100);

		deselect();
		Objetos_linea l = line(100, 400, 300, 400);
		select(l, 150, 400);
		Objetos m = construct("Draws the middle point of a selected line");
		assertTrue(m instanceof Objetos_punto);
		assertPoint(m, 0, 200, 400);
		Objetos end2 = construct("Draws the two limit points of a selected line");
		assertPoint(end2.prev, 0, 100, 400);
		assertPoint(end2, 0, 300, 400);
		assertTrue(end2 instanceof Objetos_punto && end2.prev instanceof Objetos_punto);
	}

	@Test
	public void perpendicularsParallelAndLineToTheMidpoint() {
		// line of slope 1/2 and a point P off it; its perpendiculars have slope -2
		Objetos_linea l = line(100, 100, 300, 200);
		Objetos_punto p = point(100, 300);
		select(l, 140, 120);
		// through the midpoint (200,150), as long as the line
		assertSegment(construct("Draws the perpendicular to a selected line in the middle"), 150, 250, 250, 50);
		select(p, 100, 300);
		// foot (180,140): (100,100) + 0.4·(200,100)
		assertSegment(construct("Draws the perpendicular from selected point"), 180, 140, 100, 300);
		// a copy of the line centred on P
		assertSegment(construct("Draws a line parallel to another"), 0, 250, 200, 350);
		assertSegment(construct("Draws the line from selected point to middle point"), 100, 300, 200, 150);
	}

	@Test
	public void intersectionAndBisectorOfTwoLines() {
		Objetos_linea h = line(100, 300, 400, 300), v = line(100, 100, 100, 400);
		Objetos_punto a = point(300, 300), b = point(100, 200);
		select(h, 200, 300);
		select(v, 100, 150);
		Objetos i = construct("Draws the intersected point between two selected lines");
		assertTrue(i instanceof Objetos_punto);
		assertPoint(i, 0, 100, 300);

		deselect();
		select(h, 200, 300);
		select(v, 100, 150);
		select(a, 300, 300);
		select(b, 100, 200);
		// from the crossing (100,300) at 45° between the points A on h and B on v:
		// (|IB|·IA + |IA|·IB)/(|IA|+|IB|) = (100·(200,0) + 200·(0,-100))/300
		assertSegment(construct("Draws the line that bisecs"), 100, 300, 100 + 200 / 3.0, 300 - 200 / 3.0);
	}

	@Test
	public void spiralCircleFromTwoPointsAndCentreOfASpiralCircle() {
		Objetos_punto a = point(100, 100), b = point(200, 100);
		select(a, 100, 100);
		select(b, 200, 100);
		Objetos_mpcircle c = (Objetos_mpcircle) construct("Draws a spiral-circle using two selected points");
		// centred on the later point, through the earlier one
		assertPoint(c, 0, 200, 100);
		assertPoint(c, 1, 100, 100);
		assertEquals(100, c.R1, 0.01);

		deselect();
		Objetos_mpcircle d = circle(500, 300, 80);
		select(d, 500, 220);
		Objetos o = construct("Creates the point center of a selected spiral-circle");
		assertTrue(o instanceof Objetos_punto);
		assertPoint(o, 0, 500, 300);
	}

	@Test
	public void centreFociAndAxesOfAnEllipse() {
		// semi-axes 100 and 50 about (200,150): the foci lie √(100²-50²) = 50√3 from the centre
		Objetos_oval e = ellipse(100, 100, 300, 200);
		select(e, 200, 100);
		Objetos o = construct("centroval.png");
		assertTrue(o instanceof Objetos_punto);
		assertPoint(o, 0, 200, 150);
		Objetos f = construct("Draws the two focus point of an elipse");
		assertPoint(f.prev, 0, 200 + 50 * R3, 150);
		assertPoint(f, 0, 200 - 50 * R3, 150);
		Objetos ax = construct("Draws the two axis of an elipse");
		assertSegment(ax.prev, 100, 150, 300, 150);
		assertSegment(ax, 200, 100, 200, 200);
	}

	@Test
	public void firstAndSecondIntersectionsOfALineAndASpiralCircle() {
		// radius 100 about (300,300), line y = 360: x = 300 ± 80
		Objetos_mpcircle c = circle(300, 300, 100);
		Objetos_linea l = line(100, 360, 500, 360);
		select(c, 300, 200);
		select(l, 120, 360);
		Objetos p = construct("Creates the first point of intersection between selected line & spiral-circle");
		assertTrue(p instanceof Objetos_punto);
		assertPoint(p, 0, 380, 360);
		assertPoint(construct("Creates the second point of intersection between selected line & spiral-circle"), 0, 220, 360);

		// a vertical line, x = 360: y = 300 ± 80
		deselect();
		Objetos_linea v = line(360, 150, 360, 450);
		select(c, 300, 200);
		select(v, 360, 160);
		assertPoint(construct("Creates the first point of intersection between selected line & spiral-circle"), 0, 360, 380);
		assertPoint(construct("Creates the second point of intersection between selected line & spiral-circle"), 0, 360, 220);
	}

	@Test
	public void bothTangentsFromAPointToACircle() {
		// P is 200 from the centre of a circle of radius 100: the tangents are at ±30° from PC,
		// 100√3 long, touching at (250, 300 ∓ 50√3)
		Objetos_mpcircle c = circle(300, 300, 100);
		Objetos_punto p = point(100, 300);
		select(c, 300, 200);
		select(p, 100, 300);
		assertSegment(construct("Draws the tangent from selected point to a circle in clockwise"), 100, 300, 250, 300 - 50 * R3);
		assertSegment(construct("Draws the tangent from selected point to a circle in anti-clockwise"), 100, 300, 250, 300 + 50 * R3);
	}

	@Test
	public void firstAndSecondIntersectionsOfALineAndAnEllipse() {
		// (x-200)²/100² + (y-150)²/50² = 1 with y = 190: x = 200 ∓ 60
		Objetos_oval e = ellipse(100, 100, 300, 200);
		Objetos_linea l = line(50, 190, 350, 190);
		select(e, 200, 100);
		select(l, 60, 190);
		Objetos p = construct("Creates the first point of intersection between selected line & oval");
		assertTrue(p instanceof Objetos_punto);
		assertPoint(p, 0, 140, 190);
		assertPoint(construct("Creates the second point of intersection between selected line & oval"), 0, 260, 190);
	}

	@Test
	public void bothTangentsFromAPointToAnEllipse() {
		// from P(200,50) the chord of contact is y = 150 + 50²/(50-150) = 125, and there
		// (x-200)² = 100²·(1 - 25²/50²): x = 200 ± 50√3
		Objetos_oval e = ellipse(100, 100, 300, 200);
		Objetos_punto p = point(200, 50);
		select(e, 200, 100);
		select(p, 200, 50);
		assertSegment(construct("Draws the tangent from selected point to an oval in clockwise"), 200, 50, 200 + 50 * R3, 125);
		assertSegment(construct("Draws the tangent from selected point to an oval in anti-clockwise"), 200, 50, 200 - 50 * R3, 125);
	}

	@Test
	public void bezierFromFourPoints() {
		int[][] q = { { 100, 300 }, { 150, 200 }, { 250, 200 }, { 300, 300 } };
		for (int[] c : q) point(c[0], c[1]);
		for (Objetos o = Drawing.glist.ghead; o != null; o = o.next) select(o, (int) o.xd[0], (int) o.yd[0]);
		Objetos_bezier b = (Objetos_bezier) construct("Draws the Bezier curve");
		assertEquals(4, b.n);
		for (int i = 0; i < 4; i++) assertPoint(b, i, q[i][0], q[i][1]);
	}

	@Test
	public void hexagonTriangleAndPentagonTakeTheLinesPlace() {
		// hexagon: centre on the first end, circumradius 100
		Objetos_linea l = line(200, 300, 300, 300);
		select(l, 250, 300);
		Objetos_poly h = (Objetos_poly) construct("Creates the regular hexagon");
		assertFalse(linked(l));
		assertEquals(6, h.n);
		assertPoint(h, 0, 300, 300);
		assertPoint(h, 1, 250, 300 + 50 * R3);
		assertPoint(h, 3, 100, 300);
		assertPoint(h, 5, 250, 300 - 50 * R3);
		for (int i = 0; i < 6; i++) assertEquals(100, Math.hypot(h.xd[i] - 200, h.yd[i] - 300), 0.01);

		l = line(100, 600, 200, 600);
		select(l, 150, 600);
		Objetos_poly t = (Objetos_poly) construct("Creates the equilateral triangle");
		assertFalse(linked(l));
		assertEquals(3, t.n);
		assertPoint(t, 0, 200, 600);
		assertPoint(t, 1, 150, 600 - 50 * R3);
		assertPoint(t, 2, 100, 600);

		// base 100 upwards: every side 100, apex at the height 100·√(5+2√5)/2
		l = line(400, 600, 500, 600);
		select(l, 450, 600);
		Objetos_poly p = (Objetos_poly) construct("Creates a regular pentagon");
		assertFalse(linked(l));
		assertEquals(5, p.n);
		assertPoint(p, 0, 500, 600);
		assertPoint(p, 2, 450, 600 - 50 * Math.sqrt(5 + 2 * Math.sqrt(5)));
		assertPoint(p, 4, 400, 600);
		for (int i = 0; i < 5; i++)
			assertEquals(100, Math.hypot(p.xd[(i + 1) % 5] - p.xd[i], p.yd[(i + 1) % 5] - p.yd[i]), 0.01);
	}

	@Test
	public void arcAndSectorFromALineAndTheTypedAngle() {
		Programa.edt(() -> Drawing.src32.setText("90"));
		Objetos_linea l = line(300, 300, 400, 300);
		select(l, 350, 300);
		Objetos_arcos a = (Objetos_arcos) construct("Creates the arc centred on the first end");
		assertFalse(linked(l));
		assertEquals(0, a.tipo);
		assertEquals(Math.PI / 2, a.tet21, 1e-9);
		assertPoint(a, 0, 300, 300);
		assertPoint(a, 1, 400, 300);
		assertPoint(a, 4, 300, 200); // the arc ends a quarter turn anti-clockwise, above the centre

		l = line(300, 600, 400, 600);
		select(l, 350, 600);
		Objetos_arcos s = (Objetos_arcos) construct("sector.png");
		assertFalse(linked(l));
		assertEquals(2, s.tipo); // a pie sector
		assertEquals(Math.PI / 2, s.tet21, 1e-9);
		assertPoint(s, 0, 300, 600);
		assertPoint(s, 4, 300, 500);
	}

	@Test
	public void lineCutsACircleIntoTwoArcs() {
		// ctrl on the ellipse tool: a circle in the square (200,200)-(400,400), radius 100 about
		// (300,300); the line y = 360 meets it at (220,360) and (380,360), 2·atan(4/3) apart below
		tool("Genera una elipse");
		Programa.ctrlStroke(200, 200, 400, 260);
		Objetos c = Programa.last();
		Objetos_linea l = line(100, 360, 500, 360);
		select(c, 300, 200);
		select(l, 120, 360);
		Objetos_arcos a2 = (Objetos_arcos) construct("felipe1.png");
		Objetos_arcos a1 = (Objetos_arcos) a2.prev;
		assertEquals(2, Programa.count());
		assertPoint(a1, 0, 300, 300);
		assertPoint(a1, 1, 220, 360);
		assertEquals(2 * Math.atan(4 / 3.0), a1.tet21, 1e-6);
		assertPoint(a2, 0, 300, 300);
		assertPoint(a2, 1, 380, 360);
		assertEquals(2 * Math.PI - 2 * Math.atan(4 / 3.0), a2.tet21, 1e-6);
	}

	@Test
	public void lineCutsAnEllipseIntoTwoArcsWhicheverIsDrawnFirst() {
		// the line y = 190 meets the ellipse at (140,190) and (260,190); the arcs start from
		// them carried onto the circle of radius 100 about the centre: (140,230) and (260,230),
		// 2·atan(3/4) apart; their box is 200 wide and 100 high (dd = -(40 + 200 - 100))
		for (boolean lineFirst : new boolean[] {false, true}) {
			Programa.clear();
			Objetos_linea l = lineFirst ? line(50, 190, 350, 190) : null;
			Objetos_oval e = ellipse(100, 100, 300, 200);
			if (!lineFirst) l = line(50, 190, 350, 190);
			select(e, 200, 100);
			select(l, 60, 190);
			Objetos_arcos a2 = (Objetos_arcos) construct("felipe2.png");
			Objetos_arcos a1 = (Objetos_arcos) a2.prev;
			assertEquals(2, Programa.count());
			assertPoint(a1, 0, 200, 150);
			assertPoint(a1, 1, 140, 230);
			assertEquals(2 * Math.atan(3 / 4.0), a1.tet21, 1e-6);
			assertPoint(a2, 1, 260, 230);
			assertEquals(2 * Math.PI - 2 * Math.atan(3 / 4.0), a2.tet21, 1e-6);
			assertEquals(-140, a1.dd, 1e-9);
			assertEquals(200, a1.w, 0.01);
			assertEquals(100, a1.h, 0.01);
		}
	}

	@Test
	public void pointsOfARectangleAndOfARoundedRectangle() {
		// the midpoints of the top, right, bottom and left sides
		tool("Genera un rectángulo");
		Programa.stroke(100, 100, 300, 200);
		Objetos r = Programa.last();
		tool("Genera un rectángulo de esquinas");
		Programa.stroke(400, 100, 600, 200);
		Objetos rr = Programa.last();
		select(r, 200, 100);
		Objetos p = construct("puntosrect2.png");
		assertTrue(p instanceof Objetos_punto);
		assertPoint(p.prev.prev.prev, 0, 200, 100);
		assertPoint(p.prev.prev, 0, 300, 150);
		assertPoint(p.prev, 0, 200, 200);
		assertPoint(p, 0, 100, 150);

		deselect();
		select(rr, 500, 100);
		p = construct("puntosrect1.png");
		assertEquals(10, Programa.count());
		assertPoint(p.prev.prev.prev, 0, 500, 100);
		assertPoint(p.prev.prev, 0, 600, 150);
		assertPoint(p.prev, 0, 500, 200);
		assertPoint(p, 0, 400, 150);
	}

	@Test
	public void bothIntersectionsOfTwoSpiralCircles() {
		// radius 100 about (300,200) and (300,320): the common chord is y = 260, at x = 300 ± 80
		Objetos_mpcircle c1 = circle(300, 200, 100), c2 = circle(300, 320, 100);
		select(c1, 300, 100);
		select(c2, 300, 420);
		Objetos p2 = construct("Creates the two point of intersection of two circles");
		assertTrue(p2 instanceof Objetos_punto);
		assertPoint(p2.prev, 0, 380, 260);
		assertPoint(p2, 0, 220, 260);

		// side by side, about (500,700) and (620,700): the chord is x = 560, at y = 700 ± 80
		deselect();
		Objetos_mpcircle c3 = circle(500, 700, 100), c4 = circle(620, 700, 100);
		select(c3, 500, 600);
		select(c4, 620, 800);
		p2 = construct("Creates the two point of intersection of two circles");
		assertPoint(p2.prev, 0, 560, 780);
		assertPoint(p2, 0, 560, 620);
	}

	@Test
	public void aPointMovingWithItsLineDrawsItsTrace() {
		Programa.edt(() -> mg2.da.reset.doClick()); // the handles state on
		Objetos_linea l = line(100, 400, 300, 400);
		select(l, 150, 400);
		Objetos m = construct("Draws the middle point of a selected line");
		deselect();
		select(m, 200, 400);
		Objetos_qbrd t = (Objetos_qbrd) construct("Dibuja la traza de un punto");
		assertSame(m, t.mypt);
		// the line dragged right, then down: its midpoint goes (200,400) → (300,400) → (300,500)
		select(l, 120, 400);
		Programa.press(120, 400);
		Programa.drag(220, 400);
		paint();
		Programa.drag(220, 500);
		paint();
		Programa.release(220, 500);
		assertPoint(m, 0, 300, 500);
		assertPoint(t, 0, 200, 400);
		boolean corner = false;
		for (int i = 0; i < t.n; i++) corner |= t.xd[i] == 300 && t.yd[i] == 400;
		assertTrue(corner);
		assertPoint(t, t.n - 1, 300, 500);
	}
}
