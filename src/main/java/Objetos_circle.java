/*
 * Draws an editable circle as four cubic Bezier arcs and writes it out as a MetaPost path. The
 * constructor takes the centre (x0, y0); the radius comes from the distance to a second point (x1,
 * y1), which movepoint drags until transform sets ijk. From then on, paint keeps the twelve stored
 * points in xd/yd and only shifts them when the centre moves, and movepoint scales them instead.
 * paint also refreshes the bounding box and the centre (xc, yc), which movepoint and selectrect
 * rely on. done reports true once n is 12, which transform and a selected paint set.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_circle extends Objetos {
	double r,r2;
	/**
	 * Scratch copies of the first twelve points, so paint can shift them without reading values it
	 * is overwriting.
	 */
	double dumxd[] = new double[64];
	double dumyd[] = new double[64];
	/**
	 * x0_old and y0_old hold the centre from the last paint; paint compares them with x0 and y0 to
	 * find how far to shift the stored points.
	 */
	int x0,y0,x1,y1,i,n,x0_old,y0_old;
	Color c;
	int stat = 5;

	Objetos_circle(int mx, int my, Objetos_list liobj) {
		super(liobj);
		xmax = mx;
		xmin = mx;
		x1 = mx;
		x0 = mx;
		ymax = my;
		ymin = my;
		y1 = my;
		y0 = my;

		select = 2;
	}

	public void transform(double a, double b, double c) {
		// Setting ijk makes later paints reuse the transformed points instead of rebuilding them
		// from the radius.
		n = 12;
		ijk = 1;
		modi(a, b, c, n);
	}

	public void paint(Graphics g) {
		c = cc;
		Graphics2D g2D = (Graphics2D) g;
		float width = this.thickness;
		CSD = false;
		BasicStroke bs = new BasicStroke(width);
		g2D.setStroke(bs);
		g.setColor(cl);
		for (int ii = 0; ii < 12; ii++) {
			dumxd[ii] = xd[ii];
			dumyd[ii] = yd[ii];
		}
		if (value != 0 || ijk != 0) {
			// Already built or transformed: keep the points, shifted if the centre moved
			if (x0_old != x0 || y0_old != y0) {
				for (int ii = 0; ii < 12; ii++) {
					xd[ii] = dumxd[ii] + (x0 - x0_old);
					yd[ii] = dumyd[ii] + (y0 - y0_old);
				}
			} else {
				for (int ii = 0; ii < 12; ii++) {
					xd[ii] = dumxd[ii];
					yd[ii] = dumyd[ii];
				}
			}
		} else {
			// Four cubic Bezier arcs approximating a circle of radius r around (x0, y0)
			r =
				Math.sqrt(
					(x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
			// 0.55228475 is the usual control distance for approximating a quarter circle with a
			// cubic Bezier; for r = 100, r2 is about 55.2.
			r2 = 0.55228475 * r;

			// The points run counter-clockwise on screen, starting at the rightmost point: xd[0],
			// xd[3], xd[6] and xd[9] are the on-curve points at the right, bottom (y0 + r), left
			// and top (y0 - r), and each pair between them is the pair of control points.
			xd[0] = x0 + r;
			xd[1] = xd[0];
			xd[2] = xd[0] - (r - r2);
			xd[3] = xd[0] - r;
			xd[4] = xd[3] - r2;
			xd[5] = xd[3] - r;
			xd[6] = xd[5];
			xd[7] = xd[5];
			xd[8] = xd[4];
			xd[9] = xd[3];
			xd[10] = xd[2];
			xd[11] = xd[0];

			yd[0] = y0;
			yd[1] = yd[0] + r2;
			yd[2] = yd[0] + r;
			yd[3] = yd[2];
			yd[4] = yd[2];
			yd[5] = yd[1];
			yd[6] = yd[0];
			yd[7] = yd[0] - r2;
			yd[8] = yd[0] - r;
			yd[9] = yd[8];
			yd[10] = yd[8];
			yd[11] = yd[7];
		}

		// The bounding box is rebuilt from the current points, and the centre is taken as the
		// middle of that box.
		setminmax();
		xc = (xmax + xmin) / 2;
		yc = (ymax + ymin) / 2;
		zc = (zmax + zmin) / 2;
		g2D.setColor(cl);
		GeneralPath gp = new GeneralPath();

		gp.moveTo((float) xd[0], (float) yd[0]);
		gp.curveTo(
			(float) xd[1],
			(float) yd[1],
			(float) xd[2],
			(float) yd[2],
			(float) xd[3],
			(float) yd[3]);
		gp.curveTo(
			(float) xd[4],
			(float) yd[4],
			(float) xd[5],
			(float) yd[5],
			(float) xd[6],
			(float) yd[6]);
		gp.curveTo(
			(float) xd[7],
			(float) yd[7],
			(float) xd[8],
			(float) yd[8],
			(float) xd[9],
			(float) yd[9]);
		gp.curveTo(
			(float) xd[10],
			(float) yd[10],
			(float) xd[11],
			(float) yd[11],
			(float) xd[0],
			(float) yd[0]);

		forma[3] = gp;

		if (select != 0) {
			g2D.setColor(Color.red);
			bs = new BasicStroke((float) 0.5);
			g2D.setStroke(bs);
			g2D.fill(new Ellipse2D.Double(xc - 2, yc - 2, 5, 5));
			// This marker is the resize handle tested by selectpoint.
			g2D.fill(new Ellipse2D.Double(xd[0] - 4, yd[0] - 2, 5, 5));
			n = 12;
			g2D.draw(forma[3]);

		}
		if (select == 0) {
			bs = new BasicStroke(this.thickness);
			if (this.linea != 0)
				bs = new BasicStroke(this.thickness, 0, 0, 10.0f, this.dash, 0);
			g2D.setStroke(bs);
			if (this.refill == 1) {
				g2D.setColor(cc);
				g2D.fill(forma[3]);

			}
			g2D.setColor(cl);
			g2D.draw(forma[3]);
		}

		// Any part of the outline inside the 11 by 11 square centred on (xsel, ysel) marks the
		// circle as hit.
		rc = new Rectangle(xsel - 5, ysel - 5, 11, 11);
		if (g2D.hit(rc, forma[3], true)) {
			inters = true;
		} else {
			inters = false;
		}
		bs = new BasicStroke((float) 0.5);
		g2D.setStroke(bs);

		// Recording the centre here means the next paint shifts the points only by movement made
		// after this one.
		x0_old = x0;
		y0_old = y0;

	}

	public void metapost(BufferedWriter b) {
		float clc = 0;
		float clm = 0;
		float clv = 0;
		float cmcc = 0;
		float cmcm = 0;
		float cmcv = 0;
		if (c != null) {
			cmcc = (float) c.getRed() / 255;
			cmcm = (float) c.getGreen() / 255;
			cmcv = (float) c.getBlue() / 255;
		}
		clc = (float) cl.getRed() / 255;
		clm = (float) cl.getGreen() / 255;
		clv = (float) cl.getBlue() / 255;

		// The loop below reads xd[i + 3] up to index 12, so copying the start point there closes
		// the fourth arc.
		xd[12] = xd[0];
		yd[12] = yd[0];

		try {
			if (this.refill == 1) {
				b.write(
					"col:= ("
						+ cmcc
						+ ","
						+ cmcm
						+ ","
						+ cmcv
						+ ");\n");
			}
			b.write(
				"loc:=("
					+ clc
					+ ","
					+ clm
					+ ","
					+ clv
					+ ");\n");
			b.write(
				"pickup pencircle scaled "
					+ this.thickness
					+ ";\n"
					+ "path a;\n"
					+ "a:=");

			// Each pass writes one arc, for i = 0, 3, 6 and 9. The y value is flipped against 118
			// * Drawing.u because screen y grows downward and MetaPost y grows upward.
			for (i = 0; i < 12; i = i + 3) {
				b.write(
					"("
						+ (float) (xd[i] / (10 * uesc))
						+ "u,"
						+ (float) (118 * Drawing.u - yd[i] / (10 * uesc))
						+ "u)"
						+ ".. controls ("
						+ (float) (xd[i + 1] / (10 * uesc))
						+ "u,"
						+ (float) (118 * Drawing.u - yd[i + 1] / (10 * uesc))
						+ "u)"
						+ " and ("
						+ (float) (xd[i + 2] / (10 * uesc))
						+ "u, "
						+ (float) (118 * Drawing.u - yd[i + 2] / (10 * uesc))
						+ "u)..("
						+ (float) (xd[i + 3] / (10 * uesc))
						+ "u, "
						+ (float) (118 * Drawing.u - yd[i + 3] / (10 * uesc))
						+ "u)..");
			}
			b.write(" cycle;\n");
			if (!this.text_on_path) {
				if (refill == 1)
					b.write("fill a withcolor col;\n");
				if ((int) (10 * clc) == 0 && (int) (10 * clm) == 0 && (int) (10 * clv) == 0) {
					b.write("draw a withcolor loc ");
					if (linea != 0) {
						b.write(tipo_linea);
					} else {
						b.write(";\n");
					}
				} else {
					b.write("draw a withcolor loc ");
					if (linea != 0) {
						b.write(tipo_linea);
					} else {
						b.write(";\n");
					}
				}
			}
			if (this.text_on_path) {
				String llc = "black";
				// partx[9] picks the colour named in llc: 1, 2 and 3 give red, green and blue, and
				// any other value gives black.
				if (partx[9] == 1.0)
					llc = "red";
				if (partx[9] == 2.0)
					llc = "green";
				if (partx[9] == 3.0)
					llc = "blue";
				b.write(
					"xscal:="
						+ partx[1]
						+ "; yscal:="
						+ partx[2]
						+ "; slan:="
						+ partx[3]
						+ "; scafig:="
						+ partx[4]
						+ "; hy:="
						+ partx[5]
						+ "; tt:="
						+ partx[6]
						+ "; sep:="
						+ partx[7]
						+ "; llc:="
						+ llc
						+ "; lin:="
						+ partx[10]
						+ ";\n");
				b.write(
					"txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");

			}

		} catch (IOException e) {
		}
	}
	public void setminmax() {

		// These starting values let the first point replace them.
		xmin = 100000;
		ymin = 100000;
		xmax = -100000;
		ymax = -100000;
		zmax = -100000;
		zmin = 100000;
		for (int i = 0; i < 12; i++) {
			if (xd[i] < xmin)
				xmin = (int) xd[i];
			if (yd[i] < ymin)
				ymin = (int) yd[i];
			// Adding 0.99 before truncating rounds the maximum up, so 12.3 becomes 13, and the box
			// still covers the curve.
			if (xd[i] > xmax)
				xmax = (int) (xd[i] + 0.99);
			if (yd[i] > ymax)
				ymax = (int) (yd[i] + 0.99);
			if (zd[i] < zmin)
				zmin = (int) (zd[i]);
			if (zd[i] > zmax)
				zmax = (int) (zd[i] + 0.99);

		}
	}
	/**
	 * Only the centre and the radius point move here. The next paint shifts the stored points by
	 * the change since x0_old and y0_old, or rebuilds them around the new centre.
	 */
	public void moveobj(int n, int m) {

		x0 = x0 + n;
		y0 = y0 + m;
		x1 = x1 + n;
		y1 = y1 + m;
		setminmax();
	}
	public void movepoint(int a, int b) {

		// Before a transform, dragging moves the radius point, which changes r on the next paint.
		if (ijk == 0 && select > 0) {

			x1 = x1 + a;
			y1 = y1 + b;

		}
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
		if (select > 0 && ijk > 0) {
			// Scale the points about the centre so the handle follows the mouse
			double rescal = (xd[0] + a - xc) / (xd[0] - xc);
			int j;
			for (j = 0; j < 12; j++) {
				xd[j] = (xd[j] - xc) * rescal + xc;
				yd[j] = (yd[j] - yc) * rescal + yc;
			}

		}

	}
	/**
	 * Returns true when (px, py) is less than 3 pixels from the handle at the rightmost point
	 * along each axis.
	 */
	public boolean selectpoint(int px, int py) {

		if (px - (int) xd[0] < 3
			&& px - (int) xd[0] > -3
			&& py - (int) yd[0] < 3
			&& py - yd[0] > -3) {

			select = 2;
			return true;
		}

		return false;

	}
	public boolean selectrect(int px, int py, int qx, int qy) {

		setminmax();
		// xd[6], xd[0], yd[9] and yd[3] are the left, right, top and bottom points, so the circle
		// must lie strictly inside the dragged rectangle.
		if (px < xd[6] && qx > xd[0] && py < yd[9] && qy > yd[3]) {
			setminmax();
			select = 1;

			return true;
		}
		return false;

	}
	public boolean done() {
		if (n == 12)
			return true;
		else
			return false;

	}

}
