import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_round extends Objetos {


	// constructor
	Objetos_round(int x1mouse,int y1mouse,Objetos_list md) {
		// Everything starts collapsed at the click point with select 5, so the drag that follows
		// pulls out corner (x1,y1).
		super(md);		

		xmax=x1mouse;
     	xmin=x1mouse;
     	x1=x1mouse;
     	x0=x1mouse;
     	ymax=y1mouse;
     	ymin=y1mouse;
     	y1=y1mouse;
     	y0=y1mouse;
     	nombre="rr";
		select=5;
 	}

	//variables
	static final long serialVersionUID = 2487184223244870593L;
	Color c; // colour

	double alfa=0.0,alfa_old=0.0,xcc,ycc,zcc;

	int x0,y0,x1,y1; // extremes
	int w,h; 
	double a,b,esqui; // corner radius, bezier control offset and base corner size

	double na=0.0;

	public void transform(double alf, double xc, double yc) {
     	// Switches to point-array mode first, so later paints keep the transformed xd instead of
     	// rebuilding it from x0..y1.
     	ijk=1;
		modi(alf, xc, yc,22);
	}

	public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;

		// here extremes
		int xx=x0;
		int yy=y0;
		int w=x1-x0;
		int h=y1-y0;
		if(xx>x1) xx=x1;
		if(yy>y1) yy=y1;
		if(w<0) w=-w;
		if(h<0) h=-h;

		// While ijk is 0 the shape is axis-aligned and xd is rebuilt from x0..y1 on every paint.
		// Once ijk is 1, xd is the master and x0..y1 are only read back from it below.
		if (ijk==0) {

			xd[0]=(double)x0;
			yd[0]=(double)y0;
			xd[1]=(double)x1;
			yd[1]=(double)y1;
			xd[2]=xd[0];
			yd[2]=yd[1];
			xd[3]=xd[1];
			yd[3]=yd[0]; // Transform the rectangle in a parallelogram

			// punto de control para abrir el rectángulo
			xd[21]=(xd[0]+xd[1])/2.0+(xd[1]-xd[2])/4.0;
			yd[21]=(yd[0]+yd[1])/2.0;

			// variable that controls the corners' size
			esqui = Math.sqrt((xd[0]-xd[1])*(xd[0]-xd[1])+(yd[0]-yd[1])*(yd[0]-yd[1]))/16.0;
			a=esqui+na;
			// cte (0.5522848) is the usual factor for drawing a quarter circle of radius a with
			// one cubic Bezier; for a=10 the control points sit about 5.52 from each arc end.
			b=a*cte; // .55

			// Añadimos punto de control para cambiar esquina
			xd[20]=xd[0]+a;
			yd[20]=yd[0]+a;
		}
		// Truncated to int so the integer corner tests in selectpoint follow the current points.
		x0=(int)xd[0];
		y0=(int)yd[0];
		x1=(int)xd[1];
		y1=(int)yd[1];		

		// center of rectangle used in rotation and in size controlpoint
		xc=(xd[0]+xd[1]+xd[2]+xd[3])/4.0; 
		yc=(yd[0]+yd[1]+yd[2]+yd[3])/4.0; 

		// calculamos esquina por si acaso se ha cambiado su tamaño
		esqui = Math.sqrt((xd[0]-xd[1])*(xd[0]-xd[1])+(yd[0]-yd[1])*(yd[0]-yd[1]))/16.0;
		a=esqui+na*Drawing.u;
		b=a*cte; // .55

		// en cualquier caso calculamos el centro de nuevo
		xc=(xd[0]+xd[1]+xd[2]+xd[3])/4.0; 
		yc=(yd[0]+yd[1]+yd[2]+yd[3])/4.0; 

		// calculamos el resto de puntos de la curva
		completa(xc,yc);

		// figure created 
		GeneralPath pp = new GeneralPath();

		// The order 0,3,1,2 goes round the perimeter, since 2 and 3 are the mixed corners (x0,y1)
		// and (x1,y0).
		pp.moveTo((float)xd[0],(float)yd[0]); // origin
		pp.lineTo((float)xd[3],(float)yd[3]);
		pp.lineTo((float)xd[1],(float)yd[1]); 
		pp.lineTo((float)xd[2],(float)yd[2]);  
		pp.closePath(); 
		forma[7]=pp;

		// I draw the rounded rectangle	
		pp = new GeneralPath();

		// For rounded shape we use cubic bezier Bézier curve. 
		// The control points are calculated in order to produce a recognizable circular arc. 

		pp.moveTo((float)xd[4],(float)yd[4]);	
		pp.curveTo((float)xd[5],(float)yd[5],(float)xd[6],(float)yd[6],(float)xd[7],(float)yd[7]);
		pp.lineTo((float)xd[8],(float)yd[8]); 				
		pp.curveTo((float)xd[9],(float)yd[9],(float)xd[10],(float)yd[10],(float)xd[11],(float)yd[11]); 				
		pp.lineTo((float)xd[12],(float)yd[12]); 				
		pp.curveTo((float)xd[13],(float)yd[13],(float)xd[14],(float)yd[14],(float)xd[15],(float)yd[15]); 				
		pp.lineTo((float)xd[16],(float)yd[16]); 					
		// last corner, then back to the start
		pp.curveTo((float)xd[17],(float)yd[17],(float)xd[18],(float)yd[18],(float)xd[19],(float)yd[19]); 	
		pp.lineTo((float)xd[4],(float)yd[4]); 	
		forma[8]=pp;
	
		// Si está seleccionado pintamos el recuadro -------------------------------------------------------------
		if(select!=0){
			g2.setColor(Color.red);
			g2.setStroke(new BasicStroke((float)0.5));
			g2.draw(forma[8]);

			// Los punto de control de girar y de cambiar esquina (azul)
			if(Drawing.ggll==1){
				g2.setColor(Color.blue);
				g2.fillRect((int)xd[20]-1,(int)yd[20]-1, 3, 3); // Añadimos punto de control para cambiar esquina
				g2.drawOval((int)xd[20]-3,(int)yd[20]-3, 7, 7);

				g2.drawLine((int)xc,(int)yc,(int)xd[21],(int)yd[21]);
				g2.fillRect((int)xd[21]-1,(int)yd[21]-1, 3, 3); // rotation control point
				g2.drawOval((int)xd[21]-3,(int)yd[21]-3, 7, 7);
 
				// center
				g2.fillRect((int)xc-1,(int)yc-1, 3, 3); 

				// Radians to tenths of a degree, truncated, then shown with one decimal: alfa =
				// π/4 prints "a1=45.0".
				float ggz=(int)(alfa*1800/Math.PI);
				Drawing.src32.setText("a1="+ggz/10);
			}

			// contour
			g2.setColor(Color.red);
			g2.draw(forma[7]);

			// Corners
			g2.fillRect((int)xd[0]-1,(int)yd[0]-1, 3, 3);
			g2.fillRect((int)xd[2]-1,(int)yd[2]-1, 3, 3);
			g2.fillRect((int)xd[3]-1,(int)yd[3]-1, 3, 3);
			g2.fillRect((int)xd[1]-1,(int)yd[1]-1, 3, 3);

		}

		// ----- Rectangle painted -------------------------------------------
		if(select==0){
			BasicStroke bs1 =new BasicStroke(thickness);

			if(linea!=0){
				bs1 = new BasicStroke(thickness,BasicStroke.CAP_BUTT,0,10.0f,dash,0.0f);
			}

			g2.setStroke(bs1);

			if(refill==1){ // fill rectangle
				g2.setColor(cc);
				g2.fill(forma[8]);// fill rounded rectangle
			}

			// perimeter
			g2.setColor(cl);
			g2.draw(forma[8]); // pinto el rectángulo redondeado
		}

		// Search intersection with the mouse area ----------------------------------------
		rc = new Rectangle(xsel-5,ysel-5,11,11);

		// With onStroke true, the 11×11 box around (xsel,ysel) is tested against the outline
		// widened by the current stroke. The hit band is therefore 0.5 wide when selected and
		// thickness otherwise.
		if(g2.hit(rc,forma[8],true)){
			inters=true;
		}
		else{
			inters=false;
		}
		g2.setStroke(new BasicStroke((float)0.5));
		g2.setColor(cl);	
	}

	// metapost ------------------------------------------------------------------------ 
	public void metapost(BufferedWriter out) { 

		float rfill=0,gfill=0,bfill=0;
		float outr=0,outg=0,outb=0;

		if(refill==1) {
			rfill=(float)cc.getRed()/255;
			gfill=(float)cc.getGreen()/255;
			bfill=(float)cc.getBlue()/255;		
		}
		outr=(float)cl.getRed()/255;
		outg=(float)cl.getGreen()/255;
		outb=(float)cl.getBlue()/255;		

		// An IOException anywhere below is swallowed, so the output can stop mid-statement with no
		// sign to the caller.
		try {

			if(refill==1) {
				out.write("col:= ("+rfill+","+gfill+","+bfill+");\n");
			}

			// A component counts only from 0.1 upward, so a colour such as (25,25,25), about 0.098
			// each, is written as plain black.
			if(((int)(outr*10)!=0)||((int)(outg*10)!=0)||((int)(outb*10)!=0)) { // only if the line colour is not black
				out.write("loc:=("+outr+","+outg+","+outb+");\n");
			}

			out.write("pickup pencircle scaled "+thickness+";\n"+"path a;\na:=");	

			float x4=(float)(xd[4]/(10*uesc));
			// MetaPost y grows upward, so screen y is scaled by 10*uesc and then flipped against
			// 118*Drawing.u.
			float y4=(float)(118*Drawing.u)-(float)(yd[4]/(10*uesc));  
			float x5=(float)(xd[5]/(10*uesc));
			float y5=(float)(118*Drawing.u)-(float)(yd[5]/(10*uesc));
			float x6=(float)(xd[6]/(10*uesc));
			float y6=(float)(118*Drawing.u)-(float)(yd[6]/(10*uesc));
			float x7=(float)(xd[7]/(10*uesc));
			float y7=(float)(118*Drawing.u)-(float)(yd[7]/(10*uesc));
			float x8=(float)(xd[8]/(10*uesc));
			float y8=(float)(118*Drawing.u)-(float)(yd[8]/(10*uesc));
			float x9=(float)(xd[9]/(10*uesc));
			float y9=(float)(118*Drawing.u)-(float)(yd[9]/(10*uesc));
			float x10=(float)(xd[10]/(10*uesc));
			float y10=(float)(118*Drawing.u)-(float)(yd[10]/(10*uesc));
			float x11=(float)(xd[11]/(10*uesc));
			float y11=(float)(118*Drawing.u)-(float)(yd[11]/(10*uesc));
			float x12=(float)(xd[12]/(10*uesc));
			float y12=(float)(118*Drawing.u)-(float)(yd[12]/(10*uesc));
			float x13=(float)(xd[13]/(10*uesc));
			float y13=(float)(118*Drawing.u)-(float)(yd[13]/(10*uesc));
			float x14=(float)(xd[14]/(10*uesc));
			float y14=(float)(118*Drawing.u)-(float)(yd[14]/(10*uesc));
			float x15=(float)(xd[15]/(10*uesc));
			float y15=(float)(118*Drawing.u)-(float)(yd[15]/(10*uesc));
			float x16=(float)(xd[16]/(10*uesc));
			float y16=(float)(118*Drawing.u)-(float)(yd[16]/(10*uesc));
			float x17=(float)(xd[17]/(10*uesc));
			float y17=(float)(118*Drawing.u)-(float)(yd[17]/(10*uesc));
			float x18=(float)(xd[18]/(10*uesc));
			float y18=(float)(118*Drawing.u)-(float)(yd[18]/(10*uesc));
			float x19=(float)(xd[19]/(10*uesc));
			float y19=(float)(118*Drawing.u)-(float)(yd[19]/(10*uesc));
 
			out.write("("+x4+"u,"+y4+"u).. controls ("+x5+"u,"+y5+"u) and ("+x6+"u,"+y6+"u)..("+x7+"u,"+y7+"u)--("+x8+"u,"+y8+"u).. controls ("+x9+"u,"+y9+"u) and ("+x10+"u,"+y10+"u)..("+x11+"u,"+y11+"u)--("+x12+"u,"+y12+"u).. controls ("+x13+"u,"+y13+"u) and ("+x14+"u,"+y14+"u)..("+x15+"u,"+y15+"u)--("+x16+"u,"+y16+"u).. controls ("+x17+"u,"+y17+"u) and ("+x18+"u,"+y18+"u)..("+x19+"u,"+y19+"u)--  cycle;\n");

			if(text_on_path==false) {

				if(refill==1){
					out.write("fill a withcolor col;\n");
				}
				if(((int)(outr*10)!=0)||((int)(outg*10)!=0)||((int)(outb*10)!=0)) { // only if the line colour is not black
					out.write("draw a withcolor loc ");			
					if(linea!=0) {
						out.write(tipo_linea);
					}
					else {
						out.write(";\n");
					}
				}
				else {
					out.write("draw a ");			
					if(linea!=0) {
						out.write(tipo_linea);
					}
					else {
						out.write(";\n");
					}				
				}

			}

			// text on path -----------------------------------------
			if(text_on_path==true) { 
				String color_texto_on_path="black";
				if(partx[9]==1)color_texto_on_path="red";
				if(partx[9]==2)color_texto_on_path="green";
				if(partx[9]==3)color_texto_on_path="blue";

				out.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+partx[3]+"; scafig:="+partx[4]+"; hy:="+partx[5]+"; tt:="+partx[6]+"; sep:="+partx[7]+"; llc:="+color_texto_on_path+"; lin:="+partx[10]+";\n");
				out.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
			}
			// ---------------------------------------------------------------------------------------

		}
		catch (IOException ioe){
		}
	}
	// End metapost -------------------------------------------------------------------

	public void moveobj(int dxmouse,int dymouse) { 

		// Before rotation mode the bounds skip handles 20 and 21; in the branch below they are
		// included.
		if (ijk==0) {

			for(int k=0;k<22;k++) {
				xd[k]+=dxmouse;
				yd[k]+=dymouse;
			}

			// rectangle limits
			xmin=100000;
			xmax=-100000;
			ymin=100000;
			ymax=-100000;
			for(int k=0;k<20;k++) {
				if(xmin>(int)xd[k]-2) xmin=(int)xd[k]-2; 
				if(xmax<(int)xd[k]+2) xmax=(int)xd[k]+2; 
				if(ymin>(int)yd[k]-2) ymin=(int)yd[k]-2; 
				if(ymax<(int)yd[k]+2) ymax=(int)yd[k]+2;
			} 

			x1+=dxmouse;  
			x0+=dxmouse;  
			y1+=dymouse;  
			y0+=dymouse;
    	}

		if (ijk!=0) {

			xmin=100000;
			xmax=-100000;
			ymin=100000;
			ymax=-100000;
			for(int k=0;k<22;k++) {
				xd[k]+=dxmouse;
				yd[k]+=dymouse;
				if(xmin>(int)xd[k]-2) xmin=(int)xd[k]-2; 
				if(xmax<(int)xd[k]+2) xmax=(int)xd[k]+2; 
				if(ymin>(int)yd[k]-2) ymin=(int)yd[k]-2; 
				if(ymax<(int)yd[k]+2) ymax=(int)yd[k]+2;
			} 

    	}
	}

	public void movepoint(int dxmouse,int dymouse) { 

		double dxmouse1=(double)dxmouse;
		double dymouse1=(double)dymouse;

		if (ijk==0) {

			// change size of one corner
			if(select==7) {
				// Corner size grows with dx+dy. A drag down-right enlarges the corners, up-left
				// shrinks them, and an up-right drag cancels out.
				na+=dxmouse1+dymouse1;
			}

			// Open rectangle
			if(select==6) { 
				// Grabbing the handle only switches to rotation mode; this drag step does not move
				// the handle yet.
				ijk=1;
    		}

			// Size control point
			if(select==5||select==3) x1+=dxmouse;
			if(select==4||select==2) x0+=dxmouse; 
			if(select==5||select==4) y1+=dymouse;  
			if(select==3||select==2) y0+=dymouse;

			// Selection area limits
			if(x0<x1){xmin=x0-1; xmax=x1+1;} else{xmin=x1-1; xmax=x0+1;}
			if(y0<y1){ymin=y0-1; ymax=y1+1;} else{ymin=y1-1; ymax=y0+1;}
		}
		else {
			// Rotate with the rotation control point
			if(select==6) {
				xd[21]+=dxmouse1;  
				yd[21]+=dymouse1; 
				girar();
			}

			// Change corner from rounded rectangle
			if(select==7) {
				na+=dxmouse1+dymouse1;
			}
	
			// Same select codes as in selectpoint, mapped to the xd index of that corner: 5→1,
			// 4→2, 3→3, 2→0.
			if(select==5) {
				reescal(dxmouse1,dymouse1,1);
    		}
			if(select==4) {
				reescal(dxmouse1,dymouse1,2);
    		}
			if(select==3) {
				reescal(dxmouse1,dymouse1,3);
    		}
			if(select==2) {
				reescal(dxmouse1,dymouse1,0);
    		}

    		// enclosing rectangle
			xmin=100000;
			xmax=-100000;
			ymin=100000;
			ymax=-100000;
			for(int k=0;k<4;k++) {
				// Bounds come from the corners only, padded by 3, so the handles can lie outside
				// them.
				if(xmin>(int)xd[k]) xmin=(int)xd[k]-3; 
				if(ymin>(int)yd[k]) ymin=(int)yd[k]-3;
				if(xmax<(int)xd[k]) xmax=(int)xd[k]+3; 
				if(ymax<(int)yd[k]) ymax=(int)yd[k]+3;
			} 

		}
 	}

	public boolean selectpoint(int x0mouse,int y0mouse) {
 
		double x0mouse1=(double)x0mouse;
		double y0mouse1=(double)y0mouse;

		// Corners are tried in the order 2,3,4,5 (xd 0,3,2,1), then the rotation handle and the
		// corner handle with a wider tolerance; the first match wins. Each corner matches either
		// its int extreme or its xd point, which agree until the shape is rotated.
		if((x0mouse-x0<3&&x0mouse-x0>-3&&y0mouse-y0<3&&y0mouse-y0>-3)||(x0mouse1-xd[0]<3&&x0mouse1-xd[0]>-3&&y0mouse1-yd[0]<3&&y0mouse1-yd[0]>-3)) { 
			select=2;
			return true;
		}
		else {
			if((x0mouse-x1<3&&x0mouse-x1>-3&&y0mouse-y0<3&&y0mouse-y0>-3)||(x0mouse1-xd[3]<3&&x0mouse1-xd[3]>-3&&y0mouse1-yd[3]<3&&y0mouse1-yd[3]>-3)) {
				select=3;
				return true;
			}
			else {
				if((x0mouse-x0<3&&x0mouse-x0>-3&&y0mouse-y1<3&&y0mouse-y1>-3)||(x0mouse1-xd[2]<3&&x0mouse1-xd[2]>-3&&y0mouse1-yd[2]<3&&y0mouse1-yd[2]>-3)) {
					select=4;
					return true;
				}
				else {
					if((x0mouse-x1<3&&x0mouse-x1>-3&&y0mouse-y1<3&&y0mouse-y1>-3)||(x0mouse1-xd[1]<3&&x0mouse1-xd[1]>-3&&y0mouse1-yd[1]<3&&y0mouse1-yd[1]>-3)) {
						select=5;
						return true;
					}
					else {
						// Opened rectangle control point
						if(x0mouse1-xd[21]<5&&x0mouse1-xd[21]>-5&&y0mouse1-yd[21]<5&&y0mouse1-yd[21]>-5) { 
							select=6;
							return true;
						}
						else {
 							// Size control point of the corner
							if(x0mouse1-xd[20]<5&&x0mouse1-xd[20]>-5&&y0mouse1-yd[20]<5&&y0mouse1-yd[20]>-5) {
								select=7;
								return true;
							}
							else {
								return false;
							}    
						}   
					}   
				}   
			}   
		}   
	}   

	public boolean selectrect(int xmin1,int ymin1,int xmax1,int ymax1) {
 
		// Only a drag box strictly enclosing the padded bounds selects the whole shape.
		if((xmin1<xmin)&&(xmax1>xmax)&&(ymin1<ymin)&&(ymax1>ymax)) {
			select=1;
			return true;
		}
		else {
			return false;
		}   
	}   

	/**
	 * Moves corner eint by the full drag but its two neighbours by only the part of the drag along
	 * their shared edge. The opposite corner stays fixed and the shape stays a rectangle at its
	 * current tilt.
	 */
	public void reescal(double dxmouse,double dymouse,int eint) {

		double ax,ay,cosa,sena;
		double angulo;

		double xmm=(xd[0]+xd[1]+xd[2]+xd[3])/4.0;
		double ymm=(yd[0]+yd[1]+yd[2]+yd[3])/4.0;

		// Only the edge direction matters here, not its sense, so an angle off by π changes
		// nothing below; atan2 gives 0, not NaN, where corners 0 and 3 coincide.
		angulo=Math.atan2(yd[3]-yd[0],xd[3]-xd[0]);
		sena=Math.sin(angulo);
		cosa=Math.cos(angulo);

		// Apply inverse angle rotation to move correctlty control points
		ax=(dxmouse*cosa+dymouse*sena);
		ay=(-dxmouse*sena+dymouse*cosa);

		// move control points
		xd[eint]+=dxmouse;
		yd[eint]+=dymouse;

		if(eint==0) { 
			xd[3]-=ay*sena;
			yd[3]+=ay*cosa;
			xd[2]+=ax*cosa;
			yd[2]+=ax*sena;
		}

		if(eint==1) { 
			xd[2]-=ay*sena;
			yd[2]+=ay*cosa;
			xd[3]+=ax*cosa;
			yd[3]+=ax*sena;
		}

		if(eint==2) { 
			xd[1]-=ay*sena;
			yd[1]+=ay*cosa;
			xd[0]+=ax*cosa;
			yd[0]+=ax*sena;
		}

		if(eint==3) { 
			xd[0]-=ay*sena;
			yd[0]+=ay*cosa;
			xd[1]+=ax*cosa;
			yd[1]+=ax*sena;
		}

		// new centre
		xc=(xd[0]+xd[1]+xd[2]+xd[3])/4.0; 
		yc=(yd[0]+yd[1]+yd[2]+yd[3])/4.0; 

		// rotation arm
		xd[21]+=xc-xmm;
		yd[21]+=yc-ymm;
	}

	/**
	 * alfa follows handle 21 as atan2 from the centre. Only the change since the last call is
	 * applied, to corners 0-3 and corner handle 20. Rotating about the mean of the corners leaves
	 * that mean unchanged.
	 */
	public void girar() {

		// old angle
		alfa_old=alfa;

		// calculate new angle
		xc=(xd[0]+xd[1]+xd[2]+xd[3])/4.0; 
		yc=(yd[0]+yd[1]+yd[2]+yd[3])/4.0; 
		alfa=Math.atan2(yd[21]-yc,xd[21]-xc);

		double s,cs;
		s = Math.sin(alfa-alfa_old);
		cs = Math.cos(alfa-alfa_old);

	 	// rotate control points
		double xxc,yyc;
		for(int i=0;i<4;i++) {
			xxc=(xd[i]-xc)*cs-(yd[i]-yc)*s+xc;
			yyc=(xd[i]-xc)*s+(yd[i]-yc)*cs+yc;
			xd[i]=xxc;
			yd[i]=yyc;
		}
		xxc=(xd[20]-xc)*cs-(yd[20]-yc)*s+xc;
		yyc=(xd[20]-xc)*s+(yd[20]-yc)*cs+yc;
		xd[20]=xxc;
		yd[20]=yyc;
	}

	/**
	 * Un-rotates the four corners by alfa about (xc,yc), lays the corner arcs out in that
	 * axis-aligned frame, then rotates points 0 to 20 back by alfa. Handle 21 is left alone
	 * because girar and reescal keep it in screen space. The offsets from each corner point
	 * inwards, sx and sy giving their sign whichever corner holds the smallest x and y.
	 */
	public void completa(double xc,double yc) {

		double ax,ay,c,s;

		s= Math.sin(alfa);
		c= Math.cos(alfa);

		ax=(xd[0]-xc)*c+(yd[0]-yc)*s+xc;
		ay=-(xd[0]-xc)*s+(yd[0]-yc)*c+yc;  // (x,y) originales por si el angulo ha cambiado !!

		// move control points 
		xd[0]=ax;		       
		yd[0]=ay;  		       
  
		ax=(xd[1]-xc)*c+(yd[1]-yc)*s+xc;
		ay=-(xd[1]-xc)*s+(yd[1]-yc)*c+yc;  // (x,y) originales por si el angulo ha cambiado !!

		xd[1]=ax;
		yd[1]=ay;

		ax=(xd[2]-xc)*c+(yd[2]-yc)*s+xc;
		ay=-(xd[2]-xc)*s+(yd[2]-yc)*c+yc;  // (x,y) originales por si el angulo ha cambiado !!

		xd[2]=ax;
		yd[2]=ay;

		ax=(xd[3]-xc)*c+(yd[3]-yc)*s+xc;
		ay=-(xd[3]-xc)*s+(yd[3]-yc)*c+yc;  // (x,y) originales por si el angulo ha cambiado !!

		xd[3]=ax;
		yd[3]=ay;
		double sx=xd[3]<xd[0]?-1:1, sy=yd[2]<yd[0]?-1:1;
		
		// corner size control point
		xd[20]=xd[0]+a*sx;
		yd[20]=yd[0]+a*sy;

		// extremos de la curva
		xd[4]=xd[0];		       
		yd[4]=yd[0]+a*sy;  		       
		
		xd[5]=xd[0];; // control point
		yd[5]=yd[0]+(a-b)*sy;

		xd[6]=xd[0]+(a-b)*sx;; // control point
		yd[6]=yd[0];

		xd[7]=xd[0]+a*sx;
		yd[7]=yd[0];
		
		xd[8]=xd[3]-a*sx;
		yd[8]=yd[3];
		
		xd[9]=xd[3]-(a-b)*sx; // control point
		yd[9]=yd[3];

		xd[10]=xd[3]; // control point
		yd[10]=yd[3]+(a-b)*sy;

		xd[11]=xd[3];
		yd[11]=yd[3]+a*sy;

		xd[12]=xd[1];
		yd[12]=yd[1]-a*sy;

		xd[13]=xd[1]; // control point
		yd[13]=yd[1]-(a-b)*sy;   
	
		xd[14]=xd[1]-(a-b)*sx; // control point
		yd[14]=yd[1];

		xd[15]=xd[1]-a*sx;
		yd[15]=yd[1];
		
		xd[16]=xd[2]+a*sx;
		yd[16]=yd[2];
		
		xd[17]=xd[2]+(a-b)*sx; // control point
		yd[17]=yd[2];
		
		xd[18]=xd[2]; // control point
		yd[18]=yd[2]-(a-b)*sy;
		
		xd[19]=xd[2];
		yd[19]=yd[2]-a*sy;

		// rotate control points 
		double xxc,yyc;
		for(int i=0;i<21;i++) {
			xxc=(xd[i]-xc)*c-(yd[i]-yc)*s+xc;
			yyc=(xd[i]-xc)*s+(yd[i]-yc)*c+yc;
			xd[i]=xxc;
			yd[i]=yyc;
		}
	}
	
}  // end class
