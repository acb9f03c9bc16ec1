/*
 * Models a rectangle that can be drawn, dragged, resized by a corner, rotated with a handle,
 * hit-tested and exported as MetaPost path commands. Its geometry has two forms. While ijk is 0 it
 * is an integer box x0,y0,x1,y1. Once ijk is nonzero, after transform or a handle grab, it is five
 * double points in xd/yd: four corners plus a rotation handle. paint rebuilds the points from the
 * box in the first mode and always writes the box back from corners 0 and 1. selectpoint records
 * the grabbed handle in select, and movepoint uses that code to route a drag to the box, reescal
 * or girar.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_rect extends Objetos {
	static final long serialVersionUID = 326143662792263705L;
	Color c;
	/**
	 * Angle in radians from the centre to the rotation handle, as last set by girar; alfa_old
	 * keeps the previous value so girar can rotate by the difference.
	 */
	double alfa = 0;
	double alfa_old = 0;
	int x0 , y0, x1, y1, w, h, miEs=Drawing.u;

	/**
	 * Starts a rectangle collapsed to one point with code 5 (corner x1,y1) selected, so a
	 * following movepoint drag grows it from that corner.
	 */
	Objetos_rect(int x, int y, Objetos_list ls) {
		super(ls);
		xmin = xmax = x1 = x0 = x;
		ymin = ymax = y1 = y0 = y;
		nombre = "rec";
		select=5;
	}

	Objetos_rect(int x0, int y0, int x1, int y1, Objetos_list ls) {
		super(ls);
		xmin = this.x0 = x0;
		ymin = this.y0 = y0;
		xmax = this.x1 = x1;
		ymax = this.y1 = y1;
		nombre = "rec";
		select=5;
	}

	Objetos_rect(double x0, double y0, double x1, double y1, Objetos_list ls) {
		super(ls);
		// Corners 0 and 1 are opposite; corners 2 and 3 take the mixed coordinates (x0,y1) and
		// (x1,y0).
		xd[0] = x0;
		yd[0] = y0;
		xd[1] = x1;
		yd[1] = y1;
		this.x0 = (int) xd[0];
		this.y0 = (int) yd[0];
		this.x1 = (int) xd[1];
		this.y1 = (int) yd[1];
		xd[2] = xd[0];
		xd[3] = xd[1];
		yd[2] = yd[1];
		yd[3] = yd[0];
		moveobj(0, 0); // the bounds, as a move leaves them
		nombre = "rec";
		select=5;
	}

	public void transform(double dx, double dy, double esc) {
		// Setting ijk first puts the shape in corner mode, so paint and later moves work from
		// xd/yd instead of rebuilding them from the integer box.
		ijk = 1;
		modi(dx, dy, esc, 5);
	}

	public void paint(final Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		BasicStroke pp;
		int x0 = this.x0;
		int y0 = this.y0;
		int x1 = this.x1;
		int y1 = this.y1;
		// w and h get absolute sizes, while the local copies are normalized so x0,y0 is the
		// top-left corner.
		w = this.x1 - this.x0;
		h = this.y1 - this.y0;
		if (x0 > x1) x0 = x1;
		if (y0 > y1) y0 = y1;
		if (w < 0) w = -w;
		if (h < 0) h = -h;
		if (ijk == 0) {
			// corners 0..3 from the axis-aligned box, point 4 is the rotation handle
			xd[0] = this.x0;
			yd[0] = this.y0;
			xd[1] = this.x1;
			yd[1] = this.y1;
			xd[2] = xd[0];
			yd[2] = yd[1];
			xd[3] = xd[1];
			yd[3] = yd[0];
			// The handle sits a quarter width right of centre, since xd[2] equals xd[0]: for x0=0,
			// x1=40, y0=0, y1=20 it lands at (30,10).
			xd[4] = (xd[0] + xd[1]) / 2 + (xd[1]-xd[2]) / 4;
			yd[4] = (yd[0] + yd[1]) / 2;
		}
		xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
		yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
		// Writes the box back from corners 0 and 1 so selectpoint and box-mode moves see the
		// current corners, even after a rotation.
		this.x0 = (int) xd[0];
		this.y0 = (int) yd[0];
		this.x1 = (int) xd[1];
		this.y1 = (int) yd[1];
		pp = new BasicStroke(thickness);
		GeneralPath pa = new GeneralPath();
		// Visits 0,3,1,2 so the outline follows the perimeter; 0 and 1 are diagonal, and joining
		// them directly would cross.
		pa.moveTo((float) xd[0], (float) yd[0]);
		pa.lineTo((float) xd[3], (float) yd[3]);
		pa.lineTo((float) xd[1], (float) yd[1]);
		pa.lineTo((float) xd[2], (float) yd[2]);
		pa.closePath();
		forma[2] = pa;

		if (select != 0) {
			xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
			yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
			g2.setColor(Color.red);
			g2.setStroke(new BasicStroke(0.5F));
			g2.draw(forma[2]);

			g2.fillRect((int) xd[0] - 1, (int) yd[0] - 1, 3, 3);
			g2.fillRect((int) xd[2] - 1, (int) yd[2] - 1, 3, 3);
			g2.fillRect((int) xd[3] - 1, (int) yd[3] - 1, 3, 3);
			g2.fillRect((int) xd[1] - 1, (int) yd[1] - 1, 3, 3);
			if (Drawing.ggll==1) {
			g2.setColor(Color.blue);
			g2.drawLine((int) xc,(int) yc,(int) xd[4],(int) yd[4]);
			g2.fillRect((int) xd[4] - 1, (int) yd[4] - 1, 3, 3);
			g2.drawOval((int) xd[4] - 3, (int) yd[4] - 3, 7, 7);
			g2.fillRect((int) xc - 1, (int) yc - 1, 3, 3);
			// Shows degrees truncated to one decimal: alfa=pi/4 gives 450, then 45.0.
			Drawing.src32.setText("a1=" + (float) ((int) (alfa * 1800 / Math.PI)) / 10F);
			}
		}
		if (select == 0) {
			pp = new BasicStroke(thickness);
			// A nonzero linea switches to the dash pattern held in dash.
			if (linea != 0) {
				pp = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0F,
						dash, 0.0F);
			}
			g2.setStroke(pp);
			if (refill == 1) {
				g2.setColor(cc);
				g2.fill(forma[2]);
			}
			g2.setColor(cl);
			g2.draw(forma[2]);
		}
		// The square runs from 5u above and left of the pointer to 6u below and right; with
		// onStroke true, hit tests it against the outline as the current stroke draws it.
		rc = new Rectangle(xsel - 5 * Drawing.u, ysel - 5 * Drawing.u, 11 * Drawing.u, 11 * Drawing.u);
		if (g2.hit(rc, forma[2], true))
			inters = true;
		else inters = false;
		g2.setStroke(new BasicStroke(0.5F));
		g2.setColor(cl);
	}

	public void metapost(final BufferedWriter metping) {
		float xf1, yf1, xf2, yf2, xf0, yf0, xf3, yf3;
		c = cc;
		float lr = (float) cl.getRed() / 255;
		float lg = (float) cl.getGreen() / 255;
		float lb = (float) cl.getBlue() / 255;
		try {
			// MetaPost y grows upward, so y is flipped against 118u; both axes divide screen units
			// by 10*uesc.
			yf0 = (float) (118 * Drawing.u) - (float) (yd[0] / (10 * uesc));
			yf2 = (float) (118 * Drawing.u) - (float) (yd[2] / (10 * uesc));
			yf1 = (float) (118 * Drawing.u) - (float) (yd[1] / (10 * uesc));
			yf3 = (float) (118 * Drawing.u) - (float) (yd[3] / (10 * uesc));

			xf0 = (float) (xd[0] / (10 * uesc));
			xf1 = (float) (xd[1] / (10 * uesc));
			xf2 = (float) (xd[2] / (10 * uesc));
			xf3 = (float) (xd[3] / (10 * uesc));

			metping.write("pickup pencircle scaled " + thickness + ";\n");
			if (refill == 1) {
				float rr = (float) c.getRed() / 255;
				float gg = (float) c.getGreen() / 255;
				float bb = (float) c.getBlue() / 255;
				metping.write("col:=(" + rr + "," + gg + "," + bb + ");\n");
				metping.write("filldraw (" + xf0 + "u," + yf0 + "u)--(" + xf3 + "u," + yf3 + "u)--(" + xf1
						+ "u," + yf1 + "u)--(" + xf2 + "u," + yf2 + "u)--cycle withcolor col;\n");
			}
			// Each channel under a tenth of full scale (0..25 of 255) counts as black, and the
			// outline is drawn without a colour clause.
			if ((int) (10*lr) == 0 && (int) (10*lg) == 0 && (int) (10*lb) == 0) {
				metping.write("draw (" + xf0 + "u," + yf0 + "u)--(" + xf3 + "u," + yf3 + "u)--(" + xf1
						+ "u," + yf1 + "u)--(" + xf2 + "u," + yf2 + "u)--(" + xf0 + "u," + yf0 + "u)--cycle ");
			} else {
				metping.write("loc:=(" + lr + "," + lg + "," + lb + ");\n");
				metping.write("draw (" + xf0 + "u," + yf0 + "u)--(" + xf3 + "u," + yf3 + "u)--(" + xf1
						+ "u," + yf1 + "u)--(" + xf2 + "u," + yf2 + "u)--(" + xf0 + "u," + yf0 + "u)--cycle withcolor loc ");
			}

			// tipo_linea supplies the ending for dashed outlines; otherwise the statement is
			// closed here.
			if (linea != 0) metping.write(tipo_linea);
			else metping.write(";\n");
		} catch (IOException e) {}
	}

	/**
	 * In box mode the integer box moves too and bounds come from it with a 2-pixel margin; in
	 * corner mode bounds are the extremes of all five points, handle included, starting from
	 * ±100000 sentinels.
	 */
	public void moveobj(int dx, int dy) {
		int i;
		if (ijk == 0) {
			for (i = 0; i < 5; i++) {
				xd[i] += (double) dx;
				yd[i] += (double) dy;
			}
			x1 += dx;
			x0 += dx;
			y1 += dy;
			y0 += dy;
			if (x0 < x1) {
				xmin = x0 - 2;
				xmax = x1 + 2;
			} else {
				xmin = x1 - 2;
				xmax = x0 + 2;
			}
			if (y0 < y1) {
				ymin = y0 - 2;
				ymax = y1 + 2;
			} else {
				ymin = y1 - 2;
				ymax = y0 + 2;
			}
		}
		if (ijk != 0) {
			xmin = 100000;
			xmax = -100000;
			ymin = 100000;
			ymax = -100000;
			for (i = 0; i < 5; i++) {
				xd[i] += (double) dx;
				yd[i] += (double) dy;
				if ( xmin > (int) xd[i] - 2) xmin = (int) xd[i] - 2;
				if ( xmax < (int) xd[i] + 2) xmax = (int) xd[i] + 2;
				if ( ymin > (int) yd[i] - 2) ymin = (int) yd[i] - 2;
				if ( ymax < (int) yd[i] + 2) ymax = (int) yd[i] + 2;
			}
		}
	}

	/**
	 * Select codes map to corners: 2 is (x0,y0)=point 0, 3 is (x1,y0)=point 3, 4 is (x0,y1)=point
	 * 2, 5 is (x1,y1)=point 1, 6 is the handle.
	 */
	public void movepoint(int dx, int dy) {
		double dxa, dya;
		int i;
		if (ijk == 0) {
			// Grabbing the handle only switches to corner mode here; rotation starts with the next
			// drag call.
			if (select == 6) ijk = 1;
			if (select == 5 || select == 3) this.x1 += dx;
			if (select == 4 || select == 2) this.x0 += dx;
			if (select == 5 || select == 4) this.y1 += dy;
			if (select == 3 || select == 2) this.y0 += dy;
			if (x0 < x1) {
				xmin = x0 - 1;
				xmax = x1 + 1;
			} else {
				xmin = x1 - 1;
				xmax = x0 + 1;
			}
			if (y0 < y1) {
				ymin = y0 - 1;
				ymax = y1 + 1;
			} else {
				ymin = y1 - 1;
				ymax = y0 + 1;
			}
		} else {
			dxa = (double) dx;
			dya = (double) dy;
			xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
			yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
			if (select == 6){
				xd[4] += (double) dx;
				yd[4] += (double) dy;
				girar();
			}
			// Each corner code goes to reescal with its xd/yd index, per the mapping above.
			if (select == 5) reescal(dxa, dya, 1);
			if (select == 4) reescal(dxa, dya, 2);
			if (select == 3) reescal(dxa, dya, 3);
			if (select == 2) reescal(dxa, dya, 0);
			// Bounds use a 3-pixel margin here, against 1 in box mode and 2 in moveobj.
			xmin = 100000;
			xmax = -100000;
			ymin = 100000;
			ymax = -100000;
			for (i = 0; i < 5; i++) {
				if (xmin > (int) xd[i] - 3) xmin = (int) xd[i] - 3;
				if (ymin > (int) yd[i] - 3) ymin = (int) yd[i] - 3;
				if (xmax < (int) xd[i] + 3) xmax = (int) xd[i] + 3;
				if (ymax < (int) yd[i] + 3) ymax = (int) yd[i] + 3;
			}
		}
	}

	public boolean selectpoint(int x, int y) {
		double dx, dy;
		dx = (double) x;
		dy = (double) y;
		// Each test accepts the pointer strictly within 5u of a corner, as either the box or the
		// point array holds it. The first match wins, in the order 2,3,4,5,6, and on no match
		// select is left unchanged.
		if (((x - x0 < 5 * Drawing.u) && (x - x0 > -5 * Drawing.u) && (y - y0 < 5 * Drawing.u)
				&& (y - y0 > -5 * Drawing.u))
				|| ((dx - xd[0] < 5 * Drawing.u) && (dx - xd[0] > -5 * Drawing.u) && ( dy - yd[0] < 5 * Drawing.u)
				&& (dy - yd[0] > -5 * Drawing.u))) {
			select = 2;
			return true;
		} else if (((x - x1 < 5 * Drawing.u) && (x - x1 > -5 * Drawing.u) && (y - y0 < 5 * Drawing.u)
				&& (y - y0 > -5 * Drawing.u))
				|| ((dx - xd[3] < 5 * Drawing.u) && (dx - xd[3] > -5 * Drawing.u) && (dy - yd[3] < 5 * Drawing.u)
						&& (dy - yd[3] > -5 * Drawing.u))) {
			select = 3;
			return true;
		} else if (((x - x0 < 5 * Drawing.u) && (x - x0 > -5 * Drawing.u) && (y - y1 < 5 * Drawing.u)
				&& (y - y1 > -5 * Drawing.u))
				|| ((dx - xd[2] < 5 * Drawing.u) && (dx - xd[2] > -5 * Drawing.u) && (dy - yd[2] < 5 * Drawing.u)
						&& (dy - yd[2] > -5 * Drawing.u))) {
			select = 4;
			return true;
		} else if (((x - x1 < 5 * Drawing.u) && (x - x1 > -5 * Drawing.u) && (y - y1 < 5 * Drawing.u)
				&& (y - y1 > -5 * Drawing.u))
				|| ((dx - xd[1] < 5 * Drawing.u) && (dx - xd[1] > -5 * Drawing.u) && (dy - yd[1] < 5 * Drawing.u)
						&& (dy - yd[1] > -5 * Drawing.u))) {
			select = 5;
			return true;
		} else if (((dx - xd[4] < 5 * Drawing.u) && (dx - xd[4] > -5 * Drawing.u) && (dy - yd[4] < 5 * Drawing.u)
				&& (dy - yd[4] > -5 * Drawing.u))) {
			select = 6;
			return true;
		} else return false;
	}

	public boolean selectrect(int x0, int y0, int x1, int y1) {
		// Selects only when the given rectangle strictly encloses the bounds, so it expects x0<x1
		// and y0<y1.
		if ((x0 < xmin) && (x1 > xmax) && (y0 < ymin) && (y1 > ymax)) {
			select = 1;
			return true;
		} else return false;
	}
	
	public void reescal(double dx, double dy, int i) {
		double dxx, dyy, sg, cs, angulo;
		double xcc = xc;
		double ycc = yc;
		// The angle of edge 0->3 sets the rectangle's own axes. An angle off by pi would flip sg,
		// cs, dxx and dyy alike, leaving every product below unchanged; atan2 gives 0, not NaN,
		// where corners 0 and 3 coincide.
		angulo = Math.atan2(yd[3] - yd[0], xd[3] - xd[0]);
		sg = Math.sin(angulo);
		cs = Math.cos(angulo);
		// dxx is the drag along edge 0->3, dyy the drag across it.
		dxx = dx * cs + dy * sg;
		dyy = -dx * sg + dy * cs;
		xd[i] += dx;
		yd[i] += dy;
		// The dragged corner takes the full drag and the opposite corner stays put. The neighbour
		// along the 0->3 direction takes only the across part, the other neighbour only the along
		// part, so right angles are kept. With angulo 0 and a drag of (4,6) on corner 0, corner 3
		// moves down 6 and corner 2 right 4.
		if (i == 0) {
			xd[3] -= dyy * sg;
			yd[3] += dyy * cs;
			xd[2] += dxx * cs;
			yd[2] += dxx * sg;
		}
		if (i == 1) {
			xd[2] -= dyy * sg;
			yd[2] += dyy * cs;
			xd[3] += dxx * cs;
			yd[3] += dxx * sg;
		}
		if (i == 2) {
			xd[1] -= dyy * sg;
			yd[1] += dyy * cs;
			xd[0] += dxx * cs;
			yd[0] += dxx * sg;
		}
		if (i == 3) {
			xd[0] -= dyy * sg;
			yd[0] += dyy * cs;
			xd[1] += dxx * cs;
			yd[1] += dxx * sg;
		}
		xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
		yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
		// The handle follows the centre's shift so it keeps its offset.
		xd[4] += xc-xcc;
		yd[4] += yc-ycc;
	}
	public void girar() {
		double ca, sa, xf, yf;
		alfa_old= alfa;
		xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
		yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
		// alfa is absolute, so rotating by alfa-alfa_old turns the corners only as far as the
		// handle swung since the last call. With screen y pointing down, a handle moved from right
		// of centre to below it gives pi/2.
		alfa = Math.atan2(yd[4] - yc, xd[4] - xc);
		
		sa = Math.sin(alfa-alfa_old);
		ca = Math.cos(alfa-alfa_old);
		// Only corners 0..3 rotate; the handle already sits where the drag put it.
		for (int j = 0; j < 4; j++) {
			xf = (xd[j]-xc) * ca - (yd[j]-yc) * sa + xc;
			yf = (xd[j]-xc) * sa + (yd[j]-yc) * ca + yc;
			xd[j] = xf;
			yd[j] = yf;
		}
	}
}
