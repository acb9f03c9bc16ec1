/*
 * Draws and edits an open curve as a uniform cubic B-spline over a list of control points. Points
 * are kept as integer screen coordinates in xg/yg while ijk is 0 and as doubles in xd/yd once ijk
 * is 1, and paint keeps the two arrays in step. Each paint builds the curve into forma[4],
 * recomputes the centroid and places two handles just past the control points, at indices n and
 * n+1. movepoint dispatches drags of those handles to girar (rotate) and ampliar (scale). metapost
 * writes MetaPost code that evaluates the same polynomials again.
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

class Objetos_spline extends Objetos
{
	static final long serialVersionUID = 3569250266386196888L;
	
	
	Color c;
	boolean first = true;
	/**
	 * Angle in radians of the rotate handle about the centroid; girar rotates by alfa minus
	 * alfa_old, so only the change since the last drag is applied.
	 */
	double alfa,alfa_old;
	/**
	 * Sums of the control point coordinates from the last paint; girar and ampliar divide them by
	 * n, so they depend on paint having run first.
	 */
	double xxc,yyc;
    /**
     * Ratio of the scale handle's distance from the centroid to 40u; it starts at 1 because paint
     * places that handle 40u away.
     */
    double longit=1, longit_old=1;
	/**
	 * Number of control points; the handle entries sit at indices n and n+1.
	 */
	int  n ;
	/**
	 * Each segment yields m+1 samples at t = j/m, so with m=50 the step is 0.02.
	 */
	int m=50; 		/*  m es el numero de intervalos en cada tramo del spline*/
	boolean cierra=false;
	Objetos_punto p1,p2,p3,p4;

	/**
	 * Starts interactive creation with two coincident points; select=3 picks index 1, so the next
	 * drag moves the second point away from the first.
	 */
	Objetos_spline(int x,int y,Objetos_list l)
	{
		super(l);
		xmin=xmax=xg[0]=xg[1]=x;
		ymin=ymax=yg[0]=yg[1]=y;
		n=2;
		select=3;
	}


/**
 * Divides the input by 0.708 and then mirrors y about the middle of the box: ya-y maps ymin=10,
 * ymax=50, y=15 to 45.
 */
Objetos_spline(float a[],float b[],int n1,Objetos_list l)
{
		 super(l);

    	for (int i=0;i<n1;i++)
		{
			xd[i]=a[i]/0.708;
			yd[i]=b[i]/0.708;

			if(xmin>xd[i]) xmin=(int)(xd[i]-0.5);
		    if(xmax<xd[i]) xmax=(int)(xd[i]+0.5);
		    if(ymin>yd[i]) ymin=(int)(yd[i]-0.5);
		    if(ymax<yd[i]) ymax=(int)(yd[i]+0.5);

			}

		// invierte el eje y
		int ya=ymax+ymin;
		for (int i=0;i<n1;i++) {yd[i]=ya-yd[i];}

		n=n1;
		// ijk=1 makes paint take xd/yd as the source coordinates.
		ijk=1;
		select=3;

}

	/**
	 * Same as the float constructor, but takes the coordinates unscaled and without the y flip.
	 */
	Objetos_spline(double a[],double b[],int n1,Objetos_list l)
	{ super(l);

	 	for (int i=0;i<n1;i++)
		{
			xd[i]=a[i];
			yd[i]=b[i];

			if(xmin>xd[i]) xmin=(int)(xd[i]-0.5);
		    if(xmax<xd[i]) xmax=(int)(xd[i]+0.5);
		    if(ymin>yd[i]) ymin=(int)(yd[i]-0.5);
		    if(ymax<yd[i]) ymax=(int)(yd[i]+0.5);

			}

		n=n1;
		ijk=1;
		select=3;

	}


