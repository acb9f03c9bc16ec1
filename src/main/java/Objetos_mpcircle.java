/*
 * Models a circle given by a centre point (xd[0], yd[0]) and a border point (xd[1], yd[1]), with
 * the radius being the distance between them. It can draw itself on screen, test whether the
 * cursor touches it, and write itself out as MetaPost code. paint computes the radius R1 and
 * refreshes the bounding box, and the move methods, setminmax and metapost all reuse that value,
 * so they work from the radius of the last paint. The select field holds the editing state. It is
 * 2 when the centre is grabbed, 3 when the border point is grabbed and 0 when nothing is selected,
 * and this decides what movepoint moves and how paint draws.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_mpcircle extends Objetos {

	static final long serialVersionUID = 8165827834765595667L;

	int x0, x1, y0, y1;
    int z0, z1;
    int R;
    int w1, h1;
    Color c;

    /**
     * R1 is the radius in pixels as computed in paint, and R2 is the distance of the Bezier
     * control points used for the hit-test outline.
     */
    double R1, R2; 

    double xdd[] = new double[12];
    double ydd[] = new double[12];
    int i, n;
    int stat = 5;

    int x0_old, y0_old;
    double r2;

    double[] dumxd = new double[64];
    double[] dumyd = new double[64];

    double angulo, escal;

    /**
     * Optional points the circle follows. When mi1 is set, every paint copies mi1 as the centre
     * and mi2 as the border point.
     */
    Objetos_punto mi1, mi2;
    Rectangle mirc;

    // Constructor
    Objetos_mpcircle(Objetos_punto centro, Objetos_punto borde, Objetos_list lista) {
        super(lista);
        n = 2; nombre = "mpc"; select = 3;
        // The coordinates stay unset here and are first copied from the two points in paint.
        mi1 = centro; mi2 = borde;
    }

    // Constructor
    Objetos_mpcircle(int x, int y, Objetos_list lista) {
        super(lista);
        // The centre and the border start at the same click position, so the radius is zero until
        // the border point is dragged.
        this.xmax = x; xmin = x; x1 = x; x0 = x;
        this.ymax = y; ymin = y; y1 = y; y0 = y;
        this.xd[0] = x0; this.xd[1] = x1;
        this.yd[0] = y0; this.yd[1] = y1;
        n = 2; nombre = "mpc";
        // Starting with select 3 makes the next movepoint drag the border point and so grow the
        // radius.
        select = 3;
    }

    public void transform(double tx, double ty, double z) {
        ijk = 1;  n = 2;
        // For the listed codes the coordinates are left unchanged and a notice is shown instead.
        if (!(value == 0 || value == 1 || value == 2 || value == 3 || value == 5 || value == 6 ||
              value == 9 || value == 11 || value == 12 || value == 14 )) {
            if (!(value == 0 || value == 15)) modi(tx, ty, z, n);
        } else aviso.mostrar(true);

        T = 0;
        // The scale factors below come out as |es|/100. For example, es = 150 gives escal = 15 and
        // xscal = 1.5.
        escal = Math.abs(es/10.0);

        x0 = (int)this.xd[0]; x1 = (int)this.xd[1];
        y0 = (int)this.yd[0]; y1 = (int)this.yd[1];
        z0 = (int)this.zd[0]; z1 = (int)this.zd[1];

        // Code 7 sets only xscal, code 8 only yscal, and code 10 sets both to the same factor. The
        // slant for code 4 is |es|/1000, so es = 200 gives T = 0.2.
        if (value == 7) xscal = (float)(escal/10.0);
        if (value == 8) yscal = (float)(escal/10.0);
        if (value == 10) {
            xscal = (float)(escal/10.0); yscal = xscal;
        }
        // Para incluir slanting
        if (value == 4) T = (float)(escal/100.0);
    }

    public void paint(Graphics g) {
        n = 2;
        c = cc;
        Graphics2D g2 = (Graphics2D) g;

        // mi2 is read without its own check, so a circle built from points needs both of them.
        if(mi1 != null) {
            // Capturamos las coordenadas de los puntos de los que depende
            this.xd[0] = mi1.xd[0]; this.yd[0] = mi1.yd[0];
            this.xd[1] = mi2.xd[0]; this.yd[1] = mi2.yd[0];
        }

        xc = this.xd[0];
        yc = this.yd[0];
        zc = this.zd[0];

        x0 = (int)this.xd[0];
        x1 = (int)this.xd[1];
        y0 = (int)this.yd[0];
        y1 = (int)this.yd[1];

        BasicStroke trazo = new BasicStroke(thickness);
        g2.setStroke(trazo);

        // This is the Euclidean distance from the centre to the border point. For example, a
        // centre of (10, 20) and a border of (13, 24) give R1 = 5.
        R1 = Math.sqrt(((this.xd[1]-this.xd[0])*(this.xd[1]-this.xd[0])+(this.yd[1]-this.yd[0])
                          *(this.yd[1]-this.yd[0])));
        R = (int)R1;
        this.setminmax();

        // While any part is selected, only editing aids are drawn in thin red: the radius line, a
        // 3x3 handle on each end point and the plain circle. The styled circle is not drawn in
        // this state.
        if (this.select != 0) {
            g.setColor(Color.red);
            trazo = new BasicStroke(0.5f);
            g2.setStroke(trazo);

            g2.drawLine(x0,y0,x1,y1);
            g.fillRect(x0-1,y0-1 ,3,3);
            g.fillRect(x1-1,y1-1,3,3);
            g.drawOval((int)(this.xd[0]-R1),(int)(this.yd[0]-R1),(int)(2*R1),(int)(2*R1));
            g.setColor(cl);
            this.setminmax();
        }

        if (this.select == 0) {
            g.setColor(cl);

            trazo = new BasicStroke(thickness);
            if (linea != 0) trazo = new BasicStroke(thickness,BasicStroke.CAP_BUTT,
			                            BasicStroke.JOIN_MITER,10.0f,dash,0.0f);
            g2.setStroke(trazo);

            if (this.refill == 0) g.drawOval((int)(this.xd[0]-R1),(int)(this.yd[0]-R1),
					     (int)(2*R1),(int)(2*R1));
	    if (this.refill == 1) {
		// The filled version uses the truncated integer centre and radius, then outlines with cl
		// over the fill colour cc.
		g.setColor(cc); g.fillOval(x0-R,y0-R,2*R,2*R);
		g.setColor(cl); g.drawOval(x0-R,y0-R,2*R,2*R);
	    }

            if (this.espi > 1) {
                // The rings are evenly spaced by the integer step R1/espi. With R1 = 50 and espi =
                // 4 the step is 12, giving radii 12, 24, 36 and 48, so the outermost ring can fall
                // short of R1.
                for (int i=1; i<=this.espi; i++) {
                    int j = (int)(R1/this.espi);
                    g.drawOval((int)(this.xd[0]-i*j),(int)(this.yd[0]-i*j),
                                 2*i*j,2*i*j);
                }
            }

        }

        //---Insercion de la forma para detectar el cursor
        if (this.select != 2) {

            // Distancia de los puntos de control de la aproximacion Bezier del circulo
            R2 = cte*R1;

            // The circle is approximated by four cubic Bezier quarter arcs. The path starts at the
            // rightmost point and goes through the bottom, left and top points before closing back
            // at the start.
            GeneralPath pc = new GeneralPath();
            pc.moveTo((float)(this.xd[0]+R1),(float)this.yd[0]);
            pc.curveTo((float)(this.xd[0]+R1),(float)(this.yd[0]+R2),
                      (float)(this.xd[0]+R2),(float)(this.yd[0]+R1),
                      (float)this.xd[0],(float)(this.yd[0]+R1));
            pc.curveTo((float)(this.xd[0]-R2),(float)(this.yd[0]+R1),
                      (float)(this.xd[0]-R1),(float)(this.yd[0]+R2),
                      (float)(this.xd[0]-R1),(float)this.yd[0]);
            pc.curveTo((float)(this.xd[0]-R1),(float)(this.yd[0]-R2),
                      (float)(this.xd[0]-R2),(float)(this.yd[0]-R1),
                      (float)(this.xd[0]),(float)(this.yd[0]-R1));
            pc.curveTo((float)(this.xd[0]+R2),(float)(this.yd[0]-R1),
                      (float)(this.xd[0]+R1),(float)(this.yd[0]-R2),
                      (float)(this.xd[0]+R1),(float)this.yd[0]);
            forma[12] = pc;

            // The probe is an 11u square centred on the last selection position, reaching 5u on
            // each side of (xsel, ysel).
            mirc = new Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,
                                            11*Drawing.u);
            // Because onStroke is true, the hit is tested against the stroked outline with the
            // current stroke, not the interior. A click deep inside the circle therefore does not
            // count.
            if (g2.hit(mirc, forma[12], true)) inters = true;
            else inters = false;

        }

        //------Restaurar el valor del grosor de la línea--------
	BasicStroke trazo2 = new BasicStroke(0.5f);
	// The thin stroke and the line colour are reset so that later drawing with this Graphics does
	// not inherit the circle's style.
	g2.setStroke(trazo2);

        g.setColor(cl);

    }


    // Codigo MetaPost
    public void metapost(BufferedWriter out) {
        c = cc;
        float r, g, b, travelingpen;

        try {
            // Codigo para caracter no visible
            // Aqui hay que emplear el color (cl)
            float r1 = (float)cl.getRed()/255.0F;
            float g1 = (float)cl.getGreen()/255.0F;
            float b1 = (float)cl.getBlue()/255.0F;

            // el 118 es la linea base en Metapost, yd[0] puede ser negativo
            float locdy = (float)(this.yd[0]/(uesc*10));

	    // Screen y grows downward while MetaPost y grows upward, so the scaled y is subtracted
	    // from the baseline at 118u.
	    locdy = 118*Drawing.u-locdy;

            // This is the direction from the centre to the border point. The resulting rotation
            // only shows up when the x and y scales differ or a slant is set.
            angulo = Math.atan2((this.yd[1]-this.yd[0]),(this.xd[1]-this.xd[0]));
            // Rotacion del sistema de coordenadas. El angulo es negativo para que
            // el angulo sea en el sentido positivo de la flecha

            out.write("pickup pencircle scaled "+thickness+";\npath a;\n");
            if (espi < 2)  {
                // The MetaPost fullcircle has diameter 1, so scaling by 2*R1/(10*uesc) gives the
                // circle's diameter in units of u.
                out.write("a:= fullcircle scaled "+(2*R1/(10*uesc))+"u;\n");
		if (this.refill == 1) {
		    r = c.getRed()/255.0F;
		    g = c.getGreen()/255.0F;
		    b = c.getBlue()/255.0F;

		    out.write("col:=("+r+","+g+","+b+");\n");
                    out.write("loc:=("+r1+","+g1+","+b1+");\n");
		}
	    }

	    float locdx = (float)(this.xd[0]/(uesc*10))+0;

            // travelingpen is how far the spiral's radius grows per point. With R1 = 80, espi = 2
            // and uesc = 1 it is 1.
            travelingpen = (float)(R1/(40*espi*uesc));

            //----------------------------------
            //  Sin relleno
            //  Cuando empieza a crear sub-Path, impide aplicar sombreado
            //----------------------------------
            if (espi > 1)  {
                out.write("loc:=("+r1+","+g1+","+b1+");\n");
                out.write("a:=(0u,0u);\n");
                // The loop runs with i = 1, 5, ... up to 4*espi - 3, which is espi turns. Each
                // turn adds four points whose distance from the origin grows by travelingpen per
                // point.
                out.write("for i=1 step 4 until "+(espi*4)+":\n");

                // sentido flips the sign of the x offsets, which reverses the winding direction of
                // the spiral.
                if (sentido == 0) out.write("a:=a..(0u,(0-i*"+travelingpen+")*u).."
                    +"((0-(i+1)*"+travelingpen+")*u,0u).."
                    +"(0u,(0+(i+2)*"+travelingpen+")*u).."
                    +"((0+(i+3)*"+travelingpen+")*u,0u);\n");

                else out.write("a:=a..(0u,(0-i*"+travelingpen+")*u).."
                    +"((0+(i+1)*"+travelingpen+")*u,0u).."
                    +"(0u,(0+(i+2)*"+travelingpen+")*u).."
                    +"((0-(i+3)*"+travelingpen+")*u,0u);\n");

                out.write("endfor;\n");
	    }

            if (!text_on_path) {

                out.write("loc:=("+r1+","+g1+","+b1+");\n");

                // a spiral is an open path, which MetaPost cannot fill
                if (this.refill == 1 && espi < 2) out.write("filldraw a "
                 +" shifted("+locdx+"u, "+locdy+"u) withcolor col;\n");

                // MetaPost applies the transforms left to right: scale, slant, rotate, then move
                // to the centre. The path is built around the origin for this reason.
                out.write("draw a xscaled "+xscal+" yscaled "+yscal
                    +" slanted "+T+" rotated "+(float)(angulo*180/(-3.1415927f))
                    +" shifted("+locdx+"u, "+locdy+"u) withcolor loc ");

                if (linea != 0 ) out.write(tipo_linea);
                else out.write(";\n");

            }

	    // Codigo para caracter visible

	    // Aqui habra que emplear variables que registran el tamaño y el color de los
	    // distintos conjuntos de caracteres que emplea good.mp

	    if (text_on_path) {

              String coltext = "black";
              // The colour code in partx[9] picks the text colour name, with 1 red, 2 green and 3
              // blue. Any other value keeps black.
              if (partx[9] == 1.0) coltext = "red";
              if (partx[9] == 2.0) coltext = "green";
              if (partx[9] == 3.0) coltext = "blue";

	      out.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+partx[3]
			+"; scafig:="+partx[4]+"; hy:="+partx[5]+"; tt:="+partx[6]+
			"; sep:="+partx[7]+"; llc:="+coltext+"; lin:="+partx[10]+";\n");
	      // The text is laid along path a, using the parameters assigned on the previous line.
	      out.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");

	    }

	} // try
	    catch (IOException e) {}
    }

    // Mover el objeto
    public void moveobj(int dx, int dy) {
	// The whole circle shifts, so the radius is unchanged and the bounds are rebuilt from the
	// shifted centre without the 2 pixel margin that setminmax adds.
	this.x1 = this.x1+dx; this.xd[1] = this.xd[1]+dx;
	this.x0 = this.x0+dx; this.xd[0] = this.xd[0]+dx;

	this.y1 = this.y1+dy; this.yd[1] = this.yd[1]+dy;
	this.y0 = this.y0+dy; this.yd[0] = this.yd[0]+dy;

        this.xmin = (int)(this.xd[0]-R1);
        this.xmax = (int)(this.xd[0]+R1);
        this.ymin = (int)(this.yd[0]-R1);
        this.ymax = (int)(this.yd[0]+R1);
    }

    public void movepoint(int dx, int dy) {
        // Only the end point chosen by selectpoint moves. Moving the centre carries the whole
        // circle, while moving the border point changes the radius.
        if(this.select == 2) {
            this.x0 = this.x0+dx; this.xd[0] = this.xd[0]+dx;
            this.y0 = this.y0+dy; this.yd[0] = this.yd[0]+dy;
        }

        if(this.select == 3) {
            this.x1 = this.x1+dx; this.xd[1] = this.xd[1]+dx;
            this.y1 = this.y1+dy; this.yd[1] = this.yd[1]+dy;
        }

        // Para que quede bien el rectangulo de seleccion
        if(this.x0 < this.x1) {
            this.xmin = this.x0; this.xmax = this.x1;
        } else {
            this.xmin = this.x1; this.xmax = this.x0;
        }
        if(this.y0 < this.y1) {
            this.ymin = this.y0; this.ymax = this.y1;
        } else {
            this.ymin = this.y1; this.ymax = this.y0;
        }

        // This recomputes the bounds from the centre and the last painted R1, replacing the
        // end-point box just set above.
        this.setminmax();
    }

    // Para seleccionar un punto
    public boolean selectpoint(int x, int y) {

        // A point counts when it lies strictly within 3u of the centre on both axes. The centre is
        // tested first, so when both points are within reach the centre wins.
        if(((x-(int)this.xd[0]) < 3*Drawing.u) && ((x-(int)this.xd[0]) > -3*Drawing.u) &&
           ((y-(int)this.yd[0]) < 3*Drawing.u) && ((y-(int)this.yd[0]) > -3*Drawing.u)) {
            this.select = 2;
            return true;
        }

        if(((x-(int)this.xd[1]) < 3*Drawing.u) && ((x-(int)this.xd[1]) > -3*Drawing.u) &&
           ((y-(int)this.yd[1]) < 3*Drawing.u) && ((y-(int)this.yd[1]) > -3*Drawing.u)) {
            this.select = 3;
            return true;
        }

        return false;
    }

    // Para seleccionar con un rectangulo
    public boolean selectrect(int x, int y, int w, int h) {

        this.setminmax();

        // Here w and h are compared with xmax and ymax, so they act as the far corner coordinates
        // of the rubber band, not as its width and height. The strict tests mean the box must
        // fully enclose the bounds.
        if ((x < this.xmin) && (w > this.xmax) && (y < this.ymin) && (h > this.ymax)) {
            this.select = 1; return true;
        }
        else return false;
    }

    //Establece los rectangulos de selección.
    public void setminmax() {

        // Para la circunferencia
        R = (int)R1;
        // The ±100000 sentinels make each comparison below succeed for coordinates inside that
        // range, so the bounds are always taken from the circle.
        this.xmin = 100000; this.ymin = 100000;
        this.xmax = -100000; this.ymax = -100000;

        if ((int)(xd[0]-R1) < xmin)
	    xmin = (int)(xd[0]-(R1+2));
	if ((int)(yd[0]-R1) < ymin)
	    ymin = (int)(yd[0]-(R1+2));
	if ((int)(xd[0]+R1) > xmax)
	    xmax = (int)(xd[0]+(R1+2));
	if ((int)(yd[0]+R1) > ymax)
	    ymax = (int)(yd[0]+(R1+2));

    }

}
