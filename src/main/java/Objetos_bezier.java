/*
 * Holds a freehand or point-driven Bézier curve as an editable drawing object: paint turns its
 * point list into a Java2D path, draws edit markers and handles, and records a hit test against a
 * small box around the selection point, and metapost writes the same curve as MetaPost source.
 * Points live in two copies: the integer xg/yg pair is the editable source while ijk is 0, and the
 * double xd/yd pair is the source once ijk is 1. paint must run before girar or ampliar, because
 * it computes the point sums and places the rotate and scale handles in the two slots after the
 * last point.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

//********************************************************
// Bezier objects  classes
//********************************************************
class Objetos_bezier extends Objetos {
    static final long serialVersionUID = -1943666659515525952L;
    /**
     * Fill colour, copied from cc on every paint; metapost reads it, so a curve never painted gets
     * a black fill.
     */
    Color c;
    /**
     * alfa is the last angle of the rotate handle around the centroid, and xxc and yyc are the
     * coordinate sums from the last paint.
     */
    double alfa, alfa_old, xxc, yyc;
    /**
     * Current scale, where 1 means the scale handle sits 40u from the centroid.
     */
    double longit = 1, longit_old = 1;
    int n;
    /**
     * Set by paint once the ends meet; nothing here clears it afterwards.
     */
    boolean cierra = false;
    /**
     * When set, paint pulls the four curve points from these objects on every redraw.
     */
    Objetos_punto p1, p2, p3, p4;

    /**
     * Starts an interactive curve with two points at the press position; select 3 picks point 1 so
     * dragging moves the free end.
     */
    Objetos_bezier(int x, int y, Objetos_list l_prev) {
	super(l_prev);
	xg[1] = xg[0] = xmax = xmin = x;
	yg[1] = yg[0] = ymax = ymin = y;
	n = 2;
	select = 3;
    }

    /**
     * Imports a float point list, scaling each coordinate by 1/0.708, then mirrors y within the
     * bounding box (y becomes ymin + ymax - y).
     */
    Objetos_bezier(float[] x, float[] y, int a, Objetos_list l_prev) {
	super(l_prev);
	int i, j;
	for (j = 0; j < a; j++) {
	    xd[j] = x[j] / 0.708;
	    yd[j] = y[j] / 0.708;
	    if (xmin > xd[j])
		xmin = (int) (xd[j] - 0.5);
	    if (xmax < xd[j])
		xmax = (int) (xd[j] + 0.5);
	    if (ymin > yd[j])
		ymin = (int) (yd[j] - 0.5);
	    if (ymax < yd[j])
		ymax = (int) (yd[j] + 0.5);

	}
	i = ymax + ymin;
	for (int k = 0; k < a; k++)
	    yd[k] = i - yd[k];
	n = a;
	ijk = 1;
	select = 3;
    }

    /**
     * Imports a double point list unchanged; ijk 1 makes xd the source.
     */
    Objetos_bezier(double[] x, double[] y, int a, Objetos_list l_prev) {
	super(l_prev);
	int j;
	for (j = 0; j < a; j++) {
	    xd[j] = x[j];
	    yd[j] = y[j];
	    if (xmin > xd[j])
		xmin = (int) (xd[j] - 0.5);
	    if (xmax < xd[j])
		xmax = (int) (xd[j] + 0.5);
	    if (ymin > yd[j])
		ymin = (int) (yd[j] - 0.5);
	    if (ymax < yd[j])
		ymax = (int) (yd[j] + 0.5);

	}
	n = a;
	ijk = 1;
	select = 3;
    }

    /**
     * Binds the curve to four point objects, so it follows them as they move.
     */
    Objetos_bezier(Objetos_punto pp1, Objetos_punto pp2, Objetos_punto pp3,
	    Objetos_punto pp4, Objetos_list l_prev) {
	super(l_prev);
	p1 = pp1;
	p2 = pp2;
	p3 = pp3;
	p4 = pp4;
	ijk = 1;
	select = 3;
    }

    /**
     * Overwrites the first n points; both arrays need at least n entries.
     */
    public void mueveobjeto(double[] x, double[] y) {
	for (int i = 0; i < n; i++) {
	    xd[i] = x[i];
	    yd[i] = y[i];
	}
    }

    /**
     * Switches to double coordinates before passing the n points to modi.
     */
    public void transform(double t1, double t2, double t3) {
	ijk = 1;
	this.modi(t1, t2, t3, n);
    }

    public void paint(Graphics gg) {
	Graphics2D g2 = (Graphics2D) gg;
	BasicStroke bs;
	c = cc;
	gg.setColor(new Color(230, 230, 230));
	if (select != 0)
	    g2.drawString("   " + thickness, 843, 270);
	bs = new BasicStroke(thickness);
	g2.setStroke(bs);
	gg.setColor(c);
	// Copies the linked points' positions in, forcing a single cubic segment.
	if (p1 != null) {
	    xd[0] = p1.xd[0];
	    yd[0] = p1.yd[0];
	    xd[1] = p2.xd[0];
	    yd[1] = p2.yd[0];
	    xd[2] = p3.xd[0];
	    yd[2] = p3.yd[0];
	    xd[3] = p4.xd[0];
	    yd[3] = p4.yd[0];
	    n = 4;
	}
	Polygon pol = new Polygon();
	for (int i = 0; i < n; i++)
	    pol.addPoint(xg[i], yg[i]);
	// In integer mode the integer points are copied up first, so the truncation below loses
	// nothing.
	if (ijk == 0) {
	    for (int k = 0; k < n; k++) {
		xd[k] = xg[k];
		yd[k] = yg[k];
	    }
	}
	for (int k = 0; k < n; k++) {
	    xg[k] = (int) xd[k];
	    yg[k] = (int) yd[k];
	}
	setminmax();
	xxc = 0;
	yyc = 0;
	for (int k = 0; k < n; k++) {
	    xxc = xxc + xd[k];
	    yyc = yyc + yd[k];
	}
	xc = xxc / n;
	yc = yyc / n;
	if (ijk == 0) {
	    // Slots n and n + 1 hold the rotate and scale handles, 40u right of and 40u above the
	    // centroid. selectpoint maps them to select n + 2 and n + 3.
	    xd[n] = xc + 40 * Drawing.u;
	    yd[n] = yc;
	    xd[n + 1] = xc;
	    yd[n + 1] = yc - 40 * Drawing.u;
	}
	GeneralPath path = new GeneralPath();
	path.moveTo((float) xd[0], (float) yd[0]);
	// With n 4 one cubic runs from point 0 via controls 1 and 2 to point 3. With more points,
	// segments end at midpoints of control pairs: for n 6, k 4 draws controls 1 and 2 to mid(2,3)
	// and k 5 draws controls 3 and 4 to point 5. With odd n no segment ends at the last point.
	for (int k = 0; k < n; k++) {
	    // Ends closer than 3 units on a curve of more than four points close it, snapping the last
	    // point onto the first.
	    if (Math.abs(xd[n - 1] - xd[0]) < 3)
		if (Math.abs(yd[n - 1] - yd[0]) < 3)
		    if (n > 4)
			cierra = true;
	    if (cierra) {
		xd[n - 1] = xd[0];
		yd[n - 1] = yd[0];
	    }
	    if (k == 3)
		if (n == 4)
		    path.curveTo((float) xd[k - 2], (float) yd[k - 2],
			    (float) xd[k - 1], (float) yd[k - 1], (float) xd[k],
			    (float) yd[k]);

	    if (k == 4)
		path.curveTo((float) xd[k - 3], (float) yd[k - 3],
			(float) xd[k - 2], (float) yd[k - 2],
			(float) ((xd[k - 2] + xd[k - 1]) / 2),
			(float) ((yd[k - 2] + yd[k - 1]) / 2));
	    else if (k % 2 != 0 && k == n - 1 && k > 4)
		path.curveTo((float) xd[k - 2], (float) yd[k - 2],
			(float) xd[k - 1], (float) yd[k - 1], (float) xd[k],
			(float) yd[k]);
	    else if (k % 2 == 0 && k > 4)
		path.curveTo((float) xd[k - 3], (float) yd[k - 3],
			(float) xd[k - 2], (float) yd[k - 2],
			(float) ((xd[k - 2] + xd[k - 1]) / 2),
			(float) ((yd[k - 2] + yd[k - 1]) / 2));
	}
	forma[4] = path;

	GeneralPath path2 = new GeneralPath();
	path2.moveTo((float) xc, (float) yc);
	path2.lineTo((float) xd[n], (float) yd[n]);
	GeneralPath path3 = new GeneralPath();
	path3.moveTo((float) xc, (float) yc);
	path3.lineTo((float) xd[n + 1], (float) yd[n + 1]);
	GeneralPath path2b = path2;
	GeneralPath path3b = path3;
	gg.setColor(cl);
	if (select != 0) {
	    bs = new BasicStroke(.5f);
	    g2.setStroke(bs);
	    for (int k = 0; k < n; k++) {
		if (cierra) {
		    xg[n - 1] = xg[0];
		    yg[n - 1] = yg[0];
		}
		gg.setColor(Color.red);
		g2.drawLine(xg[k], yg[k], xg[(k + 1) % n], yg[(k + 1) % n]);
		gg.fillRect(xg[k] - 1, yg[k] - 1, 3, 3);
		g2.draw(forma[4]);
		if (k != 0 && k == n - 1) {
		}
	    }
	    if (n > 3 && (Drawing.ggll == 1)) {
		gg.setColor(Color.blue);
		g2.draw(path2b);
		g2.draw(path3b);
		g2.fillRect((int) xd[n] - 1, (int) yd[n] - 1, 3, 3);
		g2.fillRect((int) xd[n + 1] - 1, (int) yd[n + 1] - 1, 3, 3);
		g2.drawOval((int) xd[n] - 3, (int) yd[n] - 3, 7, 7);
		g2.drawLine((int) xd[n + 1] - 4, (int) yd[n + 1],
			(int) xd[n + 1] + 4, (int) yd[n + 1]);
		g2.drawLine((int) xd[n + 1], (int) yd[n + 1] - 4,
			(int) xd[n + 1], (int) yd[n + 1] + 4);

		g2.fillRect((int) xc - 1, (int) yc - 1, 3, 3);

		// Shows the angle in degrees to one decimal; alfa = PI/4 gives 450 / 10 = 45.0.
		if (Math.abs(alfa) > .0001)
		    Drawing.src32.setText("a1="
			    + ((int) (alfa * 1800 / Math.PI)) / (float) 10);
		if (Math.abs(longit) > .0001)
		    Drawing.src33.setText("es="
			    + ((int) (100f * longit)) / (float) 100);
	    }
	}
	if (select == 0 && refill == 1) {
	    gg.setColor(cc);
	    g2.fill(forma[4]);
	    gg.setColor(cl);
	}
	if (select == 0) {
	    bs = new BasicStroke(thickness);
	    if (linea != 0)
		bs = new BasicStroke(thickness, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
	    g2.setStroke(bs);
	    g2.draw(forma[4]);
	    gg.setColor(cl);
	}
	if (putarr) {
	    gg.setColor(Color.blue);
	    // numarr digits choose the arrow markers: the tens digit marks one or both ends, and units
	    // digit 2 marks the start.
	    if ((numarr / 10) % 10 == 1)
		if (numarr % 10 != 2)
		    gg.fillRect(xg[n - 1] - 1, yg[n - 1] - 1, 3, 3);

	    if (numarr % 10 == 2)
		gg.fillRect(xg[0] - 2, yg[0] - 1, 5, 5);
	    if ((numarr / 10) % 10 == 2) {
		g2.fillRect(xg[0] - 2, yg[0] - 2, 5, 5);
		g2.fillRect(xg[n - 1] - 2, yg[n - 1] - 2, 5, 5);
	    }
	}

	gg.setColor(cl);
	bs = new BasicStroke(.5f);
	g2.setStroke(bs);

	// Box of 11u centred on the selection point; hit with onStroke true tests it against the drawn
	// outline, setting inters.
	rc = new Rectangle(xsel - 5 * Drawing.u,
		ysel - 5 * Drawing.u, 11 * Drawing.u, 11
			* Drawing.u);
	if (g2.hit(rc, forma[4], true))
	    inters = true;
	else
	    inters = false;
    }

    public void metapost(BufferedWriter bf) {

	// Room for 2n points covers the midpoints inserted below.
	float xs[] = new float[2 * n];
	float ys[] = new float[2 * n];
	float c1 = 0;
	float c2 = 0;
	float c3 = 0;
	float a1 = 0;
	float a2 = 0;
	float a3 = 0;
	if (c != null) {
	    c1 = (float) c.getRed() / (float) 255.0;
	    c2 = (float) c.getGreen() / (float) 255.0;
	    c3 = (float) c.getBlue() / (float) 255.0;
	}
	a1 = (float) cl.getRed() / (float) 255.0;
	a2 = (float) cl.getGreen() / (float) 255.0;
	a3 = (float) cl.getBlue() / (float) 255.0;
	// Point count after inserting midpoints: n 6 gives 6 + 1 = 7.
	int h2 = n + (int) ((n - 4) / 2.0);
	if (n == 4)
	    for (int i = 0; i < n; i++) {
		// Exported coordinates divide by 10 * uesc and flip y as 118u minus y; xs holds the
		// flipped y and ys the x, so pairs are written as (ys, xs).
		xs[i] = (float) (118 * (Drawing.u) - yd[i]
			/ (10 * uesc));
		ys[i] = (float) (xd[i] / (10 * uesc));
	    }
	else if (n > 4) {
	    ys[0] = (float) (xd[0] / (10 * uesc));
	    xs[0] = (float) (118 * (Drawing.u) - yd[0]
		    / (10 * uesc));
	    int j = 0;
	    int i = 0;
	    // Mirrors paint: points 1 and 2 and each even point are copied, while each odd point from
	    // 3 gets the midpoint of it and its predecessor first. For n 6 the list is 0, 1, 2,
	    // mid(2,3), 3, 4, 5.
	    for (i = 1; i < n - 1; i++) {
		j++;
		if (i % 2 == 0 || i < 3) {
		    ys[j] = (float) (xd[i] / (10 * uesc));
		    xs[j] = (float) (118 * (Drawing.u))
			    - (float) (yd[i] / (10 * uesc));

		} else {
		    ys[j] = (float) ((xd[i - 1] + xd[i]) / (20.0 * uesc));
		    xs[j] = (float) (118 * (Drawing.u))
			    - (float) ((yd[i - 1] + yd[i])
				    / (20.0 * uesc));
		    j++;
		    ys[j] = (float) (xd[i] / (10 * uesc));
		    xs[j] = (float) (118 * (Drawing.u))
			    - (float) (yd[i] / (10 * uesc));
		}
	    }
	    // The last point n - 1 is appended after the loop ends.
	    ys[j + 1] = (float) (xd[i] / (10 * uesc));
	    xs[j + 1] = (float) (118 * (Drawing.u))
		    - (float) (yd[i] / (10 * uesc));
	}
	try {
	    if (refill == 1)
		bf.write("col:= (" + c1 + "," + c2 + "," + c3 + ");\n");
	    // A colour is written only if some component reaches 0.1.
	    if (((int) (10 * (a1)) != 0) || ((int) (10 * (a2)) != 0)
		    || ((int) (10 * (a3)) != 0))
		bf.write("loc:=(" + a1 + "," + a2 + "," + a3 + ");\n");
	    if (putarr) {
		if (miArrow0 != "")
		    bf.write(miArrow0);
		if (miArrow1 != "")
		    bf.write(miArrow1);
		if (miArrow2 != "")
		    bf.write(miArrow2);
		if (miArrow3 != "")
		    bf.write(miArrow3);
	    }
	    bf.write("pickup pencircle scaled " + thickness
		    + ";\n" + "path a;\n" + "a:=");
	    if (n == 4)
		bf.write("(" + ys[0] + "u," + xs[0] + "u).. controls ("
			+ ys[1] + "u," + xs[1] + "u) and (" + ys[2] + "u,"
			+ xs[2] + "u)..(" + ys[3] + "u," + xs[3] + "u)");
	    else if (n > 4) {
		bf.write("(" + ys[0] + "u," + xs[0] + "u).. controls ("
			+ ys[1] + "u," + xs[1] + "u) and (" + ys[2] + "u,"
			+ xs[2] + "u)..(" + ys[3] + "u," + xs[3] + "u)");

		// After the first segment, each loop step emits one cubic from three entries; for h2 7, h3
		// is 6 and the single step uses entries 4, 5 and 6.
		int dd = 3;
		int h3 = h2 - 2;
		if (h2 % 2 != 0)
		    h3 = h2 - 1;
		for (int i = dd + 1; i < h3; i = i + 3)
		    bf.write(".. controls (" + ys[i] + "u," + xs[i]
			    + "u) and (" + ys[i + 1] + "u," + xs[i + 1] + "u)"
			    + "..(" + ys[i + 2] + "u," + xs[i + 2] + "u)");

	    }
	    // Equal first and last exported points close the path with cycle; flag records this for
	    // the fill choice.
	    if ((ys[h2 - 1] == ys[0]) && (xs[h2 - 1] == xs[0])) {
		bf.write(" .. cycle");
		flag = true;
	    } else
		flag = false;
	    if (refill == 1 && !flag) {
		// An open curve is filled by closing it with a straight line back to its start.
		bf.write(";\npath b;\nb:=a -- (" + ys[0] + "u," + xs[0]
			+ "u) -- cycle;\n");
	    } else
		bf.write(";\n");
	    if (!text_on_path) {
		if (refill == 1 && !flag)
		    bf.write("fill b withcolor col;\n");
		else if (refill == 1)
		    bf.write("fill a withcolor col;\n");
		if (((int) (10 * (a1)) == 0) && ((int) (10 * (a2)) == 0)
			&& ((int) (10 * (a3)) == 0))
		    bf.write(drw + " a");
		else
		    bf.write(drw + " a withcolor loc");
		if (linea != 0)
		    bf.write(tipo_linea);
		else
		    bf.write(";\n");
	    }

	    // partx slot 9 picks the letter colour, 1 to 3 giving red, green or blue.
	    if (text_on_path) {
		String lc = "black";
		if (partx[9] == 1)
		    lc = "red";
		if (partx[9] == 2)
		    lc = "green";
		if (partx[9] == 3)
		    lc = "blue";
		bf.write("xscal:=" + partx[1] + "; yscal:=" + partx[2]
			+ "; slan:=" + partx[3] + "; scafig:=" + partx[4]
			+ "; hy:=" + partx[5] + "; tt:=" + partx[6]
			+ "; sep:=" + partx[7] + "; llc:=" + lc + "; lin:="
			+ partx[10] + ";\n");
		bf.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");

	    }

	} catch (IOException e) {
	}
    }

    /**
     * Bounds span the n points and both handle slots, padded by 5.
     */
    public void setminmax() {
	xmin = 100000;
	ymin = 100000;
	xmax = -100000;
	ymax = -100000;
	zmax = -100000;
	zmin = 100000;
	for (int i = 0; i < n + 2; i++) {
	    if (xd[i] < xmin)
		xmin = (int) (xd[i] - 5);
	    if (yd[i] < ymin)
		ymin = (int) (yd[i] - 5);
	    if (xd[i] > xmax)
		xmax = (int) (xd[i] + 5);
	    if (yd[i] > ymax)
		ymax = (int) (yd[i] + 5);
	    if (zd[i] < zmin)
		zmin = (int) (zd[i] - 5);
	    if (zd[i] > zmax)
		zmax = (int) (zd[i] + 5);
	}
    }

    /**
     * Shifts whichever point copy is the current source, handles included.
     */
    public void moveobj(int x, int y) {
	for (int k = 0; k < n + 2; k++) {
	    if (ijk == 0) {
		xg[k] = xg[k] + x;
		yg[k] = yg[k] + y;
	    }
	    if (ijk == 1) {
		xd[k] = xd[k] + x;
		yd[k] = yd[k] + y;
	    }
	}
	setminmax();
    }

    /**
     * select 2 or more picks point select - 2; n + 2 and n + 3 are the rotate and scale handles.
     * Picking a handle in integer mode switches to double mode, so the same call also runs the
     * double branch.
     */
    public void movepoint(int x, int y) {

	if (select > 1) {
	    if (ijk == 0) {
		xg[select - 2] = xg[select - 2] + x;
		yg[select - 2] = yg[select - 2] + y;
		if (select == n + 2 || select == n + 3)
		    ijk = 1;
	    }
	    if (ijk == 1) {
		// The scale handle moves only vertically, staying above the centroid.
		if (select != n + 3)
		    xd[select - 2] = xd[select - 2] + x;
		yd[select - 2] = yd[select - 2] + y;
		if (select == n + 2) {
		    girar();
		    setminmax();
		}
		if (select == n + 3) {
		    ampliar();
		    setminmax();
		}
	    }
	}
	// select 1 moves the whole curve, as chosen by selectrect.
	if (select == 1 && ijk == 0) {
	    for (int i = 0; i < n; i++) {
		xg[i] = xg[i] + x;
		yg[i] = yg[i] + y;
	    }
	}
	if (select == 1 && ijk == 1) {
	    for (int i = 0; i < n + 2; i++) {
		xd[i] = xd[i] + x;
		yd[i] = yd[i] + y;
	    }
	}

	setminmax();
    }

    /**
     * Picks the first point, handles included, within 5u on both axes; on a miss select is left
     * unchanged.
     */
    public boolean selectpoint(int x, int y) {
	for (int k = 0; k < n + 2; k++)
	    if (x - (int) xd[k] < 5 * Drawing.u
		    && x - (int) xd[k] > -5 * Drawing.u)
		if (y - (int) yd[k] < 5 * Drawing.u
			&& y - (int) yd[k] > -5 * Drawing.u) {
		    select = k + 2;
		    return true;
		}
	return false;
    }

    /**
     * Selects the curve only if its padded bounds lie strictly inside the drag rectangle.
     */
    public boolean selectrect(int x, int y, int x1, int y1) {
	if (x < xmin && x1 > xmax)
	    if (y < ymin && y1 > ymax) {
		select = 1;
		return true;
	    } else
		return false;
	else
	    return false;
    }

    /**
     * Appends a point and selects it so the next drag moves it.
     */
    public void addpoint(int x, int y) {
	xg[n] = x;
	yg[n] = y;
	select = n + 2;
	n++;
	setminmax();
    }

    /**
     * Two equal trailing points end input: the duplicate is dropped and true returned. Needs at
     * least two points.
     */
    public boolean done() {
	if (xg[n - 1] == xg[n - 2] && yg[n - 1] == yg[n - 2]) {
	    n--;
	    return true;
	} else
	    return false;
    }

    /**
     * Rotates the n points about the centroid by the change in handle angle; from 0 to PI/2 the
     * points turn 90 degrees. The handles are not rotated.
     */
    public void girar() {
	alfa_old = alfa;
	xc = xxc / n;
	yc = yyc / n;
	alfa = Math.atan2(yd[n] - yc, xd[n] - xc);
	double sin = Math.sin(alfa - alfa_old);
	double cos = Math.cos(alfa - alfa_old);
	for (int i = 0; i < n; i++) {
	    double x = (xd[i] - xc) * cos - (yd[i] - yc) * sin + xc;
	    double y = (xd[i] - xc) * sin + (yd[i] - yc) * cos + yc;
	    xd[i] = x;
	    yd[i] = y;
	}
    }

    /**
     * A handle within 5 units of the centroid leaves the curve unchanged, keeping the ratio away
     * from zero. With u 1, a handle 80 from the centroid gives longit 2, doubling distances from
     * scale 1.
     */
    public void ampliar() {
	longit_old = longit;
	xc = xxc / n;
	yc = yyc / n;
	if (Math.sqrt((xd[n + 1] - xc) * (xd[n + 1] - xc) + (yd[n + 1] - yc)
		* (yd[n + 1] - yc)) < 5)
	    return;
	longit = Math.sqrt((xd[n + 1] - xc) * (xd[n + 1] - xc) + (yd[n + 1] - yc)
		* (yd[n + 1] - yc))
		/ (40 * Drawing.u);
	for (int i = 0; i < n; i++) {
	    xd[i] = (xd[i] - xc) * (longit / longit_old) + xc;
	    yd[i] = (yd[i] - yc) * (longit / longit_old) + yc;
	}
    }
}
