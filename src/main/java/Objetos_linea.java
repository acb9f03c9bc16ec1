/*
 * Models a straight segment whose endpoints sit in slots 0 and 1 of xd/yd. On every call, paint
 * recomputes them from the linked points, lines, circle or oval according to num, and num 0 leaves
 * them free. paint then draws the segment, updates bounds and centre, and stores in inters whether
 * the stroked shape touches a small box around xsel/ysel. metapost writes the same segment as
 * MetaPost commands. selectpoint sets select, which movepoint then reads to pick the endpoint it
 * drags. Higher xd/yd slots and the static d1, d2 and tt act as scratch space for these
 * computations.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_linea extends Objetos
{
	static final long serialVersionUID = 8933116696395576718L;
	Color c;
	/**
	 * The int x0..y1 copies of the endpoints are kept in step with xd/yd by moveobj and movepoint;
	 * num picks how paint derives the endpoints, and nn picks one of two possible solutions.
	 */
	int x0,y0,x1,y1,esy=1180,n=2,ikk=0,nn=0,num=0;
	double m=0,m1=0,mp1=0,mp=0,h0,h1,r,h01,h11,teta1=0.000;
	/**
	 * Static scratch values, so every instance overwrites the same d1, d2 and tt while painting or
	 * intersecting.
	 */
	static double d0,d1,d2,tt;
	Objetos_mpcircle miCir;
	Objetos_oval miOval;
	Objetos_punto miPunto,miPunto2;
	Objetos_linea miLinea, miLinea2;
	int tipo=Drawing.lil,tipo_old=Drawing.lil_last;

	/**
	 * Starts as a zero-length segment at the given position; select 3 means a following movepoint
	 * drags the second endpoint.
	 */
	Objetos_linea(int x, int y, Objetos_list lst)
	{
		super(lst);
		xmin=xmax=x1= x0= x;
		ymin=ymax=y1= y0= y;
		xd[0]= x0;
		xd[1] = x1;
		yd[0] = y0;
		yd[1] = y1;
		nombre="li";
		select=3;
	}
	Objetos_linea(double x00, double y00, double x10, double y10, Objetos_list lst)
	{
		super(lst);
		xd[0] = x00;
		xd[1] = x10;
		yd[0] = y00;
		yd[1] = y10;

		nombre="li";
		select=3;
	}
	Objetos_linea(Objetos_punto a,Objetos_punto b,int ii, Objetos_list lst)
	{
		super(lst);
		num=ii;
		miPunto=a;
		miPunto2=b;
		nombre="li";
		// Copies both points right away so the segment has coordinates before its first paint.
		init1();
		select=3;
	}
	Objetos_linea(Objetos_punto a,Objetos_linea b,int ii, Objetos_list lst)
	{
		super(lst);
		num=ii;
		miPunto=a;
		miLinea=b;
		nombre="li";
		select=3;
	}
	Objetos_linea(Objetos_linea b,int ii, Objetos_list lst)
	{
		super(lst);
		miLinea=b;
		num=ii;
		nombre="li";
		select=3;
	}
	Objetos_linea(Objetos_linea b,int ii)
	{
		miLinea=b;
		num=ii;
		nombre="li";
		select=3;
	}
	Objetos_linea(Objetos_linea b,Objetos_linea aa,Objetos_punto a,Objetos_punto b1,int ii, Objetos_list lst)
	{
		super(lst);
		miPunto=a;
		miPunto2=b1;
		miLinea=b;
		miLinea2=aa;
		num=ii;
		nombre="li";
		select=3;
	}
	Objetos_linea(Objetos_punto a,Objetos_mpcircle b,int ii,int nnn, Objetos_list lst)
	{
		super(lst);
		miPunto=a;
		miCir=b;
		num=ii;
		nn=nnn;
		nombre="li";
		select=3;
	}
	Objetos_linea(Objetos_punto a,Objetos_oval b,int ii,int nnn, Objetos_list lst)
	{
		super(lst);
		miPunto=a;
		miOval=b;
		num=ii;
		nn=nnn;
		nombre="li";
		select=3;
	}
	/**
	 * Mode 9 takes both endpoints from fixed fields of the oval, with n choosing which pair.
	 */
	Objetos_linea(Objetos_oval b,int n, Objetos_list lst)
	{
		super(lst);
		nombre="li";
		num=9;
		nn=n;
		miOval=b;
		select=3;
	}

	public void transform(double a,double b, double c)
	{
		ikk=1;
		modi(a,b,c,2);
	}

	public void paint(Graphics g)
	{
		c=cc;
		Graphics2D g2=(Graphics2D)g;
		CSD=false;
	if(num==1)
	{
		xd[0] = miPunto.xd[0];
		yd[0] = miPunto.yd[0];
		xd[1] = miPunto2.xd[0];
		yd[1] = miPunto2.yd[0];
	}
	// Swapping x and y of the reference line gives a perpendicular direction: for (0,0)-(4,2) the
	// copy runs (0,4)-(2,0), direction (2,-4), and 4*2 + 2*(-4) = 0. The copy is shifted so its
	// first point lands on miPunto, then passed with the original line in slots 3 and 4 to
	// Objetos_punto.intersec.
	if(num==2)
	{
		xd[5] = miPunto.xd[0];
		yd[5] = miPunto.yd[0];
		xd[1] = miLinea.yd[0];
		xd[2] = miLinea.yd[1];
		yd[1] = miLinea.xd[1];
		yd[2] = miLinea.xd[0];
		d1=xd[5]-xd[1];
		d2=yd[5]-yd[1];
		xd[1]+=d1;
		xd[2]+=d1;
		yd[1]+=d2;
		yd[2]+=d2;

		xd[3] = miLinea.xd[0];
		xd[4] = miLinea.xd[1];
		yd[3] = miLinea.yd[0];
		yd[4] = miLinea.yd[1];
		Objetos_punto.intersec(xd,yd);
	}
	if(num==3)
	{
		xd[0] = miPunto.xd[0];
		yd[0] = miPunto.yd[0];

		xd[2] = miLinea.xd[0];
		yd[2] = miLinea.yd[0];

		xd[3] = miLinea.xd[1];
		yd[3] = miLinea.yd[1];
		xd[4] = (xd[2]+xd[3])/2;;
		yd[4] = (yd[2]+yd[3])/2;
		// Shifts the point back by half the reference line so the copy is centred on it. For
		// example, A=(0,0), B=(4,0) and P=(10,5) give (8,5)-(12,5).
		xd[0] = xd[0] -( xd[4]-xd[2]);
		yd[0] = yd[0] -( yd[4]-yd[2]);
		xd[1] = xd[0] + xd[3]-xd[2];
		yd[1] = yd[0] + yd[3]-yd[2];
	}
	if(num==4)
	{
		xd[0] = miPunto.xd[0];
		yd[0] = miPunto.yd[0];
		xd[2] = miLinea.xd[0];
		yd[2] = miLinea.yd[0];
		xd[3] = miLinea.xd[1];
		yd[3] = miLinea.yd[1];
		// The segment runs from the point to the midpoint of the reference line.
		xd[1] = (xd[2]+xd[3])/2;
		yd[1] = (yd[2]+yd[3])/2;
	}
	if(num==5)
	{
		xd[11] = miLinea.xd[0];
		xd[12] = miLinea.xd[1];
		yd[11] = miLinea.yd[0];
		yd[12] = miLinea.yd[1];

		mediatrz(xd,yd);
	}
	if(num==6)
	{
		xd[1] = miLinea.xd[0];
		xd[2] = miLinea.xd[1];
		xd[3] = miLinea2.xd[0];
		xd[4] = miLinea2.xd[1];
		yd[1] = miLinea.yd[0];
		yd[2] = miLinea.yd[1];
		yd[3] = miLinea2.yd[0];
		yd[4] = miLinea2.yd[1];
		// Slot 0 receives the crossing point of the two lines; the direction d1*(P2-O)+d2*(P1-O)
		// is a multiple of the sum of the unit vectors toward the two points, so it bisects their
		// angle. With O=(0,0), P1=(3,0) and P2=(0,4), both components become 12/7.
		intersec(xd,yd);

		xd[1] = miPunto.xd[0];
		yd[1] = miPunto.yd[0];
		xd[2] = miPunto2.xd[0];
		yd[2] = miPunto2.yd[0];
		d1=Math.sqrt((xd[0]-xd[1])*(xd[0]-xd[1])+(yd[0]-yd[1])*(yd[0]-yd[1]));
		d2=Math.sqrt((xd[0]-xd[2])*(xd[0]-xd[2])+(yd[0]-yd[2])*(yd[0]-yd[2]));
		xd[3] = (d1*(xd[2]-xd[0])+d2*(xd[1]-xd[0]))/(d1+d2);
		yd[3] = (d1*(yd[2]-yd[0])+d2*(yd[1]-yd[0]))/(d1+d2);
		xd[1]=xd[0]+xd[3];
		yd[1]=yd[0]+yd[3];

	}
	if(num==7)
	{
		xd[0] = miPunto.xd[0];
		yd[0] = miPunto.yd[0];
		xd[2] = miCir.xd[0];
		yd[2] = miCir.yd[0];
		r=miCir.R1;

		// punto de tangencia: corte de la tangente con la perpendicular desde el centro
		double teta=Math.atan((yd[2]-yd[0])/(xd[2]-xd[0]));
		double ll=Math.sqrt((xd[2]-xd[0])*(xd[2]-xd[0])+(yd[2]-yd[0])*(yd[2]-yd[0]));
		// teta0 is the half angle under which the circle is seen from the point, and nn chooses
		// the side. Example: point (0,0), centre (10,0), r=5 and nn=2 give a slope of about 0.577
		// and a touch point near (7.5,4.33), which is 5 from the centre.
		double teta0=Math.asin(r/ll);
		if(nn==2)
			teta1=teta+teta0;
		if(nn==1)
			teta1=teta-teta0;
		double mt=Math.tan(teta1);
		// A zero slope would make -1/mt infinite, so it is nudged to a tiny value.
		if(mt==0)mt=.000001;
		m=-1/mt;
		h0=yd[2]-m*xd[2];
		h1=yd[0]-mt*xd[0];
		xd[1]=(h0-h1)/(mt-m);
		yd[1]=m*xd[1]+h0;
	}
	if(num==8)
	{
		// tangente a la elipse desde el punto, calculada en ejes girados
		double []xdd=new double[4];
		double []ydd=new double[4];
		// These locals shadow the fields x0, y0 and cc, so the fields stay untouched inside this
		// block.
		double aa,bb,cc,dd,ee,ff,gg,hh,x0,y0,teta;
		xdd[0]=miOval.xd[0];
		xdd[1]=miOval.xd[1];
		xdd[2]=miOval.xd[2];
		xdd[3]=miOval.xd[3];
		ydd[0]=miOval.yd[0];
		ydd[1]=miOval.yd[1];
		ydd[2]=miOval.yd[2];
		ydd[3]=miOval.yd[3];
		x0=(xdd[0]+xdd[1]+xdd[2]+xdd[3])/4;
		y0=(ydd[0]+ydd[1]+ydd[2]+ydd[3])/4;
		teta=Math.atan((ydd[3]-ydd[0])/(xdd[3]-xdd[0]));
		double st=Math.sin(teta),ct=Math.cos(teta);
		// Rotates by -teta about the mean of the four oval points so the ellipse is axis-aligned;
		// only the first two points are rotated because only they are used for the axis lengths dd
		// and ee.
		for(int i=0;i<2;i++)
		{
			double xr=(xdd[i]-x0)*ct+(ydd[i]-y0)*st+x0;
			ydd[i]=-(xdd[i]-x0)*st+(ydd[i]-y0)*ct+y0;
			xdd[i]=xr;
		}
		xd[0] = miPunto.xd[0];
		yd[0] = miPunto.yd[0];
			double xr0=(xd[0]-x0)*ct+(yd[0]-y0)*st+x0;
			yd[0]=-(xd[0]-x0)*st+(yd[0]-y0)*ct+y0;
			xd[0]=xr0;

			dd=(ydd[1]-ydd[0])/2;
			ee=(xdd[1]-xdd[0])/2;
			aa=dd*dd*(xd[0]-x0);
			bb=ee*ee*(yd[0]-y0);
			cc=-dd*dd*x0*(xd[0]-x0)-ee*ee*y0*(yd[0]-y0)-ee*ee*dd*dd;
			aa=-aa/bb;
			gg=-cc/bb-y0;
			ff=dd*dd+ee*ee*aa*aa;
			hh=(2*ee*ee*aa*gg-2*dd*dd*x0)/ff;
			double d1=hh*hh- 4*((dd*dd*x0*x0+ee*ee*gg*gg-ee*ee*dd*dd)/ff);
			d1=Math.sqrt(d1);
			// nn picks one root of the quadratic, that is, one of the two tangents.
			if(nn==1)
				xd[1]=(-hh+d1)/2;
			if(nn==2)
				xd[1]=(-hh-d1)/2;
			yd[1]=aa*xd[1]-cc/bb;
			//rotar
			double xr1=(xd[1]-x0)*ct-(yd[1]-y0)*st+x0;
			yd[1]=(xd[1]-x0)*st+(yd[1]-y0)*ct+y0;
			xd[1]=xr1;
			double xr2=(xd[0]-x0)*ct-(yd[0]-y0)*st+x0;
			yd[0]=(xd[0]-x0)*st+(yd[0]-y0)*ct+y0;
			xd[0]=xr2;

	}
	// Without braces, this condition covers only the nn choice; everything from the stroke onward
	// runs for every mode.
	if(num==9)
		if(nn==1)
		{
	  	  xd[0]=miOval.xn0;
	  	  yd[0]=miOval.yn0;
	  	  xd[1]=miOval.x6;
	  	  yd[1]=miOval.y6;
	  	}
	  	else if(nn==2)
	  	{
	  	  xd[0]=miOval.x3;
	  	  yd[0]=miOval.y3;
	  	  xd[1]=miOval.x9;
	  	  yd[1]=miOval.y9;
	  	}

		float t1=thickness;
		g2.setStroke(new BasicStroke(t1));
		// Bounds and the midpoint centre are refreshed from the endpoints that were just computed.
		setminmax();
		 xc=(xd[0]+xd[1])/2;
		yc=(yd[0]+yd[1])/2;
				zc=(zd[0]+zd[1])/2;
		int x=(int)xd[0];
		int y=(int)yd[0];
		int w=(int)xd[1];
		int h=(int)yd[1];
		if(x>w)
		{int xx=w;w=x;x=xx;}
		if(y>h)
		{int yy=h;h=y;y=yy;}
		GeneralPath shape = new GeneralPath();

		shape.moveTo((float)xd[0],(float)yd[0]);
		shape.lineTo((float)xd[1],(float)yd[1]);

		// A selected segment is drawn in red with 3x3 handles at both ends; otherwise it uses the
		// colour cl and a dash pattern when linea is nonzero.
		if(select!=0)
		{
			g2.setColor(Color.red);
			g2.draw(shape);
			g2.fillRect((int)(xd[0]) -1,(int)(yd[0]) -1,3,3);
			g2.fillRect((int)(xd[1]) -1,(int)(yd[1]) -1,3,3);
		}
		else
		{
			g2.setColor(cl);
			BasicStroke b=new BasicStroke(thickness);
			if(linea!=0)
				b=new BasicStroke(thickness,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,dash,0.0f);
			g2.setStroke(b);
			g2.draw(shape);


			if(putarr)
			{
				g2.setColor(Color.blue);
				// The tens and units digits of numarr choose where blue markers go. For example,
				// 12 marks only the start, 21 marks both ends and 10 marks only the end.
				if(numarr/10%10==1 && numarr%10!=2)
					g2.fillRect((int)xd[1]-1,(int)yd[1]-1,3,3);
				if(numarr%10==2 )
					g2.fillRect((int)xd[0]-1,(int)yd[0]-1,3,3);
				if(numarr/10%10==2 )
				{
					g2.fillRect((int)xd[0]-1,(int)yd[0]-1,3,3);
					g2.fillRect((int)xd[1]-1,(int)yd[1]-1,3,3);
				}
			}

			g2.setColor(cl);
		}
		// The box spans 11 units, from 5 units before xsel/ysel to 6 after. hit tests against the
		// outline of the current stroke, so thickness and dashes affect whether a click counts.
		rc=new java.awt.Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,11*Drawing.u);

