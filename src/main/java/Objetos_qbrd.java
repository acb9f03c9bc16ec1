/*
 * Keeps a polyline or polygon with two coordinate sets, integer xg/yg and double xd/yd, and the
 * ijk flag says which set is current; paint copies the current set into the other. Slots n and
 * n+1, past the last vertex, hold a rotate handle and a scale handle placed around the vertex
 * centroid. movepoint sends drags of those handles to girar and ampliar, which read the xxc/yyc
 * sums left by the last paint. In trace mode, set by the point constructor, paint appends the
 * tracked point as vertices through addpoint, which merges collinear ones. metapost writes the
 * vertices as a MetaPost path with fill, colour, cap, join and optional text-on-path commands.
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

//**** dibujar poligono

class Objetos_qbrd extends Objetos
{
        static final long serialVersionUID = 6083861719285491133L;
	int n; // numero de esquinas
        Color c;
        Objetos_punto mypt = null;
        Objetos_list milist;
        /**
         * alfa is the rotate handle's angle in radians about the centroid; girar turns the
         * vertices by alfa minus alfa_old, so rotation builds up across drags.
         */
        double alfa, alfa_old;
        /**
         * Despite the note, paint stores coordinate sums here, not a centre; girar and ampliar
         * divide them by n.
         */
        double xxc, yyc; // centro de masas;
        /**
         * longit is the scale handle's distance from the centroid divided by 40u, so it is 1 at
         * the handle's reset position.
         */
        double longit = 1,longit_old = 1;
        // Propiedades linea:
        int tipo = Drawing.lil;
        /**
         * When tipo or junta differs from its _old copy, metapost writes a cap or join statement
         * and paint records the value in Drawing as the last one used.
         */
        int tipo_old = Drawing.lil_last;
        int junta = Drawing.join;
        int junta_old = Drawing.join_last;
        float thickness_old = .5f;
	String nombre = "qbr";

	// Creacion en pantalla coordenada gtafica
	Objetos_qbrd(int ii, int jj,Objetos_list m)
	{
            // Starts two coincident vertices at the click in screen coordinates; ijk is not set
            // here. select 3 points movepoint at slot 1 (select-2), so a drag moves the second
            // vertex.
            super(m);
            xg[1] = ii; xg[0] = ii;
            xmin = ii; xmax = ii;
            yg[1] = jj; yg[0] = jj;
            ymin = jj; ymax = jj;
            n = 2; 
            tipo = Drawing.lil;
            tipo_old = Drawing.lil_last;
            select = 3;
	}
        
        // Creacion desde coordenadas flotantes (escaladas y con eje y invertido)
	Objetos_qbrd(float[] x,float[] y,int n,Color c,Objetos_list m)
	{
             super(m);
             milist = m;
             for (int i=0;i<n;i++) {

                 // Dividing by .708 scales the input up; for example, 70.8 becomes 100.
                 xd[i]= x[i]/.708;
                 yd[i]= y[i]/.708;

                // These bounds use y before the flip below, so they stay unflipped until the next
                // setminmax.
                if (xmin > xd[i]) { xmin = (int) (xd[i]-5);}
                if (xmax < xd[i]) { xmax = (int) (xd[i]+5);}
                if (ymin > yd[i]) { ymin = (int) (yd[i]-5);}
                if (ymax < yd[i]) { ymax = (int) (yd[i]+5);}
            }
	    int icc = 1180;
            for (int i=0;i<n;i++) {
                // Flips y about 1180; for example, 1000 becomes 180.
                yd[i] =   icc - yd[i];
            }
	    // ijk 1 makes xd/yd current; xg/yg are filled on the next paint.
	    this.n=n; ijk = 1; select = 1;   }
        
        // Creacion desde coordenadas virtuales double
        Objetos_qbrd(double[] x,double[] y,int n,Objetos_list m)
        {
             super(m);
            for (int i=0;i<n;i++) {
            xd[i] = x[i];
            yd[i] = y[i];
            // Adding 0.5 before truncation rounds non-negative values to nearest: 3.6 gives 4 and
            // 3.4 gives 3.
            xg[i] = (int) (xd[i] + 0.5);
            yg[i] = (int) (yd[i] + 0.5);
            if (xmin > xd[i]) { xmin = (int) (xd[i]-5);}
            if (xmax < xd[i]) { xmax = (int) (xd[i]+5);}
            if (ymin > yd[i]) { ymin = (int) (yd[i]-5);}
            if (ymax < yd[i]) { ymax = (int) (yd[i]+5);}
            }
            this.n = n; ijk = 1;  
}
 // creacion de poligono cerrado con texto
        Objetos_qbrd(double[] x,double[] y,int n,String texto,Objetos_list m)
        {
             super(m);
            // Only n-1 points are copied. The last slot repeats the first so the outline closes,
            // and metapost then writes --cycle.
            for (int i=0;i<n-1;i++) {
            xd[i] = x[i];
            yd[i] = y[i];
            xg[i] = (int) ((xd[i] + 0.5));
            yg[i] = (int) ((yd[i] + 0.5));
            if (xmin > xd[i]) { xmin = (int) (xd[i]-5);}
            if (xmax < xd[i]) { xmax = (int) (xd[i]+5);}
            if (ymin > yd[i]) { ymin = (int) (yd[i]-5);}
            if (ymax < yd[i]) { ymax = (int) (yd[i]+5);}
            }
            xd[n-1] = xd[0]; yd[n-1] = yd[0];
            xg[n-1] = xg[0]; yg[n-1] = yg[0];
            this.texto = texto;
            this.n = n; ijk = 1; }


        // Para dibujar a partir de un punto
        Objetos_qbrd(Objetos_punto p,Color c,Objetos_list m)
	{
            // Both vertices start at the tracked point, truncated to int. Setting Drawing.ggll to
            // 1 enables appends in paint and merging in addpoint.
            super(m);
            mypt = p; cl = c;
            xg[1] = (int) mypt.xd[0]; xg[0] = (int) mypt.xd[0];
            xmin = (int) mypt.xd[0]; xmax = (int) mypt.xd[0];
            yg[1] = (int) mypt.yd[0]; yg[0] = (int) mypt.yd[0];
            ymin = (int) mypt.yd[0]; ymax = (int) mypt.yd[0];
            n = 2;
	    nombre = "qbrd_draw";
            Drawing.ggll=1;
	}

    // metodos:
    public void transform(double ma0,double ma1,double ma2)
    {
	// Switches to the double set before handing modi the three values and the vertex count.
	ijk = 1;
	modi(ma0,ma1,ma2,n);
    }
    public void paint(Graphics g0)
    {
	// c keeps the fill colour for metapost; before the first paint it is null and metapost writes
	// a zero fill colour.
	c = cc;
	Graphics2D g = (Graphics2D) g0;
	g.setStroke(new BasicStroke(thickness));

	Polygon poli = new Polygon(); 
	
	// coordenadas graficas -> virtuales
	if (ijk==0) { 
	for(int i=0;i<n;i++) {
	     if (nombre !="qbrd_draw")
                poli.addPoint(xg[i],yg[i]);
	   }
	     // nuevo punto  para QBR_DRAW
	    if (mypt != null && nombre == "qbrd_draw" 
	    && ((Math.abs(xg[n]-(int)mypt.xd[0]) > 4 ||
               Math.abs(yg[n]-(int)mypt.yd[0]) > 4) &&
               mypt.xd[0] > 1 && mypt.yd[0] > 1) && (mypt.select == 1)
               &&(Drawing.ggll == 1))
               addpoint((int)mypt.xd[0],(int)mypt.yd[0]);

	// Copies the screen set into doubles so the centroid, handles and path below all work from one
	// set.
	for(int i=0;i<n;i++) { xd[i]=(double)xg[i]; yd[i]=(double)yg[i] ; }
	}
	else for(int i=0;i<n;i++) { xg[i]= (int)xd[i] ; yg[i]= (int)yd[i];}
	
	// Bounds are rebuilt from the current set on every paint.
	setminmax();
	

	// centro de masa:
	xxc = 0;
        yyc = 0; 
	for(int i=0;i<n;i++) {
	xxc += xd[i];
	yyc += yd[i]; }
	// A plain vertex average, so a repeated closing vertex counts twice. For example,
	// (0,0),(10,0),(10,10) gives (6.67,3.33).
	xc = xxc/n;
	yc = yyc/n;

	if (ijk==0)
	{
            // The handles sit 40u right of and 40u above the centroid. They are reset
            // only while in screen coordinates.
            xd[n] = xc + 40*Drawing.u;
            yd[n] = yc;
            xd[1+n] = xc;
            yd[1+n] = yc - 40*Drawing.u;
	}

	    // The path joins only the n vertices; the handle slots are drawn separately.
	    GeneralPath p = new GeneralPath();
            p.moveTo((float)xd[0],(float)yd[0]);
            for(int i=1;i<n;i++)
            p.lineTo((float)xd[i],(float)yd[i]);
	GeneralPath  q   = p;

	        // centro de alineacion
                GeneralPath  j = new GeneralPath();
                // Guide lines run from the centroid to each handle and are drawn only while
                // selected.
                j.moveTo((float)xc,(float)yc);
		j.lineTo((float)xd[n],(float)yd[n]);
	GeneralPath  qx = j;

                GeneralPath  k = new GeneralPath();
                k.moveTo((float)xc,(float)yc);
		k.lineTo((float)xd[1+n],(float)yd[1+n]);
	GeneralPath  qy = k;

                // Any nonzero select draws the selection view, a thin red outline with 3-pixel
                // vertex squares, instead of the object's colours.
                if ( select != 0) {

		g.setStroke(new BasicStroke(.5f));
		g.setColor(Color.red);
                g.draw(q);
		for(int i=0;i<n;i++)
		g.fillRect((int)xd[i]-1,(int)yd[i]-1,3,3);

		// Handles show only with more than two vertices and ggll 1: a circle marks rotation and a
		// cross marks scaling.
		if (n>2  && Drawing.ggll==1) {
				g.setColor(Color.blue);
				g.draw(qx);
				g.draw(qy);

				g.fillRect((int)xd[n]-1,(int)yd[n]-1,3,3);
				g.fillRect((int)xd[1+n]-1,(int)yd[1+n]-1,3,3);
                                g.drawOval((int)xd[n]-3,(int)yd[n]-3,7,7);
                                g.drawLine((int)xd[1+n]-4,(int)yd[1+n],(int)xd[1+n]+4,(int)yd[1+n]);
                                g.drawLine((int)xd[1+n],(int)yd[1+n]-4,(int)xd[1+n],(int)yd[1+n]+4);
				g.fillRect((int)xc-1,(int)yc-1,3,3);
				// The angle is shown in degrees to one decimal; alfa 0.5 gives 28.6.
				if (Math.abs(alfa)>.0001)
			Drawing.src32.setText("a1="+(int)(alfa*180*10/Math.PI)/10f);
				// The scale is truncated to two decimals; 1.237 shows as 1.23.
				if (Math.abs(longit)!=1.)
			Drawing.src33.setText("es="+(int)(longit*100)/100f);
		}

		}

	    // fill color
    	if (select == 0 && refill == 1)       { 
                // Fills with cc, then strokes in cc. A nonzero linea switches the stroke to the
                // dash array with butt caps and miter joins.
                g.setColor(cc);
                g.fill(q);
                BasicStroke bs = new BasicStroke( thickness);
                if (linea!=0)
                bs = new BasicStroke(thickness,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f, dash, 0.0f);
                g.setStroke(bs);
                g.draw(q); }

			// draw color
		else if (select == 0) {
                // An unfilled outline is stroked only, in the line colour cl.
                g.setColor(cl);
                BasicStroke bs = new BasicStroke( thickness);
                if (linea!=0)
                    bs = new BasicStroke(thickness,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f, dash, 0.0f);
                g.setStroke(bs);
                g.draw(q); }
                // flechas;
                if (putarr)
                {
                    // color
                    g.setColor(Color.blue);
                    
                    // If the tens digit of numarr is 1, the last vertex is marked, unless the
                    // units digit is 2. A units digit of 2 marks the first vertex, and a tens
                    // digit of 2 marks both. For example, 12 marks only the first.
                    if (numarr/10%10 == 1 &&  numarr%10 !=2)
                    g0.fillRect(xg[n-1]-1,yg[n-1]-1,3,3);

                    if (numarr%10 == 2) 
                    g0.fillRect(xg[0]-1,yg[0]-1,3,3);

                    if (numarr/10%10 == 2) {
                    g.fillRect(xg[0]-1,yg[0]-1,3,3);
                    g.fillRect(xg[n-1]-1,yg[n-1]-1,3,3); }
		}
		// The hit box is 11u square around (xsel, ysel). With onStroke true, hit tests it against
		// the outline as stroked by the current stroke.
		rc = new Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,11*Drawing.u);
		if (g.hit(rc,q,true))
		inters = true;
		else
		inters = false;
	// Restores the line colour and a thin stroke for whatever draws next.
	g.setColor(cl);
	g.setStroke(new BasicStroke(.5f));

	// linea ultima
        if (tipo!=tipo_old)
        Drawing.lil_last = tipo;
        if (junta!=junta_old)
        Drawing.join_last = junta;
    }
    public void metapost(BufferedWriter fichero)
    {
        // A trace writes one point fewer than it holds. == compares references, so it matches only
        // the literal assigned in the point constructor.
        int n = nombre == "qbrd_draw" ? this.n - 1 : this.n;

        // tipo mod 3 picks the cap: 1 rounded, 2 butt, 0 squared; tipo 4 gives rounded. With equal
        // tipo values, drw keeps its earlier value.
        if (tipo != tipo_old) {
            if ((tipo)%3 == 1) drw = "linecap:= rounded;\ndraw";
            else if ((tipo)%3 == 2) drw = "linecap:= butt;\ndraw";
            else if ((tipo)%3 == 0) drw = "linecap:= squared;\ndraw";
        } 
	
	float rd = (float)(0.), bl = (float)(0.), gr = (float)(0.);
        float rdl = (float)(0.), gll = (float)(0.), bll = (float)(0.);
	// The arrays use the local n, so a trace drops its last held vertex.
	float [] x=new float[n];
	float [] y=new float[n];
	
	if (c!=null)
	{ 
            // Components are scaled to 0..1; for example, 255 gives 1.0 and 128 about 0.502.
            rd=(float)c.getRed()/255;
            gr=(float)c.getGreen()/255;
            bl=(float)c.getBlue()/255; 
	}
        rdl=(float)cl.getRed()/255;
        gll=(float)cl.getGreen()/255;
        bll=(float)cl.getBlue()/255; 




    for ( int i = 0; i < n; i++)
    {
	// Divides by 10*uesc and flips y about 118u. With uesc 1 and u 1, yd 180 becomes 100.
	y[i] = 118f*Drawing.u - (float)(yd[i] / (10*uesc));
	x[i] = ((float)xd[i] / (10*uesc));
    }
	
        // Si se cierra sobre su mismo puntero 
	if (Math.abs(x[n-1]-x[0])<=2.
        	&& Math.abs(y[n-1]-y[0])<=2.)
		{ x[n-1] = x[0]; y[n-1] = y[0]; }

	// Endpoints within 2 units on both axes have already been snapped together, so the equality
	// test below writes --cycle for near-closed outlines too.
	try
	{
	    // col is written only for filled outlines; loc is always written.
	    if (refill==1)
	        fichero.write("col:= ("+rd+","+gr+","+bl+");\n");
    	    fichero.write("loc:=("+rdl+","+gll+","+bll+");\n");

	    // The four arrow strings are written as they stand, before the path.
	    if (putarr)
	    {
	        if (miArrow0 != "") fichero.write(miArrow0);
	        if (miArrow1 != "") fichero.write(miArrow1);
	        if (miArrow2 != "") fichero.write(miArrow2);
	        if (miArrow3 != "") fichero.write(miArrow3);
	    }
            fichero.write("pickup pencircle scaled "+thickness+";");

	    fichero.write("\npath a;\n"+"a:=");
	    // x[1] is read unconditionally, so n must be at least 2 here.
	    fichero.write("("+x[0]+"u,"+y[0]+"u)" + " -- "+ "("+x[1]+"u,"+y[1]+"u)");
	    for( int i = 2; i < n; i++)
	    	fichero.write(" -- "+ "("+x[i]+"u,"+y[i]+"u)");
	    if (x[n-1]==x[0] && y[n-1]==y[0])
	    { fichero.write("--cycle;\n"); 
		flag=true; }
	    else
	    fichero.write(";\n"); 

        if (junta!=junta_old) {
            // junta mod 3 picks the join: rounded for 4, 7 and so on (1 itself writes nothing),
            // mitered for 2, 5 and so on, beveled for 0, 3 and so on.
            if ((junta)%3 == 1 && junta != 1)
            fichero.write("linejoin:=rounded;\n");
            if ((junta)%3 == 2)	fichero.write("linejoin:=mitered;\n");
            if ((junta)%3 == 0)	fichero.write("linejoin:=beveled;\n");
            } 

	    // For an open filled outline, the closed copy b is used for the fill while a stays open
	    // for the stroke.
	    if (refill==1 && !flag)
	        fichero.write("path b;\nb:= a -- cycle;\n");

	    // Imprimir mi figura
            if (text_on_path != true ) {
	    // relleno
	    if (refill==1 && !flag)
	    fichero.write("fill b withcolor col;\n");
	    else if (refill==1)
	    fichero.write("fill a withcolor col;\n");
	    // If every component is below 0.1 (for example 25/255), the colour counts as black and
	    // withcolor is left out.
	    if ((int)(rdl*10)==0 && (int)(gll*10)==0 && (int)(bll*10)==0)
	    fichero.write(drw+" a ");
	    else
	    fichero.write(drw+" a withcolor loc ");
    	    // With linea set, tipo_linea is written in place of the plain terminator.
    	    if (linea!=0)
            fichero.write(tipo_linea);
	    else fichero.write(";\n");
            } // fin txp

          if (text_on_path )
          {   
	      String colort = "black";
              // partx[9] picks the text colour: 1 red, 2 green, 3 blue, anything else black. The
              // other partx entries become the MetaPost variables passed to txp along path a.
              if (partx[9]==1.0) colort="red";
              if (partx[9]==2.0) colort="green";
              if (partx[9]==3.0) colort="blue";

              fichero.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+
              partx[3]+"; scafig:="+partx[4]+"; hy:="+partx[5]+"; tt:="+
              partx[6]+"; sep:="+partx[7]+"; llc:="+colort+"; lin:="+partx[10]+";\n");

              fichero.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
          }// imprimir texto encima        

	}	
	catch(IOException e) { }
    }

    // metodos:
    public void setminmax()
    {
	// Resets to sentinels, then widens with 5-unit padding. Double mode also scans both handle
	// slots and z; screen mode scans only the n vertices.
	xmin=100000; ymin=100000;
	xmax=-100000; ymax=-100000;
  	zmax=-100000; zmin=100000;
	if (ijk==1)
	{
	for(int i=0;i<n+2;i++) {
            if (xd[i]<xmin) xmin=(int)xd[i]-5;
            if (yd[i]<ymin) ymin=(int)yd[i]-5;
            if (xd[i]>xmax) xmax=(int)(xd[i]+5);
            if (yd[i]>ymax) ymax=(int)(yd[i]+5);
            if (zd[i]<zmin) zmin=(int)zd[i]-5;
            if (zd[i]>zmax) zmax=(int)(zd[i]+5);
        }}
	if (ijk==0)
	{
	for(int i=0;i<n;i++) {
            if (xg[i]<xmin) xmin=xg[i]-5;
            if (yg[i]<ymin) ymin=yg[i]-5;
            if (xg[i]>xmax) xmax=xg[i]+5;
            if (yg[i]>ymax) ymax=yg[i]+5;
            }
        }
    }
    public void moveobj(int iii, int jjj)
    {
        // All n+2 slots move, so the handles keep their place relative to the vertices.
        for (int i=0;i<n+2;i++)
        {
           if (ijk == 0)
           { xg[i] +=iii; yg[i] +=jjj; }
	   if (ijk == 1)
           { xd[i] +=iii; yd[i] +=jjj; }
        }
	setminmax();
    }
    public void movepoint(int iii, int jjj)
    {
        // select above 1 means selectpoint picked slot select-2. n+2 is the rotate handle and n+3
        // is the scale handle.
        if (select > 1)
        {
            // coordenadas graficas
	    if (ijk == 0)
	    {
                xg[select-2] +=iii; yg[select-2] +=jjj;
	        // Dragging a handle in screen mode switches to double mode, so the branch below
	        // applies the same move to xd/yd and runs girar or ampliar.
	        if (select == n+2 || select == n+3 )
		ijk = 1;
	    }
	    if (ijk == 1)
	    {
		// The scale handle moves only vertically, so it stays on the centroid's vertical line.
		if (select != n+3)
		xd[select-2] +=(double)iii;
		yd[select-2] +=(double)jjj;

		if (select == n+2) {
                    girar(); setminmax();}
		if (select == n+3) {
                    ampliar(); setminmax();}

	    }
        }
        // select 1 moves the whole object: n vertices in screen mode, all n+2 slots in double
        // mode.
        if (select == 1 && ijk == 0)
        { for (int i=0;i<n;i++)
        {  
            xg[i] +=iii; yg[i] +=jjj;
        }}
        if (select == 1 && ijk == 1)
        { for (int i=0;i<n+2;i++)
        {
        xd[i] +=(double)iii; yd[i] +=(double)jjj; }}

	setminmax();
    }
    public boolean selectpoint(int iii, int jjj)
    {
        // Slots are tested from 0 to n+1 against a ±5u box on the truncated doubles, and the first
        // match wins. With u 1, a click 4 pixels from vertex 0 sets select to 2.
        for(int j=0;j<n+2;j++)
        {
            if (iii-(int)xd[j] <  5*Drawing.u &&
                iii-(int)xd[j] > -5*Drawing.u &&
                jjj-(int)yd[j] <  5*Drawing.u &&
                jjj-(int)yd[j] > -5*Drawing.u )
            {select =j+2; return true;}
	}
        return false;
    }
    public boolean selectrect(int x1, int y1, int x2, int y2)
    {
            // The rectangle must strictly enclose the padded bounds, with x1,y1 as its lower
            // corner.
            if (x1<xmin && x2>xmax && y1<ymin && y2>ymax )
               { select = 1;
   	         return true; }
            return false;
    }

    public void addpoint(int iii, int jjj)
    {	
	// The new point goes into slot n of both sets, where the rotate handle was.
	if (ijk == 0) {
	    xg[n] = iii;
	    xd[n] = iii;
	    yg[n] = jjj;
	    yd[n] = jjj; }
	else if (ijk == 1) {
	    xd[n] = iii;
	    xg[n] = iii;
	    yd[n] = jjj;
	    yg[n] = jjj; }

	boolean flag_vertical=false, flag_parallel=false,flag_add=false;

	// The length of the last segment weights the slope difference below.
	double longseg = Math.sqrt((xd[n-1]-xd[n-2])*(xd[n-1]-xd[n-2]) + 
	(yd[n-1]-yd[n-2])*(yd[n-1]-yd[n-2]));

	// Merging applies only in trace mode with more than three vertices.
	if (n>3 && Drawing.ggll ==1 && nombre == "qbrd_draw") flag_add=true;
	
	// si el anterior y el actual estan alineados verticalmente
	if (flag_add && Math.abs(xd[n-1]-xd[n-2]) < 0.001 && 
		Math.abs(xd[n]-xd[n-1]) < 0.001) 
		 flag_vertical = true;

	// si el anterior y el actual estan alineados
	else if (flag_add && Math.abs((yd[n-1]-yd[n-2])/(xd[n-1]-xd[n-2])-
                (yd[n]-yd[n-1])/(xd[n]-xd[n-1])) * longseg < 2)
                 flag_parallel = true;

	// If the new point continues the last segment, it replaces the previous vertex and n drops, so
	// the n++ below leaves the count unchanged. For example, (0,0),(10,10) then (20,20) have equal
	// slopes and merge.
	if ((flag_add && flag_vertical) || (flag_add && flag_parallel))
	{
	         // asignar actual al anterior
	         xg[n-1] = xg[n]; 
	         yg[n-1] = yg[n]; 
	         xd[n-1] = xd[n]; 
                 yd[n-1] = yd[n];
                 n--;
	}

        // The count shown is taken before the increment.
        Drawing.src32.setText("num="+n);
        n++;
	// After the increment, select n+1 addresses slot n-1, the newest vertex, for movepoint.
	select = n+1;
	setminmax();
    }

    public boolean done()
    {
	// If the last vertex repeats the previous one on screen, it is dropped and true is returned;
	// otherwise n is unchanged and false is returned.
	if (xg[n-1]==xg[n-2] && yg[n-1]==yg[n-2])
	{ n--; }
	else { return false; }
	return true;
    }

    public void girar()
    {
	// Turns the vertices about the centroid by the handle's change in angle. For example, alfa_old
	// 0 and the handle at (xc, yc+40u) give π/2, so a vertex at (xc+10, yc) moves to (xc, yc+10).
	alfa_old  =  alfa;

	xc = xxc/n;
	yc = yyc/n;
	alfa  = Math.atan2((yd[n] - yc),(xd[n] -xc));

	double sa= Math.sin(alfa-alfa_old);
	double ca= Math.cos(alfa-alfa_old);

	for(int i=0;i<n;i++)
	{
	    double b=(xd[i]-xc)*ca-(yd[i]-yc)*sa+xc;
            double c=(xd[i]-xc)*sa+(yd[i]-yc)*ca+yc;
	    xd[i] = b;
            yd[i] = c;
	}
    }
    public void ampliar()
    {
        longit_old = longit;
        xc = xxc/n;
        yc = yyc/n;
        // Stops when the handle is within 5 of the centroid, which keeps longit away from zero.
        if (Math.sqrt((xd[n+1]-xc)*(xd[n+1]-xc)+(yd[n+1]-yc)*(yd[n+1]-yc))<5.) return;
        // Moving the handle from 40u to 60u from the centroid gives longit 1.5, so the vertices
        // scale by 1.5 over the old value.
        longit = Math.sqrt((xd[n+1]-xc)*(xd[n+1]-xc)+(yd[n+1]-yc)*(yd[n+1]-yc))/(40*Drawing.u);
        for(int i=0;i<n;i++) {
        xd[i] = (xd[i]-xc) * (longit/longit_old) + xc;
        yd[i] = (yd[i]-yc) * (longit/longit_old) + yc;
        }
    }

}
