import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

/** Poligonos de n vertices */
class Objetos_poly extends Objetos
{
	static final long serialVersionUID = -2414019613661075669L;
	Color c; // relleno del poligono
	Color lblue = new Color (80, 80, 255);
	double alfa, alfa_old, xxc, yyc;	// Variable de un poligono
	double longit = 1, longit_old = 1;	// Variable de un poligono
	int n, junta=Drawing.join, junta_old=Drawing.join_last; // Junta de estilo de poligono
	
	/** poligono de 2 vertices en un mismo punto */
	Objetos_poly (int xg2, int yg2, Objetos_list o) {
		super(o);
		xg[0] = xg2; xg[1] = xg2; xmax = xg2; xmin = xg2; 
		yg[0] = yg2; yg[1] = yg2; ymax = yg2; ymin = yg2;
		n = 2;
		// Both vertices start on the click, and select 3 makes vertex 1 follow the drag.
		select = 3;}

	/** a partir de un arreglo de puntos en enteros */
	Objetos_poly (int[] xg2, int yg2[], int nn, Objetos_list o) {
		super(o);
		for(int i = 0; i < nn; i++)  
		{ xg[i] = xg2[i]; 
		  yg[i] = yg2[i];
		  // The bounds get a 5-unit margin on each side.
		  if ( xmin > xg[i]) xmin = xg[i] - 5;
		  if ( xmax < xg[i]) xmax = xg[i] + 5;
		  if ( ymin > yg[i]) ymin = yg[i] - 5;
		  if ( ymax < yg[i]) ymax = yg[i] + 5; }
		n = nn;
		select = 0;}

	/** a partir de un arreglo de puntos en doubles */
	Objetos_poly (double[] xd2, double[] yd2, int nn, Objetos_list o) {
		super(o);
		// These start values let the first point replace them.
		xmin = 100000;  // los valores extremos permiten redefinir
		ymin = 100000;
		xmax = -100000;
		ymax= -100000;
		for(int i = 0; i < nn; i++)  
		{ xd[i] = xd2[i];
		  yd[i] = yd2[i]; 
		  xg[i] = (int) xd2[i]; 
		  yg[i] = (int) yd2[i];
		  if ( xmin > xg[i]) xmin = xg[i] - 5;
		  if ( xmax < xg[i]) xmax = xg[i] + 5;
		  if ( ymin > yg[i]) ymin = yg[i] - 5;
		  if ( ymax < yg[i]) ymax = yg[i] + 5;}
		n = nn;
		
			// calcula el centro para definir el punto de control
		for (int i=0; i<n; i++) { xxc += xd[i]; yyc += yd[i]; }
    	// With nn = 0 the centre is NaN, because double division by zero does not throw.
    	xc = xxc/n;
    	yc = yyc/n;

    	// Entries n and n+1 hold the rotation handle (40u right of the centre) and the scale handle
    	// (40u above it), so the arrays need room for n+2 points.
    	xd[n] = xc + 40*Drawing.u;
    	yd[n] = yc;
    	xd[n+1] = xc;
    	yd[n+1] = yc - 40*Drawing.u;

    	ijk = 1;
		select = 0;}


