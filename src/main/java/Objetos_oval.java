/*
 * Implements an ellipse drawing object whose shape comes from the four corners of a bounding
 * parallelogram, held in the inherited xd/yd arrays, plus a rotation handle in slot 4. While ijk
 * is 0 the shape is an axis-aligned box driven by the integer corners x0,y0 and x1,y1, and paint
 * rebuilds the corners from them; once ijk is nonzero, reescal and girar edit the corners
 * directly. selectpoint records the grabbed handle in select, movepoint uses that code to decide
 * what a drag changes, and paint then redraws and hit-tests. daForma builds the curve from four
 * cubic Béziers, one per corner, and metapost writes the same construction as MetaPost path text.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

//************* Define el objeto oval ****************************************
class Objetos_oval extends Objetos {


    static final long serialVersionUID = 5467697011527664336L;
    Color c;
    /**
     * x0,y0 and x1,y1 are opposite box corners in axis-aligned mode; w and h are the absolute box
     * size computed in paint; angulo is the handle angle in tenths of a degree.
     */
    int x0, y0, x1, y1, w, h, angulo;
    /**
     * Distances from the center to two edge midpoints, set by each daForma call.
     */
    double a, b;
    /**
     * exi and emi are the longer and shorter of a and b; foc is the distance from the end of the
     * longer axis to the nearer focus.
     */
    double exi, emi, foc;
    /**
     * Focus positions derived in daForma from foc.
     */
    double xf1, yf1, xf2, yf2;
    /**
     * alfa is the handle's angle around the center after the last girar call, and alfa_old the one
     * before it.
     */
    double alfa_old, alfa;
    /**
     * Drag delta of the latest movepoint call in free-corner mode.
     */
    double xx, yy;
    /**
     * On-curve and control points of the four Bézier segments, overwritten by every daForma call.
     */
    float xn0, xn1, x2, x3, x4, x5, x6, x7,
            x8, x9, x10, x11;
    float yn0, yn1, y2, y3, y4, y5, y6, y7,
            y8, y9, y10, y11;

    /**
     * Starts as a zero-size box at the press point with select 5, so while ijk is 0 the drag that
     * follows moves the x1,y1 corner and stretches the oval out from xp,yp.
     */
    Objetos_oval(int xp, int yp, Objetos_list ol) {

        super(ol);

        xmin = xmax = x1 = x0 = xp;
        ymin = ymax = y1 = y0 = yp;
        nombre = "ov";
        select = 5;
    }

    public void transform(double tx, double ty, double ang) {
        // Switches to free-corner mode, then passes the mean of the four corners, the angle and
        // the code 5 to the inherited modi; tx and ty are not read here.
        ijk = 1;
        modi((xd[0] + xd[1] + xd[2] + xd[3]) / 4, (yd[0] + yd[1] + yd[2] + yd[3]) / 4,
                ang, 5);
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        int x3 = x0;
        int y2 = y0;
        // w and h end up as the absolute box size, whichever corner is larger.
        w = x1 - x0;
        h = y1 - y0;
        if (x3 > x1) {
            x3 = x1;
        }
        if (y2 > y1) {
            y2 = y1;
        }
        if (w < 0) {
            w = -w;
        }
        if (h < 0) {
            h = -h;
        }
        // In axis-aligned mode the corners are rebuilt from x0..y1: 0 = (x0,y0), 1 = (x1,y1), 2 =
        // (x0,y1), 3 = (x1,y0), so 0–1 and 2–3 are the diagonals.
        if (ijk == 0) {
            xd[0] = x0;
            yd[0] = y0;
            xd[1] = x1;
            yd[1] = y1;
            xd[2] = xd[0];
            yd[2] = yd[1];
            xd[3] = xd[1];
            yd[3] = yd[0];
            // The rotation handle sits a quarter of the width right of center: with x0=0, x1=100,
            // y0=0, y1=40 it lands at (75,20); if x1 < x0 it lands left of center instead.
            xd[4] = (xd[0] + xd[1]) / 2 + (xd[1] - xd[2]) / 4;
            yd[4] = (yd[0] + yd[1]) / 2;
        }
        // Truncated back from the doubles so the integer corners follow corners 0 and 1 after
        // rotation or rescaling.
        x0 = (int) xd[0];
        y0 = (int) yd[0];
        x1 = (int) xd[1];
        y1 = (int) yd[1];
        // daForma reads xc,yc to measure its semi-axes, so the center must be set before it is
        // called.
        xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
        yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;


        float thiki = thickness;// grosor de linea dibujo de la frame

        GeneralPath kl = new GeneralPath();
        // The frame goes 0→3→1→2 around the perimeter, because 0 and 1 are opposite corners.
        kl.moveTo((float) xd[0], (float) yd[0]);
        kl.lineTo((float) xd[3], (float) yd[3]);
        kl.lineTo((float) xd[1], (float) yd[1]);
        kl.lineTo((float) xd[2], (float) yd[2]);
        kl.closePath();
        forma[0] = kl;


        GeneralPath kkk = daForma(xd[0], xd[1], xd[2], xd[3], yd[0], yd[1], yd[2],
                yd[3]);
        forma[1] = kkk;

        // Any nonzero select shows the editing view: thin red frame and curve with a 3-pixel
        // square at each corner.
        if (select != 0) {

            xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
            yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
            g2.setColor(Color.red);

            g2.setStroke(new BasicStroke(0.5f));
            g2.draw(forma[0]);
            g2.draw(forma[1]);
            g2.fillRect((int) xd[0] - 1, (int) yd[0] - 1, 3, 3);

            g2.fillRect((int) xd[2] - 1, (int) yd[2] - 1, 3, 3);

            g2.fillRect((int) xd[3] - 1, (int) yd[3] - 1, 3, 3);

            g2.fillRect((int) xd[1] - 1, (int) yd[1] - 1, 3, 3);

            if (Drawing.ggll == 1) {
                g2.setColor(Color.blue);
                g2.drawLine((int) xc, (int) yc, (int) xd[4], (int) yd[4]);
                g2.fillRect((int) xd[4] - 1, (int) yd[4] - 1, 3, 3);
                g2.drawOval((int) xd[4] - 3, (int) yd[4] - 3, 7, 7);
                g2.fillRect((int) xc - 1, (int) yc - 1, 3, 3);
                // The angle is kept in tenths of a degree; alfa = π/4 gives 450 and the label
                // a1=45.0.
                angulo = (int) (alfa * 1800 / Math.PI);
                Drawing.src32.setText("a1=" + ((float) (int) (alfa * 1800 / Math.PI)) / 10);
            }
        }

        if (select == 0) {
            Stroke nos = new BasicStroke(thickness);
            // A nonzero linea switches to the dash pattern with butt caps and miter joins.
            if (linea != 0) nos = new BasicStroke(thiki, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
            g2.setStroke(nos);
            // The fill is drawn before the outline, so the outline stays on top.
            if (refill == 1) {
                g2.setColor(cc);
                g2.fill(forma[1]);
            }
            g2.setColor(cl);
            g2.draw(forma[1]);
        }

        // An 11u square starting 5u up and left of the selection point xsel,ysel; hit with
        // onStroke true tests it against the outline as drawn with the current stroke, so a point
        // well inside a large oval, away from its edge, leaves inters false.
        rc = new Rectangle(xsel - 5 * Drawing.u, ysel - 5 * Drawing.u, 11 * Drawing.u,
                11 * Drawing.u);
        if (g2.hit(rc, forma[1], true)) {
            inters = true;
        } else {
            inters = false;
        }
        // Resets the thin stroke and line color for whatever is drawn next.
        g2.setStroke(new BasicStroke(0.5f));
        g2.setColor(cl);
    }


    //***************************** rutina para escritura metapost ********************************************************

    public void metapost(BufferedWriter out) {

        // Here b is the fill's blue and shadows the field b; col is written in red, green (v),
        // blue order.
        float r = 0, b = 0, v = 0;
        float rl = 0, gl = 0, bl = 0;

        if (refill == 1) {
            r = (float) cc.getRed() / 255;
            b = (float) cc.getBlue() / 255;
            v = (float) cc.getGreen() / 255;
        }

        rl = (float) cl.getRed() / 255;
        bl = (float) cl.getBlue() / 255;
        gl = (float) cl.getGreen() / 255;

        // An IOException ends the output where it occurred, and the empty catch below drops it,
        // leaving whatever was already written.
        try {
            if (refill == 1) {
                out.write("col:= (" + r + "," + v + "," + b + ");\n");
            }

            // A line color is written only if some channel reaches 0.1; (0.05,0.05,0.05) truncates
            // to all zeros and the path is drawn in MetaPost's default color.
            if ((int) (10 * gl) != 0 || (int) (10 * rl) != 0 || (int) (10 * bl) != 0) {
                out.write("loc:=(" + rl + "," + gl + "," + bl + ");\n");
            }

            out.write("pickup pencircle scaled " + thickness + ";\npath a;\na:=");


            // Corners are divided by uesc; the later /20 on sums gives midpoints a further tenth
            // smaller, so every point is one tenth of daForma's construction divided by uesc.
            float xz3 = (float) (xd[0] / uesc);
            float xz1 = (float) (xd[1] / uesc);
            float xz2 = (float) (xd[2] / uesc);
            float xz4 = (float) (xd[3] / uesc);

            float yz3 = (float) (yd[0] / uesc);
            float yz1 = (float) (yd[1] / uesc);
            float yz2 = (float) (yd[2] / uesc);
            float yz4 = (float) (yd[3] / uesc);

            // Edge vectors 0→3 and 0→2, with the same sign pattern as daForma's cte1..cte4.
            float nc1 = xz4 - xz3;
            float nc2 = xz2 - xz3;
            float nc3 = yz3 - yz4;
            float nc4 = yz2 - yz3;

            // cte (0.5522848) is the usual factor for approximating a quarter ellipse with one
            // cubic Bézier.
            float cte1 = cte * nc1 / 20;
            float cte2 = cte * nc2 / 20;
            float cte3 = cte * nc3 / 20;
            float cte4 = cte * nc4 / 20;

            // Midpoints of edges 0–2, 0–3, 3–1 and 1–2, where the curve touches the frame.
            float xn0 = (xz2 + xz3) / 20;
            float x3i = (xz3 + xz4) / 20;
            float x6i = (xz4 + xz1) / 20;
            float x9i = (xz1 + xz2) / 20;

            float yn0 = (yz2 + yz3) / 20;
            float y3i = (yz3 + yz4) / 20;
            float y6i = (yz4 + yz1) / 20;
            float y9i = (yz1 + yz2) / 20;

            // Control points step from each midpoint along the frame edges toward the corner that
            // quarter wraps, as in daForma.
            float xn1 = xn0 - cte2;
            float xn11 = xn0 + cte2;
            float x5 = x6i - cte2;
            float x7 = x6i + cte2;
            float x2 = x3i - cte1;
            float x4 = x3i + cte1;
            float x8 = x9i + cte1;
            float x10 = x9i - cte1;

            float yn1 = yn0 - cte4;
            float yn2 = yn0 + cte4;
            float y5 = y6i - cte4;
            float y7 = y6i + cte4;
            float y2i = y3i + cte3;
            float y4i = y3i - cte3;
            float y8 = y9i - cte3;
            float y10 = y9i + cte3;


            // MetaPost's y axis points up, so each y is mirrored about 118u; x values are kept as
            // they are.
            yn1 = 118 * Drawing.u - yn1;
            y5 = 118 * Drawing.u - y5;
            y6i = 118 * Drawing.u - y6i;
            y7 = 118 * Drawing.u - y7;
            y2i = 118 * Drawing.u - y2i;
            y3i = 118 * Drawing.u - y3i;
            y4i = 118 * Drawing.u - y4i;
            y8 = 118 * Drawing.u - y8;
            y10 = 118 * Drawing.u - y10;
            yn2 = 118 * Drawing.u - yn2;
            y9i = 118 * Drawing.u - y9i;
            yn0 = 118 * Drawing.u - yn0;

            // Four curve segments around the midpoints, closed with cycle into path a.
            out.write("(" + xn0 + "u," + yn0 + "u).. controls (" + xn1 + "u," + yn1 + "u) and (" + x2 + "u," + y2i + "u)..(" +
                    x3i + "u," + y3i + "u).. controls (" + x4 + "u," + y4i + "u) and (" + x5 + "u," + y5 + "u)..(" + x6i +
                    "u," + y6i + "u).. controls (" + x7 + "u," + y7 + "u) and (" + x8 + "u," + y8 + "u)..(" + x9i + "u," +
                    y9i + "u).. controls (" + x10 + "u," + y10 + "u) and (" + xn11 + "u," + yn2 + "u)..(" + xn0 + "u," +
                    yn0 + "u) .. cycle;\n");

            // Plain output fills path a if needed, then draws it with or without loc, using the
            // same 0.1 test as above.
            if (text_on_path == false) {
                if (refill == 1) {
                    out.write("fill a withcolor col;\n");
                }
                if ((int) (10 * gl) == 0 && (int) (10 * rl) == 0 && (int) (10 * bl) == 0) {
                    out.write("draw a ");
                    // For dashed lines the text in tipo_linea follows the draw command instead of
                    // a bare semicolon.
                    if (linea != 0)
                        out.write(tipo_linea);
                    else
                        out.write(";\n");
                } else {

                    out.write("draw a withcolor loc ");
                    if (linea != 0)
                        out.write(tipo_linea);
                    else
                        out.write(";\n");
                }
            }

            // Text along the path: partx[9] values 1, 2 and 3 pick red, green or blue for the
            // label, any other value gives black, and the partx settings are written before the
            // txp call on path a.
            if (text_on_path == true) {
                String llc = "black";
                if (partx[9] == 1) llc = "red";
                if (partx[9] == 2) llc = "green";
                if (partx[9] == 3) llc = "blue";
                out.write("xscal:=" + partx[1] + "; yscal:=" + partx[2] + "; slan:=" + partx[3] + "; scafig:=" + partx[4] + "; hy:=" + partx[5] + "; tt:=" + partx[6] + "; sep:=" + partx[7] + "; llc:=" + llc + "; lin:=" + partx[10] + ";\n");
                out.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
            }
        } catch (IOException ie) {
        }
    }

    //●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●● Mover objeto

    public void moveobj(int dx, int dy) {

        int i;

        // In axis-aligned mode the integer corners must move too, because paint rebuilds xd from
        // them; the bounds come from those two corners with a 2-pixel margin.
        if (ijk == 0) {
            for (i = 0; i < 5; i++) {
                xd[i] = xd[i] + dx;
                yd[i] = yd[i] + dy;
            }
            x1 = x1 + dx;
            x0 = x0 + dx;
            y1 = y1 + dy;
            y0 = y0 + dy;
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

        // In free-corner mode the box covers all five points, rotation handle included; the
        // ±100000 starting values are replaced by the first point.
        if (ijk != 0) {
            xmin = 100000;
            xmax = -100000;
            ymin = 100000;
            ymax = -100000;

            for (i = 0; i < 5; i++) {
                xd[i] = xd[i] + dx;
                yd[i] = yd[i] + dy;
                if (xmin > (int) xd[i] - 2) {
                    xmin = (int) xd[i] - 2;
                }
                if (xmax < (int) xd[i] + 2) {
                    xmax = (int) xd[i] + 2;
                }
                if (ymin > (int) yd[i] - 2) {
                    ymin = (int) yd[i] - 2;
                }
                if (ymax < (int) yd[i] + 2) {
                    ymax = (int) yd[i] + 2;
                }
            }
        }
    }

    //●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●
    //●●●●●●●●●●●●●●●●●●●●●●●●●●●●● Mover punto

    public void movepoint(int dimagx, int dimagy) {

        // Select codes map to corners: 2 = (x0,y0) corner 0, 3 = (x1,y0) corner 3, 4 = (x0,y1)
        // corner 2, 5 = (x1,y1) corner 1.
        if (ijk == 0) {
            // Grabbing the rotation handle here only switches to free-corner mode; this call's
            // delta is not applied, and later calls take the else branch.
            if (select == 6) {
                ijk = 1;
            }
            if (select == 5 || select == 3) {
                x1 = x1 + dimagx;
            }
            if (select == 4 || select == 2) {
                x0 = x0 + dimagx;
            }
            if (select == 5 || select == 4) {
                y1 = y1 + dimagy;
            }
            if (select == 3 || select == 2) {
                y0 = y0 + dimagy;
            }

            // Bounds follow the two integer corners with a 1-pixel margin.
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
            xx = dimagx;
            yy = dimagy;

            // The handle is moved by the whole delta, then girar turns the corners to its new
            // angle.
            if (select == 6) {
                xd[4] = xd[4] + xx;
                yd[4] = yd[4] + yy;
                girar();
            }
            // Each corner code calls reescal with its xd index, using the same mapping as above.
            if (select == 5) reescal(xx, yy, 1);
            if (select == 4) reescal(xx, yy, 2);
            if (select == 3) reescal(xx, yy, 3);
            if (select == 2) reescal(xx, yy, 0);

            // Bounds are recomputed over all five points with a 2-pixel margin.
            xmin = 100000;
            xmax = -100000;
            ymin = 100000;
            ymax = -100000;
            for (int i = 0; i < 5; i++) {
                if (xmin > xd[i]) {
                    xmin = (int) (xd[i] - 2.0f);
                }

                if (ymin > yd[i]) {
                    ymin = (int) (yd[i] - 2.0f);
                }

                if (xmax < xd[i]) {
                    xmax = (int) (xd[i] + 2.0f);
                }

                if (ymax < yd[i]) {
                    ymax = (int) (yd[i] + 2.0f);
                }
            }
        }
    }
    //●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●
    //●●●●●●●●●●●●●●●●●●●●● Distingue el punto de control ●●●●●●

    public boolean selectpoint(int x, int y) {
        // xc and yc here are the click point as doubles and shadow the center fields.
        double xc, yc;

        xc = (double) x;
        yc = (double) y;

        // A handle matches on either its integer corner or its stored double corner, inside a
        // strict ±5u square. Tests run in the order corner 0, 3, 2, 1, then the handle, and the
        // first hit wins, so on a zero-size oval code 2 is returned.
        if ((x - x0 < 5 * Drawing.u && x - x0 > -5 * Drawing.u && y - y0 < 5 * Drawing.u && y - y0 > -5 * Drawing.u)
                || (xc - xd[0] < 5 * Drawing.u && xc - xd[0] > -5 * Drawing.u && yc - yd[0] < 5 * Drawing.u && yc - yd[0] > -5 * Drawing.u)) {
            select = 2;
            return true;
        }

        if ((x - x1 < 5 * Drawing.u && x - x1 > -5 * Drawing.u && y - y0 < 5 * Drawing.u && y - y0 > -5 * Drawing.u)
                || (xc - xd[3] < 5 * Drawing.u && xc - xd[3] > -5 * Drawing.u && yc - yd[3] < 5 * Drawing.u && yc - yd[3] > -5 * Drawing.u)) {
            select = 3;
            return true;
        }

        if ((x - x0 < 5 * Drawing.u && x - x0 > -5 * Drawing.u && y - y1 < 5 * Drawing.u && y - y1 > -5 * Drawing.u)
                || (xc - xd[2] < 5 * Drawing.u && xc - xd[2] > -5 * Drawing.u && yc - yd[2] < 5 * Drawing.u && yc - yd[2] > -5 * Drawing.u)) {
            select = 4;
            return true;
        }

        if ((x - x1 < 5 * Drawing.u && x - x1 > -5 * Drawing.u && y - y1 < 5 * Drawing.u && y - y1 > -5 * Drawing.u)
                || (xc - xd[1] < 5 * Drawing.u && xc - xd[1] > -5 * Drawing.u && yc - yd[1] < 5 * Drawing.u && yc - yd[1] > -5 * Drawing.u)) {
            select = 5;
            return true;
        }

        // The rotation handle is tested only on its stored double position.
        if (xc - xd[4] < 5 * Drawing.u && xc - xd[4] > -5 * Drawing.u && yc - yd[4] < 5 * Drawing.u && yc - yd[4] > -5 * Drawing.u) {
            select = 6;
            return true;
        }
        // A miss leaves select unchanged.
        return false;
    }

    //●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●
    //●●●●●●●●●●●●●●●●●●● Comprueba incluida en rectangulo ●●●●●●●

    public boolean selectrect(int xmin1, int ymin1, int xmax1, int ymax1) {
        // Strict comparisons: the drag rectangle must enclose the stored bounds with room on every
        // side; select 1 marks the whole object.
        if (xmin1 < xmin && xmax1 > xmax && ymin1 < ymin && ymax1 > ymax) {
            select = 1;
            return true;
        }
        return false;
    }

    //	●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●
    //●●●●●●●●●●●●●●●●●●●● Forma del curva area     oval    ●●●●●●●●●●●●●

    public GeneralPath daForma(double xd0, double xd1, double xd2, double xd3, double yd0, double yd1, double yd2, double yd3) {

        float xd_0, xd_1, xd_2, xd_3, yd_0, yd_1, yd_2, yd_3;
        float cte1, cte2, cte3, cte4;

        xd_0 = (float) xd0;
        xd_1 = (float) xd1;
        xd_2 = (float) xd2;
        xd_3 = (float) xd3;

        yd_0 = (float) yd0;
        yd_1 = (float) yd1;
        yd_2 = (float) yd2;
        yd_3 = (float) yd3;

        // Half of edge 0→3 (cte1, and cte3 with y negated) and half of edge 0→2 (cte2, cte4),
        // scaled by cte, give the control-point offsets.
        cte1 = cte * (xd_3 - xd_0) / 2;
        cte2 = cte * (xd_2 - xd_0) / 2;
        cte3 = cte * (yd_0 - yd_3) / 2;
        cte4 = cte * (yd_2 - yd_0) / 2;

        // Midpoints of edges 0–2, 0–3, 3–1 and 1–2 are where the curve touches the frame.
        xn0 = (xd_2 + xd_0) / 2;
        x3 = (xd_0 + xd_3) / 2;
        x6 = (xd_3 + xd_1) / 2;
        x9 = (xd_1 + xd_2) / 2;

        yn0 = (yd_2 + yd_0) / 2;
        y3 = (yd_0 + yd_3) / 2;
        y6 = (yd_3 + yd_1) / 2;
        y9 = (yd_1 + yd_2) / 2;

        // Each control pair lies on the frame edges, stepping from a midpoint toward the corner
        // its quarter wraps: xn1 and x2 lean toward corner 0, x4 and x5 toward 3, x7 and x8 toward
        // 1, x10 and x11 toward 2.
        xn1 = xn0 - cte2;
        x11 = xn0 + cte2;
        x5 = x6 - cte2;
        x7 = x6 + cte2;
        x2 = x3 - cte1;
        x4 = x3 + cte1;
        x8 = x9 + cte1;
        x10 = x9 - cte1;

        yn1 = yn0 - cte4;
        y11 = yn0 + cte4;
        y5 = y6 - cte4;
        y7 = y6 + cte4;
        y2 = y3 + cte3;
        y4 = y3 - cte3;
        y8 = y9 - cte3;
        y10 = y9 + cte3;

        // Both use the center xc,yc set by the caller; for a parallelogram, a is half the length
        // of edge 0–3 and b half of edge 0–2.
        a = Math.sqrt((xn0 - xc) * (xn0 - xc) + (yn0 - yc) * (yn0 - yc));//semieje n
        b = Math.sqrt((x3 - xc) * (x3 - xc) + (y3 - yc) * (y3 - yc));//semieje n1

        // (a−foc)/a places each focus √(a²−b²) from the center along the longer axis. With a=50
        // and b=30 the root is 40, foc=10, and the foci lie 40 from center toward x6,y6 and
        // xn0,yn0; when a=b both fall on the center.
        if (a >= b) {
            exi = a;
            emi = b;
            foc = a - Math.sqrt(a * a - b * b);
            xf1 = xc + (a - foc) / a * (x6 - xc);
            yf1 = yc + (a - foc) / a * (y6 - yc);
            xf2 = xc + (a - foc) / a * (xn0 - xc);
            yf2 = yc + (a - foc) / a * (yn0 - yc);
        } else {
            exi = b;
            emi = a;
            foc = b - Math.sqrt(b * b - a * a);
            xf1 = xc + (b - foc) / b * (x9 - xc);
            yf1 = yc + (b - foc) / b * (y9 - yc);
            xf2 = xc + (b - foc) / b * (x3 - xc);
            yf2 = yc + (b - foc) / b * (y3 - yc);
        }

        // The four segments start and end at the 0–2 midpoint and pass through the 0–3, 3–1 and
        // 1–2 midpoints.
        GeneralPath arco = new GeneralPath();
        arco.moveTo(xn0, yn0);
        arco.curveTo(xn1, yn1, x2, y2, x3, y3);
        arco.curveTo(x4, y4, x5, y5, x6, y6);
        arco.curveTo(x7, y7, x8, y8, x9, y9);
        arco.curveTo(x10, y10, x11, y11, xn0, yn0);
        return arco;
    }

    // ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○
//	     Reescalado oval     ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○    ○
    public void reescal(double xx, double yy, int isv) {
        double at, d1, xc1, yc1, dx, dy, s, ss, c, cc;

        // Center before the move, used at the end to shift the rotation handle by the same amount.
        xc1 = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
        yc1 = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;

        // The edge axis modulo π is all the split needs. atan2 gives 0, not NaN, where corners 0
        // and 3 coincide.
        at = Math.atan2(yd[3] - yd[0], xd[3] - xd[0]);
        s = Math.sin(at);
        c = Math.cos(at);
        // The drag is split: (dx,dy) is its part along the 0→3 edge axis and (−ss,cc) its part
        // across it.
        d1 = c * xx + s * yy;
        dx = d1 * c;
        dy = d1 * s;
        d1 = -xx * s + yy * c;
        ss = d1 * s;
        cc = d1 * c;
        xd[isv] = xd[isv] + xx;
        yd[isv] = yd[isv] + yy;

        // For corner 0, corner 3 shares the axis edge and takes only the cross part, corner 2
        // takes only the axial part, and corner 1 stays, keeping a parallelogram with that
        // opposite corner fixed. Unrotated box, drag (5,3): s=0, c=1, so corner 3 moves (0,3) and
        // corner 2 moves (5,0).
        if (isv == 0) {
            xd[3] = xd[3] - ss;
            yd[3] = yd[3] + cc;
            xd[2] = xd[2] + dx;
            yd[2] = yd[2] + dy;
        }
        // The other corners follow the same pattern: the neighbour along the axis edge takes the
        // cross part, the other neighbour the axial part.
        if (isv == 1) {
            xd[2] = xd[2] - ss;
            yd[2] = yd[2] + cc;
            xd[3] = xd[3] + dx;
            yd[3] = yd[3] + dy;
        }
        if (isv == 2) {
            xd[1] = xd[1] - ss;
            yd[1] = yd[1] + cc;
            xd[0] = xd[0] + dx;
            yd[0] = yd[0] + dy;
        }
        if (isv == 3) {
            xd[0] = xd[0] - ss;
            yd[0] = yd[0] + cc;
            xd[1] = xd[1] + dx;
            yd[1] = yd[1] + dy;
        }

        xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
        yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;

        // The handle follows the center, so its offset from the center, and therefore alfa, is
        // kept.
        xd[4] = xd[4] + (xc - xc1);
        yd[4] = yd[4] + (yc - yc1);
    }
    // ****************************************************************************************************
    // Girar oval
    public void girar() {

        // Only the change since the previous call is applied, so alfa must still hold the angle
        // the corners were last turned to.
        alfa_old = alfa;
        xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
        yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;
        // Only the handle's direction from the center matters, not its distance.
        alfa = Math.atan2(yd[4] - yc, xd[4] - xc);
        double s = Math.sin(alfa - alfa_old);
        double c = Math.cos(alfa - alfa_old);
        double r1, r2;

        // Corners 0–3 are rotated about the center; slot 4 has already been moved by the caller
        // and is left where it is.
        for (int i = 0; i < 4; i++) {
            r1 = c * (xd[i] - xc) - s * (yd[i] - yc) + xc;
            r2 = s * (xd[i] - xc) + c * (yd[i] - yc) + yc;
            xd[i] = r1;
            yd[i] = r2;
        }
    }
}