Objetos_spline(Objetos_punto P1,Objetos_punto P2,Objetos_punto P3,Objetos_punto P4,Objetos_list l)
{
        super(l);
		p1=P1;p2=P2;p3=P3;p4=P4;

     ijk=1;
     select=3;

}


	/**
	 * Replaces only the first n points, so both arrays need at least n entries; the handles keep
	 * their old positions.
	 */
	public void mueveobjeto(double px[],double py[])
	{
		for (int i=0;i<n;i++)
		{ xd[i]=px[i];yd[i]=py[i];}

	}

	public void transform(double xc1,double yc1,double zc1)
	{
		ijk=1;
		modi(xc1,yc1,zc1,n);
		
	 }

	public void paint(Graphics g) { int i;

		Graphics2D g2 =(Graphics2D)g;

		c=cc;
		g.setColor(new Color(230,230,230));
	    if(select !=0) g2.drawString("   "+thickness,843,270);
	    g2.setStroke(new BasicStroke(thickness));
	    g.setColor(c);


		Polygon   polygon = new Polygon();

		for(i=0;i<n;i++) polygon.addPoint(xg[i],yg[i]);
		
		// While editing in integers, xd takes the integer points; the next loop then truncates xd
		// back into xg, so both arrays agree.
		if(ijk==0)
			{
				for(i=0;i<n;i++)
				{xd[i]=xg[i];yd[i]=yg[i];}
			}
			
		for(i=0;i<n;i++)
				{xg[i]=(int)xd[i];yg[i]=(int)yd[i];}
		
		setminmax();
		
		xxc=0;yyc=0;
		// The centroid uses only the n control points, not the handles.
		for(i=0;i<n;i++) {xxc+=xd[i];yyc+=yd[i];}
		xc=xxc/(n);yc=yyc/(n);
		
		if(ijk==0)
		{
			// The two handles live just after the control points: index n (rotate) sits 40u right
			// of the centroid and n+1 (scale) sits 40u above it. They are placed only while ijk is
			// 0.
			xd[n]=xc+40*Drawing.u;yd[n]=yc;
			xd[n+1]=xc-0;yd[n+1]=yc-40*Drawing.u;
		}

		float xA,xB,xC,xD,yA,yB,yC,yD;
		float tt;
		float a3,b3,a2,b2,a1,b1,a0,b0;
		float X,Y;
		
		// primero dibujamos el spline
		GeneralPath polyg = new GeneralPath();
		 		
		// Segment i uses points i-1..i+2, so n points give n-3 segments (n=5 gives i=1,2) and
		// fewer than 4 points give an empty path.
		for (i=1;i<n-2;i++)
		{
		first=true;
		xA=(float)xd[i-1]; xB=(float)xd[i]; xC=(float)xd[i+1]; xD=(float)xd[i+2];
		yA=(float)yd[i-1]; yB=(float)yd[i]; yC=(float)yd[i+1]; yD=(float)yd[i+2];

		// Uniform B-spline coefficients: t=0 gives (A+4B+C)/6 and t=1 gives (B+4C+D)/6, which is
		// where the next segment starts. With x values 0,6,12,18 the segment runs from 6 to 12, so
		// the curve passes near the control points, not through them.
		a3=(-xA+3*(xB-xC)+xD)/6F;
		b3=(-yA+3*(yB-yC)+yD)/6F;
		
		a2=(xA-2*xB+xC)/2F;
		b2=(yA-2*yB+yC)/2F;

		a1=(xC-xA)/2F;
		b1=(yC-yA)/2F;

		a0=(xA+4*xB+xC)/6F;
		b0=(yA+4*yB+yC)/6F;

		  for(int j=0;j<=m;j++)
		  {
		  tt=((float)j)/m;

		  // Horner form of a3·t³+a2·t²+a1·t+a0.
		  X = ((a3*tt+a2)*tt+a1)*tt+a0;
		  Y = ((b3*tt+b2)*tt+b1)*tt+b0;
		 if(n>3)
			{
          	if(first)
          		{
          		polyg.moveTo(X,Y);
           		first=false;
				}
			 else
			 	{
          		polyg.lineTo(X,Y);
          		}
          	}

		  }
		}
		// The path is kept in forma[4] so the later drawing and the hit test use it.
		forma[4]=polyg;

			GeneralPath f1 = new GeneralPath(); 
			f1.moveTo((float)xc,(float)yc);
			f1.lineTo((float)xd[n],(float)yd[n]);
			GeneralPath f2 = new GeneralPath(); 
			f2.moveTo((float)xc,(float)yc);
			f2.lineTo((float)xd[n+1],(float)yd[n+1]);

			g2.setColor(cl);
			// When the object is selected, the control polygon is drawn in red with 3×3 markers at
			// the points.
			if(select!=0) {
			 				g2.setStroke(new BasicStroke(0.5f));
							for(i=0;i<n;i++)
							{ 
							 g.setColor(Color.red);
							 if(i<n-1)g2.drawLine(xg[i],yg[i],xg[i+1],yg[i+1]);

							
							g.fillRect(xg[i]-1,yg[i]-1,3,3);

							if(n>3)g2.draw(forma[4]);
							}

							// Handles are shown only when the curve has a segment and Drawing.ggll
							// is 1.
							if(n>3 && Drawing.ggll==1)
								{
								g2.setColor(Color.blue);
								g2.draw(f1);g2.draw(f2);
								g2.fillRect((int)xd[n]-1,(int)yd[n]-1,3,3);
								g2.fillRect((int)xd[n+1]-1,(int)yd[n+1]-1,3,3);
								g2.drawOval((int)xd[n]-3,(int)yd[n]-3,7,7);
								g2.drawLine((int)xd[n+1]-4,(int)yd[n+1],(int)xd[n+1]+4,(int)yd[n+1]);
								g2.drawLine((int)xd[n+1],(int)yd[n+1]-4,(int)xd[n+1],(int)yd[n+1]+4);
								g2.fillRect((int)xc-1,(int)yc-1,3,3);
								// The angle is shown in degrees to one decimal: 0.5 rad gives
								// 286.47, truncated to 286, then 28.6.
								if(Math.abs(alfa)>0.0001) {Drawing.src32.setText("a1="+(int)(alfa*1800./Math.PI)/10f);}
								if(Math.abs(longit)>0.0001) {Drawing.src33.setText("es="+(int)(longit*100)/100f);}
								}
							}


			if(select==0)
				{
				BasicStroke pp=new BasicStroke(thickness);
				// A nonzero linea switches to a dashed stroke using the dash pattern.
				if(linea!=0)pp=new BasicStroke(thickness,BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,10f,dash, 0.0f);
	            g2.setStroke(pp);

	            g2.draw(forma[4]);
				g2.setColor(cl);
				}

			g2.setColor(cl);
            // g2.hit with onStroke true tests against the current stroke, so the thin stroke must
            // be set before the test.
            g2.setStroke(new BasicStroke(0.5f));	
			// An 11u square around (xsel, ysel); inters records whether it touches the curve.
			rc= new Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,11*Drawing.u);
			if (g2.hit(rc,forma[4],true)) inters=true;
			else inters=false;


}

	public void metapost(BufferedWriter wr) {
		int i;
		float R=(float)cl.getRed()/(float)255.;
		float G=(float)cl.getGreen()/(float)255.;
		float B=(float)cl.getBlue()/(float)255.;
		try {
			// The colour is written only if some component reaches 0.1: R=0.05 gives (int)0.5 = 0,
			// so that colour counts as black.
			if((int)(10*R)!=0 || (int)(10*G)!=0 || (int)(10*B)!=0)
			wr.write("loc:=("+R+","+G+","+B+");\n");
			wr.write("pickup pencircle scaled "+thickness+";\npath a, b;\nnumeric i;\n");
			for(i=0;i<n;i++)
			{wr.write("xd["+i+"]:="+xd[i]/(10*uesc)+";yd["+i+"]:="+(118*Drawing.u-yd[i]/(10*uesc))+";\n");}
			wr.write("m:="+m+";\n");
			wr.write("for i=1 step 1 until "+(n-3)+":\n");
			wr.write("first:=1;\n");
			wr.write("xA:=xd[i-1]; xB:=xd[i]; xC:=xd[i+1]; xD:=xd[i+2];\n");
			wr.write("yA:=yd[i-1]; yB:=yd[i]; yC:=yd[i+1]; yD:=yd[i+2];\n");
			wr.write("a3:=(-xA+3*(xB-xC)+xD)/6;\n");
			wr.write("b3:=(-yA+3*(yB-yC)+yD)/6;\n");
			wr.write("a2:=(xA-2*xB+xC)/2;\n");
			wr.write("b2:=(yA-2*yB+yC)/2;\n");
			wr.write("a1:=(xC-xA)/2;\n");
			wr.write("b1:=(yC-yA)/2;\n");
			wr.write("a0:=(xA+4*xB+xC)/6;\n");
            wr.write("b0:=(yA+4*yB+yC)/6;\n");
            wr.write("for j=0 step 1 until m:\n");
            wr.write("t:=j/m;\n");
            wr.write("X := ((a3*t+a2)*t+a1)*t+a0;\n");
            wr.write("Y := ((b3*t+b2)*t+b1)*t+b0;\n");
            wr.write("if first=1:\n");
            wr.write("a:=(X*u,Y*u);\n");
            // b starts from the first sample of segment 1, and each finished segment a is joined
            // on with b:=b--a.
            wr.write("if i=1:\n b:=a;\n fi\n");
            wr.write("first:=0;\n");
            wr.write("else: a:=a--(X*u,Y*u);\n");
            wr.write("fi\n");
            wr.write("endfor\n");
            wr.write("b:=b--a;\n");
            wr.write("endfor\n");
			if((int)(10*R)==0 && (int)(10*G)==0 && (int)(10*B)==0)
			wr.write(drw+" b");
			else wr.write(drw+" b withcolor loc");
			if(linea!=0)wr.write(tipo_linea);
			else wr.write(";\n");
			}
		catch ( IOException e ) {}

	}