		/** modifica los puntos */
	public void transform (double dx, double dy, double dz) {
			ijk = 1;
			modi(dx, dy, dz, n);}
			
				
		/** pinta con J2D  */		
 	public void paint (Graphics g) {
        c = cc;
		int i= 0;
		Graphics2D g2 = (Graphics2D) g;
		CSD = false;
		float f = thickness;
		g2.setStroke(new BasicStroke(f));

		Polygon pol = new Polygon();

		// ijk selects the master coordinates: 0 copies the ints into the doubles, and 1 truncates
		// the doubles into the ints.
		if (ijk == 0) { for (i=0; i<n; i++) { xd[i] = (double) xg[i];
				 							  yd[i] = (double) yg[i]; } }
		else { for (i=0; i<n; i++) { xg[i] = (int) xd[i];
		                             yg[i] = (int) yd[i]; } }
		for (int j=0; j<n; j++)pol.addPoint(xg[j], yg[j]);
	
		setminmax();     // calcula extremos

		xxc = 0;
		yyc = 0;
			// calcula el centro para definir el punto de control
		for (int e=0; e<n; e++) { xxc += xd[e]; yyc += yd[e]; }
    	xc = xxc/n;
    	yc = yyc/n;
		// Only in integer mode are the handles reset to the centre on each paint; in double mode
		// they keep their dragged positions.
		if (ijk == 0) { xd[n] = xc + 40*Drawing.u;
		    	xd[n+1] = xc;
		    	yd[n] = yc;
		    	yd[n+1] = yc - 40*Drawing.u; }
		    	
		Polygon poly = pol;
					// RECTAS
		GeneralPath gp = new GeneralPath(); 
		gp.moveTo((float)xc, (float)yc);
		gp.lineTo((float)xd[n], (float)yd[n]);

		GeneralPath gp2 = new GeneralPath(); 
		gp2.moveTo((float)xc, (float)yc);
		gp2.lineTo((float)xd[n+1], (float)yd[n+1]);
		
		if (select != 0) { 					/* si es seleccionado */
							  // trazado de recuadros si se esta Seleccionado
			g2.setStroke(new BasicStroke(0.5f));	
			g2.setColor(Color.red);
			g2.draw(poly);  			
			
			for (i=0; i<n; i++) g2.fillRect((int)xd[i]-1, (int)yd[i]-1, 3, 3);
			
							//  PUNTOS DE CONTROL
		   if (n > 2 && Drawing.ggll ==1) {
				g2.setColor(Color.blue);
				g2.draw(gp);
				g2.draw(gp2);
				g2.fillRect((int) xd[n]-1, (int) yd[n]-1, 3, 3);
				g2.fillRect((int) xd[n+1]-1, (int) yd[n+1]-1, 3, 3);

				g2.drawOval((int) xd[n] -3, (int) yd[n] -3, 7, 7);
				g2.drawLine((int) xd[n+1]-4, (int) yd[n+1], (int) xd[n+1]+4, (int) yd[n+1]);
				g2.drawLine((int) xd[n+1], (int) yd[n+1]-4, (int) xd[n+1], (int) yd[n+1]+4);
				g2.fillRect((int) xc-1, (int) yc-1, 3, 3);
				// For example, alfa = 0.5 rad gives 286 tenths of a degree, shown as 28.6.
				if (Math.abs(alfa) > 0.0001 ) Drawing.src32.setText("a1="+(int)(alfa*1800/Math.PI)/10f); 
				if (Math.abs(longit) > 0.0001 ) Drawing.src33.setText("es="+(int)(longit*100)/100f); 
					} }				/* fin trazado recuadros */

		if (select == 0 && refill == 1) { 		/* rellenar con c color */
			g2.setColor(cc);
			g2.fill(poly); 		/* interior del poligono */
			}

		if (select == 0) { 				// si no se ha selecionado dibujar linea de contorno
			BasicStroke bs= new BasicStroke(this.thickness);
			if ( linea != 0 )
			bs = new BasicStroke(f,BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0);
			g2.setStroke(bs);
			g2.setColor(this.cl);
			g2.draw(poly);
		}
		// An 11*u square centred on (xsel, ysel) counts as a hit on the outline or interior.
		rc = new Rectangle( xsel-5*Drawing.u, ysel-5*Drawing.u, 11*Drawing.u, 11*Drawing.u );	// Rectangulo de zona de seleccion
		if ( g2.hit( rc, poly, true ) ) 
			 inters = true;
		else inters = false;						// desactiva zona de seleccion
		
		if (junta != junta_old) Drawing.join_last=junta;

		g2.setColor(this.cl);
		g2.setStroke(new BasicStroke(0.5f));
	}