//COMPROBAR SI SE CLICA LA LINEA
		if(g2.hit (rc, shape, true))
		{
			inters=true;
		}
		else
			inters=false;

		g2.setStroke(new BasicStroke(.5f));
		g2.setColor(cl);

		if(tipo!=tipo_old)
		Drawing.lil_last=tipo;

	}

	public void metapost(BufferedWriter out)
	{
		if(tipo!=tipo_old)
		{
			// The cap style is chosen from tipo modulo 3 only when tipo differs from tipo_old;
			// otherwise drw keeps its earlier value.
			if(tipo%3==1)
				drw="linecap:= rounded;\ndraw";
			else if(tipo%3==2)
				drw="linecap:= butt;\ndraw";
			else	if(tipo%3==0)
				drw="linecap:= squared;\ndraw";
		}
		try
		{
			float cl1 =(float)cl.getRed(),cl2=(float)cl.getGreen(),cl3=(float)cl.getBlue();
			cl1/= 255;
			cl2/= 255;
			cl3/= 255;

			float yy;
			// Screen y grows downward, so y is subtracted from a fixed top to flip it; both
			// coordinates are divided by uesc*10 and written in the unit u.
			yy=(float)(118*Drawing.u)-(float)(yd[0]/(uesc*10));
			float yy2=(float)(118*Drawing.u)-(float)(yd[1]/(uesc*10));
			if(putarr)
			{
				if(miArrow0!="")
					out.write(miArrow0);
				if(miArrow1!="")
					out.write(miArrow1);
				if(miArrow2!="")
					out.write(miArrow2);
				if(miArrow3!="")
					out.write(miArrow3);
			}
			out.write("pickup pencircle scaled "+thickness+";\n"+
				"path a;\n");
			out.write("loc:=("+cl1+","+cl2+","+cl3+");\n");
			out.write("a:= ("+(float)(xd[0]/(uesc*10))+"u,"+yy+"u)--("+(float)(xd[1]/(uesc*10))+"u,"+yy2+"u"+");\n");
			out.write(drw+" a withcolor loc ");

			// With a dash style, tipo_linea is written in place of the closing semicolon.
			if(linea!=0)
			{
				out.write(tipo_linea);
			}
			else
				out.write(";\n");
		}catch(IOException e){}
	}

	public void setminmax()
	{
		// The ±100000 starting values let the first endpoint always replace them; each bound is
		// padded by 2 pixels and truncated to int.
		xmin=100000;ymin=100000;
		xmax=-100000;ymax=-100000;
		zmax=-100000;zmin=100000;
		  for(int i=0;i<2;i++)
			{
				if(xd[i]-2<xmin)
					xmin=(int)xd[i]-2;
				if(yd[i]-2<ymin)
					ymin=(int)yd[i]-2;
				if(xd[i]+2>xmax)
					xmax=(int)(xd[i]+2);
				if(yd[i]+2>ymax)
					ymax=(int)(yd[i]+2);
				if(zd[i]-2<zmin)
					zmin=(int)zd[i]-2;
				if(zd[i]+2>zmax)
					zmax=(int)(zd[i]+2);
			}
	}