/**
 * Bounds span all n+2 entries, handles included, padded by 5 units, so xd must hold valid handle
 * positions.
 */
public void setminmax() {int i;
		            	xmin=100000;ymin=100000;
		             	xmax=-100000;ymax=-100000;
		             	zmax=-100000;zmin=100000;
		             	
		             	for(i=0;i<n+2;i++)
		             	{
		             	if(xd[i]<xmin) xmin=(int)(xd[i]-5);
		             	if(yd[i]<ymin) ymin=(int)(yd[i]-5);
		              	if(xd[i]>xmax) xmax=(int)(xd[i]+5);
		             	if(yd[i]>ymax) ymax=(int)(yd[i]+5);
		             	if(zd[i]<zmin) zmin=(int)(zd[i]-5);
		             	if(zd[i]>zmax) zmax=(int)(zd[i]+5);
		             	}
		             	
		             }

	
	public void moveobj(int dx,int dy) {int i;
	     
	      for(i=0;i<n+2;i++)
	        {
	        if(ijk==0) {xg[i]+=dx;yg[i]+=dy;}
			if(ijk==1) {xd[i]+=dx;yd[i]+=dy;}
			}

			setminmax();
   }

	/**
	 * select 1 means the whole object and i+2 means point i. n+2 is the rotate handle and n+3 the
	 * scale handle. Dragging a handle while ijk is 0 switches to double coordinates.
	 */
	public void movepoint(int dx,int dy) { int i;
		
		  if( select >1)
		  {		  	      
			  if(ijk==0)	{
	        				xg[select-2]+=dx;yg[select-2]+=dy;
	        				if(select==n+2 || select==n+3) ijk=1;
	        				}
	        if(ijk==1)
	          	{
	        	// The scale handle moves only vertically, so the drag changes its distance from
	        	// the centroid along one axis.
	        	if(select!=n+3) xd[select-2]+=dx;
	          	yd[select-2]+=dy;
	          	
	          	if(select==n+2) {girar();setminmax();}
   				if(select==n+3) {ampliar();setminmax();}   
		        
		      	}
		        }
		  
		    if(select==1 && ijk==0)	for(i=0;i<n;i++) {xg[i]+=dx;yg[i]+=dy;}
			// A whole-object drag in double coordinates also moves both handles, so they stay in
			// place relative to the curve.
			if(select==1 && ijk==1)	for(i=0;i<n+2;i++) {xd[i]+=dx;yd[i]+=dy;}
			
			
			setminmax();
  }


