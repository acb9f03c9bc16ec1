/*
 * A drawable point on the canvas that is either free or tied to other shapes. Apart from the two
 * coordinate constructors, each constructor stores the referenced line, circle, oval, rectangle or
 * rounded rectangle together with a mode number num and a choice index nn. For a tied point, every
 * paint call first recomputes xd[0], yd[0] from those shapes' current coordinates, so the point
 * follows them as they change. paint then truncates the position into x0, y0, which the hit tests
 * and moves use, and draws a small mark, red with a ring when select is nonzero. metapost writes
 * the same position as a MetaPost dot, while init6 and init9 place the ellipse and bezicirc
 * crossings at construction, before the first paint.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_punto extends Objetos
{
  static final long serialVersionUID = 369200765359591521L;
  Color c;
  int x0;
  int y0;
  int x1;
  int y1;
  int ikk = 0;
  /**
   * Mode chosen at construction that selects which branch of paint recomputes the position: 0, the
   * default, keeps xd[0] and yd[0] as stored, while 1 to 12 derive them from the referenced
   * shapes.
   */
  int num = 0;
  /**
   * Picks one of several candidates inside a mode: for crossings 1 or 2 selects the root, for foci
   * which focus, and for the rectangle modes 1 to 8 a corner or an averaged pair of points.
   */
  int nn = 0;
  /**
   * Static scratch for intersec: the parameter along the first line where the crossing lies,
   * shared by all instances and overwritten on every call.
   */
  static double tt;
  /**
   * Scratch for the two-circle crossing in paint (num 8): centres, radii, then the chord line y =
   * a1 x + b1 and the quadratic coefficients c1 and d1, holding the values of the last paint.
   */
  double X1;
  double X2;
  double Y1;
  double Y2;
  double R1;
  double R2;
  double a1;
  double b1;
  double c1;
  double d1;
  double e1;
  Objetos_mpcircle miCir;
  Objetos_linea miLinea1;
  Objetos_linea miLinea2;
  Objetos_oval miOval;
  Objetos_oval miFoc;
  Objetos_bezicirc miBezicirc;
  Objetos_mpcircle miCir1;
  Objetos_mpcircle miCir2;
  Objetos_rect r1;
  Objetos_round r2;

  /**
   * Free point at integer coordinates: slots 0 and 1 of xd and yd, the bounding box and x0, y0 are
   * all set to it, so it can be hit-tested before its first paint.
   */
  Objetos_punto(int x, int y, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.xd[0] = (this.xd[1] = x);
    this.yd[0] = (this.yd[1] = y);
    this.xmax = x;
    this.xmin = x;
    this.x0 = x;
    this.ymax = y;
    this.ymin = y;
    this.y0 = y;
    this.select = 0;
  }

  /**
   * Free point at double coordinates; only slot 0 is set, so x0, y0 and the bounding box keep
   * their defaults until paint or a move sets them.
   */
  Objetos_punto(double x, double y, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.xd[0] = x;
    this.yd[0] = y;
    this.select = 0;
  }

  /**
   * Tied to one line; the caller's num picks the branch of paint, where 1 gives the midpoint and 2
   * with nn 1 or 2 gives one end. select 5 makes paint draw the red mark.
   */
  Objetos_punto(Objetos_linea miLinea1, int num, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = num;
    this.nn = nn;
    this.miLinea1 = miLinea1;
    this.select = 5;
  }

  /**
   * Tied to two lines; with num 3, paint takes their crossing through intersec.
   */
  Objetos_punto(Objetos_linea miLinea1, Objetos_linea miLinea2, int num, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = num;
    this.miLinea1 = miLinea1;
    this.miLinea2 = miLinea2;
    this.select = 5;
  }

  /**
   * Tied to a circle; with num 4, paint copies its centre.
   */
  Objetos_punto(Objetos_mpcircle miCir, int num, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = num;
    this.miCir = miCir;
    this.select = 5;
  }

  /**
   * Centre of an oval: num is fixed at 12, so paint averages the oval's four points.
   */
  Objetos_punto(Objetos_oval miOval, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = 12;
    this.miOval = miOval;
    this.select = 5;
  }

  /**
   * Line and circle crossing for num 5; nn 1 or 2 chooses which of the two roots.
   */
  Objetos_punto(Objetos_mpcircle miCir, Objetos_linea miLinea1, int num, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = num;
    this.nn = nn;
    this.miCir = miCir;
    this.miLinea1 = miLinea1;
    this.select = 5;
  }

  /**
   * Line and ellipse crossing; init6 runs here so xd[0], yd[0] already hold the crossing before
   * the first paint, which recomputes it when num is 6.
   */
  Objetos_punto(Objetos_oval miOval, Objetos_linea miLinea1, int num, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = num;
    this.nn = nn;
    this.miLinea1 = miLinea1;
    this.miOval = miOval;
    this.select = 0;
    init6();
  }

  /**
   * init9 gives the crossing a position right away, and select 1 makes the first paint draw it
   * red.
   */
  Objetos_punto(Objetos_bezicirc miBezicirc, Objetos_linea miLinea1, int num, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.nn = nn;
    this.num = num;
    this.miLinea1 = miLinea1;
    this.miBezicirc = miBezicirc;
    init9();
    this.select = 1;
  }

  /**
   * Focus of an oval, num fixed at 7: nn 1 reads its xf1, yf1 and nn 2 its xf2, yf2.
   */
  Objetos_punto(Objetos_oval miFoc, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = 7;
    this.nn = nn;
    this.miFoc = miFoc;
    this.select = 0;
  }

  /**
   * Crossing of two circles, num fixed at 8; nn picks the larger-x (1) or smaller-x (2) root.
   */
  Objetos_punto(Objetos_mpcircle miCir1, Objetos_mpcircle miCir2, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.num = 8;
    this.nn = nn;
    this.miCir1 = miCir1;
    this.miCir2 = miCir2;
    this.select = 0;
  }

  /**
   * Point on a rectangle, num fixed at 10; nn 1 to 8 picks a corner or the average of two of its
   * points in paint.
   */
  Objetos_punto(Objetos_rect r1, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.r1 = r1;
    this.nn = nn;
    this.num = 10;
    this.select = 0;
  }

  Objetos_punto(Objetos_round r2, int nn, Objetos_list objetos_list)
  {
    super(objetos_list);
    this.nombre = "pu";
    this.r2 = r2;
    this.nn = nn;
    this.num = 11;
    this.select = 0;
  }

  /**
   * Recomputes the position for the current mode, then draws. Modes read the referenced shapes at
   * paint time, so the point tracks edits to them; an nn outside a mode's handled values leaves
   * xd[0], yd[0] as they were.
   */
  public void paint(Graphics graphics)
  {
    Graphics2D g2 = (Graphics2D)graphics;
    CSD = false;
    if (this.num == 1) {
      // Midpoint of the line: ends (0,0) and (4,2) give (2,1).
      this.xd[0] = ((this.miLinea1.xd[0] + this.miLinea1.xd[1]) / 2.0D);
      this.yd[0] = ((this.miLinea1.yd[0] + this.miLinea1.yd[1]) / 2.0D);
    }if (this.num == 2) {
      if (this.nn == 1) {
        this.xd[0] = this.miLinea1.xd[0];
        this.yd[0] = this.miLinea1.yd[0];
      }
      else if (this.nn == 2) {
        this.xd[0] = this.miLinea1.xd[1];
        this.yd[0] = this.miLinea1.yd[1];
      }
    }
    if (this.num == 3) {
      // Loads the first line into slots 1 and 2 and the second into slots 3 and 4, because
      // intersec reads its two lines from those slots and writes the crossing into slot 0.
      this.xd[1] = this.miLinea1.xd[0];
      this.xd[2] = this.miLinea1.xd[1];
      this.xd[3] = this.miLinea2.xd[0];
      this.xd[4] = this.miLinea2.xd[1];
      this.yd[1] = this.miLinea1.yd[0];
      this.yd[2] = this.miLinea1.yd[1];
      this.yd[3] = this.miLinea2.yd[0];
      this.yd[4] = this.miLinea2.yd[1];
      intersec(this.xd, this.yd);
    }

    if (this.num == 4) {
      this.xd[0] = this.miCir.xd[0];
      this.yd[0] = this.miCir.yd[0];
    }

    // intersection of the line with the circle
    if (this.num == 5) {
      this.xd[3] = this.miLinea1.xd[0];
      this.yd[3] = this.miLinea1.yd[0];
      this.xd[4] = this.miLinea1.xd[1];
      this.yd[4] = this.miLinea1.yd[1];
      this.xd[2] = this.miCir.xd[0];
      this.yd[2] = this.miCir.yd[0];
      double radius = this.miCir.R1;
      // Substituting y = slope x + intercept into the circle and dividing by 1 + slope² gives x² −
      // coefB x + C = 0, so the roots are (coefB ± root)/2 and nn 1 takes the larger x. Example:
      // centre (0,0), radius 5, line through (0,3) and (1,3): slope 0, offset 3, coefB 0,
      // discriminant 64, root 8, so nn 1 gives (4,3) and nn 2 gives (−4,3). A vertical line yields
      // infinite or NaN values here, which the branch below replaces.
      double slope = (this.yd[4] - this.yd[3]) / (this.xd[4] - this.xd[3]);
      double intercept = this.yd[3] - slope * this.xd[3];
      double offset = intercept - this.yd[2];
      double coefB = (2.0D * this.xd[2] - 2.0D * slope * offset) / (1.0D + slope * slope);
      double discriminant = coefB * coefB - 4.0D * ((this.xd[2] * this.xd[2] + offset * offset - radius * radius) / (1.0D + slope * slope));
      // If the line misses the circle the discriminant is negative, Math.sqrt returns NaN and so
      // do the coordinates; the int cast near the end of paint then turns NaN into 0.
      double root = Math.sqrt(discriminant);
      if (this.nn == 1) {
        this.xd[0] = ((coefB + root) / 2.0D);
      }if (this.nn == 2) {
        this.xd[0] = ((coefB - root) / 2.0D);
      }
      this.yd[0] = (slope * this.xd[0] + intercept);
      // A vertical line has no slope: its crossings lie above and below the centre, with
      // centre y + root for nn 1 as in the ellipse case.
      if (this.xd[4] == this.xd[3]) {
        this.xd[0] = this.xd[3];
        root = Math.sqrt(radius * radius - (this.xd[0] - this.xd[2]) * (this.xd[0] - this.xd[2]));
        if (this.nn == 1) this.yd[0] = (this.yd[2] + root);
        else if (this.nn == 2) this.yd[0] = (this.yd[2] - root);
      }
    }

    // intersection of the line with the (possibly rotated) ellipse
    if (this.num == 6) {
      double[] ovalX = new double[4];
      double[] ovalY = new double[4];
      double[] lineX = new double[2];
      double[] lineY = new double[2];
      ovalX[0] = this.miOval.xd[0];
      ovalX[1] = this.miOval.xd[1];
      ovalX[2] = this.miOval.xd[2];
      ovalX[3] = this.miOval.xd[3];
      ovalY[0] = this.miOval.yd[0];
      ovalY[1] = this.miOval.yd[1];
      ovalY[2] = this.miOval.yd[2];
      ovalY[3] = this.miOval.yd[3];
      lineX[0] = this.miLinea1.xd[0];
      lineX[1] = this.miLinea1.xd[1];
      lineY[0] = this.miLinea1.yd[0];
      lineY[1] = this.miLinea1.yd[1];

      // The centre is the mean of the oval's four points, and the tilt is the direction from point
      // 0 to point 3, which atan keeps within ±π/2.
      double centerX = (ovalX[0] + ovalX[1] + ovalX[2] + ovalX[3]) / 4.0D;
      double centerY = (ovalY[0] + ovalY[1] + ovalY[2] + ovalY[3]) / 4.0D;

      double angle = Math.atan((ovalY[3] - ovalY[0]) / (ovalX[3] - ovalX[0]));
      double sin = Math.sin(angle);
      double cos = Math.cos(angle);
      // rotate into the ellipse's axis frame
      for (int i = 0; i < 2; i++) {
        double rotX = (ovalX[i] - centerX) * cos + (ovalY[i] - centerY) * sin + centerX;
        double rotY = -(ovalX[i] - centerX) * sin + (ovalY[i] - centerY) * cos + centerY;
        ovalX[i] = rotX;
        ovalY[i] = rotY;
      }
      for (int i = 0; i < 2; i++) {
        double rotX = (lineX[i] - centerX) * cos + (lineY[i] - centerY) * sin + centerX;
        double rotY = -(lineX[i] - centerX) * sin + (lineY[i] - centerY) * cos + centerY;
        lineX[i] = rotX;
        lineY[i] = rotY;
      }

      // After rotation, points 0 and 1 are taken as opposite corners of the axis-aligned box, so
      // half their x and y gaps, squared, are the squared semi-axes.
      double semiX2 = (ovalX[1] - ovalX[0]) * (ovalX[1] - ovalX[0]) / 4.0D;
      double semiY2 = (ovalY[1] - ovalY[0]) * (ovalY[1] - ovalY[0]) / 4.0D;
      if (lineX[1] != lineX[0]) {
        double slope = (lineY[1] - lineY[0]) / (lineX[1] - lineX[0]);
        double intercept = lineY[0] - slope * lineX[0];
        double offset = intercept - centerY;
        // Substituting the line into semiY2 (x − cx)² + semiX2 (y − cy)² = semiX2 semiY2 and
        // dividing by denom gives x² + coefB x + C = 0, so unlike the circle case the roots are
        // (−coefB ± root)/2. Example: centre (0,0), semiX2 16, semiY2 4, line y = x: coefB 0, C
        // −3.2, root about 3.578, and nn 1 gives about (1.789, 1.789).
        double denom = semiY2 + semiX2 * slope * slope;
        double coefB = (2.0D * semiX2 * slope * offset - 2.0D * semiY2 * centerX) / denom;
        double discriminant = coefB * coefB - 4.0D * ((semiY2 * centerX * centerX + semiX2 * offset * offset - semiX2 * semiY2) / denom);
        double root = Math.sqrt(discriminant);
        // Choosing by the sign of slope makes nn 1 the crossing with the greater or equal y in the
        // rotated frame, matching the vertical branch: a positive slope pairs larger y with larger
        // x, and a non-positive one with smaller x.
        if (((slope <= 0.0D) && (this.nn == 1)) || ((slope > 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB - root) / 2.0D);
        if (((slope > 0.0D) && (this.nn == 1)) || ((slope <= 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB + root) / 2.0D);
        this.yd[0] = (slope * this.xd[0] + intercept);
      } else if (lineX[1] == lineX[0]) {
        this.xd[0] = lineX[0];
        if (this.nn == 1) this.yd[0] = (centerY + Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
        else if (this.nn == 2) this.yd[0] = (centerY - Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
      }
      // rotate the result back
      double backX = (this.xd[0] - centerX) * cos - (this.yd[0] - centerY) * sin + centerX;
      double backY = (this.xd[0] - centerX) * sin + (this.yd[0] - centerY) * cos + centerY;
      this.xd[0] = backX;
      this.yd[0] = backY;
    }
    if (this.num == 7) {
      if (this.nn == 1) {
        this.xd[0] = this.miFoc.xf1;
        this.yd[0] = this.miFoc.yf1;
      } else if (this.nn == 2) {
        this.xd[0] = this.miFoc.xf2;
        this.yd[0] = this.miFoc.yf2;
      }
    }
    // intersection of two circles
    if (this.num == 8) {
      this.X1 = this.miCir1.xd[0];
      this.Y1 = this.miCir1.yd[0];
      this.X2 = this.miCir2.xd[0];
      this.Y2 = this.miCir2.yd[0];
      this.R1 = this.miCir1.R1;
      this.R2 = this.miCir2.R1;
      // Subtracting the two circle equations leaves the common chord y = a1 x + b1; e1 shifts it
      // to circle 1's centre, and substituting into circle 1 divided by a1² + 1 gives x² + c1 x +
      // d1 = 0. Example: centres (0,0) and (0,6), both radius 5: a1 0, b1 3, c1 0, d1 −16, so nn 1
      // gives (4,3) and nn 2 gives (−4,3).
      this.a1 = ((this.X1 - this.X2) / (this.Y2 - this.Y1));
      this.b1 = ((this.R1 * this.R1 - this.R2 * this.R2 + this.Y2 * this.Y2 - this.Y1 * this.Y1 + this.X2 * this.X2 - this.X1 * this.X1) / (2.0D * this.Y2 - 2.0D * this.Y1));
      this.e1 = (this.b1 - this.Y1);
      this.c1 = ((2.0D * this.a1 * this.e1 - 2.0D * this.X1) / (this.a1 * this.a1 + 1.0D));
      this.d1 = ((this.X1 * this.X1 + this.e1 * this.e1 - this.R1 * this.R1) / (this.a1 * this.a1 + 1.0D));
      if (this.nn == 1) {
        this.xd[0] = ((-this.c1 + Math.sqrt(this.c1 * this.c1 - 4.0D * this.d1)) / 2.0D);
        this.yd[0] = (this.a1 * this.xd[0] + this.b1);
      } else if (this.nn == 2) {
        this.xd[0] = ((-this.c1 - Math.sqrt(this.c1 * this.c1 - 4.0D * this.d1)) / 2.0D);
        this.yd[0] = (this.a1 * this.xd[0] + this.b1);
      }
      // Centres level with each other make the chord vertical: its x comes from the difference
      // of the two circle equations, and nn 1 takes the crossing below, as for a vertical line.
      if (this.Y2 == this.Y1) {
        this.xd[0] = ((this.R1 * this.R1 - this.R2 * this.R2 + this.X2 * this.X2 - this.X1 * this.X1) / (2.0D * this.X2 - 2.0D * this.X1));
        double root = Math.sqrt(this.R1 * this.R1 - (this.xd[0] - this.X1) * (this.xd[0] - this.X1));
        if (this.nn == 1) this.yd[0] = (this.Y1 + root);
        else if (this.nn == 2) this.yd[0] = (this.Y1 - root);
      }
    }
    if (this.num == 9) {
      // bezicirc is treated as a circle of diameter w centred midway between its points 0 and 1,
      // so both squared semi-axes are equal; the crossing uses the ellipse branch's quadratic and
      // nn rule, without rotation.
      double semiX2 = this.miBezicirc.w / 2.0D * (this.miBezicirc.w / 2.0D);
      double semiY2 = this.miBezicirc.w / 2.0D * (this.miBezicirc.w / 2.0D);
      double centerX = (this.miBezicirc.xd[1] + this.miBezicirc.xd[0]) / 2.0D;
      double centerY = (this.miBezicirc.yd[1] + this.miBezicirc.yd[0]) / 2.0D;
      if (this.miLinea1.xd[1] != this.miLinea1.xd[0]) {
        double slope = (this.miLinea1.yd[1] - this.miLinea1.yd[0]) / (this.miLinea1.xd[1] - this.miLinea1.xd[0]);
        double intercept = this.miLinea1.yd[0] - slope * this.miLinea1.xd[0];
        double offset = intercept - centerY;
        double denom = semiY2 + semiX2 * slope * slope;
        double coefB = (2.0D * semiX2 * slope * offset - 2.0D * semiY2 * centerX) / denom;
        double discriminant = coefB * coefB - 4.0D * ((semiY2 * centerX * centerX + semiX2 * offset * offset - semiX2 * semiY2) / denom);
        double root = Math.sqrt(discriminant);
        if (((slope <= 0.0D) && (this.nn == 1)) || ((slope > 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB - root) / 2.0D);
        if (((slope > 0.0D) && (this.nn == 1)) || ((slope <= 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB + root) / 2.0D);
        this.yd[0] = (slope * this.xd[0] + intercept);
      } else if (this.miLinea1.xd[1] == this.miLinea1.xd[0]) {
        this.xd[0] = this.miLinea1.xd[0];
        if (this.nn == 1) this.yd[0] = (centerY + Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
        else if (this.nn == 2) this.yd[0] = (centerY - Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
      }
    }
    // nn 1 to 4 combine the x and y of points 0 and 1 as (xd[0],yd[0]), (xd[1],yd[0]),
    // (xd[1],yd[1]) and (xd[0],yd[1]); nn 5 to 8 average the pairs of points 0 and 3, 3 and 1, 2
    // and 1, and 0 and 2.
    if (this.num == 10) {
      if (this.nn == 1) {
        this.xd[0] = this.r1.xd[0];
        this.yd[0] = this.r1.yd[0];
      }
      if (this.nn == 2) {
        this.xd[0] = this.r1.xd[1];
        this.yd[0] = this.r1.yd[0];
      }
      if (this.nn == 3) {
        this.xd[0] = this.r1.xd[1];
        this.yd[0] = this.r1.yd[1];
      }
      if (this.nn == 4) {
        this.xd[0] = this.r1.xd[0];
        this.yd[0] = this.r1.yd[1];
      }
      if (this.nn == 5) {
        this.xd[0] = ((this.r1.xd[0] + this.r1.xd[3]) / 2.0D);
        this.yd[0] = ((this.r1.yd[0] + this.r1.yd[3]) / 2.0D);
      }
      if (this.nn == 6) {
        this.xd[0] = ((this.r1.xd[3] + this.r1.xd[1]) / 2.0D);
        this.yd[0] = ((this.r1.yd[3] + this.r1.yd[1]) / 2.0D);
      }
      if (this.nn == 7) {
        this.xd[0] = ((this.r1.xd[2] + this.r1.xd[1]) / 2.0D);
        this.yd[0] = ((this.r1.yd[2] + this.r1.yd[1]) / 2.0D);
      }
      if (this.nn == 8) {
        this.xd[0] = ((this.r1.xd[0] + this.r1.xd[2]) / 2.0D);
        this.yd[0] = ((this.r1.yd[0] + this.r1.yd[2]) / 2.0D);
      }
    }
    // Same selection by nn as the rectangle branch, applied to the rounded rectangle r2.
    if (this.num == 11) {
      if (this.nn == 1) {
        this.xd[0] = this.r2.xd[0];
        this.yd[0] = this.r2.yd[0];
      }
      if (this.nn == 2) {
        this.xd[0] = this.r2.xd[1];
        this.yd[0] = this.r2.yd[0];
      }
      if (this.nn == 3) {
        this.xd[0] = this.r2.xd[1];
        this.yd[0] = this.r2.yd[1];
      }
      if (this.nn == 4) {
        this.xd[0] = this.r2.xd[0];
        this.yd[0] = this.r2.yd[1];
      }
      if (this.nn == 5) {
        this.xd[0] = ((this.r2.xd[0] + this.r2.xd[3]) / 2.0D);
        this.yd[0] = ((this.r2.yd[0] + this.r2.yd[3]) / 2.0D);
      }
      if (this.nn == 6) {
        this.xd[0] = ((this.r2.xd[3] + this.r2.xd[1]) / 2.0D);
        this.yd[0] = ((this.r2.yd[3] + this.r2.yd[1]) / 2.0D);
      }
      if (this.nn == 7) {
        this.xd[0] = ((this.r2.xd[2] + this.r2.xd[1]) / 2.0D);
        this.yd[0] = ((this.r2.yd[2] + this.r2.yd[1]) / 2.0D);
      }
      if (this.nn == 8) {
        this.xd[0] = ((this.r2.xd[0] + this.r2.xd[2]) / 2.0D);
        this.yd[0] = ((this.r2.yd[0] + this.r2.yd[2]) / 2.0D);
      }
    }
    if (this.num == 12) {
      this.xd[0] = ((this.miOval.xd[0] + this.miOval.xd[1] + this.miOval.xd[2] + this.miOval.xd[3]) / 4.0D);
      this.yd[0] = ((this.miOval.yd[0] + this.miOval.yd[1] + this.miOval.yd[2] + this.miOval.yd[3]) / 4.0D);
    }
    // Truncation toward zero gives the integer position that the hit tests, moves and the mark
    // use, while xc, yc and zc receive the exact values.
    this.x0 = ((int)this.xd[0]);
    this.y0 = ((int)this.yd[0]);
    xc = this.xd[0];
    yc = this.yd[0];
    zc = this.zd[0];
    // With a size of 3 and integer halving, the square spans x0 − 1 to x0 + 1; a selected point
    // also gets a ring of radius 4 around it.
    int markW = 3;
    int markH = 3;
    float penWidth = this.thickness;

    g2.setStroke(new BasicStroke(penWidth));
    g2.setColor(cl);
    if (this.select != 0) {
      g2.setColor(Color.red);
      g2.fillRect(this.x0 - markW / 2, this.y0 - markH / 2, markW, markH);
      graphics.drawOval(this.x0 - 4, this.y0 - 4, 8, 8);
    } else {
      g2.setColor(cl);
      g2.fillRect(this.x0 - markW / 2, this.y0 - markH / 2, markW, markH);
    }
    // Resets pen width and colour so the next shape drawn with the same Graphics starts from them.
    g2.setStroke(new BasicStroke(0.5F));
    g2.setColor(cl);
  }
  /**
   * Writes the point as a MetaPost dot: pickup pencircle sets the pen to the point's thickness,
   * and drawing a single pair makes a round dot.
   */
  public void metapost(BufferedWriter writer) {
    float blue = 0.0F;
    float green = 0.0F;
    float red = 0.0F;
    // Screen y grows downward while MetaPost y grows upward, so y is subtracted from 118 u; both
    // coordinates are divided by 10 uesc to give values in the unit u.
    float y = (float)(118 * Drawing.u - this.yd[0] / (10 * uesc));
    float x = (float)(this.xd[0] / (10 * uesc));
    float penWidth = this.thickness;
    if (c != null) {
      red = c.getRed() / 255.0F;
      green = c.getGreen() / 255.0F;
      blue = c.getBlue() / 255.0F;
    }
    // The written colour comes from cl, each channel scaled to 0..1; for example (255, 128, 0)
    // becomes (1.0, 0.5019608, 0.0).
    red = cl.getRed() / 255.0F;
    green = cl.getGreen() / 255.0F;
    blue = cl.getBlue() / 255.0F;
    try {
      // Near-black counts as black: when each channel is 25 or less on the 0..255 scale, tenfold
      // truncates to 0 and the dot is drawn without a colour; otherwise the colour is first stored
      // in loc.
      if (((int)(10.0F * red) == 0) && ((int)(10.0F * green) == 0) && ((int)(10.0F * blue) == 0)) {
        writer.write("pickup pencircle scaled " + penWidth + ";\ndraw(" + x + "u," + y + "u);\n");
      } else {
        writer.write("loc:= (" + red + "," + green + "," + blue + ");\n");
        writer.write("pickup pencircle scaled " + penWidth + ";\ndraw(" + x + "u," + y + "u) withcolor loc;\n");
      }
    } catch (IOException e) {
    }
  }

  /**
   * Shifts both the integer and exact positions and rebuilds a 10 by 10 bounding box around x0,
   * y0; for a point whose mode recomputes its position in paint, the shift lasts only until the
   * next paint.
   */
  public void moveobj(int dx, int dy)
  {
    this.x0 += dx;
    this.xd[0] += dx;
    this.y0 += dy;
    this.yd[0] += dy;
    this.xmin = (this.x0 - 5);
    this.ymin = (this.y0 - 5);
    this.xmax = (this.x0 + 5);
    this.ymax = (this.y0 + 5);
  }

  /**
   * Same update as moveobj; copy relies on it to place the new point.
   */
  public void movepoint(int dx, int dy)
  {
    this.x0 += dx;
    this.xd[0] += dx;
    this.y0 += dy;
    this.yd[0] += dy;
    this.xmin = (this.x0 - 5);
    this.ymin = (this.y0 - 5);
    this.xmax = (this.x0 + 5);
    this.ymax = (this.y0 + 5);
  }

  /**
   * True when x and y both lie strictly within 5 Drawing.u of x0, y0; with u 1 and x0 100, any x
   * from 96 to 104 passes. A hit sets select to 2, which paint draws in red.
   */
  public boolean selectpoint(int x, int y)
  {
    if ((x + 5 * Drawing.u > this.x0) && (x - 5 * Drawing.u < this.x0) && (y + 5 * Drawing.u > this.y0) && (y - 5 * Drawing.u < this.y0))
    {
      this.select = 2;
      return true;
    }
    return false;
  }

  /**
   * Same square test as selectpoint, but a hit sets select to 1.
   */
  public boolean selectobj(int x, int y)
  {
    if ((x + 5 * Drawing.u > this.x0) && (x - 5 * Drawing.u < this.x0) && (y + 5 * Drawing.u > this.y0) && (y - 5 * Drawing.u < this.y0))
    {
      this.select = 1;
      return true;
    }
    return false;
  }

  /**
   * Rubber-band selection: the point must lie strictly inside the rectangle, measured in screen
   * pixels with no scaling by Drawing.u, so a point on an edge is not taken.
   */
  public boolean selectrect(int left, int top, int right, int bottom)
  {
    if ((left < this.x0) && (right > this.x0) && (top < this.y0) && (bottom > this.y0))
    {
      this.select = 1;
      return true;
    }
    return false;
  }

  /**
   * The copy is a free point (num 0) with no links to the shapes this one follows; it starts at
   * x0, y0 and is shifted by x1 − x0 and y1 − y0, so it ends at x1, y1 with its box around that
   * position.
   */
  public Objetos copy(Objetos_list objetos_list) {
    Objetos_punto punto = new Objetos_punto(this.x0, this.y0, objetos_list);
    punto.movepoint(this.x1 - this.x0, this.y1 - this.y0);
    punto.select = 0;
    return punto;
  }

  /**
   * Sets ikk and passes the coordinates to modi with mode 1, but only when value is nonzero.
   */
  public void transform(double x, double y, double z) {
    int mode = 1;
    this.ikk = 1;
    if (this.value != 0)
      modi(x, y, z, mode);
  }

  // intersection of the lines (xs[1],ys[1])-(xs[2],ys[2]) and (xs[3],ys[3])-(xs[4],ys[4]), stored in index 0
  public static void intersec(double[] xs, double[] ys)
  {
    // tt comes from two 2D cross products; lines (0,0)-(2,2) and (0,2)-(2,0) give −4 / −8 = 0.5,
    // so the crossing is (1,1). Parallel lines make the divisor zero and tt infinite or NaN.
    tt = (ys[4] - ys[3]) * (xs[3] - xs[1]) - (ys[3] - ys[1]) * (xs[4] - xs[3]);

    tt /= (ys[4] - ys[3]) * (xs[2] - xs[1]) - (ys[2] - ys[1]) * (xs[4] - xs[3]);

    xs[0] = (xs[1] + (xs[2] - xs[1]) * tt);
    ys[0] = (ys[1] + (ys[2] - ys[1]) * tt);
  }

  /**
   * Constructor-time copy of the num 9 computation in paint, needed because paint only runs later;
   * it reads nn, miBezicirc and miLinea1, so the constructor assigns them before the call.
   */
  public void init9() {
    double semiX2 = this.miBezicirc.w / 2.0D * (this.miBezicirc.w / 2.0D);
    double semiY2 = this.miBezicirc.w / 2.0D * (this.miBezicirc.w / 2.0D);
    double centerX = (this.miBezicirc.xd[1] + this.miBezicirc.xd[0]) / 2.0D;
    double centerY = (this.miBezicirc.yd[1] + this.miBezicirc.yd[0]) / 2.0D;
    if (this.miLinea1.xd[1] != this.miLinea1.xd[0]) {
      double slope = (this.miLinea1.yd[1] - this.miLinea1.yd[0]) / (this.miLinea1.xd[1] - this.miLinea1.xd[0]);
      double intercept = this.miLinea1.yd[0] - slope * this.miLinea1.xd[0];
      double offset = intercept - centerY;
      double denom = semiY2 + semiX2 * slope * slope;
      double coefB = (2.0D * semiX2 * slope * offset - 2.0D * semiY2 * centerX) / denom;
      double discriminant = coefB * coefB - 4.0D * ((semiY2 * centerX * centerX + semiX2 * offset * offset - semiX2 * semiY2) / denom);
      double root = Math.sqrt(discriminant);
      if (((slope <= 0.0D) && (this.nn == 1)) || ((slope > 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB - root) / 2.0D);
      if (((slope > 0.0D) && (this.nn == 1)) || ((slope <= 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB + root) / 2.0D);
      this.yd[0] = (slope * this.xd[0] + intercept);
    } else if (this.miLinea1.xd[1] == this.miLinea1.xd[0]) {
      this.xd[0] = this.miLinea1.xd[0];
      if (this.nn == 1) this.yd[0] = (centerY + Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
      else if (this.nn == 2) this.yd[0] = (centerY - Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
    }
  }

  /**
   * Constructor-time copy of the num 6 computation in paint; miOval, miLinea1 and nn must be
   * assigned first, which the constructor does before calling it.
   */
  public void init6() {
    double[] ovalX = new double[4];
    double[] ovalY = new double[4];
    double[] lineX = new double[2];
    double[] lineY = new double[2];
    ovalX[0] = this.miOval.xd[0];
    ovalX[1] = this.miOval.xd[1];
    ovalX[2] = this.miOval.xd[2];
    ovalX[3] = this.miOval.xd[3];
    ovalY[0] = this.miOval.yd[0];
    ovalY[1] = this.miOval.yd[1];
    ovalY[2] = this.miOval.yd[2];
    ovalY[3] = this.miOval.yd[3];
    lineX[0] = this.miLinea1.xd[0];
    lineX[1] = this.miLinea1.xd[1];
    lineY[0] = this.miLinea1.yd[0];
    lineY[1] = this.miLinea1.yd[1];

    double centerX = (ovalX[0] + ovalX[1] + ovalX[2] + ovalX[3]) / 4.0D;
    double centerY = (ovalY[0] + ovalY[1] + ovalY[2] + ovalY[3]) / 4.0D;

    double angle = Math.atan((ovalY[3] - ovalY[0]) / (ovalX[3] - ovalX[0]));
    double sin = Math.sin(angle);
    double cos = Math.cos(angle);
    // rotate into the ellipse's axis frame
    for (int i = 0; i < 2; i++) {
      double rotX = (ovalX[i] - centerX) * cos + (ovalY[i] - centerY) * sin + centerX;
      double rotY = -(ovalX[i] - centerX) * sin + (ovalY[i] - centerY) * cos + centerY;
      ovalX[i] = rotX;
      ovalY[i] = rotY;
    }
    for (int i = 0; i < 2; i++) {
      double rotX = (lineX[i] - centerX) * cos + (lineY[i] - centerY) * sin + centerX;
      double rotY = -(lineX[i] - centerX) * sin + (lineY[i] - centerY) * cos + centerY;
      lineX[i] = rotX;
      lineY[i] = rotY;
    }

    double semiX2 = (ovalX[1] - ovalX[0]) * (ovalX[1] - ovalX[0]) / 4.0D;
    double semiY2 = (ovalY[1] - ovalY[0]) * (ovalY[1] - ovalY[0]) / 4.0D;
    if (lineX[1] != lineX[0]) {
      double slope = (lineY[1] - lineY[0]) / (lineX[1] - lineX[0]);
      double intercept = lineY[0] - slope * lineX[0];
      double offset = intercept - centerY;
      double denom = semiY2 + semiX2 * slope * slope;
      double coefB = (2.0D * semiX2 * slope * offset - 2.0D * semiY2 * centerX) / denom;
      double discriminant = coefB * coefB - 4.0D * ((semiY2 * centerX * centerX + semiX2 * offset * offset - semiX2 * semiY2) / denom);
      double root = Math.sqrt(discriminant);
      // Same root choice as in paint: nn 1 takes the crossing with the greater or equal y in the
      // ellipse's rotated frame, nn 2 the other.
      if (((slope <= 0.0D) && (this.nn == 1)) || ((slope > 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB - root) / 2.0D);
      if (((slope > 0.0D) && (this.nn == 1)) || ((slope <= 0.0D) && (this.nn == 2))) this.xd[0] = ((-coefB + root) / 2.0D);
      this.yd[0] = (slope * this.xd[0] + intercept);
    } else if (lineX[1] == lineX[0]) {
      this.xd[0] = lineX[0];
      if (this.nn == 1) this.yd[0] = (centerY + Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
      else if (this.nn == 2) this.yd[0] = (centerY - Math.sqrt(semiY2 * (1.0D - (this.xd[0] - centerX) * (this.xd[0] - centerX) / semiX2)));
    }
    // rotate the result back
    double backX = (this.xd[0] - centerX) * cos - (this.yd[0] - centerY) * sin + centerX;
    double backY = (this.xd[0] - centerX) * sin + (this.yd[0] - centerY) * cos + centerY;
    this.xd[0] = backX;
    this.yd[0] = backY;
  }
}