	/** traduccion a lenguaje METAPOST  */
	public void metapost(BufferedWriter w) {
	    c = cc;
	// MetaPost's y axis points up, so y is flipped as 118*u minus the scaled coordinate. f is the
	// first vertex's y, reused to close the path.
	float f = (float) (118*Drawing.u-(yd[0]/(10*uesc)));
	Color cc2 = cl;
	float rr = cc2.getRed()/255f;
	float gg = cc2.getGreen()/255f;
	float bb = cc2.getBlue()/255f;
  try
  {
		w.write ("pickup pencircle scaled " + thickness + ";\n");
		if (junta != junta_old) {
			// junta 1 is left out even though 1%3 == 1, so no rounded join is written for it.
			if (junta%3 == 1 && junta != 1) w.write ("linejoin:=rounded;\n");
			if (junta%3 == 2) w.write ("linejoin:=mitered;\n");
			if (junta%3 == 0) w.write ("linejoin:=beveled;\n");
		}
		
		if (refill == 1) {
		    float c1 = (float)c.getRed()/255f, c2 = (float)c.getGreen()/255f, c3 = (float)c.getBlue()/255f;
		   	w.write ("col:=("+c1+","+c2+","+c3+");\n");
			w.write("filldraw "+"("+(float)(xd[0]/(10*uesc))+"u,"+f+"u)--" + "(");
			for (int i = 1; i<n; i++)
				w.write((float)(xd[i]/(10*uesc))+"u,"+(float)(118*Drawing.u-(yd[i]/(10*uesc)))+"u)--"+"(");
			w.write ((float)(xd[0]/(10*uesc))+"u,"+f+"u)--cycle withcolor col;\n");
		}

		// A colour is written only if some channel is at least 0.1; darker colours use the
		// default.
		if (((int)(10f*rr) != 0 || (int)(10f*gg) != 0 ||(int)(10f*bb) != 0))
			w.write ("loc:=("+rr+","+gg+","+bb+");\n");

		w.write("draw "+"("+(float)(xd[0]/(10*uesc))+"u,"+f+"u)--" + "(");

		for (int i = 1; i<n; i++)
			w.write((float)(xd[i]/(10*uesc))+"u,"+(float)(118*Drawing.u-(yd[i]/(10*uesc)))+"u)--"+"(");
		w.write ((float)(xd[0]/(10*uesc))+"u,"+f+"u)--cycle");

		if (((int)(10f*rr) != 0 || (int)(10f*gg) != 0 ||(int)(10f*bb) != 0))
			w.write(" withcolor loc");
					// TIPOS DE LINEA
		if (linea != 0)
			w.write(tipo_linea);
		else	
				w.write(";\n");

  }
  catch (IOException e){}
	} 
				
	public void setminmax() {	// calcula extremos
	 xmin = 100000;
	 ymin = 100000;
	 xmax = -100000;
	 ymax = -100000;
    zmax = -100000;
    zmin = 100000;
	if (ijk ==1 )	for(int i = 0; i < n+2; i++) {
		 if ( xd[i] < xmin ) xmin = (int)xd[i] - 5;
		 if ( yd[i] < ymin ) ymin = (int)yd[i] - 5;
		 if ( xd[i] > xmax ) xmax = (int)(xd[i] + 5);
		 if ( yd[i] > ymax ) ymax = (int)(yd[i] + 5);
         if ( zd[i] < zmin ) zmin = (int)zd[i] - 5;
         if ( zd[i] > zmax ) zmax = (int)(zd[i] + 5); }
	if (ijk ==0 )	for(int i = 0; i < n; i++) {
		 if ( xg[i] < xmin ) xmin = xg[i] - 5;
		 if ( yg[i] < ymin ) ymin = yg[i] - 5;
		 if ( xg[i] > xmax ) xmax = xg[i] + 5;
		 if ( yg[i] > ymax ) ymax = yg[i] + 5; }
	} 				// setminmax()

		/** mueve el objeto completo  */
	public void moveobj(int x, int y) {
		// The loop also moves the two handles, so they keep their offset from the polygon.
		for(int i = 0; i < n+2; i++) {
		if ( ijk == 0 ) { xg[i] += x;
					yg[i] += y; }
		 if ( ijk == 1 ) { xd[i] =xd[i] + x;	// mueve el objeto	 
		  				 yd[i] =yd[i] + y; }
		}
		setminmax();                	// calcula extremos
	} 				// moveobj(int ,int ) 	

		/** mueve un punto  */
	public void movepoint(int x, int y) {
		// select holds 0 for none, 1 for the whole object, and i+2 for entry i. So n+2 is the
		// rotation handle and n+3 is the scale handle.
		if (select > 1) {     			// si estamos cerca de un punto de control
		  if (ijk == 0) { xg[select-2] += x;
				      yg[select-2] += y;
					  // Dragging a handle switches to double coordinates, which rotation and
					  // scaling work on.
					  if ( select == n+2 || select == n+3) {
						  ijk = 1;
					  }
					}

		 if ( ijk == 1 ) { 
		 		// The scale handle only moves vertically; its x stays on the centre line.
		 		if ( select != n+3) xd[select-2] += x;	// mueve el objeto	 
		  				 yd[select-2] += y; 	     	// mueve el objeto			  
					// trasladar el punto de control	
					 if ( select == n+2) {
							girar();
						 	setminmax();                // calcula extremos
					 }
					 if ( select == n+3) {
							ampliar();
						 	setminmax();                // calcula extremos
					 }
		 }
		}
		if (select == 1 && ijk == 0) { 	// si todo el objeto esta seleccionado
			for(int i = 0; i < n; i++) {	
						xg[i] += x;
						yg[i] += y; }	
			
		}
		if (select == 1 && ijk == 1) { 	// si todo el objeto esta seleccionado
			for(int i = 0; i < n+2; i++) {	
						xd[i] += x;
						yd[i] += y; }	
		}
		setminmax();                	// calcula extremos

	} 	// movepoint(int ,int ) 	