/**
 * The first entry, handles included, within a 5u box around the click wins; select holds its index
 * plus 2.
 */
public boolean selectpoint(int x,int y) { int i;

					for(i=0;i<n+2;i++)
					{
	        		 if(x-(int)xd[i]<5*Drawing.u && x-(int)xd[i]>-5*Drawing.u)
	        		 if(y-(int)yd[i]<5*Drawing.u && y-(int)yd[i]>-5*Drawing.u)
	                	{select=i+2;return(true);
	               	 	}
	               	}
		    return(false);

	}


/**
 * Selects only when the rectangle strictly encloses the bounding box; x1<x2 and y1<y2 are assumed.
 */
public boolean selectrect(int x1,int y1,int x2,int y2) {

						if(x1<xmin && x2>xmax)
	        		 		if(y1<ymin && y2>ymax)
	        		 		{select=1;return(true);}
	        		 return(false);

}

/**
 * Appends in integer coordinates and selects the new point so later drags move it.
 */
public void addpoint(int x,int y) { xg[n]=x;yg[n]=y;
								    select=n+2;
									n++;
									setminmax();
							   }

/**
 * Creation ends when the last two points coincide; the duplicate is dropped. This needs n≥2.
 */
public boolean done() {
					   if(xg[n-1]==xg[n-2] && yg[n-1]==yg[n-2]) {n--;return(true);}
					   else return(false);

					}