/**
 * Moves both endpoints and keeps the int copies matching the doubles.
 */
public void moveobj(int dx,int dy)
	{
		x0=x0+dx/1;
		xd[0]+=(double)dx;
		y0=y0+dy/1;
		yd[0]+=(double)dy;
		x1=x1+dx/1;
		xd[1]+=(double)dx;
		y1=y1+dy/1;
		yd[1]+=(double)dy;
		setminmax();
	}
	/**
	 * Only select 2 or 3, as set by selectpoint, moves an endpoint; any other value just
	 * recomputes the bounds.
	 */
	public void movepoint(int dx,int dy)
	{
		if(select==3)
		{
		x1=x1+dx/1;
		y1=y1+dy/1;
		xd[1]+=(double)dx;
		yd[1]+=(double)dy;
		}
		if(select==2)
		{
		x0=x0+dx/1;
		y0=y0+dy/1;
		xd[0]+=(double)dx;
		yd[0]+=(double)dy;
		}

		setminmax();
	}
	public boolean selectpoint(int x,int y)
	{
		// The start is checked first, so when both ends lie within 5 units it wins; a miss leaves
		// select unchanged.
		if((x-(int)xd[0])<5*Drawing.u && (x-(int)xd[0])>-5*Drawing.u
			&& (y-(int)yd[0])<5*Drawing.u && (y-yd[0])>-5*Drawing.u)
		{
			select=2;
			return true;
		}
		if((x-(int)xd[1])<5*Drawing.u && (x-(int)xd[1])>-5*Drawing.u
			&& (y-(int)yd[1])<5*Drawing.u && (y-yd[1])>-5*Drawing.u)
		{
			select=3;
				return true;
		}
		else
		  	return false;
	}
	public boolean selectrect(int x0,int y0,int x1,int y1)
	{
		setminmax();
		// Requires the rectangle to enclose the padded bounds strictly, with x0<x1 and y0<y1; the
		// parameters shadow the endpoint fields.
		if(x0<xmin && x1>xmax && y0<ymin && y1>ymax)
		{
		setminmax();
		select=1;
			return true;
		}
		else
			return false;
	}
	/**
	 * Builds the perpendicular bisector of the segment in slots 11 and 12, with the same length.
	 * For (0,0)-(4,0), swapping gives (0,4)-(0,0), which is shifted by (2,-2) to (2,2)-(2,-2).
	 */
	public static void mediatrz(double[] xd,double[] yd)
	{
		xd[2] = (xd[11] + xd[12]) / 2;
		yd[2] = (yd[11] + yd[12]) / 2;
		xd[0] = yd[11];
		xd[1] = yd[12];
		yd[0] = xd[12];
		yd[1] = xd[11];
		xd[3] = (xd[0] + xd[1]) / 2;
		yd[3] = (yd[0] + yd[1]) / 2;
		xd[4] = xd[2] - xd[3];
		yd[4] = yd[2] - yd[3];
		xd[0] += xd[4];
		xd[1] += xd[4];
		yd[0] += yd[4];
		yd[1] += yd[4];
		return;
	}
	/**
	 * Takes one line from slots 1 and 2 and one from slots 3 and 4; tt is the parameter along the
	 * first line. For (0,0)-(2,2) against (0,2)-(2,0), tt=-4/-8=0.5, giving (1,1). Parallel lines
	 * make the denominator zero.
	 */
	public static void intersec(double xd[],double yd[])
	{
		tt=(yd[4]-yd[3])*(xd[3]-xd[1])-(yd[3]-yd[1])*(xd[4]-xd[3]);
		tt/=((yd[4]-yd[3])*(xd[2]-xd[1])-(yd[2]-yd[1])*(xd[4]-xd[3]));
		xd[0]=xd[1]+(xd[2]-xd[1])*tt;
		yd[0]=yd[1]+(yd[2]-yd[1])*tt;
	}
	/**
	 * miPunto and miPunto2 must already be set.
	 */
	public void init1()
	{
		xd[0] = miPunto.xd[0];
		yd[0] = miPunto.yd[0];
		xd[1] = miPunto2.xd[0];
		yd[1] = miPunto2.yd[0];
	}
}