		/** selecciona el punto cercano a (x, y)  */
public boolean selectpoint(int x, int y) { // mira si el raton esta cerca de un punto
		for(int i = 0; i < n+2; i++) {
		// The first point within ±5*u wins, so vertices take precedence over the handles.
		if ((( x - (int) xd[i]) < 5*Drawing.u) && ((x - (int) xd[i]) > -5*Drawing.u) && 
			( (y - (int) yd[i]) < 5*Drawing.u) && ((y - (int) yd[i]) > -5*Drawing.u) ) 
							{
			select = i+2;
			return (true);
							}
			}
		return (false);
}

	// SELECCIONAR UN OBJETO  escribe zona
public boolean selectrect(int x1,int y1,int x2,int y2) {// mira si un obj. cae dentro de un rect.
		// The bounds, margin included, must lie strictly inside the rectangle.
		if (x1 < xmin && x2 > xmax && y1 < ymin && y2 > ymax) {
			select = 1;
			return (true); }
		return (false);
	}

		/** agrega el punto (x, y)  */
public void addpoint(int x, int y) { // Añade un punto al ser creado un poligono, gestionando los campos del objeto
	 // The new point becomes the one being dragged.
	 xg[n] = x; yg[n] = y;
	 select = n+2;
	 n++;

	 setminmax();                	// calcula extremos
}

public boolean done() {	// linea recta: final de secuencia de puntos
	// Needs n >= 2. A repeated last point ends the sequence and is dropped.
	if (xg[n-1] == xg[n-2] && yg[n-1] == yg[n-2] ){  // si dos coordenadas iguales
	n--; return (true);
	}
	return (false);
} // done()

public void girar() {	// gira el poligono segun el punto de control
		   alfa_old = alfa;
		   xc = xxc/n;
		   yc = yyc/n;
		   // Rotates by the change in handle angle since the last call, not the absolute angle, so
		   // the drag accumulates. The centre comes from the vertex sums last taken in paint.
		   alfa = Math.atan2( (yd[n]-yc), (xd[n]-xc) );
		   double seno = Math.sin(alfa - alfa_old);
		   double coseno = Math.cos(alfa - alfa_old);
			for( int i=0; i < n; i++ )	{
				double nx = ( xd[i] - xc)*coseno - ( yd[i] - yc)*seno + xc;
				double ny = ( xd[i] - xc)*seno + ( yd[i] - yc)*coseno + yc;
				xd[i] = nx;
				yd[i] = ny;
			}
 		} // girar()
 	

public void ampliar() {	// escala el poligono segun el punto de control
		   longit_old = longit;
		   xc = xxc/n;
		   yc = yyc/n;
		   double raiz = Math.sqrt( (xd[n+1]-xc)*(xd[n+1]-xc) + (yd[n+1]-yc)*(yd[n+1]-yc) ); 
 		 // A scale handle closer than 5 units to the centre is ignored, so the scale factor cannot
 		 // collapse to near zero.
 		 if (  raiz < 5 ) return;
		   // The handle starts 40 units from the centre, so with Drawing.u = 1 a handle at 80
		   // gives longit = 2, and each vertex's distance from the centre is multiplied by
		   // longit/longit_old.
		   longit = Math.sqrt( (xd[n+1]-xc)*(xd[n+1]-xc) + (yd[n+1]-yc)*(yd[n+1]-yc) ) /(40*Drawing.u);     		   
				   
		   double nx, ny;
			for( int i=0; i < n; i++ )	{
				nx = ( xd[i] - xc) *(longit/longit_old) + xc;
				ny = ( yd[i] - yc) *(longit/longit_old) + yc;
				xd[i] = nx;
				yd[i] = ny;
			}
 		} // ampliar()

}