public void girar()
{int i;
 double xx,yy;

 alfa_old=alfa;
 xc=xxc/n;yc=yyc/n;

 // With y pointing down on screen, a positive angle turns the points clockwise.
 alfa=Math.atan2(yd[n]-yc,xd[n]-xc);
 double seno=Math.sin(alfa-alfa_old);
 double coseno=Math.cos(alfa-alfa_old);

 for(i=0;i<n;i++)
 {
  xx=(xd[i]-xc)*coseno-(yd[i]-yc)*seno+xc;
  yy=(xd[i]-xc)*seno+(yd[i]-yc)*coseno+yc;
  xd[i]=xx; yd[i]=yy;
 }
}


public void ampliar()
{int i;
 double xx,yy;

 longit_old=longit;
 xc=xxc/n;yc=yyc/n;
 // A handle closer than 5 units to the centroid is ignored, which keeps longit away from zero
 // before it becomes the next divisor.
 if(Math.sqrt((xd[n+1]-xc)*(xd[n+1]-xc)+(yd[n+1]-yc)*(yd[n+1]-yc))<5.) return;

 longit=Math.sqrt((xd[n+1]-xc)*(xd[n+1]-xc)+(yd[n+1]-yc)*(yd[n+1]-yc))/(40*Drawing.u);

 for(i=0;i<n;i++)
 {
  // The factor is new over old: a handle moved to 60u gives longit 1.5, and from 1 the points
  // spread 1.5 times about the centroid.
  xx=(xd[i]-xc)*(longit/longit_old)+xc;
  yy=(yd[i]-yc)*(longit/longit_old)+yc;
  xd[i]=xx; yd[i]=yy;
 }

}

}
