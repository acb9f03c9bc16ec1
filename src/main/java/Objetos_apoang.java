/*
 * Models a closed curve of four cubic Bezier segments drawn inside a quadrilateral whose corners
 * are held in xd and yd, with corners 0 and 1 diagonally opposite. While ijk is 0, paint rebuilds
 * the corners from the axis-aligned box x0, y0, x1, y1. Once transform or the copying constructor
 * sets ijk, the corner arrays are authoritative and x0 to y1 are only truncated copies of corners
 * 0 and 1. paint sets the centre, builds the outline polygon and the curve through daForma, and
 * records whether the pointer box hits the curve, so it must run before code that reads xc, yc or
 * forma. In selectpoint and movepoint, handle codes 2, 3, 4 and 5 in select mean corners 0, 3, 2
 * and 1, and 1 means the whole object.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;

class Objetos_apoang extends Objetos {

    static final long serialVersionUID = 233319456128228599L;
    Color c;
    int x0, y0, x1, y1, w, h;
    /**
     * Curve points written by daForma: xn0, x3, x6 and x9 are the on-curve edge midpoints, and the
     * others are the Bezier control points between them; the y fields pair with them.
     */
    float xn0, xn1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11;
    float yn0, yn1, y2, y3, y4, y5, y6, y7, y8, y9, y10, y11;
    /**
     * Written by daForma: a and b are the centre-to-midpoint distances for edges 0-2 and 0-3, exi
     * and emi are the larger and smaller of the two, and xf1, yf1, xf2, yf2 are points lying
     * sqrt(exi*exi - emi*emi) from the centre along the longer axis.
     */
    double a, b, xf1, yf1, xf2, yf2, exi, emi, foc;

    /**
     * Starts as a zero-size box at the press point with select 5, so the drag that follows through
     * movepoint moves the x1, y1 corner and opens the shape.
     */
    Objetos_apoang(int x, int y, Objetos_list y2) {
        super(y2);
        xmin = xmax = x1 = x0 = x;
        ymin = ymax = y1 = y0 = y;
        nombre = "apo";
        select = 5;
    }

    /**
     * Copies all four corners from a bezicirc object and sets ijk, so paint keeps these corners
     * instead of rebuilding them from the box fields.
     */
    Objetos_apoang(Objetos_bezicirc b, Objetos_list y2) {
        super(y2);
        xd[0] = b.xd[0];
        xd[1] = b.xd[1];
        xd[2] = b.xd[2];
        xd[3] = b.xd[3];
        yd[0] = b.yd[0];
        yd[1] = b.yd[1];
        yd[2] = b.yd[2];
        yd[3] = b.yd[3];
        x0 = ((int) xd[0]);
        x1 = ((int) xd[1]);
        y0 = ((int) yd[0]);
        y1 = ((int) yd[1]);
        ijk = 1;
        nombre = "apo";
        select = 5;
    }

    /**
     * Sets ijk before calling modi, so later paints keep the modified corners. The integer box
     * fields are then truncated from corners 0 and 1, because selectpoint and moveobj still read
     * them.
     */
    public void transform(double ax, double bx, double cx) {
        ijk = 1;
        modi(ax, bx, cx, 4);
        x0 = ((int) xd[0]);
        x1 = ((int) xd[1]);
        y0 = ((int) yd[0]);
        y1 = ((int) yd[1]);
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        int xx0 = x0, yy0 = y0;
        w = x1 - x0;
        h = w;
        if (xx0 > x1) {
            xx0 = x1;
        }
        if (yy0 > y1) {
            yy0 = y1;
        }
        if (w < 0) {
            w = -w;
        }
        if (h < 0) {
            h = -h;
        }
        // While the shape is still a box, the corners are 0 = (x0,y0), 1 = (x1,y1), 2 = (x0,y1)
        // and 3 = (x1,y0).
        if (ijk == 0) {
            xd[0] = x0;
            yd[0] = y0;
            xd[1] = x1;
            yd[1] = y1;
            xd[2] = xd[0];
            yd[2] = yd[1];
            xd[3] = xd[1];
            yd[3] = yd[0];
        }
        x0 = ((int) xd[0]);
        y0 = ((int) yd[0]);
        x1 = ((int) xd[1]);
        y1 = ((int) yd[1]);
        // The centre is the mean of the four corners. daForma reads xc and yc, so this must happen
        // before it is called. For corners (0,0), (10,10), (0,10) and (10,0), the centre is (5,5).
        xc = (xd[0] + xd[1] + xd[2] + xd[3]) / 4;
        yc = (yd[0] + yd[1] + yd[2] + yd[3]) / 4;

        // The outline runs through the corners in the order 0, 3, 1, 2, which goes around the edge
        // because 0 and 1 are opposite.
        GeneralPath pol = new GeneralPath();
        pol.moveTo((float) xd[0], (float) yd[0]);
        pol.lineTo((float) xd[3], (float) yd[3]);
        pol.lineTo((float) xd[1], (float) yd[1]);
        pol.lineTo((float) xd[2], (float) yd[2]);
        pol.closePath();
        forma[9] = pol;
        GeneralPath apoang = daForma(xd[0], xd[1], xd[2], xd[3], yd[0], yd[1], yd[2], yd[3]);
        forma[10] = apoang;
        // In edit mode only the thin red outline and a 3 by 3 handle centred on each corner are
        // drawn, not the curve.
        if (select != 0) {
            g2d.setColor(Color.red);
            g2d.setStroke(new BasicStroke(0.5f));
            g2d.draw(forma[9]);
            g2d.fillRect((int) xd[0] - 1, (int) yd[0] - 1, 3, 3);
            g2d.fillRect((int) xd[2] - 1, (int) yd[2] - 1, 3, 3);
            g2d.fillRect((int) xd[3] - 1, (int) yd[3] - 1, 3, 3);
            g2d.fillRect((int) xd[1] - 1, (int) yd[1] - 1, 3, 3);
        }
        // In display mode the curve is drawn with the object's thickness, dashed when linea is
        // nonzero, and filled with cc first when refill is 1.
        if (select == 0) {
            BasicStroke softBrush2 = new BasicStroke(thickness);
            if (linea != 0) {
                softBrush2 = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
                        10, dash, 0);
            }
            g2d.setStroke(softBrush2);
            if (refill == 1) {
                g2d.setColor(cc);
                g2d.fill(forma[10]);
            }
            g2d.setColor(cl);
            g2d.draw(forma[10]);
        }

        // An 11 by 11 box centred on xsel, ysel is tested against the stroked outline of the curve
        // using the stroke currently set, so inters means that the pointer is near the line and
        // not merely inside the shape.
        rc = new Rectangle(xsel - 5, ysel - 5, 11, 11);
        if (g2d.hit(rc, forma[10], true)) {
            inters = true;
        } else {
            inters = false;
        }
        g2d.setStroke(new BasicStroke(0.5f));
        g2d.setColor(cl);
    }

    public void metapost(BufferedWriter output_file) {
    }

    /**
     * A box-mode shape shifts both its corners and its box fields, with a 2-pixel margin. A
     * transformed shape gets its bounds recomputed from all four shifted corners.
     */
    public void moveobj(int dx, int dy) {
        int k;
        if (ijk == 0) {
            for (k = 0; k < 4; k++) {
                xd[k] = xd[k] + dx;
                yd[k] = yd[k] + dy;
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
        if (ijk != 0) {
            // The bounds start from sentinels of plus and minus 100000, so the first corner always
            // replaces them.
            xmin = 100000;
            xmax = -100000;
            ymin = 100000;
            ymax = -100000;
            for (k = 0; k < 4; k++) {
                xd[k] = xd[k] + dx;
                yd[k] = yd[k] + dy;

                if (xmin > ((int) xd[k]) - 2) {
                    xmin = ((int) xd[k]) - 2;
                }
                if (xmax < ((int) xd[k]) + 2) {
                    xmax = ((int) xd[k]) + 2;
                } //Area de sensibilidade de 5 pixeis
                if (ymin > ((int) yd[k]) - 2) {
                    ymin = ((int) yd[k]) - 2;
                }
                if (ymax < ((int) yd[k]) + 2) {
                    ymax = ((int) yd[k]) + 2;
                }
            }
        }
    }

    public void movepoint(int dx, int dy) {

        int k;
        if (ijk == 0) {
            // Corner 3 is (x1,y0) and corner 2 is (x0,y1), so each handle moves its own x and y.
            if ((select == 5) || (select == 3)) {
                x1 = x1 + dx;
            }
            if ((select == 5) || (select == 4)) {
                y1 = y1 + dy;
            }
            if ((select == 4) || (select == 2)) {
                x0 = x0 + dx;
            }
            if ((select == 3) || (select == 2)) {
                y0 = y0 + dy;
            }
            // The margin here is 1 pixel, while moveobj uses 2.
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
            // A transformed shape is edited with reescal, which moves the grabbed corner and drags
            // its two neighbours so that the opposite corner stays fixed. Handles 5, 4, 3 and 2
            // map to corners 1, 2, 3 and 0.
            double dxd = (double) dx;
            double dyd = (double) dy;
            if (select == 5) {
                reescal(dxd, dyd, 1);
            }
            if (select == 4) {
                reescal(dxd, dyd, 2);
            }
            if (select == 3) {
                reescal(dxd, dyd, 3);
            }
            if (select == 2) {
                reescal(dxd, dyd, 0);
            }
            xmin = 100000;
            xmax = -100000;
            ymin = 100000;
            ymax = -100000;
            for (k = 0; k < 4; k++) {
                if (xmin > (xd[k])) {
                    xmin = (int) (xd[k] - 2);
                }
                if (ymin > (yd[k])) {
                    ymin = (int) (yd[k] - 2);
                }
                if (xmax < (xd[k])) {
                    xmax = (int) (xd[k] + 2);
                } //Area de sensibilidade de 5 pixeis
                if (ymax < (yd[k])) {
                    ymax = (int) (yd[k] + 2);
                }
            }
        }
    }

    /**
     * A hit is within 4 pixels on both axes of either the box corner or the matching xd, yd
     * corner. The checks run in the order corner 0, 3, 2, 1, so when handles overlap the first one
     * wins.
     */
    public boolean selectpoint(int xx, int yy) {
        double xxd = (double) xx;
        double yyd = (double) yy;
        if (((xx - x0 < 5) && (xx - x0 > -5) && (yy - y0 < 5) && (yy - y0 > -5))
                || (((xxd - xd[0]) < 5.0) && ((xxd - xd[0]) > -5.0) && ((yyd - yd[0]) < 5.0) && ((yyd - yd[0]) > -5.0))) {
            select = 2;
            return true;
        } else if (((xx - x1 < 5) && (xx - x1 > -5) && (yy - y0 < 5) && (yy - y0 > -5))
                || (((xxd - xd[3]) < 5.0) && ((xxd - xd[3]) > -5.0) && ((yyd - yd[3]) < 5.0) && ((yyd - yd[3]) > -5.0))) {
            select = 3;
            return true;
        } else if (((xx - x0 < 5) && (xx - x0 > -5) && (yy - y1 < 5) && (yy - y1 > -5))
                || (((xxd - xd[2]) < 5.0) && ((xxd - xd[2]) > -5.0) && ((yyd - yd[2]) < 5.0) && ((yyd - yd[2]) > -5.0))) {
            select = 4;
            return true;
        } else if (((xx - x1 < 5) && (xx - x1 > -5) && (yy - y1 < 5) && (yy - y1 > -5))
                || (((xxd - xd[1]) < 5.0) && ((xxd - xd[1]) > -5.0) && ((yyd - yd[1]) < 5.0) && ((yyd - yd[1]) > -5.0))) {
            select = 5;
            return true;
        } else {
            return false;
        }

    }

    /**
     * Only a selection rectangle that strictly encloses the stored bounds selects the whole shape.
     */
    public boolean selectrect(int xxmin, int yymin, int xxmax, int yymax) {
        if (xxmin < xmin && xxmax > xmax && yymin < ymin && yymax > ymax) {
            select = 1;
            return true;
        }
        return false;
    }

    /**
     * Each segment runs from one edge midpoint to the next. Its control points lie on lines
     * parallel to the edges, offset by cte/2 times the edge vector, so the curve is tangent to
     * each edge at that edge's midpoint. xc and yc must already be set.
     */
    public GeneralPath daForma(double xxv0, double xxv1, double xxv2, double xxv3, double yyv0, double yyv1, double yyv2, double yyv3) {
        float ddx1, ddx2, ddy1, ddy2, dx1, dx2, dy1, dy2;
        float xv0 = (float) xxv0;
        float xv1 = (float) xxv1;
        float xv2 = (float) xxv2;
        float xv3 = (float) xxv3;
        float yv0 = (float) yyv0;
        float yv1 = (float) yyv1;
        float yv2 = (float) yyv2;
        float yv3 = (float) yyv3;
        //pontos extremos e controlo
        dy2 = yv0 - yv3;
        dy1 = yv2 - yv0;
        dx2 = xv3 - xv0;
        dx1 = xv2 - xv0;
        // The sign of each offset follows the direction of its edge vector. dy2 is taken as yv0 -
        // yv3, which is why y2 and y4 add and subtract ddy2 the other way round from x2 and x4.
        ddy2 = cte * dy2 / 2;
        ddy1 = cte * dy1 / 2;
        ddx2 = cte * dx2 / 2;
        ddx1 = cte * dx1 / 2;
        xn0 = (xv2 + xv0) / 2;
        x3 = (xv0 + xv3) / 2;
        x6 = (xv3 + xv1) / 2;
        x9 = (xv1 + xv2) / 2;
        yn0 = (yv2 + yv0) / 2;
        y3 = (yv0 + yv3) / 2;
        y6 = (yv3 + yv1) / 2;
        y9 = (yv1 + yv2) / 2;
        //pontos controlo
        xn1 = xn0 - ddx1;
        x11 = xn0 + ddx1;
        x5 = x6 - ddx1;
        x7 = x6 + ddx1;
        x2 = x3 - ddx2;
        x4 = x3 + ddx2;
        x8 = x9 + ddx2;
        x10 = x9 - ddx2;
        yn1 = yn0 - ddy1;
        y11 = yn0 + ddy1;
        y5 = y6 - ddy1;
        y7 = y6 + ddy1;
        y2 = y3 + ddy2;
        y4 = y3 - ddy2;
        y8 = y9 - ddy2;
        y10 = y9 + ddy2;
        // For the 10 by 10 square, a and b are both 5.
        a = Math.sqrt((xn0 - xc) * (xn0 - xc) + (yn0 - yc) * (yn0 - yc));
        b = Math.sqrt((x3 - xc) * (x3 - xc) + (y3 - yc) * (y3 - yc));
        // The longer half-axis gives the axis for the two points. When a equals b, the offset
        // sqrt(a*a - b*b) is 0 and both points sit at the centre.
        if (a >= b) {
            exi = a;
            emi = b;
            foc = a - Math.sqrt(a * a - b * b);
            xf1 = xc + ((a - foc) / a) * (x6 - xc);
            yf1 = yc + ((a - foc) / a) * (y6 - yc);
            xf2 = xc + ((a - foc) / a) * (xn0 - xc);
            yf2 = yc + ((a - foc) / a) * (yn0 - yc);
        } else {
            exi = b;
            emi = a;
            foc = b - Math.sqrt(b * b - a * a);
            xf1 = xc + ((b - foc) / b) * (x9 - xc);
            yf1 = yc + ((b - foc) / b) * (y9 - yc);
            xf2 = xc + ((b - foc) / b) * (x3 - xc);
            yf2 = yc + ((b - foc) / b) * (y3 - yc);
        }
        GeneralPath apoangCtl = new GeneralPath();
        apoangCtl.moveTo(xn0, yn0);
        apoangCtl.curveTo(xn1, yn1, x2, y2, x3, y3);
        apoangCtl.curveTo(x4, y4, x5, y5, x6, y6);
        apoangCtl.curveTo(x7, y7, x8, y8, x9, y9);
        apoangCtl.curveTo(x10, y10, x11, y11, xn0, yn0);
        return apoangCtl;
    }

    /**
     * The move is split into a part along edge 0-3 (deltai) and a part across it (deltaii). The
     * neighbour across the edge from the grabbed corner gets only the across part, and the other
     * neighbour gets only the along part. For an axis-aligned box, dragging corner 0 by (2,3)
     * moves it to (+2,+3), moves corner 3 by (0,+3) and corner 2 by (+2,0), and leaves corner 1
     * where it was.
     */
    public void reescal(double deltax, double deltay, int select) {
        // The angle comes from edge 0-3 before any corner moves. Its sense does not matter, and
        // atan2 gives 0, not NaN, where corners 0 and 3 coincide.
        double iii = Math.atan2(yd[3] - yd[0], xd[3] - xd[0]);
        double si = Math.sin(iii);
        double co = Math.cos(iii);
        double deltai = deltax * co + deltay * (si);
        double deltaii = -deltax * si + deltay * co;

        xd[select] = xd[select] + deltax;
        yd[select] = yd[select] + deltay;
        if (select == 0) {
            xd[3] = xd[3] - deltaii * si;
            yd[3] = yd[3] + deltaii * co;
            xd[2] = xd[2] + deltai * co;
            yd[2] = yd[2] + deltai * si;
        }
        if (select == 1) {
            xd[2] = xd[2] - deltaii * si;
            yd[2] = yd[2] + deltaii * co;
            xd[3] = xd[3] + deltai * co;
            yd[3] = yd[3] + deltai * si;
        }
        if (select == 2) {
            xd[1] = xd[1] - deltaii * si;
            yd[1] = yd[1] + deltaii * co;
            xd[0] = xd[0] + deltai * co;
            yd[0] = yd[0] + deltai * si;
        }

        if (select == 3) {
            xd[0] = xd[0] - deltaii * si;
            yd[0] = yd[0] + deltaii * co;
            xd[1] = xd[1] + deltai * co;
            yd[1] = yd[1] + deltai * si;
        }
    }

}
