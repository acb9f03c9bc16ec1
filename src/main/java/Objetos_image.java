/*
 * Places a picture in the drawing as a box between two corners, each of which can be dragged.
 * paint draws the picture at (x0, y0) at its own size and writes the box's width, height and
 * origin into fields of imatot. newfoto is static, so every instance paints the picture given to
 * the most recent constructor. selectpoint records which corner was grabbed in select, and
 * movepoint moves that corner.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_image extends Objetos {
	static final long serialVersionUID = 3020384380558489143L;

	int x0, y0, x1, y1, w, h;
	static BufferedImage newfoto;

	Objetos_image(
		int mx,
		int my,
		BufferedImage fot,
		double ww,
		double hh,

		Objetos_list liobj) {
		super(liobj);

		xmax = mx;
		xmin = mx;
		x0 = mx;

		ymax = my;
		ymin = my;
		y0 = my;
		newfoto = fot;
		// The width and height are truncated to whole pixels, and the far corner is placed at (x0
		// + w, y0 + h).
		w = (int) ww;
		x1 = x0 + w;
		xmax = x1;
		h = (int) hh;
		y1 = y0 + h;
		ymax = y1;
		select = 1;
	}

	public void paint(Graphics ga) {
		Graphics2D g2D = (Graphics2D) ga;
		CSD = false;
		int x = x0;
		int y = y0;
		int widt = Math.abs(x1 - x0);
		int height = Math.abs(y1 - y0);

		// The corners can cross while being dragged, so the outline starts at the smaller
		// coordinate and uses the absolute width and height.
		if (x0 > x1)
			x = x1;
		if (y0 > y1)
			y = y1;
		if (x1 - x0 < 0)
			widt = -(x1 - x0);
		if (y1 - y0 < 0)
			height = -(y1 - y0);

		String txx0 = Integer.toString(x0);
		String txy0 = Integer.toString(y0);
		String txx1 = Integer.toString(widt);
		String txy1 = Integer.toString(height);

		imatot.tbot3.setText(txx1);
		imatot.tbot4.setText(txy1);
		imatot.tbot5.setText(txx0);
		imatot.tbot6.setText(txy0);

		imatot.dat = true;
		g2D.setColor(cc);
		// The picture keeps its pixel size and always starts at (x0, y0); only the red outline
		// follows the dragged corners.
		g2D.drawImage(newfoto, null, x0, y0);

		if (select == 1) {
			g2D.setColor(Color.red);
			g2D.drawRect(x, y, widt, height);
		}
		g2D.setColor(Color.black);

	}

	public void metapost(BufferedWriter b) {
		try {
			b.write("input dat_imag" + imatot.imag + ";\n");
		} catch (IOException e) {
		}
	}

	public void moveobj(int n, int m) {
		x1 = x1 + n;
		x0 = x0 + n;
		y1 = y1 + m;
		y0 = y0 + m;
		xmin = Math.min(x0, x1);
		xmax = Math.max(x0, x1);
		ymin = Math.min(y0, y1);
		ymax = Math.max(y0, y1);

	}
	public void movepoint(int a, int b) {
		// select values 2 to 5 name the corners (x0, y0), (x1, y0), (x0, y1) and (x1, y1), as set
		// by selectpoint.
		if (select == 5 || select == 3)
			x1 = x1 + a;
		if (select == 4 || select == 2)
			x0 = x0 + a;
		if (select == 5 || select == 4)
			y1 = y1 + b;
		if (select == 3 || select == 2)
			y0 = y0 + b;

		if (x0 < x1) {
			xmin = x0;
			xmax = x1;
		} else {
			xmin = x1;
			xmax = x0;
		}

		if (y0 < y1) {
			ymin = y0;
			ymax = y1;
		} else {
			ymin = y1;
			ymax = y0;
		}

	}

	public boolean selectpoint(int px, int py) {

		// Each corner counts as hit when the point is less than 3 pixels from it along each axis;
		// the corners are tried in the order 2, 3, 4, 5, so the first match wins.
		if (px - x0 < 3
			&& px - x0 > -3
			&& py - y0 < 3
			&& py - y0 > -3) {

			select = 2;
			return true;
		}
		if (px - x1 < 3
			&& px - x1 > -3
			&& py - y0 < 3
			&& py - y0 > -3) {

			select = 3;
			return true;
		}
		if (px - x0 < 3
			&& px - x0 > -3
			&& py - y1 < 3
			&& py - y1 > -3) {

			select = 4;
			return true;
		}
		if (px - x1 < 3
			&& px - x1 > -3
			&& py - y1 < 3
			&& py - y1 > -3) {

			select = 5;
			return true;
		}
		return false;
	}
	public boolean selectobj(int px, int py) {
		// The test includes the edges of the box, unlike selectrect, which needs the box strictly
		// inside the rectangle.
		if (px >= xmin && px <= xmax && py >= ymin && py <= ymax) {
			select = 1;
			return true;
		}

		return false;

	}
	public boolean selectrect(int px, int py, int qx, int qy) {

		if (px < xmin && qx > xmax && py < ymin && qy > ymax) {

			select = 1;

			return true;
		}
		return false;

	}

}
