/*
 * An editable curve built from control points: paint turns each run of four consecutive points
 * into a weighted rational cubic piece sampled at m+1 steps, draws it, and places a rotation
 * handle (xd[n]) and a scale handle (xd[n+1]) around the centroid. The select field drives
 * editing: 1 means the whole object, and i+2 means the point at index i, so n+2 is the rotation
 * handle and n+3 the scale handle. The flag ijk picks which arrays hold the authoritative
 * coordinates: 0 means the integer xg/yg, 1 means the double xd/yd. metapost writes a MetaPost
 * loop that repeats the same evaluation.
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

class Objetos_nurbs extends Objetos{
 static final long serialVersionUID = -2156455794333762561L;
 Color c;
 Objetos_punto p1,p2,p3,p4;
 boolean first=true;
 /**
  * Per-point weights for the four points of each piece: aw for the first point, bw the second, cw
  * the third and dw the fourth.
  */
 float aw=1.0F,bw=1.0F,cw=1.0F,dw=1.0F;
 double alfa,alfa_old,xxc,yyc;
 double longit=1.0;
 double longit_old=1.0;
 int n;
 int m=100;
 boolean cierra=false;
 
 //constructores
 Objetos_nurbs( int x,int y,Objetos_list j) {
  super(j);
  xmax=x;
  xmin=x;
  ymax=y;
  ymin=y;
  xg[0]=x;          
  xg[1]=x;
  yg[0]=y;          
  yg[1]=y;
  n=2;
  select=3;
  }

  /**
   * Coordinates are divided by 0.708, then mirrored vertically about the middle of the bounds via
   * c-yd, so a point at ymin lands at ymax.
   */
  Objetos_nurbs( float x[],float y[],int m,Objetos_list j) {
   super(j);
   for(int i=0;i<m;i++) {
    xd[i]=(double)x[i]/0.708;
    yd[i]=(double)y[i]/0.708;
    if(xmin>xd[i]) xmin=(int)(xd[i]-0.5);
    if(xmax<xd[i]) xmax=(int)(xd[i]+0.5);
    if(ymin>yd[i]) ymin=(int)(yd[i]-0.5);
    if(ymax<yd[i]) ymax=(int)(yd[i]+0.5);
    }
   int c=ymax+ymin;
   for(int i=0;i<m;i++) yd[i]=c-yd[i];
   n=m;
   ijk=1;
   select=3;  
   }
        
  Objetos_nurbs( double x[],double y[],int m,Objetos_list j) {
   super(j);
   for(int i=0;i<m;i++) {
    xd[i]=x[i];
    yd[i]=y[i];
    if(xmin>xd[i]) xmin=(int)(xd[i]-0.5);
    if(xmax<xd[i]) xmax=(int)(xd[i]+0.5);
    if(ymin>yd[i]) ymin=(int)(yd[i]-0.5);
    if(ymax<yd[i]) ymax=(int)(yd[i]+0.5);
    }
   n=m;
   ijk=1;
   select=3;
   }

  Objetos_nurbs( Objetos_punto l1,Objetos_punto l2,Objetos_punto l3,Objetos_punto l4,Objetos_list j) {
   super(j);
   p1=l1;
   p2=l2;
   p3=l3;
   p4=l4;
   ijk=1;
   select=3;
   }

  public void mueveobjeto(double a[],double b[]) {
   for(int i=0;i<n;i++) {
    xd[i]=a[i];
    yd[i]=b[i];
    }  
  } 

  public void transform(double a,double b,double c) {
   ijk=1;
   modi(a,b,c,n);
   }

  public void paint(Graphics g) { 
   Graphics2D g2 = (Graphics2D) g;
   String s = "";  
   c = cc;
   // Weights are reread only while the object is selected; otherwise, or while a field holds no
   // number, the last values are kept.
   if(select!=0) {
    s = Drawing.src36.getText();
    try { if(s.length()>0) dw = Float.parseFloat(s); } catch(NumberFormatException e) {}
    s = Drawing.src37.getText();
    try { if(s.length()>0) bw = Float.parseFloat(s); } catch(NumberFormatException e) {}
    s = Drawing.src40.getText();
    try { if(s.length()>0) cw = Float.parseFloat(s); } catch(NumberFormatException e) {}
    s = Drawing.src41.getText();
    try { if(s.length()>0) aw = Float.parseFloat(s); } catch(NumberFormatException e) {}
    }
   g.setColor(new Color(230,230,230));
   if(select!=0) g2.drawString("   "+(thickness),843,270);
   float w=(thickness);
   g2.setStroke(new BasicStroke(w));
   g.setColor(c);
   Polygon pp = new Polygon();
   for (int i = 0; i < n; i++) {
    pp.addPoint(xg[i],yg[i]);
    }
   if(ijk==0) for (int i=0;i<n;i++) {xd[i]=xg[i];yd[i]=yg[i];}
   for (int i=0;i<n;i++) {xg[i]=(int)xd[i];yg[i]=(int)yd[i];}
   setminmax();
   xxc=0;
   yyc=0;
   for (int i=0;i<n;i++){
    xxc=xxc+xd[i];
    yyc=yyc+yd[i];
    }
   xc=xxc/(double)n;
   yc=yyc/(double)n;
   // xd[n] is the rotation handle, 40u right of the centroid, and xd[n+1] is the scale handle, 40u
   // above it. They are placed only while ijk is 0.
   if(ijk==0) {
    xd[n]=xc+40*Drawing.u;
    yd[n]=yc;
    xd[n+1]=xc;
    yd[n+1]=yc-40*Drawing.u;
    }
   GeneralPath ruta1 = new GeneralPath();
   // One piece per start index ii from 1 to n-3. With n=4 there is exactly one piece, over points
   // 0 to 3.
   for (int ii=1;ii<n-2;ii++) {
    first=true;
    double xA=xd[ii-1]*aw;
    double xB=xd[ii]  *bw;
    double xC=xd[ii+1]*cw;
    double xD=xd[ii+2]*dw;
    double yA=yd[ii-1]*aw;
    double yB=yd[ii]  *bw;
    double yC=yd[ii+1]*cw;
    double yD=yd[ii+2]*dw;
    double ap=aw-3*bw+3*cw-dw;
    double bp=3*bw-6*cw+3*dw;
    double cp=3*(cw-dw);
    double dp=dw;
    double xa3=xA-3*(xB-xC)-xD;
    double ya3=yA-3*(yB-yC)-yD;
    double xa2=3*(xB-2*xC+xD);
    double ya2=3*(yB-2*yC+yD);
    double xa1=3*(xC-xD);
    double ya1=3*(yC-yD);
    double xa0=xD;
    double ya0=yD;
    for (int i=0;i<=m;i++) {
     float step=(float)i/m;
     // k is the same cubic applied to the weights alone. With all weights 1, ap, bp and cp are 0
     // and k is 1, giving a plain cubic. At step 0 the result is xD/dw, which is xd[ii+2]. At step
     // 1 it is xA/aw, which is xd[ii-1]. So each piece runs from its fourth point back to its
     // first.
     double k=((ap*step+bp)*step+cp)*step+dp;
     double x=(((xa3*step+xa2)*step+xa1)*step+xa0)/k;
     double y=(((ya3*step+ya2)*step+ya1)*step+ya0)/k;
     // Nothing is added to the path until there are at least four points, so forma[4] stays empty
     // before that.
     if(n>3) {
      if(first) {
       ruta1.moveTo((float)x,(float)y);
       first=false;
       }
      else ruta1.lineTo((float)x,(float)y);
     }
    } // nurbs1
   }
   forma[4]=ruta1;
   GeneralPath ruta2 = new GeneralPath();
   ruta2.moveTo((float)xc,(float)yc);
   ruta2.lineTo((float)xd[n],(float)yd[n]);
   GeneralPath ruta3 = new GeneralPath();
   ruta3.moveTo((float)xc,(float)yc);
   ruta3.lineTo((float)xd[n+1],(float)yd[n+1]);
   GeneralPath ruta4=ruta2;
   GeneralPath ruta5=ruta3;
   g2.setColor(cl);
   if(select!=0) {
    g2.setStroke(new BasicStroke(0.5f));
    for (int i=0;i<n;i++) {
     g.setColor(Color.red);
     if(i<n-1) g2.drawLine(xg[i],yg[i],xg[i+1],yg[i+1]);
     g.fillRect(xg[i]-1,yg[i]-1,3,3);
     if(n>3) g2.draw(forma[4]);
     }
    if(n>3 && Drawing.ggll==1) {
     g2.setColor(Color.blue);
     g2.draw(ruta4);
     g2.draw(ruta5);
     g2.fillRect((int)xd[n]-1,(int)yd[n]-1,3,3);
     g2.fillRect((int)xd[n+1]-1,(int)yd[n+1]-1,3,3);
     g2.drawOval((int)xd[n]-3,(int)yd[n]-3,7,7);
     g2.drawLine((int)xd[n+1]-4,(int)yd[n+1],(int)xd[n+1]+4,(int)yd[n+1]);
     g2.drawLine((int)xd[n+1],(int)yd[n+1]-4,(int)xd[n+1],(int)yd[n+1]+4);
     g2.fillRect((int)xc-1,(int)yc-1,3,3);        
     if(Math.abs(alfa)>0.0001) {
      // The angle is shown in degrees truncated to one decimal: alfa=π/4 gives 1800/4=450, which
      // is shown as 45.0.
      s =""+((int)(alfa*1800/(Math.PI))/10.0f);
      Drawing.src32.setText("a1="+s);
      }
     if(Math.abs(longit)>0.0001) {
      s= ""+((int)(longit*100)/100.0f);
      Drawing.src33.setText("es="+s);
      }
     }
    }
   if (select==0) {
    w=(thickness);
    BasicStroke ss=new BasicStroke(w);
    if(linea!=0) ss=new BasicStroke(w,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10f,dash,0f);
    g2.setStroke(ss);
    g2.draw(forma[4]);
    g.setColor(cl);
    }
   g.setColor(cl);    
   g2.setStroke(new BasicStroke(0.5f));
   rc=new Rectangle(xsel-5*Drawing.u,ysel-5*Drawing.u,11*Drawing.u,11*Drawing.u);
   // inters is set when the curve crosses the 11u square centred on the pointer position xsel,
   // ysel.
   if(g2.hit(rc,forma[4],true)) inters=true;
   else inters=false;
   }

  public void metapost(BufferedWriter bf) { 
   float rr=cl.getRed()/255.0f,gg=cl.getGreen()/255.0f,bb=cl.getBlue()/255.0f;
   try{
    // Colour is written only when some channel is at least 0.1. For example, red 0.05 gives
    // (int)0.5, which is 0.
    if((int)(10.0f*rr)!=0 || (int)(10.0f*gg)!=0 || (int)(10.0f*bb)!=0) 
    bf.write("loc:=("+rr+","+gg+","+bb+");\n");
    bf.write("pickup pencircle scaled "+thickness+";\n"+"path a;\n"+"numeric i;\n");
    for (int i=0;i<n;i++){
     // The y value is flipped against 118u, and both axes are divided by 10*uesc into MetaPost
     // units.
     bf.write("xd["+i+"]:="+(xd[i]/(10*uesc))+";yd["+i+"]:="+(118*Drawing.u-yd[i]/(10*uesc))+";\n");
     }
    bf.write("m:="+m+"; aw:="+aw+"; bw:="+bw+"; cw:="+cw+"; dw:="+dw+";\n");
    bf.write("for i=1 step 1 until "+(n-3)+":\n");
    bf.write("first:=1;\n");
    bf.write("xA:=xd[i-1]*aw; xB:=xd[i]*bw; xC:=xd[i+1]*cw; xD:=xd[i+2]*dw;\n");
    bf.write("yA:=yd[i-1]*aw; yB:=yd[i]*bw; yC:=yd[i+1]*cw; yD:=yd[i+2]*dw;\n");
    bf.write("ap:=aw-3*bw+3*cw-dw;\n");
    bf.write("bp:=3*bw-6*cw+3*dw;\n");
    bf.write("cp:=3*(cw-dw);\n");
    bf.write("dp:=dw;\n");
    bf.write("a3:=xA-3*(xB-xC)-xD;\n");
    bf.write("b3:=yA-3*(yB-yC)-yD;\n");
    bf.write("a2:=3*(xB-2*xC+xD);\nb2:=3*(yB-2*yC+yD);\n");
    bf.write("a1:=3*(xC-xD);\nb1:=3*(yC-yD);\n");
    bf.write("a0:=xD;\nb0:=yD;\n");
    bf.write("for j=0 step 1 until m:\n");
    bf.write("t:=j/m;\n");
    bf.write("k:=((ap*t+bp)*t+cp)*t+dp;\n");
    bf.write("X := (((a3*t+a2)*t+a1)*t+a0)/k;\n");
    bf.write("Y := (((b3*t+b2)*t+b1)*t+b0)/k;\n");
    bf.write("if first=1:\n");
    bf.write("a:=(X*u,Y*u);\n");
    bf.write("first:=0;\n");
    bf.write("else: a:=a--(X*u,Y*u);\n");
    bf.write("fi\n"+"endfor\n");
    // The draw statement sits inside the outer for, so each piece is drawn on its own. first:=1
    // restarts path a for the next piece.
    if((int)(10.0f*rr)==0 && (int)(10.0f*gg)==0 && (int)(10.0f*bb)==0)
    bf.write(drw+" a");
    else 
    bf.write(drw+" a"+" withcolor loc");
    if(linea!=0) bf.write(tipo_linea);
    else bf.write(";\n");
    bf.write("endfor\n");
   }
    catch(IOException e){}
    }

   public void setminmax() { // publico
   xmin=100000;
   ymin=100000;
   xmax=-100000;
   ymax=-100000;
   zmax=-100000;
   zmin=100000;
   // The bounds cover the two handles as well as the control points, with a 5-unit margin on each
   // side.
   for (int i=0;i<n+2;i++)  {
    if(xd[i]<xmin) xmin=(int)(xd[i]-5);
    if(yd[i]<ymin) ymin=(int)(yd[i]-5);
    if(xd[i]>xmax) xmax=(int)(xd[i]+5);
    if(yd[i]>ymax) ymax=(int)(yd[i]+5);
    if(zd[i]<zmin) zmin=(int)(zd[i]-5);
    if(zd[i]>zmax) zmax=(int)(zd[i]+5);
    }
   }

 public void moveobj(int px,int py){  // publico
  for(int i=0;i<n+2;i++) {
   if(ijk==0)  {
    xg[i]+=px;
    yg[i]+=py;
    }
   if(ijk==1) {
    xd[i]+=(double)px;
    yd[i]+=(double)py;
    }
   }
  setminmax(); 
  }

 public void movepoint(int px,int py){ // publico
  if(select>1) {
   if(ijk==0) {
    xg[select-2]+=px;
    yg[select-2]+=py;
    // Once a handle is grabbed, ijk switches to 1, so the double-coordinate branch below also runs
    // in this same call.
    if(select==n+2 || select==n+3) ijk=1;
    } 
   if(ijk==1) {
    // For the scale handle only y changes, which keeps it on the vertical line through the
    // centroid.
    if(select != n+3) xd[select-2]+=px;
    yd[select-2]+=py;
    if(select == n+2){
     girar();
     setminmax();
     }
    if(select==n+3) {
     ampliar();
     setminmax();
     }
    }
   }
   if(select==1 && ijk==0) 
   for(int i=0;i<n;i++){
    xg[i]+=px;
    yg[i]+=py;
    }
   // With ijk 1, the whole-object move also shifts both handles, so they stay aligned with the
   // points.
   if(select==1 && ijk==1) 
   for(int i=0;i<n+2;i++) {
    xd[i]+=px;
    yd[i]+=py;
    }
   setminmax();
   } 

  public boolean selectpoint(int x,int y) { // publico
   // The first point within 5u on both axes wins, with control points checked before the handles.
   // select becomes that index plus 2.
   for (int i=0;i<n+2;i++)
   if((x-(int)xd[i]<5*Drawing.u) && (x-(int)xd[i]>-5*Drawing.u) && (y-(int)yd[i]<5*Drawing.u) && (y-(int)yd[i]>-5*Drawing.u)) { 
    select=i+2;
    return true;
    }
   return false; 
  }
 
  public boolean selectrect(int xi, int yi, int xfin, int yfin) { // publico
   // Selection requires the drag rectangle to strictly enclose the bounds, including their
   // margins.
   if(xi<xmin && xfin>xmax && yi<ymin && yfin>ymax) {
    select=1;
    return true;
    }
   return false;
  }

  public void addpoint(int x1,int y1) { // publico
    xg[n]=x1;
    yg[n]=y1;
    select=n+2;
    // Interactive input stops at four points: the fifth call stores its point at xg[4] but clears
    // select and leaves n at 4.
    if(n<4) ++n;
    else select=0;
    setminmax();
    }

  public boolean done() {
   // When the last two points coincide, as on a repeated click at the same spot, the duplicate is
   // dropped and the curve is finished.
   if(xg[n-1]==xg[n-2] && yg[n-1]==yg[n-2]) {
    --n;
    return true;
    }
   return false;
   }  

  public void girar() {
   alfa_old=alfa;
   // The centroid comes from the sums that paint stored in xxc and yyc, so paint must have run
   // after the last change to n.
   xc=xxc/n;
   yc=yyc/n;
   alfa=Math.atan2(yd[n]-yc,xd[n]-xc);
   double x1=0,y1=0;
   // Only the change in handle angle is applied. If the handle moves from angle 0 to a point
   // directly along +y from the centroid, every point turns by π/2 around the centroid.
   double t1=Math.sin(alfa-alfa_old),t2=Math.cos(alfa-alfa_old);
   for (int ii=0;ii<n;ii++){
    x1=(xd[ii]-xc)*t2-(yd[ii]-yc)*t1+xc;
    y1=(xd[ii]-xc)*t1+(yd[ii]-yc)*t2+yc;
    xd[ii]=x1;
    yd[ii]=y1;
    } 
   }

  public void ampliar() {
   longit_old=longit;
   xc=xxc/n;
   yc=yyc/n;
   // A handle closer than 5 units to the centroid is ignored, which keeps longit away from zero.
   if(Math.sqrt((xd[n+1]-xc)*(xd[n+1]-xc)+(yd[n+1]-yc)*(yd[n+1]-yc))<5) return;
   // longit is the handle distance in units of 40u, so dragging it from 40u to 80u gives 2, and
   // the points are scaled by 2/1 about the centroid.
   longit=Math.sqrt((xd[n+1]-xc)*(xd[n+1]-xc)+(yd[n+1]-yc)*(yd[n+1]-yc))/(double)(40*Drawing.u);
   for (int ii=0;ii<n;ii++){
    xd[ii]=(xd[ii]-xc)*(longit/longit_old)+xc;
    yd[ii]=(yd[ii]-yc)*(longit/longit_old)+yc;
    }
   } 
 }
