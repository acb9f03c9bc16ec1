import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Canvas of the Bspline demo: each click adds a control point, shown with its control polygon;
 * any key ends the input and draws the uniform cubic B-spline of those points.
 */
class CvBspline extends Canvas {
	static final long serialVersionUID = 1L;
	int[] x = new int[200], y = new int[200];
	int n = 0;
	boolean ready = false;

	CvBspline() {
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocus();
				if (!ready && n < x.length) {
					x[n] = e.getX();
					y[n] = e.getY();
					n++;
					repaint();
				}
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				ready = true;
				repaint();
			}
		});
	}

	public void paint(Graphics g) {
		g.setColor(Color.blue);
		for (int i = 0; i < n; i++) {
			g.fillRect(x[i] - 2, y[i] - 2, 5, 5);
			if (i > 0) g.drawLine(x[i - 1], y[i - 1], x[i], y[i]);
		}
		if (!ready) return;
		g.setColor(Color.black);
		int m = 50;
		// n points give n-3 segments, each driven by points i-1 to i+2, as in Objetos_spline.
		for (int i = 1; i < n - 2; i++) {
			double a3 = (-x[i - 1] + 3 * (x[i] - x[i + 1]) + x[i + 2]) / 6.0;
			double b3 = (-y[i - 1] + 3 * (y[i] - y[i + 1]) + y[i + 2]) / 6.0;
			double a2 = (x[i - 1] - 2 * x[i] + x[i + 1]) / 2.0;
			double b2 = (y[i - 1] - 2 * y[i] + y[i + 1]) / 2.0;
			double a1 = (x[i + 1] - x[i - 1]) / 2.0;
			double b1 = (y[i + 1] - y[i - 1]) / 2.0;
			double a0 = (x[i - 1] + 4 * x[i] + x[i + 1]) / 6.0;
			double b0 = (y[i - 1] + 4 * y[i] + y[i + 1]) / 6.0;
			int xo = (int) Math.round(a0), yo = (int) Math.round(b0);
			for (int j = 1; j <= m; j++) {
				double t = (double) j / m;
				int xn = (int) Math.round(((a3 * t + a2) * t + a1) * t + a0);
				int yn = (int) Math.round(((b3 * t + b2) * t + b1) * t + b0);
				g.drawLine(xo, yo, xn, yn);
				xo = xn;
				yo = yn;
			}
		}
	}
}
