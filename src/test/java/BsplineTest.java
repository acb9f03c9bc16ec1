/*
 * Checks that five mouse presses on the Bspline canvas are counted but draw nothing until the key
 * 'a' is posted. After the key, black pixels must appear near the curve's expected start and near
 * x 120 low down, and none in that column above y 120.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BsplineTest {
	/**
	 * Counts exactly black pixels in column x from y0 to y1, both ends included.
	 */
	static int dark(BufferedImage img, int x, int y0, int y1) {
		int n = 0;
		for (int y = y0; y <= y1; y++)
			if (img.getRGB(x, y) == Color.black.getRGB()) n++;
		return n;
	}

	@Test
	public void clickedPointsAndAKeyDrawTheCurve() throws Exception {
		Bspline[] f = new Bspline[1];
		Programa.edt(() -> f[0] = new Bspline());
		CvBspline cv = (CvBspline) f[0].getComponent(0);
		int[][] p = {{30, 200}, {60, 40}, {120, 200}, {180, 40}, {210, 200}};
		for (int[] q : p)
			Programa.post(new MouseEvent(cv, MouseEvent.MOUSE_PRESSED, 0, 0, q[0], q[1], 1, false, MouseEvent.BUTTON1));
		assertEquals(5, cv.n);

		BufferedImage img = new BufferedImage(cv.getWidth(), cv.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		cv.paint(g);
		assertEquals(0, dark(img, 120, 0, cv.getHeight() - 1));

		Programa.post(new KeyEvent(cv, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		cv.paint(g);
		// the curve starts at (p0+4p1+p2)/6 = (65,93) and passes over x=120 near (p1+4p2+p3)/6
		assertTrue(dark(img, 66, 85, 100) > 0);
		assertTrue(dark(img, 120, 140, 180) > 0);
		// The third point (p1+4p2+p3)/6 = (720/6, 880/6) = (120, about 147) lies below y 120, so
		// the curve leaves this span blank.
		assertEquals(0, dark(img, 120, 0, 120));
		Programa.edt(() -> f[0].dispose());
	}
}
