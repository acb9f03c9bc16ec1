/*
 * Draws an angle mark and writes it as MetaPost code. The mark is built from a bezicirc object ov1
 * and two points p1 and p2 made from ov1 and a line. paint puts the vertex at the midpoint of
 * ov1's first two points, measures both arm directions and builds two complementary arcs, one
 * highlighted and one normal. metapost reads the xd, yd, tet1 and tet21 values last set by paint.
 * Selecting and moving change ov1's corners and points directly.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.io.BufferedWriter;
import java.io.IOException;

class Objetos_angulo extends Objetos {
 static final long serialVersionUID = -8951988303802222212L;
 Color c;
 boolean dcha = false; // si dcha entonces el ángulo apunta a la derecha sino a la izquierda
 double alfa, beta, alfag, betag,tet1,tet2,tet21, w, abs00,abs0,abs1, abs2;
 Objetos_bezicirc ov1;
 Objetos_linea l1;
 Objetos_punto p1, p2;


 int linea_old = 0;// para El problema de que el atrib linea 
// cambie -en metapost- al definir un angulo si el objeto tiene 
//esta propiedad activada.
 int  mialfa, mibeta;

 /**
  * cj grows by 2, which moves the forma slots 11+cj and 12+cj used by paint. select starts at 1,
  * so the first paint draws the thin red preview.
  */
 Objetos_angulo (Objetos_bezicirc ov , Objetos_linea l, Objetos_list el)
 {
  super (el);
  ov1 = ov; l1 = l;
  cj=cj+2 ;

  nombre = "ang";
  p1 = new Objetos_punto(ov1, l1 , 9 , 1,el);
  p2 = new Objetos_punto(ov1, l1 , 9 , 2, el);
  select = 1; 
 }

 public void transform (double x2, double y2, double tet)
 {
  // With ijk set to 1, movepoint and moveobj ignore later drag input.
  ijk =1; 
  modi (x2, y2, tet, 4 );

 }

 public void paint ( Graphics g)
 {
  c = cc; 
  Graphics2D g2 = (Graphics2D) g;
 float f = thickness;
  g2.setStroke(new BasicStroke(f));
  // xd[3], yd[3] is ov1's first point, the top-left corner of the arcs' bounding box. w is its
  // size.
  xd[0] = (ov1.xd[1] + ov1.xd[0])/2;
  yd[0] = (ov1.yd[1] + ov1.yd[0])/2;
  xc = xd[0]; yc = yd[0]; zc = 0;
  xd[1] = p1.xd[0]; yd[1] = p1.yd[0] ;
  xd[2] = p2.xd[0]; yd[2] = p2.yd[0] ;
  xd[3] = ov1.xd [0]; yd[3] = ov1.yd [0] ;
  w = ov1.w;
  // The y difference is reversed because screen y grows downward. atan2 gives (-π, π], and this is
  // shifted into [0, 2π). For example, an arm straight up on screen gives π/2.
  tet1 = Math.atan2((yd[0]-yd[1]),(xd[1]-xd[0]));
  if (tet1 < 0) {tet1 += 2*Math.PI;};

 tet2 = Math.atan2((yd[0]-yd[2]),(xd[2]-xd[0]));
  if (tet2 < 0) {tet2 += 2*Math.PI;};
  // Keeping tet2 ≥ tet1 makes tet21 the counter-clockwise sweep from arm 1 to arm 2.
  if ( tet2 < tet1) {tet2 += 2*Math.PI; }
 tet21 = tet2-tet1; 

  alfa = Math.atan2((yd[0]-yd[1]),(xd[1]-xd[0]));
  beta = Math.atan2((yd[0]-yd[2]),(xd[2]-xd[0]));
  alfag= (180*alfa)/Math.PI; if( alfag < 0) alfag += 360;
  betag= (180*beta)/Math.PI; if( betag < 0) betag += 360;

  // For example, alfag 30 and betag 300 give abs0 30, abs1 270 and abs2 -90. So a1 sweeps 270°
  // counter-clockwise, and a2 sweeps the other 90° clockwise from the same start.
  if (alfag > betag) {abs1 = alfag-betag; abs0 = betag;}
  else {abs1 = betag-alfag;  abs0 = alfag;} 
  abs2 = abs1-360;

  Arc2D.Double a1 = new Arc2D.Double(xd[3],yd[3],w,w,abs0,abs1, Arc2D.OPEN);
  Arc2D.Double a2 = new Arc2D.Double(xd[3],yd[3],w,w,abs0,abs2, Arc2D.OPEN);

  if(forma[11+cj]==null) forma[11+cj] = a1;
  if(forma[12+cj]==null) forma[12+cj] = a2;
  forma[11+cj] = ov1.forma[11+cj];
  
  if (select != 0) 
  {
   // Drawing.ggll picks which arc goes in slot 11+cj and is drawn red. dcha records that choice.
   if (Drawing.ggll == 1) { forma[11+cj] =a1; forma[12+cj] = a2; dcha=true;}
    else { forma[11+cj] =a2; forma[12+cj] = a1; dcha= false; }
   g2.setColor(Color.red);
  f = (float) 0.5; g2.setStroke(new BasicStroke(f));
  g2.draw(forma[11+cj]);
  }
 // In this branch f still holds thickness, so the dashed stroke has the same width as the solid
 // one.
 if (select == 0)  {
  
  BasicStroke bs1 = new BasicStroke(thickness);
  g2.setStroke(bs1);
  g.setColor(cl);
  g2.draw(forma[12+cj]);
  if (linea != 0) {
  bs1 = new BasicStroke(f,  BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,10.0f, dash,0);}
 g2.setStroke(bs1);
  g.setColor(cl);
  g2.draw(forma[11+cj]);
 }
  // inters is true when either arc outline crosses the 11×11 box centred on xsel, ysel.
  rc = new java.awt.Rectangle(xsel-5,ysel-5,11,11);
  if (g2.hit(rc,forma[11+cj],true) || g2.hit(rc,forma[12+cj],true) ) { inters = true; } else {inters = false; }
  g.setColor(cl); f = (float) 0.5; g2.setStroke(new BasicStroke(f));
  }


 public void metapost (BufferedWriter f)
 {
  float red=0.0f, green=0.0f, blue= 0.0f;
  c = cc; 
  // Pixels become u units by dividing by 10*uesc. y is flipped about Drawing.u*118.
  double px = xd[0]/(10*uesc); double px1 = xd[1]/(10*uesc); double px2 = xd[2]/(10*uesc);
  double py = Drawing.u*118 - yd[0]/(10*uesc); double py1 = Drawing.u*118 - yd[1]/(10*uesc); double py2 = Drawing.u*118 - yd[2]/(10*uesc);
  // The arms are extended to 1.2 times their length so the cut paths r and s cross the circle. For
  // example, px 0 and px1 10 give pxl 12.
  double pxl = px+1.2*(px1-px); double pyl = py+1.2*(py1-py);
  double pxl2 = px+1.2*(px2-px); double pyl2 = py+1.2*(py2-py);
  // tt2 is tet2 wrapped back below 2π.
  double tt2 = tet1 + tet21;
  if ( tt2 > (2*Math.PI) ) {tt2 -= 2*Math.PI; }

  // The fill colour is written only when refill is 1. Components are scaled from 0–255 to 0–1.
  if (refill ==1) {red=(float)cc.getRed()/255.0f;green=(float)cc.getGreen()/255.0f;blue=(float)cc.getBlue()/255.0f; }
  float red1=(float)cl.getRed()/255.0f; float green1=(float)cl.getGreen()/255.0f; float blue1=(float)cl.getBlue()/255.0f;
  try{
   if (refill ==1) 
   f.write("col:= ("+red+","+green+","+blue+");\n");
   f.write("loc:=("+red1+","+green1+","+blue1+");\n");
   f.write("pickup pencircle scaled "+thickness+";\n");
   f.write("path a, b, r, s;\n");
   f.write("r:=("+px+"u,"+py+"u)--("+pxl+"u,"+pyl+"u);\n");
   f.write("s:=("+px+"u,"+py+"u)--("+pxl2+"u,"+pyl2+"u);\n");
   // a is the circle rotated to tet1 and cut between r and s. b is rotated to tt2 and cut the
   // other way, giving the complementary arc.
   f.write("a:= fullcircle scaled "+w/(10*uesc)+"u shifted ("+px+"u,"+py+"u) rotatedaround(("+px+"u,"+py+"u),"+(180*tet1/Math.PI)+") cutafter s cutbefore r;\n");
   f.write(drw+" a withcolor loc ");
   // linea is zeroed so that only one of the two arcs receives tipo_linea. It is restored after
   // the second arc from linea_old, taken here whatever linea is.
   linea_old=linea;
   if (linea != 0 && tt2 < tet1 ) { f.write(tipo_linea); linea=0;} else f.write(";\n");
   f.write("b:= fullcircle scaled "+w/(10*uesc)+"u shifted ("+px+"u,"+py+"u) rotatedaround(("+px+"u,"+py+"u),"+(180*tt2/Math.PI)+") cutafter r cutbefore s;\n");
   f.write(drw +" b withcolor loc ");
   if (linea !=0 ) f.write(tipo_linea); else f.write(";\n");
   if (linea == 0 ) linea = linea_old;
  }catch(IOException e){ System.out.println("No he podido escribir...Consultar al autor.");}
 }

 public void movepoint (int x, int y)
 {
  if (ijk==0) {
   // ov1.select, from 2 to 5, chooses which corner coordinates move. The bounds are padded by 1
   // pixel.
   if (ov1.select == 5 || ov1.select == 3) ov1.x1 += x; if (ov1.select == 4 || ov1.select == 2) ov1.x0 += x;
   if (ov1.select == 5|| ov1.select == 4 ) ov1.y1 += y; if(ov1.select == 3|| ov1.select == 2) ov1.y0 += y;
   if (ov1.x0<ov1.x1) {xmin = ov1.x0-1; xmax = ov1.x1+1;} else { xmin = ov1.x1-1; xmax = ov1.x0+1;};
   if (ov1.y0<ov1.y1) {ymin = ov1.y0-1; ymax = ov1.y1+1;} else {ymin = ov1.y1-1; ymax = ov1.y0+1; };
  }
 }

 public boolean selectpoint ( int x, int y)
 {
  double xa= x, ya = y;
  // The hit test checks corners in the order 2, 3, 4, 5 and stops at the first one within 4 pixels
  // on both axes. Each corner matches either an ov1 rectangle corner or an ov1 point.
  if ( (((x-ov1.x0)<5) && ((x-ov1.x0)>-5)  && ((y-ov1.y0)<5) && ((y-ov1.y0)>-5)) || ( ((xa-ov1.xd[0]<5) && (xa-ov1.xd[0]>-5) && ((ya-ov1.yd[0])<5) && ((ya-ov1.yd[0])>-5)))) { select = 2; return true; } else 
  if ( (((x-ov1.x1)<5) && ((x-ov1.x1)>-5)  && ((y-ov1.y0)<5) && ((y-ov1.y0)>-5)) || ( ((xa-ov1.xd[3]<5) && (xa-ov1.xd[3]>-5) && ((ya-ov1.yd[3])<5) && ((ya-ov1.yd[3])>-5)))) { select = 3; return true; } else
  if ( (((x-ov1.x0)<5) && ((x-ov1.x0)>-5)  && ((y-ov1.y1)<5) && ((y-ov1.y1)>-5))  || ( ((xa-ov1.xd[2]<5) && (xa-ov1.xd[2]>-5) && ((ya-ov1.yd[2])<5) && ((ya-ov1.yd[2])>-5))) ) { select = 4; return true; } else
  if ( (((x-ov1.x1)<5) && ((x-ov1.x1)>-5)  && ((y-ov1.y1)<5) && ((y-ov1.y1)>-5)) || ( ((xa-ov1.xd[1]<5) && (xa-ov1.xd[1]>-5) && ((ya-ov1.yd[1])<5) && ((ya-ov1.yd[1])>-5))) ) { select = 5; return true; } else {return false; }
 }

 public void moveobj( int x, int y)
 {
  if (ijk ==0 ) {

   // All four ov1 points and both corners shift by the same x and y, and the bounds are padded by
   // 2 pixels.
   for(int i=0; i<4; i++) {ov1.xd[i]+=x; ov1.yd[i]+=y;};
   ov1.x1 += x; ov1.x0 += x; ov1.y1 += y; ov1.y0 += y;
   if (ov1.x0<ov1.x1) {xmin = ov1.x0-2; xmax = ov1.x1+2;} else { xmin = ov1.x1-2; xmax = ov1.x0+2;};
   if (ov1.y0<ov1.y1) {ymin = ov1.y0-2; ymax = ov1.y1+2;} else {ymin = ov1.y1-2; ymax = ov1.y0+2; };
  }
  if (ijk !=0 ) return;
 }
}
