/*
 * Draws and exports an elliptical arc defined by a center xd[0], a start handle xd[1], an end
 * handle xd[2] and a vertical stretch dd. The interactive constructor starts with two coincident
 * points, and addpoint and movepoint place or move the rest, while the other constructors fix the
 * sweep angle directly. Each paint call recomputes radii, angles, the bounding ellipse through
 * daForma and the Arc2D shape in forma[11], so the editing methods only move points and paint
 * derives everything else. metapost writes the same arc as a MetaPost ellipse path cut between two
 * rays from the center.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_arcos extends Objetos { 
	static final long serialVersionUID = -3093007204306301052L;
	Color c;
	/**
	 * n counts placed points (2 while drawing, 3 once complete); num selects how angles are found:
	 * 1 derives them from three points, 2 keeps the fixed sweep tet21 and places the end handle;
	 * tipo is the Arc2D closure type (OPEN 0, CHORD 1, PIE 2).
	 */
	public int n,x0,y0,num,tipo;
	/**
	 * Angles are in radians, counterclockwise with screen y flipped, in [0, 2π); R1 reaches the
	 * start handle and R2 the end handle; dd offsets the vertical radius, and at its default of
	 * -40 the ellipse is a circle.
	 */
	public double R1,R2,tet1,tet2,tet21,tet3,dd;
	/**
	 * Set by daForma: a and b are the horizontal and vertical semi-axes, exi and emi the larger
	 * and smaller, foc the vertex-to-focus distance and (xf1,yf1), (xf2,yf2) the foci; r1 is the
	 * vertical radius over R1.
	 */
	public double w,h,a,b,exi,emi,foc,xf1,yf1,xf2,yf2,r1,xxc,yyc,zzc;
	/**
	 * Nodes and control points of the four Bezier segments built by daForma, starting at the left
	 * vertex (xn0,yn0).
	 */
	float xn0,xn1,x2,x3,x4,x5,x6,x7,x8,x9,x10,x11;
	float yn0,yn1,y2,y3,y4,y5,y6,y7,y8,y9,y10,y11;

	/**
	 * Starts an interactive arc at a click: center and start handle coincide, select=3 makes the
	 * start handle the dragged point, and the bounds collapse to the click point.
	 */
	Objetos_arcos(int xmax,int ymax,int tipo,Objetos_list list) {
		super(list);
		xmin = xmax; this.xmax = xmax;
		ymin = ymax; this.ymax = ymax;
		x0 = xmax; y0 = ymax;
		n = 2;
		this.tipo = tipo;
		num=1;
		select=3;
		dd=-40;
		xd[0] = xmax; xd[1] = xmax;
		yd[0] = ymax; yd[1] = ymax;
	}
	
	/**
	 * Builds a finished arc from center (a1,b1), start handle (a2,b2) and a sweep of tet degrees;
	 * num=2 makes paint place the end handle from that sweep.
	 */
	Objetos_arcos(double a1,double b1,double a2,double b2,double tet,int tipo,Objetos_list list) {
		super(list);
		num = 2;
		select=0;
		n = 3;
		dd = -40;
		this.tipo = tipo;
		xd[0] = a1;
		yd[0] = b1;
		xd[1] = a2;
		yd[1] = b2;
		tet21 = tet*Math.PI/180;
	}
	
	/**
	 * Open arc with an extra vertical stretch: dd is stored as -(40+dd), so passing 0 keeps the
	 * default circle.
	 */
	Objetos_arcos(double a1,double b1,double a2,double b2,double tet,double dd,Objetos_list list) {
		super(list);
		num = 2;
		select=0;
		n = 3;
		this.dd = -(40+dd);
		tipo = 0;
		xd[0] = a1;
		yd[0] = b1;
		xd[1] = a2;
		yd[1] = b2;
		tet21 = tet*Math.PI/180;
	}
		
	/**
	 * Only a and d reach modi; t is not used here.
	 */
	public void transform(double a, double d, double t)	{
		ijk = 1;
		modi(a,d,0,6);
	}

	public void paint(Graphics g)	{
		float f=thickness;
		c=cc;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(new BasicStroke(f));
		g2d.setColor(c);

		if (num == 1)	{
			Polygon ppp = new Polygon();
			for (int i=0; i<3; i++)
				ppp.addPoint(x0, y0);

			// Three-point mode: screen y grows downward, so the y difference is negated to get
			// counterclockwise angles.
			xxc=xd[0]; yyc=yd[0]; zzc=zd[0];
			xc=xxc; yc=yyc; zc=zzc; //Actualizamos coordenadas del centro de rotacion
			R1 = Math.sqrt( (xd[1]-xd[0])*(xd[1]-xd[0]) + (yd[1]-yd[0])*(yd[1]-yd[0]) );
			R2 = Math.sqrt( (xd[2]-xd[0])*(xd[2]-xd[0]) + (yd[2]-yd[0])*(yd[2]-yd[0]) );
			tet1 = (Math.atan2(yd[0]-yd[1],xd[1]-xd[0]));
			// Normalizing both angles to [0, 2π) and then lifting tet2 above tet1 keeps the sweep
			// in [0, 2π); e.g. tet1=350° and tet2=10° give tet2=370° and a sweep of 20°.
			if (tet1<0) tet1+=2*Math.PI;
			tet2 = (Math.atan2(yd[0]-yd[2],xd[2]-xd[0]));
			if (tet2<0) tet2+=2*Math.PI;
			if (tet2<tet1) tet2+=2*Math.PI;
			tet21 = tet2-tet1;
		}

		// Fixed-sweep mode: the end handle is derived, placed at 1.5×R1 along the end angle.
		if (num == 2)	{
			xc=xd[0]; yc=yd[0]; zc=zd[0]; //Actualizamos coordenadas del centro de rotacion
			R1 = Math.sqrt( (xd[1]-xd[0])*(xd[1]-xd[0]) + (yd[1]-yd[0])*(yd[1]-yd[0]) );
			tet1 = (Math.atan2(yd[0]-yd[1],xd[1]-xd[0]));
			if (tet1<0) tet1+=2*Math.PI;
			tet2 = tet21+tet1;
			xd[2] = xd[0]+1.5*R1*Math.cos(tet2);
			yd[2] = yd[0]-1.5*R1*Math.sin(tet2);
			R2 = Math.sqrt( (xd[2]-xd[0])*(xd[2]-xd[0]) + (yd[2]-yd[0])*(yd[2]-yd[0]) );
		}

		// xd[5] is the top-left corner of the ellipse box: width 2·R1, height 2·(R1+(40+dd)·u/2);
		// with R1=50 and dd=-40 the box is 100×100, with dd=-20 and u=1 the height becomes 120.
		xd[5] = xd[0]-R1; yd[5] = yd[0]-R1-(40+dd)*Drawing.u/2;
		w = 2*Math.abs(xd[0]-xd[5]); h = 2*Math.abs(yd[0]-yd[5]);
		// xd[4] lies on radius R1 at the end angle and marks the end arrow position.
		xd[4] = xd[0]+R1*Math.cos(tet2); yd[4] = yd[0]-R1*Math.sin(tet2);
		// setminmax needs R1 and R2, so it runs after both modes have set them.
		setminmax();
		// metapost uses this ratio to stretch its cutting rays vertically.
		r1 = Math.abs((yd[5]-yd[0])/R1);
				
		GeneralPath p;
		// daForma reads xc and yc, so the center must be set above before this call; forma[1]
		// holds the full ellipse.
		p=daForma(xd[5],xd[5]+w,xd[5],xd[5]+w,yd[5],yd[5]+h,yd[5]+h,yd[5]);
		forma[1] = p;	

		// Arc2D takes degrees counterclockwise from 3 o'clock, matching the flipped-y angles
		// computed above.
		Arc2D.Double pp = new Arc2D.Double(xd[5],yd[5],w,h,tet1*180/Math.PI,tet21*180/Math.PI,tipo);
		forma[11] = pp;
		
		if (select != 0)	{
			g.setColor(Color.red);
			g2d.setStroke(new BasicStroke(0.5f));
			for (int i=0; i<(n); i++)	{
				if (i == 1)	{
					g2d.drawLine((int)xd[0],(int)yd[0],(int)xd[1],(int)yd[1]);
					g.fillRect((int)(xd[0])-1,(int)(yd[0])-1,3,3);	
					g.fillRect((int)(xd[1])-1,(int)(yd[1])-1,3,3);	
				}
				if (i == 2)	{
					// With Drawing.ggll==1 the blue stretch handle is drawn at yd[0]+dd·u, the
					// spot selectpoint tests for select=10, together with the unstretched circular
					// arc.
					if (Drawing.ggll==1) {
						g2d.setColor(Color.blue);
						g2d.drawLine((int)xd[0],(int)yd[0],(int)xd[0],(int)(yd[0] + dd*Drawing.u));
						g2d.fillRect((int)xd[0]-1,(int)(yd[0] + dd*Drawing.u)-1,3,3);	
						g2d.draw(new Arc2D.Double(xd[5],yd[0]-R1,w,w,tet1*180/Math.PI,tet21*180/Math.PI,tipo));
					}
					
					g2d.setColor(Color.red);
					g2d.drawLine((int)xd[0],(int)yd[0],(int)xd[2],(int)yd[2]);	
					g.fillRect((int)xd[2]-1,(int)yd[2]-1,3,3);	

					// Degrees to one decimal: tet1=π/4 gives (int)(450+0.5)/10 = 45.0.
					Drawing.src32.setText("a1="+(int)(1800*tet1/Math.PI+0.5)/10.0f);
					Drawing.src33.setText("a2="+(int)(1800*tet21/Math.PI+0.5)/10.0f);
					g2d.draw(forma[11]);
				}
			}
		}
		else	{
			if (select == 0)	{
				// Tens digit 1 of numarr marks the end point xd[4] unless the units digit is 2;
				// units digit 2 marks the start handle xd[1]; tens digit 2 marks both.
				if (putarr)	{
					g.setColor(Color.blue);
					if ((numarr/10)%10 == 1 && numarr%10 != 2) g.fillRect((int)(xd[4]-1),(int)(yd[4]-1),3,3);
					if (numarr%10 == 2) g.fillRect((int)(xd[1]-1),(int)(yd[1]-1),3,3);
					if ((numarr/10)%10 == 2)	{
						g.fillRect((int)(xd[4]-1),(int)(yd[4]-1),3,3);
						g.fillRect((int)(xd[1]-1),(int)(yd[1]-1),3,3);
					}
				}
				BasicStroke stroke=new BasicStroke(thickness);
				if (linea!=0) stroke=new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0.0f);

				g2d.setStroke(stroke);
				// Only the pie closure is filled, and before the outline so the outline stays on
				// top.
				if (refill == 1 && tipo==2){
					g2d.setColor(c);
					g2d.fill(forma[11]);
				}
				g.setColor(cl);
				g2d.draw(forma[11]);				
			}
		}
		// Hit test of the arc outline within an 11u square around (xsel, ysel); inters is
		// refreshed on every paint.
		rc = new Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,11*Drawing.u);
		if (g2d.hit(rc, forma[11], true)) inters = true;
		else inters = false;
	
		g.setColor(cl);
		g2d.setStroke(new BasicStroke(0.5f));
	}
	
	public void metapost(BufferedWriter pp) {
		float rr=0,gg=0,bb=0,rrl,ggl,bbl,rrs;
		// Colors are written as 0–1 fractions; the fill color only when refill is 1.
		if (refill==1) {rr=(float)cc.getRed()/255;gg=(float)cc.getGreen()/255;bb=(float)cc.getBlue()/255;}
		rrl=(float)cl.getRed()/255;ggl=(float)cl.getGreen()/255;bbl=(float)cl.getBlue()/255;
		try
			{
				if (putarr)	{
					if (miArrow0!="") pp.write(miArrow0); if (miArrow1!="") pp.write(miArrow1);
					if (miArrow2!="") pp.write(miArrow2); if (miArrow3!="") pp.write(miArrow3);
				}

				if (refill==1) pp.write("col:= ("+rr+","+gg+","+bb+");\n");
				// loc is written only when some line component reaches 0.1, so near-black lines
				// write nothing.
				if ((int)(rrl*10)!=0 || (int)(ggl*10)!=0 || (int)(bbl*10)!=0) pp.write("loc:=("+rrl+","+ggl+","+bbl+");\n");
				pp.write("pickup pencircle scaled "+thickness+";\npath a,r,s;\na:=");
					
				
					double x0,y0,x1,y1,x2,y2,x5,y5;
					
					// Export scale: screen coordinates are divided by 10·uesc and y is flipped
					// about 118·u to match MetaPost's upward y.
					x0=xd[0]/(10*uesc);
					x1=xd[1]/(10*uesc);
					x2=xd[2]/(10*uesc);
					x5=xd[5]/(10*uesc);
					y0=118*Drawing.u-yd[0]/(10*uesc);
					y1=118*Drawing.u-yd[1]/(10*uesc);
					y2=118*Drawing.u-yd[2]/(10*uesc);
					y5=118*Drawing.u-yd[5]/(10*uesc);
					
					double dist1=Math.sqrt((x1-x0)*(x1-x0)+(y1-y0)*(y1-y0)), dist2=Math.sqrt((x2-x0)*(x2-x0)+(y2-y0)*(y2-y0));
					// An end handle nearer the center than the start handle is pushed out to
					// 1.2×dist1 along its own direction, e.g. dist1=10 and dist2=5 move it to
					// distance 12, so ray s is at least as long as ray r.
					if (dist2*1.19<dist1 || dist2<dist1) {
						x2=x0+1.2*dist1*(x2-x0)/dist2;
						y2=y0+1.2*dist1*(y2-y0)/dist2;
					}
					
						// Summing two box edges in 1/uesc units and dividing by 20 gives a
						// midpoint at the same 1/(10·uesc) scale as x0; the nodes are left
						// (mx0,my0), top (mx1,my1), right (mx2,my2) and bottom (mx3,my3), with
						// control points cte times the half-width or half-height away.
						float xx0=(float)(xd[5]/uesc) ,xx2=(float)((xd[5]+w)/uesc),xx3=(float)((xd[5])/uesc) ,xx5=(float)((xd[5]+w)/uesc),yy5=(float)(yd[5]/uesc) ,yy7=(float)((yd[5]+h)/uesc),yy8=(float)((yd[5]+h)/uesc) ,yy0=(float)(yd[5]/uesc);
						float dx0=xx5-xx0,dx1=xx3-xx0,dy0=yy5-yy0,dy1=yy8-yy5;
						rrs=cte;
						float hx0=rrs*dx0/20,hx1=rrs*dx1/20,hy0=rrs*dy0/20,hy1=rrs*dy1/20;
						float mx0=(xx3+xx0)/20,mx1=(xx0+xx5)/20,mx2=(xx5+xx2)/20,mx3=(xx2+xx3)/20,my0=(yy8+yy5)/20,my1=(yy5+yy0)/20,my2=(yy0+yy7)/20,my3=(yy7+yy8)/20;
						float sxx3=mx0-hx1,sxx4=mx0+hx1,sxx6=mx2-hx1,sxx7=mx2+hx1,sxx1=mx1-hx0,sxx2=mx1+hx0,sxx8=mx3+hx0,sxx5=mx3-hx0;
						float dy3=my0-hy1,dy4=my0+hy1,dy6=my2-hy1,dy7=my2+hy1,dy9=my1+hy0,dy8=my1-hy0,dy2=my3-hy0,dy5=my3+hy0;
						// Same y flip about 118·u for every node and control point.
						float dy03=118*Drawing.u-dy3,dy09=118*Drawing.u-dy9,dy19=118*Drawing.u-my1,dy08=118*Drawing.u-dy8,dy06=118*Drawing.u-dy6,dy29=118*Drawing.u-my2,dy07=118*Drawing.u-dy7,dy02=118*Drawing.u-dy2,dy39=118*Drawing.u-my3,dy05=118*Drawing.u-dy5,dy04=118*Drawing.u-dy4,dy49=118*Drawing.u-my0;
					
					double tet3=tet2; if (tet3>2*Math.PI) tet3=tet3-2*Math.PI;
					// The path starts at the node opening tet1's quadrant and runs
					// counterclockwise, so cutbefore r meets the start before cutafter s meets the
					// end; sweeps over 3π/2 may end inside that starting quadrant, so one more
					// segment is appended after cycle.
					if (0<=tet1 && tet1<Math.PI/2)	{
						if (tet21<=3*Math.PI/2) pp.write("("+mx2+"u,"+dy29+"u).. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. cycle;\n");
						else pp.write("("+mx2+"u,"+dy29+"u).. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. cycle .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u) ;\n");
					}
					// Same scheme starting at the top node; the next two blocks start at the left
					// and bottom nodes.
					if (Math.PI/2<=tet1 && tet1<Math.PI)	{
						if (tet21<=3*Math.PI/2) pp.write("("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. cycle;\n");
						else pp.write("("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. cycle .. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u);\n");
					}				
					if (Math.PI<=tet1 && tet1<3*Math.PI/2)	{
						if (tet21<=3*Math.PI/2) pp.write("("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. cycle;\n");
						else pp.write("("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. cycle .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u) ;\n");
					}
					if (3*Math.PI/2<=tet1 && tet1<2*Math.PI)	{
						if (tet21<=3*Math.PI/2) pp.write("("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u) .. cycle;\n");
						else pp.write("("+mx3+"u,"+dy39+"u).. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) .. controls ("+sxx6+"u,"+dy06+"u) and ("+sxx2+"u,"+dy08+"u)..("+mx1+"u,"+dy19+"u).. controls ("+sxx1+"u,"+dy09+"u) and ("+sxx3+"u,"+dy03+"u)..("+mx0+"u,"+dy49+"u) .. controls ("+sxx4+"u,"+dy04+"u) and ("+sxx5+"u,"+dy05+"u)..("+mx3+"u,"+dy39+"u) .. cycle .. controls ("+sxx8+"u,"+dy02+"u) and ("+sxx7+"u,"+dy07+"u)..("+mx2+"u,"+dy29+"u) ;\n");
					}					

					// Rays from the center through the lengthened start handle and the end handle;
					// their y extent is multiplied by r1 so they follow the stretched ellipse.
					pp.write("r:=("+x0+"u,"+y0+"u)--("+(x0+1.2*(x1-x0))+"u,"+(y0+1.2*(y1-y0)*r1)+"u);\n");
					pp.write("s:=("+x0+"u,"+y0+"u)--("+x2+"u,"+(y0+r1*(y2-y0))+"u);\n");

					// Open arc: only the cut segment is stroked.
					if (tipo == 0)	{
						pp.write("a:= a cutbefore r cutafter s ;\n");	
						pp.write(drw+" a withcolor loc ");
						if (linea!=0) pp.write(tipo_linea); else pp.write(";\n");
						// MetaPost fills only a cycle: the open arc is closed by its chord
						if (refill == 1) pp.write("fill a--cycle withcolor col;\n");
					}
					// Pie: the cut arc is joined to the center and closed, then filled before it
					// is stroked.
					if (tipo == 2)	{
						pp.write("a:= a cutbefore r cutafter s ;\n");	
						pp.write("a:= ("+x0+"u,"+y0+"u) -- a -- cycle;\n");
						if (refill == 1) pp.write("fill a withcolor col;\n");
						pp.write(drw+" a withcolor loc ");
						if (linea!=0) pp.write(tipo_linea); else pp.write(";\n");
					}
				}
		catch (IOException e){}

	}

	/**
	 * Box is the center ±R1 with a 5-pixel margin, widened where ±R2 reaches beyond it; the
	 * ±100000 start values let the first tests succeed for coordinates inside that range.
	 */
	public void setminmax() {
		xmin=100000; ymin=100000; xmax=-100000; ymax=-100000;
		if ((int)(xd[0]-R1) < xmin) xmin = (int)(xd[0]-R1-5);
		if ((int)(xd[0]-R2) < xmin) xmin = (int)(xd[0]-R2-5);
		if ((int)(yd[0]-R1) < ymin) ymin = (int)(yd[0]-R1-5);
		if ((int)(yd[0]-R2) < ymin) ymin = (int)(yd[0]-R2-5);
		if ((int)(xd[0]+R1) > xmax) xmax = (int)(xd[0]+R1+5);
		if ((int)(xd[0]+R2) > xmax) xmax = (int)(xd[0]+R2+5);
		if ((int)(yd[0]+R1) > ymax) ymax = (int)(yd[0]+R1+5);
		if ((int)(yd[0]+R2) > ymax) ymax = (int)(yd[0]+R2+5);
	}

	/**
	 * Shifts the handles and derived points 4 and 5 (indices 0–6) together, so the shape moves as
	 * one.
	 */
	public void moveobj(int i, int j)	{
		for (int q=0; q<7; q++)	{
			xd[q] = xd[q]+i;
			yd[q] = yd[q]+j;
		}
		setminmax();
	}

	/**
	 * select 2–9 addresses point select−2 (2 center, 3 start, 4 end); select 10 is the stretch
	 * handle, where a drag of j pixels changes dd by j/u and so moves the handle drawn at
	 * yd[0]+dd·u by exactly j pixels.
	 */
	public void movepoint(int i, int j)	{
		if (select>1 && select<10)	{
			xd[select-2] = xd[select-2]+i;
			yd[select-2] = yd[select-2]+j;
		}
		else if (select == 10)	{
			dd = dd + (double)j/Drawing.u;
		}
		setminmax();
	}

	/**
	 * Points are tested in index order within a ±5u square and the first hit wins, so the center
	 * beats overlapping handles; the stretch handle is tried only after all points miss.
	 */
	public boolean selectpoint(int x, int y)	{
		for (int i=0; i<n; i++)	{
			if (x-(int)xd[i] < 5*Drawing.u && x-(int)xd[i] > -5*Drawing.u && y-(int)yd[i] < 5*Drawing.u && y-(int)yd[i] > -5*Drawing.u) select=2+i;
			else if (i==3 && x-(int)xd[i] < 5*Drawing.u && x-(int)xd[i] > -5*Drawing.u && y-(int)yd[i] < 5*Drawing.u && y-(int)yd[i] > -5*Drawing.u) select=2+i;
			else continue;
			return true;
		}
		if (x-(int)xd[0] < 5*Drawing.u && x-(int)xd[0] > -5*Drawing.u && y-(int)(yd[0]+dd*Drawing.u) < 5*Drawing.u && y-(int)(yd[0]+dd*Drawing.u) > -5*Drawing.u) select=10;
		else return false;
		return true;
	}

	/**
	 * Selects the arc only when its bounding box lies strictly inside the drag rectangle.
	 */
	public boolean selectrect(int x, int y, int x2, int y2)	{
		if ( x < xmin && x2 > xmax && y < ymin && y2 > ymax) select=1;
		else return false;
		return true;
	}

	/**
	 * Appends the click as the next point and makes it the dragged one; the call that sets xd[2]
	 * completes the arc.
	 */
	public void addpoint(int x, int y)	{
		xd[n] = x;
		yd[n] = y;
		select = n+2;
		n++;
		setminmax();
	}

	/**
	 * Creation counts as finished once the end handle has a nonzero x; an end handle placed
	 * exactly at x=0 still reads as unfinished.
	 */
	public boolean done()	{
		if (xd[2] == 0) return false;
		else return true;
	}

	// Elipse de cuatro curvas de Bezier inscrita en el rectangulo dado; calcula tambien los focos
	GeneralPath daForma(double x0d,double x5d,double x6d,double x9d,double y5d,double y8d,double y9d,double y6d) {
	
		// paint passes the box as left, right, left, right, top, bottom, bottom, top, so dx2 and
		// dy1 are zero and only kx1 (cte·w/2) and ky2 (cte·h/2) are nonzero.
		float kx1,ky1,kx2,ky2;
		float px0=(float)x0d,px1=(float)x5d,px2=(float)x6d,px3=(float)x9d,py0=(float)y5d,py1=(float)y8d,py2=(float)y9d,py3=(float)y6d;
		float dy1=py0-py3,dy2=py2-py0,dx1=px3-px0,dx2=px2-px0;
		kx1=cte*dx1/2;kx2=cte*dx2/2;ky1=cte*dy1/2;ky2=cte*dy2/2;
		// Nodes: (xn0,yn0) left middle, (x3,y3) top middle, (x6,y6) right middle, (x9,y9) bottom
		// middle.
		xn0=(px2+px0)/2; x3=(px0+px3)/2; x6=(px3+px1)/2; x9=(px1+px2)/2;
		yn0=(py2+py0)/2; y3=(py0+py3)/2; y6=(py3+py1)/2; y9=(py1+py2)/2;

		xn1=xn0-kx2;x11=xn0+kx2;x5=x6-kx2;x7=x6+kx2;x2=x3-kx1;x4=x3+kx1;x8=x9+kx1;x10=x9-kx1;
		yn1=yn0-ky2;y11=yn0+ky2;y5=y6-ky2;y7=y6+ky2;y2=y3+ky1;y4=y3-ky1;y8=y9-ky1;y10=y9+ky1;

		// Semi-axes are measured from (xc,yc), which paint sets to the ellipse center before
		// calling.
		a = Math.sqrt((xn0-xc)*(xn0-xc) + (yn0-yc)*(yn0-yc));
		b = Math.sqrt((x3-xc)*(x3-xc) + (y3-yc)*(y3-yc));
		if (a>=b)	{
			exi = a;
			emi = b;
			// foc is the vertex-to-focus distance; each focus lies c/a of the way from center to a
			// vertex, c=√(a²−b²); e.g. a=5, b=3 gives c=4, foc=1, foci 4 units from center toward
			// the right and left vertices.
			foc = a - Math.sqrt(a*a - b*b);
			xf1 = xc + (a-foc)/a*(x6-xc);
			yf1 = yc + (a-foc)/a*(y6-yc);
			xf2 = xc + (a-foc)/a*(xn0-xc);
			yf2 = yc + (a-foc)/a*(yn0-yc);
		}
		else	{
			exi = b;
			emi = a;
			foc = b - Math.sqrt(b*b - a*a);
			xf1 = xc + (b-foc)/b*(x9-xc);
			yf1 = yc + (b-foc)/b*(y9-yc);
			xf2 = xc + (b-foc)/b*(x3-xc);
			yf2 = yc + (b-foc)/b*(y3-yc);
		}

	// Four cubic segments: left, top, right, bottom and back to left.
	GeneralPath p = new GeneralPath();
	
	p.moveTo(xn0,yn0);
	p.curveTo(xn1,yn1, x2,y2, x3,y3);  //1
	p.curveTo(x4,y4, x5,y5, x6,y6);  //2
	p.curveTo(x7,y7, x8,y8, x9,y9); //3
	p.curveTo(x10,y10, x11,y11, xn0,yn0);  //4
	return p;
	}
}
