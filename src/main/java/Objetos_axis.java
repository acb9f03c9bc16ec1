/*
 * Models a straight segment between points 0 and 1, held both as integer fields and as the xd, yd
 * arrays. ikk decides which of the two is the source. Until transform sets ikk, paint copies the
 * integer fields into the arrays, and after that the arrays are authoritative. In edit mode, paint
 * also publishes the segment's unit direction and its start point through inherited fields.
 * selectpoint sets handle codes 2 and 3 for points 0 and 1, which movepoint then uses.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.io.BufferedWriter;

class Objetos_axis extends Objetos {

    static final long serialVersionUID = 8635463045143407062L;
    Color c;
    Color cl;
    int x0, y0, x1, y1, z0, z1;
    int n, ikk;

    /**
     * select 3 means the drag that follows creation moves end point 1.
     */
    Objetos_axis(int x, int y, Color cc, Objetos_list y2) {
        super(y2);
        ikk = 0;
        xmin = xmax = x1 = x0 = x;
        ymin = ymax = y1 = y0 = y;
        n = 2;
        select = 3;
    }

    /**
     * Sets ikk so paint keeps the arrays modified by modi, then truncates them back into the
     * integer end points.
     */
    public void transform(double ax, double bx, double cx) {
        ikk = 1;
        modi(ax, bx, cx, n);
        x0 = ((int) xd[0]);
        x1 = ((int) xd[1]);
        y0 = ((int) yd[0]);
        y1 = ((int) yd[1]);
    }

    public void paint(Graphics g) {
        c = cc;
        Graphics2D g2d = (Graphics2D) g;

        CSD = true;
        if (ikk == 0) {
            xd[0] = x0;
            xd[1] = x1;
            yd[0] = y0;
            yd[1] = y1;
        }
        setminmax();
        xc = (xd[0] + xd[1]) / 2;
        yc = (yd[0] + yd[1]) / 2;
        zc = (zd[0] + zd[1]) / 2;
        int xx0 = (int) xd[0], yy0 = (int) yd[0];
        if (xx0 > ((int) xd[1])) {
            xx0 = ((int) xd[1]);
        }
        if (yy0 > ((int) yd[1])) {
            yy0 = ((int) yd[1]);
        }
        // The gray set above is still active here, so the thickness label at the fixed position
        // 843, 270 is drawn in gray.
        float thick = thickness;
        g.setColor(new Color(230, 230, 230));
        BasicStroke softBrush = new BasicStroke(thick);
        if (select != 0) {
            g2d.drawString("   " + thickness, 843, 270);
        }
        g2d.setStroke(softBrush);
        if (select != 0) {
            g.setColor(Color.blue);
            g2d.draw(new Line2D.Double(xd[0], yd[0], xd[1], yd[1]));
            x0 = ((int) xd[0]);
            x1 = ((int) xd[1]);
            y0 = ((int) yd[0]);
            y1 = ((int) yd[1]);
            g.fillRect(((int) xd[0]) - 1, ((int) yd[0]) - 1, 3, 3);
            g.fillRect(((int) xd[1]) - 1, ((int) yd[1]) - 1, 3, 3);
            // The direction is built from truncated coordinates. For ends (0,0,0) and (3,4,0), C
            // is 5 and the unit vector is (0.6, 0.8, 0). If both ends truncate to the same point,
            // C is 0 and all three components become NaN.
            double XX = (double) ((int) xd[1]) - ((int) xd[0]);
            double YY = (double) ((int) yd[1]) - ((int) yd[0]);
            double ZZ = (double) ((int) zd[1]) - ((int) zd[0]);
            double C = Math.sqrt(XX * XX + YY * YY + ZZ * ZZ);
            nx1 = XX / C;
            nx2 = YY / C;
            nx3 = ZZ / C;
            XX0 = (int) xd[0];
            YY0 = (int) yd[0];
            ZZ0 = (int) zd[0];
        } else {
            g.setColor(new Color(35, 221, 100));
            g2d.draw(new Line2D.Double(xd[0], yd[0], xd[1], yd[1]));
            x0 = ((int) xd[0]);
            x1 = ((int) xd[1]);
            y0 = ((int) yd[0]);
            y1 = ((int) yd[1]);
        }
        g.setColor(new Color(0, 0, 0));
    }

    public void metapost(BufferedWriter output_file) {
    }

    /**
     * Bounds start from sentinels of plus and minus 2000. Maxima round up with +0.99 while minima
     * truncate, so an end at x = 10.3 gives xmin 10 and xmax 11 and the box covers the point.
     */
    public void setminmax() {
        xmin = 2000;
        ymin = 2000;
        xmax = -2000;
        ymax = -2000;
        zmax = -2000;
        zmin = 2000;
        for (int k = 0; k < 2; k++) {
            if (xd[k] < xmin) {
                xmin = (int) xd[k];
            }
            if (yd[k] < ymin) {
                ymin = (int) yd[k];
            }
            if (xd[k] > xmax) {
                xmax = (int) (xd[k] + 0.99);
            }
            if (yd[k] > ymax) {
                ymax = (int) (yd[k] + 0.99);
            }
            if (zd[k] < zmin) {
                zmin = (int) zd[k];
            }
            if (zd[k] > zmax) {
                zmax = (int) (zd[k] + 0.99);
            }
        }
    }

    /**
     * Shifts both end points in both representations so they stay in step, whatever the ikk state.
     */
    public void moveobj(int dx, int dy) {
        x0 = x0 + dx;
        xd[0] = xd[0] + (double) dx;
        y0 = y0 + dy;
        yd[0] = yd[0] + (double) dy;
        x1 = x1 + dx;
        xd[1] = xd[1] + (double) dx;
        y1 = y1 + dy;
        yd[1] = yd[1] + (double) dy;
        setminmax();
    }

    public void movepoint(int dx, int dy) {
        if (select == 3) {
            x1 = x1 + dx;
            y1 = y1 + dy;
            xd[1] = xd[1] + (double) dx;
            yd[1] = yd[1] + (double) dy;
        }
        if (select == 2) {
            x0 = x0 + dx;
            y0 = y0 + dy;
            xd[0] = xd[0] + (double) dx;
            yd[0] = yd[0] + (double) dy;
        }
        setminmax();
    }

    /**
     * A hit needs each offset from the end point to lie strictly between -3 and 3. Point 0 is
     * tested first, so it wins when the ends overlap.
     */
    public boolean selectpoint(int xx, int yy) {
        if (xx - ((int) xd[0]) < 3 && xx - ((int) xd[0]) > -3 && yy - ((int) yd[0]) < 3 && yy - yd[0] > -3) {
            select = 2;
            return true;
        }
        if (xx - ((int) xd[1]) < 3 && xx - ((int) xd[1]) > -3 && yy - ((int) yd[1]) < 3 && yy - yd[1] > -3) {
            select = 3;
            return true;
        }
        return false;
    }

    /**
     * Unlike selectpoint, this accepts any point inside the bounds, edges included, and marks the
     * whole segment with select 1.
     */
    public boolean selectobj(int xx, int yy) {
        setminmax();
        if (xx >= xmin && xx <= xmax && yy >= ymin && yy <= ymax) {
            select = 1;
            return true;
        }
        return false;
    }

    /**
     * The selection rectangle must strictly enclose the bounds, which are refreshed first so a
     * recent move counts.
     */
    public boolean selectrect(int xxmin, int yymin, int xxmax, int yymax) {
        setminmax();
        if (xxmin < xmin && xxmax > xmax && yymin < ymin && yymax > ymax) {
            setminmax();
            select = 1;
            return true;
        }
        return false;
    }
}
