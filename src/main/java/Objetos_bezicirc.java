/*
 * Draws an ellipse inscribed in an editable four-corner frame, as four cubic Bezier arcs that meet
 * each side at its midpoint, and writes the same curve out as a MetaPost path. The corners live in
 * xd/yd in outline order 0, 3, 1, 2, so corners 0 and 1 are opposite, and so are 2 and 3. While
 * ijk is 0, paint rebuilds an axis-aligned frame from the integer pair x0,y0 and x1,y1. Once
 * transform sets ijk, the corners themselves are the state, and corner drags go through reescal.
 * Both paint and init2 rebuild forma[9] (the frame) and forma[10] (the ellipse); the ellipse comes
 * from daForma, which needs xc,yc to be set first.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_bezicirc extends Objetos
{
 static final long serialVersionUID = 233319456128228599L;
 Color c;
 /**
  * Integer copies of corner 0 (x0,y0) and corner 1 (x1,y1); w and h both get |x1-x0| in paint and
  * init2.
  */
 int x0,y0,x1,y1,w,h; 
 /**
  * a and b are the centre-to-midpoint distances that daForma measures; exi, emi, foc and the xf/yf
  * pairs are derived from them in the same call.
  */
 double a,b,exi,emi,foc,xf1,yf1,xf2,yf2;
 /**
  * Side midpoints (xn0, x3, x6, x9 and their y values) and Bezier control points, as left by the
  * last daForma call.
  */
 float xn0,x3,x6,x9,yn0,y3,y6,y9,
       xn1,x2,x4,x5,x7,x8,x10,x11,
       yn1,y2,y4,y5,y7,y8,y10,y11;
 
 /**
  * Starts as a single point with corner 1 selected (select 5), so a following axis-aligned
  * movepoint drags x1,y1 out from the press point.
  */
 Objetos_bezicirc (int ix,int iy,Objetos_list objlist)
  {
   super (objlist);
   xmax=ix; xmin=ix;
   x0=ix;   x1=ix;
   y0=iy;   y1=iy;
   ymax=iy; ymin=iy;
   nombre="bzci";
   select=5; 
  }
  
  /**
   * Builds a square whose side equals the oval's width, centred vertically on the oval. For xd
   * 10..30 and yd 0..100 the side is 20 and yd runs 40..60.
   */
  Objetos_bezicirc (Objetos_oval oo,Objetos_list objlist)
  {
   super (objlist);
   xd[0]=oo.xd[0]; xd[1]=oo.xd[1];  
   xd[2]=oo.xd[0]; xd[3]=oo.xd[1]; 
   yd[0]=(oo.yd[0]+oo.yd[1])/2-(xd[1]-xd[0])/2; 
   yd[1]=yd[0]+(xd[1]-xd[0]); 
   yd[2]=yd[1];
   yd[3]=yd[0];
   x0=(int)xd[0];  x1=(int)xd[1];
   y0=(int)yd[0];  y1=(int)yd[1]; 
   nombre="bzci";
   // init2 builds forma[9] and forma[10] now, so the shape exists before the first paint; select 1
   // marks the whole object as selected.
   init2();
   select=1; 
  }
  
 public void transform(double aa,double bb,double cc)
  {
   // Setting ijk stops paint from rebuilding the corners from x0..y1, so whatever modi leaves in
   // xd/yd is kept.
   ijk=1;   
   modi(aa,bb,cc,4);
   // Resyncs the integer copies from the transformed corners 0 and 1; fractions are truncated.
   x0=(int)xd[0];
   x1=(int)xd[1];
   y0=(int)yd[0];
   y1=(int)yd[1];
  } 
  
 public void paint (Graphics g)
  {
   Graphics2D g2=(Graphics2D)g; 
   w=x1-x0; h=w;
   if (w<0) w=-w;
   if (h<0) h=-h;
   // In axis-aligned mode the four corners are rebuilt from the integer pair, with corner 2 at
   // (x0,y1) and corner 3 at (x1,y0).
   if (ijk==0)
    {
     xd[0]=x0; yd[0]=y0; 
     xd[1]=x1; yd[1]=y1; 
     xd[2]=xd[0]; yd[2]=yd[1];
     xd[3]=xd[1]; yd[3]=yd[0];
     }
   x0=(int)xd[0]; y0=(int)yd[0]; 
   x1=(int)xd[1]; y1=(int)yd[1]; 
   // The centre is the mean of the four corners; daForma measures a and b from it, so it must be
   // set before that call.
   xc=(xd[0]+xd[1]+xd[2]+xd[3])/4;
   yc=(yd[0]+yd[1]+yd[2]+yd[3])/4;
   
   // The frame outline visits corners 0, 3, 1, 2, which is their cyclic order around the
   // quadrilateral.
   GeneralPath gp = new GeneralPath();
   gp.moveTo ((float)xd[0], (float)yd[0]); 
   gp.lineTo ((float)xd[3], (float)yd[3]); 
   gp.lineTo ((float)xd[1], (float)yd[1]);     
   gp.lineTo ((float)xd[2], (float)yd[2]);     
   gp.closePath ();	 
   forma[9]=gp;
 
   gp=daForma(xd[0],xd[1],xd[2],xd[3],yd[0],yd[1],yd[2],yd[3]);
   forma[10]=gp; 
   
   // When selected, draws a thin red frame and ellipse, plus 3x3 handles on the corners.
   if (select!=0)
    {
     g2.setColor(Color.red);  
     g2.setStroke(new BasicStroke(0.5f));  
     g2.draw(forma[9]);
     g2.draw(forma[10]);
     g2.fillRect((int)xd[0]-1,(int)yd[0]-1,3,3);
     g2.fillRect((int)xd[2]-1,(int)yd[2]-1,3,3);
     g2.fillRect((int)xd[3]-1,(int)yd[3]-1,3,3);
     g2.fillRect((int)xd[1]-1,(int)yd[1]-1,3,3); 
    }
    
   if (select==0)
    {
     BasicStroke p2=new BasicStroke(thickness);   
     // A nonzero linea switches to a dashed stroke that uses the dash array.
     if (linea!=0)  p2=new BasicStroke (thickness,BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,10.0f, dash, 0.0f);
     g2.setStroke(p2);  

     if (refill==1)   
      { 
       g2.setColor(cc); 
       g2.fill(forma[10]);
      }
     g2.setColor(cl); 
     g2.draw(forma[10]);
    }
    
   // The hit box is an 11u square around (xsel,ysel). With onStroke true, hit tests it against the
   // ellipse outline as widened by the stroke currently on g2: the 0.5 stroke when selected, the
   // drawing stroke otherwise.
   rc=new Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,11*Drawing.u);
   if (g2.hit(rc,forma[10],true)) 
    inters=true;  
    
   else inters=false;   
  
   // Restores a thin stroke and the line colour for whatever is painted next.
   g2.setStroke(new BasicStroke(0.5f));
   g2.setColor(cl);  
  } 

 public void metapost(BufferedWriter out)
  {
   float r0=0f,g0=0f,b0=0f,
         r,g,b;

   if (refill==1)
    { 
     r0=(float)cc.getRed()/255;
     g0=(float)cc.getGreen()/255;
     b0=(float)cc.getBlue()/255;   
    }
   r=(float)cl.getRed()/255;
   g=(float)cl.getGreen()/255; 
   b=(float)cl.getBlue()/255;   

   try
    {
     if (refill==1) 
      out.write("col:= (" + r0 + "," + g0 + "," + b0 + ");\n");
     // The outline colour is written only when some component is at least 0.1 after truncation;
     // r=0.05 gives (int)0.5=0. Near-black colours fall through to the plain draw branch below.
     if ((int)(10*r)!=0 || (int)(10*g)!=0 || (int)(10*b)!=0)
      out.write("loc:=(" + r + "," + g + "," + b + ");\n");
     out.write("pickup pencircle scaled " + thickness + ";\npath a;\na:=");
 
     float xd0,xd1,xd2,xd3,yd0,yd1,yd2,yd3,
           dx30,dx20,dy03,dy20,kx30,kx20,ky03,ky20,
           mx0,mx1,mx2,mx3,my0,my1,my2,my3,
           cx0a,cx0b,cx1a,cx1b,cx2a,cx2b,cx3a,cx3b,
           cy0a,cy0b,cy1a,cy1b,cy2a,cy2b,cy3a,cy3b,
           py0,py1,py2,py3;
     
     // Corner coordinates are divided by uesc before the path is built.
     xd0=(float)(xd[0]/uesc); yd0=(float)(yd[0]/uesc);
     xd1=(float)(xd[1]/uesc); yd1=(float)(yd[1]/uesc); 
     xd2=(float)(xd[2]/uesc); yd2=(float)(yd[2]/uesc); 
     xd3=(float)(xd[3]/uesc); yd3=(float)(yd[3]/uesc); 
     
     // Side midpoints and Bezier control points of the inscribed ellipse; y is flipped for MetaPost.
     dx30=xd3-xd0;  dx20=xd2-xd0;   dy03=yd0-yd3;  dy20=yd2-yd0;
     // Dividing by 20 halves the side vectors and corner sums, as in daForma, and also scales them
     // by 1/10, so these are daForma's points at a tenth of the size.
     kx30=cte*dx30/20;      kx20=cte*dx20/20;
     ky03=cte*dy03/20;      ky20=cte*dy20/20;
     mx0=(xd2+xd0)/20; mx1=(xd0+xd3)/20; mx2=(xd3+xd1)/20; mx3=(xd1+xd2)/20;
     my0=(yd2+yd0)/20; my1=(yd0+yd3)/20; my2=(yd3+yd1)/20; my3=(yd1+yd2)/20;  
     cx0a=mx0-kx20;    cx3b=mx0+kx20;    cx1b=mx2-kx20;    cx2a=mx2+kx20;
     cx0b=mx1-kx30;    cx1a=mx1+kx30;    cx2b=mx3+kx30;    cx3a=mx3-kx30;
     // Each control point pairs with one from daForma, mirrored against 118*Drawing.u: cx0a,cy0a
     // with xn1,yn1, cx0b,cy0b with x2,y2, and so on around the cycle.
     cy0a=118*Drawing.u-(my0-ky20);   cy3b=118*Drawing.u-(my0+ky20);   cy1b=118*Drawing.u-(my2-ky20);   cy2a=118*Drawing.u-(my2+ky20);
     cy0b=118*Drawing.u-(my1+ky03);   cy1a=118*Drawing.u-(my1-ky03);   cy2b=118*Drawing.u-(my3-ky03);   cy3a=118*Drawing.u-(my3+ky03);
     py0=118*Drawing.u-my0;      py1=118*Drawing.u-my1;      py2=118*Drawing.u-my2;      py3=118*Drawing.u-my3;

     // Writes four segments from midpoint to midpoint in daForma's order and closes them with
     // cycle, storing the result in MetaPost path a.
     out.write("(" + mx0 + "u," + py0 + "u).. controls (" + cx0a + "u," + cy0a + "u) and (" + cx0b + "u," + cy0b + "u)..(" + mx1 + "u," + py1 + "u).. controls (" + cx1a + "u," + cy1a +"u) and "+
               "(" + cx1b + "u," + cy1b + "u)..(" + mx2 + "u," + py2 + "u).. controls (" +  cx2a + "u," + cy2a + "u) and (" + cx2b + "u," + cy2b + "u)..(" + mx3 + "u," + py3 + "u).. controls (" + 
               cx3a + "u," + cy3a + "u) and (" + cx3b + "u," + cy3b + "u)..(" + mx0 + "u," + py0 + "u)" +  " .. cycle;\n");
     
     if (!text_on_path)  //No poner trazado si está sobre el path el texto.
      {
       // The fill is written first so that the outline drawn after it is not covered.
       if (refill==1)
        out.write("fill a withcolor col;\n");
       if ((int)(10*r)!=0 || (int)(10*g)!=0 || (int)(10*b)!=0)
        { 
         out.write("draw a withcolor loc ");
         // tipo_linea is written in place of the semicolon, so its text finishes the draw
         // statement.
         if (linea!=0)   
	  out.write(tipo_linea);
         else
          out.write(";\n");
        }
       else
        {
         out.write("draw a ");    	 
         if (linea!=0)   
	  out.write(tipo_linea);
         else 
          out.write(";\n");
        }
      }
     if (text_on_path) 
      {  	
       // partx[9] picks the label colour: 1 red, 2 green, 3 blue, anything else black.
       String llc="black";   	
       if (partx[9]==1) llc="red";
       if (partx[9]==2) llc="green";
       if (partx[9]==3) llc="blue";
       out.write("xscal:=" + partx[1] + "; yscal:=" + partx[2] + "; slan:=" + partx[3] + "; scafig:=" + partx[4] + "; hy:=" + partx[5] + "; tt:=" + partx[6] + "; sep:=" + partx[7] + "; llc:=" + llc + "; lin:=" + partx[10] + ";\n");   	
       // With text on the path, the path is neither filled nor drawn; it is only handed to txp
       // along with col and the partx settings.
       out.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
      }   
    }
   catch (IOException ex) {}   
  }  

 public void moveobj(int ix,int iy)
  {
   // Axis-aligned mode shifts the corners and the integer pair, then takes the bounds from the
   // pair with a margin of 2.
   if (ijk==0)
    for (int i=0;i<4;i++)
     {
      xd[i]+=ix;
      yd[i]+=iy;
     }
   if (ijk!=0)
    { 
     // The ±100000 sentinels are replaced by the first corner, so the bounds cover all four
     // corners plus 2 on each side.
     xmin=100000; ymin=100000;  
     xmax=-100000; ymax=-100000;
     for (int i=0;i<4;i++)
      {
       xd[i]+=ix; 
       yd[i]+=iy;   
       if (xmin>(int)xd[i]-2)  xmin=(int)xd[i]-2; 
       if (xmax<(int)xd[i]+2)  xmax=(int)xd[i]+2; 
       if (ymin>(int)yd[i]-2)  ymin=(int)yd[i]-2; 
       if (ymax<(int)yd[i]+2)  ymax=(int)yd[i]+2; 
      }
    } 
   if (ijk==0)
    {
     x1=x1+ix;
     x0=x0+ix;
     y1=y1+iy;
     y0=y0+iy;
    
     if (x0<x1)
      {xmin=x0-2; xmax=x1+2;}
     else
      {xmin=x1-2; xmax=x0+2;}
   
     if (y0<y1)
      {ymin=y0-2; ymax=y1+2;}
     else
      {ymin=y1-2; ymax=y0+2;}
    }
  } 
  
 public void movepoint(int ix,int iy)
  { 
   // Axis-aligned mode edits only the integer pair, and paint rebuilds the corners from it. select
   // 5 or 3 changes x1,y1, select 4 or 2 changes x0,y0, and the bounds get a margin of 1.
   if (ijk==0)
    {
     if (select==5 || select==3) 
      { x1=x1+ix; y1=y1+ix; }
     if (select==4 || select==2) 
      { x0=x0+ix; y0=y0+ix; }
     if (x0<x1)
      {xmin=x0-1; xmax=x1+1;}
     else
      {xmin=x1-1; xmax=x0+1;}
   
     if (y0<y1)
      {ymin=y0-1; ymax=y1+1;}
     else
      {ymin=y1-1; ymax=y0+1;}
    }
    
   else
    {
     double gix=ix,giy=iy; 
     // The select codes map to corners as in selectpoint: 5 to corner 1, 4 to 2, 3 to 3, and 2 to
     // 0.
     if (select==5) reescal(gix,giy,1);
     if (select==4) reescal(gix,giy,2);
     if (select==3) reescal(gix,giy,3);          
     if (select==2) reescal(gix,giy,0); 
     
     xmin=100000; ymin=100000;
     xmax=-100000; ymax=-100000;
     for (int i=0;i<4;i++)
      {   
       if (xmin>xd[i]) xmin=(int)(xd[i]-2);
       if (ymin>yd[i]) ymin=(int)(yd[i]-2);
       if (xmax<xd[i]) xmax=(int)(xd[i]+2);
       if (ymax<yd[i]) ymax=(int)(yd[i]+2);
      }
    } 
  } 
  
 public boolean selectpoint(int ix,int iy)
  {
   double gix=ix,giy=iy;   
   // Tests corners 0, 3, 2, 1 in that order within about ±5u, using both the integer copies and
   // xd/yd. The first hit wins, so with overlapping handles corner 0 is picked, and select records
   // which corner later drags will move.
   if ((ix-x0<5*Drawing.u && ix-x0>-5*Drawing.u && iy-y0<5*Drawing.u && iy-y0>-5) ||     	
       (gix-xd[0]<5*Drawing.u && gix-xd[0]>-5*Drawing.u && giy-yd[0]<5*Drawing.u && giy-yd[0]>-5*Drawing.u))  
    {select=2; return true;}
       
   if ((ix-x1<5*Drawing.u && ix-x1>-5*Drawing.u && iy-y0<5*Drawing.u && iy-y0>-5) 
       || (gix-xd[3]<5*Drawing.u && gix-xd[3]>-5*Drawing.u && giy-yd[3]<5*Drawing.u && giy-yd[3]>-5*Drawing.u))
    {select=3; return true;}
       
   if ((ix-x0<5*Drawing.u && ix-x0>-5*Drawing.u && iy-y1<5*Drawing.u && iy-y1>-5) 
       || (gix-xd[2]<5*Drawing.u && gix-xd[2]>-5*Drawing.u && giy-yd[2]<5*Drawing.u && giy-yd[2]>-5*Drawing.u))
    {select=4;  return true;}
       
   if ((ix-x1<5*Drawing.u && ix-x1>-5*Drawing.u && iy-y1<5*Drawing.u && iy-y1>-5*Drawing.u)
       || (gix-xd[1]<5*Drawing.u && gix-xd[1]>-5*Drawing.u && giy-yd[1]<5*Drawing.u && giy-yd[1]>-5*Drawing.u))
    {select=5; return true;}
  
   return false; 
  }
  
 public boolean selectrect(int ix0,int iy0,int ix1,int iy1)
  {
   // True only when the bounding box lies strictly inside the rectangle, so ix0,iy0 must be its
   // top-left corner and ix1,iy1 its bottom-right.
   if (ix0<xmin && ix1>xmax && iy0<ymin && iy1>ymax)  
    {select=1; return true;}
   
   else return false;
  }  
  
 /**
  * Fits an ellipse inside the quadrilateral, touching each side at its midpoint. cte (0.5522848)
  * is the usual factor for approximating a quarter circle with one cubic Bezier. Half of each side
  * vector is used because that half is the radius along that side.
  */
 public GeneralPath daForma(double cx0,double cx1,double cx2,double cx3,double cy0,double cy1,double cy2,double cy3)
  {  	  
   float xx0=(float)cx0,xx1=(float)cx1,xx2=(float)cx2,xx3=(float)cx3,
        yy0=(float)cy0,yy1=(float)cy1,yy2=(float)cy2,yy3=(float)cy3,
        dy03x=yy0-yy3,dy20x=yy2-yy0,dx30x=xx3-xx0,dx20x=xx2-xx0,
        kx3x=cte*dx30x/2,kx0x=cte*dx20x/2,ky03x=cte*dy03x/2,ky20x=cte*dy20x/2;
         
   // Midpoints of sides 0-2, 0-3, 3-1 and 1-2, in the order the curve visits them.
   xn0=(xx2+xx0)/2; x3=(xx0+xx3)/2; x6=(xx3+xx1)/2; x9=(xx1+xx2)/2; 
   yn0=(yy2+yy0)/2; y3=(yy0+yy3)/2; y6=(yy3+yy1)/2; y9=(yy1+yy2)/2;
   // Each control point is a midpoint shifted along its side by cte times half the side vector,
   // toward the corner between it and the next midpoint. Each arc therefore leaves and reaches a
   // midpoint tangent to its side.
   xn1=xn0-kx0x;    x11=xn0+kx0x;   x5=x6-kx0x;   x7=x6+kx0x;         
   x2=x3-kx3x;      x4=x3+kx3x;     x8=x9+kx3x;   x10=x9-kx3x;        
   yn1=yn0-ky20x;   y11=yn0+ky20x;  y5=y6-ky20x;  y7=y6+ky20x;
   y2=y3+ky03x;     y4=y3-ky03x;    y8=y9-ky03x;  y10=y9+ky03x;
	 
   // a and b are the distances from xc,yc, set by the caller, to the midpoints of sides 0-2 and
   // 0-3, and are treated as semi-axes.
   a=Math.sqrt((xn0-xc)*(xn0-xc)+(yn0-yc)*(yn0-yc));
   b=Math.sqrt((x3-xc)*(x3-xc)+(y3-yc)*(y3-yc));
 
   // sqrt(a*a-b*b) is the focal distance, so foc is the gap from a focus to its vertex, and the
   // foci sit on the longer axis. For a=5 and b=3 the focal distance is 4, foc is 1, and each
   // focus lies 4/5 of the way out.
   if (a>=b)
    {exi=a; emi=b; foc=a-(Math.sqrt(a*a-b*b));
    xf1=xc+(a-foc)/a*(x6-xc); yf1=yc+(a-foc)/a*(y6-yc);
    xf2=xc+(a-foc)/a*(xn0-xc); yf2=yc+(a-foc)/a*(yn0-yc);} 
   else
    {exi=b; emi=a; foc=b-(Math.sqrt(b*b-a*a));
    xf1=xc+(b-foc)/b*(x9-xc); yf1=yc+(b-foc)/b*(y9-yc);
    xf2=xc+(b-foc)/b*(x3-xc); yf2=yc+(b-foc)/b*(y3-yc);}

    
   GeneralPath gp = new GeneralPath();
   gp.moveTo (xn0, yn0); 
   gp.curveTo(xn1,yn1,x2,y2,x3,y3);
   gp.curveTo(x4,y4,x5,y5,x6,y6);
   gp.curveTo(x7,y7,x8,y8,x9,y9);
   gp.curveTo(x10,y10,x11,y11,xn0,yn0);
   return gp;
  } 

 public void reescal(double ix,double iy,int p) 
  {
   double xa,anc,alt;
   // Uses the tilt of side 0-3; its sense does not matter, and coinciding corners give 0.
   xa=Math.atan2(yd[3]-yd[0],xd[3]-xd[0]);
   anc=Math.sin(xa);
   alt=Math.cos(xa);
   // ix1 and iy1 are the drag's components along side 0-3 and across it.
   double ix1=ix*(Math.cos(xa))+iy*(Math.sin(xa)),
 	  iy1=-ix*(Math.sin(xa))+iy*(Math.cos(xa)); 
   // The dragged corner takes the full move, each of its two neighbours takes one component, and
   // the opposite corner stays put. With side 0-3 level (xa=0) and p=0 dragged by (5,7), corner 3
   // moves by (0,7), corner 2 by (5,0), and corner 1 not at all, so a rectangle stays rectangular.
   xd[p]+=ix; yd[p]+=iy;   

   if (p==0)
    {
     xd[3]-=iy1*anc; yd[3]+=iy1*alt;   
     xd[2]+=ix1*alt; yd[2]+=ix1*anc;   
    }

   if (p==1)  
    {
     xd[2]-=iy1*anc; yd[2]+=iy1*alt;
     xd[3]+=ix1*alt; yd[3]+=ix1*anc;
    }

   if (p==2)
    {
     xd[1]-=iy1*anc; yd[1]+=iy1*alt;
     xd[0]+=ix1*alt; yd[0]+=ix1*anc;
    }

   if (p==3)
    {
     xd[0]-=iy1*anc; yd[0]+=iy1*alt;
     xd[1]+=ix1*alt; yd[1]+=ix1*anc;
    }
  }
  
 public void init2()
  {
   // Repeats paint's geometry steps without drawing, so the shapes and centre are valid before the
   // first paint.
   w=x1-x0; h=w;
   if (w<0) w=-w;
   if (h<0) h=-h;
   x0=(int)xd[0]; y0=(int)yd[0];
   x1=(int)xd[1]; y1=(int)yd[1]; 
   xc=(xd[0]+xd[1]+xd[2]+xd[3])/4;
   yc=(yd[0]+yd[1]+yd[2]+yd[3])/4;	  
   GeneralPath gp = new GeneralPath();
   gp.moveTo ((float)xd[0], (float)yd[0]); 
   gp.lineTo ((float)xd[3], (float)yd[3]); 
   gp.lineTo ((float)xd[1], (float)yd[1]);     
   gp.lineTo ((float)xd[2], (float)yd[2]);     
   gp.closePath ();	 
   forma[9]=gp;
   gp=daForma(xd[0],xd[1],xd[2],xd[3],yd[0],yd[1],yd[2],yd[3]);
   forma[10]=gp; 
  } 
}
