/*
 * Builds a hidden Swing tool window of 38 icon buttons, most of which run one geometric
 * construction on the shapes currently selected in the shared drawing list Drawing.glist. Each
 * handler walks that list from ghead along next and picks nodes with select==1 and the wanted
 * nombre tag ("pu", "li", "ov", "mpc", "bzci", "rec" or "rr"). It casts those nodes to their
 * Objetos_ subtype and builds new shapes from them, and each new shape's constructor receives
 * Drawing.glist. Two-input tools start a second walk just after the first match, so each selected
 * pair is seen once, and mirrored branches cover both list orders. Several tools delete their
 * inputs afterwards. felipe and felipe2 split a shape into two arcs through ang_rec and ang_ova,
 * which share the point, line and arc fields as scratch state.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * The constructor builds the whole grid and leaves the frame invisible, so it only appears once
 * setVisible(true) is called on it.
 */
public class Conexiona extends JFrame{ 
	
	static final long serialVersionUID=1105021071263407275L;
	/**
	 * Background colour given to every tool button.
	 */
	Color back=new Color(210,210,210);
	/**
	 * Dark shade used on the outer side of both bevel borders of each button.
	 */
	Color dgray=new Color(60,60,60);
	/**
	 * Frame background, and the colour handed to each trace object the point-trace tool creates.
	 */
	Color black=new Color(0,0,0);
	Color white=new Color(255,255,255);
	Color col=new Color(255,0,220);
	/**
	 * felipe2 keeps its two vertical guide segments in l2 and l3, and deletes them before the
	 * click handler returns.
	 */
	Objetos_linea l1,l2,l3,l4;
	/**
	 * b1 is written by felipe2, which builds it from the oval, and also by ang_rec, which stores
	 * its argument here, so its value after a click depends on which tool ran last.
	 */
	Objetos_bezicirc b1,b2; 
	Objetos_oval ova1; 
	/**
	 * Hold the two arcs from the latest ang_rec or ang_ova call; these arcs are the only objects
	 * those tools leave in the drawing list.
	 */
	Objetos_arcos ar1,ar2;
	JPanel newtool;
	Drawing parent;
	/**
	 * Copy of the static Objetos.yc taken inside felipe2 and compared against point heights to
	 * choose an intersection index.
	 */
	double cen;
	/**
	 * Scratch points for felipe and felipe2; p1 and p2 are also what ang_rec and ang_ova receive,
	 * and every one of them that a handler creates is deleted before it returns.
	 */
	Objetos_punto p1,p2,p3,p4,p5,p6;
	/**
	 * Intersection index, 1 or 2, passed as the last selector to the mode-9 Objetos_punto
	 * constructor in felipe2.
	 */
	int mii; 	
	Conexiona(){
		
		newtool=new JPanel(); 
		// 19 rows by 2 columns gives 38 cells, exactly the number of buttons added below; with
		// rows fixed, GridLayout would open a third column if one more button were added.
		newtool.setLayout(new GridLayout(19,2));
		// pack() lays the frame out from preferred sizes, which replaces this size and the setSize
		// values given to each button.
		newtool.setSize(40,460);
		this.setBackground(black);
		
		// Icons load from the images folder relative to the process working directory; ImageIcon
		// does not throw for a missing file, so such a button simply shows no picture.
		ImageIcon t=new ImageIcon("images/twopoint.png");
		ImageIcon a=new ImageIcon("images/atriz.png");
		ImageIcon centro=new ImageIcon("images/centro.png");
		ImageIcon m=new ImageIcon("images/middpoint.png");
		ImageIcon o=new ImageIcon("images/onelinint.png");
		ImageIcon dc=new ImageIcon("images/twocir.png");
		ImageIcon p=new ImageIcon("images/perpen.png");
		ImageIcon par=new ImageIcon("images/paralela.png");
		ImageIcon co1Icon=new ImageIcon("images/cort1.png");
		ImageIcon co2Icon=new ImageIcon("images/cort2.png");
		ImageIcon r=new ImageIcon("images/tgright.png");
		ImageIcon le=new ImageIcon("images/tgleft.png");
		ImageIcon med=new ImageIcon("images/medi.png");
		ImageIcon interIcon=new ImageIcon("images/inter.png");
		ImageIcon intelIcon=new ImageIcon("images/intel.png");
		ImageIcon intel2Icon=new ImageIcon("images/intel2.png");
		ImageIcon bis=new ImageIcon("images/bis.png");
		ImageIcon tg1o=new ImageIcon("images/tgoval1.png");
		ImageIcon tg2o=new ImageIcon("images/tgoval2.png");
		
		ImageIcon focosIcon=new ImageIcon("images/focos.png");
		ImageIcon ejesIcon=new ImageIcon("images/ejes1.png");
		ImageIcon cont=new ImageIcon("images/control1.png");
		ImageIcon circulIcon=new ImageIcon("images/circul.png");
		ImageIcon hex=new ImageIcon("images/hexagon.png");
		ImageIcon trianIcon=new ImageIcon("images/triangle.png");
		ImageIcon pentaIcon=new ImageIcon("images/pentagon.png");
		ImageIcon acute=new ImageIcon("images/nuarco.png");
		ImageIcon sector=new ImageIcon("images/sector.png");
		ImageIcon fel1=new ImageIcon("images/felipe1.png");
		ImageIcon fel2=new ImageIcon("images/felipe2.png");
		ImageIcon rect1=new ImageIcon("images/puntosrect1.png");
		ImageIcon rect2=new ImageIcon("images/puntosrect2.png");
		ImageIcon ppinta=new ImageIcon("images/puntopinta.png");
		ImageIcon midis=new ImageIcon("images/distancia.png");
		ImageIcon dispto=new ImageIcon("images/dispuntos.png");
		ImageIcon centroval=new ImageIcon("images/centroval.png");
		ImageIcon miscoor=new ImageIcon("images/coor.png");
		ImageIcon cte=new ImageIcon("images/constante.png");
		
		// Every tool button is built the same way: a lowered and a raised bevel border in dark
		// gray and white, an icon, a tooltip and the light gray background.
		JButton trazapunto=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		trazapunto.setIcon(ppinta);
		trazapunto.setSize(40,20);
		trazapunto.setToolTipText("Dibuja la traza de un punto");
		trazapunto.setBackground(back);
		trazapunto.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Every selected point gets its own trace object drawn in black; repaint is
				// requested once per visited node, not once per match.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// The tag test uses ==, so it matches only when nombre holds the same string
					// instance as the literal, as interned literals do; every handler below
					// depends on this.
					if(pointer.select==1 && pointer.nombre=="pu"){ new Objetos_qbrd((Objetos_punto) pointer,black,Drawing.glist);}
					repaint();
				}
			}
		});

		JButton distpuntos=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		distpuntos.setIcon(midis);
		distpuntos.setSize(40,20);
		distpuntos.setToolTipText(" ");
		distpuntos.setBackground(back);
		
		JButton distas2puntos=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		distas2puntos.setIcon(dispto);
		distas2puntos.setSize(40,20);
		distas2puntos.setToolTipText(" ");
		distas2puntos.setBackground(back);
		
		JButton momval=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		momval.setIcon(centroval);
		momval.setSize(40,20);
		momval.setToolTipText(" ");
		momval.setBackground(back);
		momval.addActionListener(new ActionListener(){
			// Builds one Objetos_punto from each selected oval through the oval-only constructor;
			// unlike most tools it asks for no repaint.
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="ov"){ new Objetos_punto((Objetos_oval) pointer,Drawing.glist);}
				}
			}
		});
		
		JButton micoor=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		micoor.setIcon(miscoor);
		micoor.setSize(40,20);
		micoor.setToolTipText(" ");
		micoor.setBackground(back);
		
		JButton constante=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		constante.setIcon(cte);
		constante.setSize(40,20);
		constante.setToolTipText(" ");
		constante.setBackground(back);
		
		JButton rr2=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		rr2.setIcon(rect2);
		rr2.setSize(40,20);
		rr2.setToolTipText(" ");
		rr2.setBackground(back);
		rr2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Selectors 5, 6, 7 and 8 each make one point from a selected Objetos_rect, so one
				// selected rectangle yields four new points in that order.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="rec"){ 
						new Objetos_punto((Objetos_rect) pointer,5,Drawing.glist);
						new Objetos_punto((Objetos_rect) pointer,6,Drawing.glist);
						new Objetos_punto((Objetos_rect) pointer,7,Drawing.glist);
						new Objetos_punto((Objetos_rect) pointer,8,Drawing.glist);
						repaint();
					}
				}
			}
		});
		
		JButton rr1=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		rr1.setIcon(rect1);
		rr1.setSize(40,20);
		rr1.setToolTipText(" ");
		rr1.setBackground(back);
		rr1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// Same four selectors as the rectangle tool, but for nodes tagged rr and cast
					// to Objetos_round.
					if(pointer.select==1 && pointer.nombre=="rr"){ 
						new Objetos_punto((Objetos_round) pointer,5,Drawing.glist);
						new Objetos_punto((Objetos_round) pointer,6,Drawing.glist);
						new Objetos_punto((Objetos_round) pointer,7,Drawing.glist);
						new Objetos_punto((Objetos_round) pointer,8,Drawing.glist);
						repaint();
					}
				}
			}
		});
		
		JButton felipe=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		felipe.setIcon(fel1);
		felipe.setSize(40,20);
		felipe.setToolTipText(" ");
		felipe.setBackground(back);
		felipe.addActionListener(new ActionListener(){
			// Splits a bezicirc shape cut by a line into two arcs: the two mode-9 crossing points
			// go to ang_rec, then the shape, the line and both crossing points are deleted,
			// leaving only the arcs.
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="li"){
							// Scanning only after pointer means each line/shape pair is met once;
							// the else-if branch below covers the shape coming first in the list.
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="bzci"){ 
									p1=new Objetos_punto((Objetos_bezicirc)pointer2,(Objetos_linea)pointer,9,1,Drawing.glist);
									p2=new Objetos_punto((Objetos_bezicirc)pointer2,(Objetos_linea)pointer,9,2,Drawing.glist);
									repaint();
									// ang_rec must run before p1 and p2 are deleted, because it
									// reads their coordinates to place the arcs.
									ang_rec((Objetos_bezicirc) pointer2, p1,p2);
									repaint();
									pointer2.delete();
									pointer.delete();
									p1.delete();
									p2.delete();
								}
							}
						}else if(pointer.nombre=="bzci"){
							// Mirror of the line-first branch with the casts swapped; the shape is
							// still the first constructor argument.
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									p1=new Objetos_punto((Objetos_bezicirc)pointer,(Objetos_linea)pointer2,9,1,Drawing.glist);
									p2=new Objetos_punto((Objetos_bezicirc)pointer,(Objetos_linea)pointer2,9,2,Drawing.glist);
									repaint();
									ang_rec((Objetos_bezicirc) pointer, p1,p2);
									repaint();
									pointer2.delete();
									pointer.delete();
									p1.delete();
									p2.delete();
								}
							}
						}	
					}
				}
			}
		});
		
		JButton felipe2=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		felipe2.setIcon(fel2);
		felipe2.setSize(40,20);
		felipe2.setToolTipText(" ");
		felipe2.setBackground(back);
		felipe2.addActionListener(new ActionListener(){
			// Splits an oval cut by a line into two arcs. The oval's crossing points are carried
			// straight down in x onto a b1 shape built from the oval, and ang_ova measures the arc
			// angles from those carried points around the oval's centre.
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="ov"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
										
									// Mode 6 with indices 1 and 2 gives the first and second
									// crossings of the line with the oval, the same points the
									// intel and intel2 tools draw.
									p3=new Objetos_punto((Objetos_oval)pointer,(Objetos_linea)pointer2,6,1,Drawing.glist);
									p4=new Objetos_punto((Objetos_oval)pointer,(Objetos_linea)pointer2,6,2,Drawing.glist);
									// p5 and p6 share x with p3 and p4 and lie 100 greater in y,
									// so l2 and l3 are vertical segments through the two
									// crossings.
									p5=new Objetos_punto(p3.xd[0],p3.yd[0]+100,Drawing.glist); p6=new Objetos_punto(p4.xd[0],p4.yd[0]+100,Drawing.glist);
									l2=new Objetos_linea(p3,p5,1,Drawing.glist);
										
									// b1 must exist before cen is read and before the mode-9
									// intersections with l2 and l3 are taken.
									b1=new Objetos_bezicirc((Objetos_oval) pointer,Drawing.glist);
									// cen is read from the static Objetos.yc after b1 is built and
									// the canvas repainted; mii starts at 1 and becomes 2 when the
									// crossing lies above cen, so cen=200 with p3.yd[0]=150 gives
									// mii=2, while p3.yd[0]=250 keeps 1.
									repaint();mii=1; cen=Objetos.yc;
									if(p3.yd[0]<cen){mii=2;} p1=new Objetos_punto(b1,l2,9,mii,Drawing.glist);
									// The same choice is made again for p4 along its own vertical
									// l3, with mii reset to 1 first.
									l3=new Objetos_linea(p4,p6,1,Drawing.glist); mii=1;
									if(p4.yd[0]<cen){mii=2;} p2=new Objetos_punto(b1,l3,9,mii,Drawing.glist);

									// ang_ova reads p1 and p2, the points on b1, so it must run
									// before the cleanup that follows.
									ang_ova(((Objetos_oval) pointer), p1,p2);
									// Everything built here except the two arcs is deleted,
									// including the original oval and line.
									p3.delete();p4.delete();p5.delete();p6.delete();l2.delete();l3.delete();p1.delete();p2.delete();b1.delete(); pointer.delete();pointer2.delete();
								}
							}
						}else if(pointer.nombre=="li"){
							// Mirror of the oval-first branch with pointer and pointer2 swapped in
							// every cast and constructor.
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="ov"){ 
									
									p3=new Objetos_punto((Objetos_oval)pointer2,(Objetos_linea)pointer,6,1,Drawing.glist);
									p4=new Objetos_punto((Objetos_oval)pointer2,(Objetos_linea)pointer,6,2,Drawing.glist);
									p5=new Objetos_punto(p3.xd[0],p3.yd[0]+100,Drawing.glist); p6=new Objetos_punto(p4.xd[0],p4.yd[0]+100,Drawing.glist);
									l2=new Objetos_linea(p3,p5,1,Drawing.glist);
									
									b1=new Objetos_bezicirc((Objetos_oval) pointer2,Drawing.glist);
									repaint(); 
									mii=1; cen=Objetos.yc; if(p3.yd[0]<cen){mii=2;} p1=new Objetos_punto(b1,l2,9,mii,Drawing.glist);
									l3=new Objetos_linea(p4,p6,1,Drawing.glist);
									mii=1; if(p4.yd[0]<cen){mii=2;} p2=new Objetos_punto(b1,l3,9,mii,Drawing.glist);
									ang_ova(((Objetos_oval) pointer2), p1,p2);
									
									p3.delete();p4.delete();p5.delete();p6.delete();l2.delete();l3.delete();p1.delete();p2.delete();b1.delete(); pointer.delete();pointer2.delete();
								}
							}	
						}
					}
				}
			}
		});
		
		JButton perpen=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		perpen.setIcon(p);
		perpen.setSize(40,20);
		perpen.setToolTipText("Draws the perpendicular from selected point to selected line");
		perpen.setBackground(back);
		perpen.addActionListener(new ActionListener(){
			// Point and line may come in either list order; the two ifs below each catch one
			// order, and the point is always the first constructor argument, with mode 2 of the
			// point-line constructor.
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
										new Objetos_linea((Objetos_punto) pointer2, (Objetos_linea)pointer,2,Drawing.glist);
										repaint();
									}
								}
							}
						if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_linea((Objetos_punto) pointer, (Objetos_linea)pointer2,2,Drawing.glist);
									repaint();
								}
							}
						}
					}
				}
			}
		});	
		
		JButton medi=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		medi.setIcon(med);
		medi.setSize(40,20);
		medi.setToolTipText("Draws the line from selected point to middle point of selected line");
		medi.setBackground(back);
		medi.addActionListener(new ActionListener(){
			// Same pairing scheme as perpen, but with mode 4 of the point-line constructor.
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
									new Objetos_linea((Objetos_punto) pointer2, (Objetos_linea)pointer,4,Drawing.glist);
									repaint();
									}
								}
							}
						else if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_linea((Objetos_punto) pointer, (Objetos_linea)pointer2,4,Drawing.glist);
									repaint();
								}
							}
						}
					}
				}
			}
		});	
		
		JButton circul=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		circul.setIcon(circulIcon);
		circul.setSize(40,20);
		circul.setToolTipText("Creates the two point of intersection of two circles");
		circul.setBackground(back);
		circul.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Both inputs are tagged mpc and the inner walk starts after the first, so n
				// selected circles give n(n-1)/2 pairs, each producing two points with selectors 1
				// and 2; three selected circles give three pairs and six points.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="mpc"){
						for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
							if(pointer2.select==1 && pointer2.nombre=="mpc"){ 
								new Objetos_punto((Objetos_mpcircle) pointer, (Objetos_mpcircle) pointer2,1,Drawing.glist);
								new Objetos_punto((Objetos_mpcircle) pointer, (Objetos_mpcircle) pointer2,2,Drawing.glist);
								repaint();
							}
						}
					}

				}
				
			}
		});	
		
		JButton hexag=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		hexag.setIcon(hex);
		hexag.setSize(40,20);
		hexag.setToolTipText("Creates the regular hexagon being the horizontal radius the line drawn");
		hexag.setBackground(back);
		hexag.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Six vertex arrays are reused for every selected line; Objetos_poly receives them
				// together with the count 6.
				double lado; double[] x2=new double[6]; double[] y2=new double[6];
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						
						// Only the x difference is used: a line from (100,100) to (140,100) gives
						// lado=40 and vertices (140,100), (120,134.64), (80,134.64), (60,100),
						// (80,65.36), (120,65.36), a hexagon centred on the line's first end with
						// the line as one radius.
						lado=pointer.xd[1]-pointer.xd[0];
						x2[0]=pointer.xd[1]; y2[0]=pointer.yd[1];
						// sin(30°)=0.5 and cos(30°)≈0.866 give the half-side step in x and the
						// height of each slanted side.
						x2[1]=x2[0]-(lado*Math.sin(Math.PI/6));y2[1]=y2[0]+(lado*Math.cos(Math.PI/6));
						x2[2]=x2[1]-lado;y2[2]=y2[1];
						// Vertex 3 takes its y from yd[1]; yd[0] is never read, so the hexagon's
						// centre is (xd[0], yd[1]).
						x2[3]=pointer.xd[0]-lado;y2[3]=y2[0];
						x2[4]=x2[2];y2[4]=y2[0]-(lado*Math.cos(Math.PI/6)); 
						x2[5]=x2[1];y2[5]=y2[4];
						
						new Objetos_poly(x2,y2,6,Drawing.glist);
						// The radius line is removed once the polygon exists, so only the hexagon
						// remains.
						pointer.delete();
						repaint();
					}
				}
			}
		});
				
		JButton acut=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		acut.setIcon(acute);
		acut.setSize(40,20);
		acut.setToolTipText("Creates the arc centred on the first end of the selected line, starting at its other end, with the angle typed in the first control-panel field");
		acut.setBackground(back);
		acut.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// decor stays 0 here; the sector tool passes 2 in the same argument position.
				double decor=0;
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						
						// The typed value is the arc's sweep in degrees, the slot ang_rec fills
						// with angulo*180/PI; Double.parseDouble throws NumberFormatException on
						// empty or non-numeric text, which ends the click with no arc and the line
						// kept.
						double x1=pointer.xd[0],y1=pointer.yd[0],x3=pointer.xd[1],y3=pointer.yd[1],radio=Double.parseDouble(Drawing.src32.getText());

						// The line's first end is the centre and its second end the starting
						// point, the same order ang_rec uses for centre then start.
						new Objetos_arcos(x1,y1,x3,y3,radio,decor,Drawing.glist);
					
						pointer.delete();
						repaint();
					}
				}
			}
		});
					
		
		JButton sect=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		sect.setIcon(sector);
		sect.setSize(40,20);
		sect.setToolTipText(" ");
		sect.setBackground(back);
		sect.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				double decor=0;
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						
						double x1=pointer.xd[0],y1=pointer.yd[0],x3=pointer.xd[1],y3=pointer.yd[1],radio=Double.parseDouble(Drawing.src32.getText());

						// Identical to acut except for the sixth argument, (int)0+2 = 2.
						new Objetos_arcos(x1,y1,x3,y3,radio,(int)decor+2,Drawing.glist);
					
						pointer.delete();
						repaint();
					}
				}
			}
		});
		
		JButton penta=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		penta.setIcon(pentaIcon);
		penta.setSize(40,20);
		penta.setToolTipText("Creates a regular pentagon being the base the horizontal line drawn");
		penta.setBackground(back);
		penta.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Five vertex arrays, filled per selected line and handed to Objetos_poly with the
				// count 5.
				double[] x2=new double[5]; double[] y2=new double[5];
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						
						// Only the x difference gives the side length, so the base is taken as
						// horizontal at the height of the line's second end.
						double lado=pointer.xd[1]-pointer.xd[0];
						x2[0]=pointer.xd[1]; y2[0]=pointer.yd[1]; 
						// cos and sin of 72° place vertex 1 a full side away: for lado=100 the
						// offset is (30.9, -95.1).
						x2[1]=x2[0]+(lado*Math.cos(Math.PI*2/5));y2[1]=y2[0]-(lado*Math.sin(Math.PI*2/5));
						// The apex lies lado·sin(36°) smaller in y than vertex 1; the line
						// (0,200)-(100,200) gives (100,200), (130.9,104.9), (50,46.1),
						// (-30.9,104.9) and (0,200).
						x2[2]=x2[0]-lado/2;y2[2]=y2[1]-(lado*Math.sin(Math.PI*2/10));
						x2[3]=pointer.xd[0]-(lado*Math.cos(Math.PI*2/5));y2[3]=y2[1];
						x2[4]=pointer.xd[0];y2[4]=y2[0]; 
						
						new Objetos_poly(x2,y2,5,Drawing.glist);
						pointer.delete();
						repaint();
					}
				}
			}
		});
		
		JButton trian=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		trian.setIcon(trianIcon);
		trian.setSize(40,20);
		trian.setToolTipText("Creates the equilateral triangle being the base the horizontal line drawn");
		trian.setBackground(back);
		trian.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				double[] x2=new double[3]; double[] y2=new double[3];
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						
						// lado is the x extent of the base; a right-to-left line gives a negative
						// value and the apex flips to the other side.
						double lado=pointer.xd[1]-pointer.xd[0];
						// The apex is halfway along in x and lado·cos(30°) smaller in y: the line
						// (0,100)-(60,100) gives (60,100), (30,48.04) and (0,100).
						x2[0]=pointer.xd[1]; y2[0]=pointer.yd[1]; x2[1]=x2[0]-lado/2;y2[1]=y2[0]-(lado*Math.cos(Math.PI/6));x2[2]=pointer.xd[0];y2[2]=pointer.yd[0]; 
						
						new Objetos_poly(x2,y2,3,Drawing.glist);
						pointer.delete();
						repaint();
					}
				}
			}
		});
		
		JButton inter=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		inter.setIcon(interIcon);
		inter.setSize(40,20);
		inter.setToolTipText("Draws the intersected point between two selected lines");				
		inter.setBackground(back);
		inter.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// Each pair of selected lines yields one mode-3 point with the later line
					// passed first; this tool asks for no repaint.
					if(pointer.select==1 && pointer.nombre=="li"){
						for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
							if(pointer2.select==1 && pointer2.nombre=="li"){ 
								new Objetos_punto((Objetos_linea) pointer2, (Objetos_linea)pointer,3,Drawing.glist);
								}
							}
						}
					}
				}
			}
		);	
		
		JButton focos=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		focos.setIcon(focosIcon);
		focos.setSize(40,20);
		focos.setToolTipText("Draws the two focus point of an elipse");				
		focos.setBackground(back);
		focos.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// Selectors 1 and 2 give two points for each selected oval.
					if(pointer.select==1 && pointer.nombre=="ov"){
								new Objetos_punto((Objetos_oval) pointer, 1,Drawing.glist);
								new Objetos_punto((Objetos_oval) pointer, 2,Drawing.glist); repaint();
					}
				}
			}
		});	
		
		JButton ejes=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		ejes.setIcon(ejesIcon);
		ejes.setSize(40,20);
		ejes.setToolTipText("Draws the two axis of an elipse");				
		ejes.setBackground(back);
		ejes.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// Selectors 1 and 2 give two lines for each selected oval.
					if(pointer.select==1 && pointer.nombre=="ov"){
								new Objetos_linea((Objetos_oval) pointer, 1,Drawing.glist);
								new Objetos_linea((Objetos_oval) pointer, 2,Drawing.glist); repaint();
					}
				}
			}
		});
		
		JButton contr1=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		contr1.setIcon(cont);
		contr1.setSize(40,20);
		contr1.setToolTipText("Draws the Bezier curve that uses as control points the four given points.");				
		contr1.setBackground(back);
		contr1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Four nested walks, each starting after the previous match, take selected points
				// in list order; exactly four selected points give one curve, and five give five,
				// one for each choice of four.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="pu"){
						for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
							if(pointer2.select==1 && pointer2.nombre=="pu"){
								for(Objetos pointer3=pointer2.next;pointer3!=null;pointer3=pointer3.next){
									if(pointer3.select==1 && pointer3.nombre=="pu"){
										for(Objetos pointer4=pointer3.next;pointer4!=null;pointer4=pointer4.next){
											if(pointer4.select==1 && pointer4.nombre=="pu"){ 
											    new Objetos_bezier((Objetos_punto) pointer,(Objetos_punto) pointer2,(Objetos_punto) pointer3,(Objetos_punto) pointer4,Drawing.glist);
												repaint();
											}
										}
									}
								}
							}
						}
					}
				}
			}
		});
		
		JButton atriz=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		atriz.setIcon(a);
		atriz.setSize(40,20);
		atriz.setToolTipText("Draws the perpendicular to a selected line in the middle");				
		atriz.setBackground(back);
		atriz.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// Mode 5 builds one new line from each selected line on its own.
					if(pointer.select==1 && pointer.nombre=="li"){
						new Objetos_linea((Objetos_linea) pointer, 5, Drawing.glist); repaint();
					}
				}
			}
		});	

		JButton bisect=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		bisect.setIcon(bis);
		bisect.setSize(40,20);
		bisect.setToolTipText("Draws the line that bisecs two selected lines from the side of two selected points.");				
		bisect.setBackground(back);
		bisect.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					// Lines are walked forward from ghead and passed later one first; the points
					// are walked backward from gtail, so pointer3 is the later point in the list
					// and pointer4 the earlier.
					if(pointer.select==1 && pointer.nombre=="li"){
						for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
							if(pointer2.select==1 && pointer2.nombre=="li"){
								for(Objetos pointer3=Drawing.glist.gtail;pointer3!=null;pointer3=pointer3.prev){
									if(pointer3.select==1 && pointer3.nombre=="pu"){
										for(Objetos pointer4=pointer3.prev;pointer4!=null;pointer4=pointer4.prev){
											if(pointer4.select==1 && pointer4.nombre=="pu"){  
												new Objetos_linea((Objetos_linea) pointer2, (Objetos_linea)pointer, (Objetos_punto) pointer3, (Objetos_punto) pointer4, 6,Drawing.glist);
												repaint();
											}
										}
									}
									}
								}
							}
						}
					}
				}
			}
		);	
							
		JButton para=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		para.setIcon(par);
		para.setSize(40,20);
		para.setToolTipText("Draws a line parallel to another trough a given central point.");				
		para.setBackground(back);
		para.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Same pairing scheme as perpen, but with mode 3 of the point-line constructor.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
									new Objetos_linea((Objetos_punto) pointer2,(Objetos_linea)pointer,3,Drawing.glist); repaint();
								}
							}
						}
						if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_linea((Objetos_punto) pointer,(Objetos_linea)pointer2,3,Drawing.glist); repaint();
								}
							}
						}
					}
				}
			}
		});
		
		JButton tg=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		tg.setIcon(r);
		tg.setSize(40,20);
		tg.setToolTipText("Draws the tangent from selected point to a circle in clockwise direction");				
		tg.setBackground(back);
		tg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Point and spiral-circle in either order; mode 7 with index 1 here, while the tg2
				// tool passes index 2.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="mpc"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
									new Objetos_linea((Objetos_punto) pointer2, (Objetos_mpcircle)pointer, 7,1,Drawing.glist);
									repaint();
									}
								}
							}
						else if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="mpc"){ 
									new Objetos_linea((Objetos_punto) pointer, (Objetos_mpcircle)pointer2, 7,1,Drawing.glist);
									repaint();
								}
							}
						}
					}
				}
			}
		});	
		
		JButton tg2=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		tg2.setIcon(le);
		tg2.setSize(40,20);				
		tg2.setToolTipText("Draws the tangent from selected point to a circle in anti-clockwise direction");
		tg2.setBackground(back);
		tg2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="mpc"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
									new Objetos_linea((Objetos_punto) pointer2, (Objetos_mpcircle)pointer,7,2,Drawing.glist);
									repaint();
								}
							}
						}
						else if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="mpc"){ 
									new Objetos_linea((Objetos_punto) pointer, (Objetos_mpcircle)pointer2,7,2,Drawing.glist);
									repaint();
								}
							}
						}
					}
				}
			}
		});
		
		JButton tg3=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		tg3.setIcon(tg1o);
		tg3.setSize(40,20);				
		tg3.setToolTipText("Draws the tangent from selected point to an oval in clockwise direction");
		tg3.setBackground(back);
		tg3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Point and oval in either order; mode 8 with index 1 here, while the tg4 tool
				// passes index 2.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="ov"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
									new Objetos_linea((Objetos_punto) pointer2, (Objetos_oval)pointer,8,1,Drawing.glist);
									repaint();
								}
							}
						}
						else if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="ov"){ 
									new Objetos_linea((Objetos_punto) pointer, (Objetos_oval)pointer2,8,1,Drawing.glist);
									repaint();
								}
							}
						}
					}
				}
			}
		});
		
		JButton tg4=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		tg4.setIcon(tg2o);
		tg4.setSize(40,20);				
		tg4.setToolTipText("Draws the tangent from selected point to an oval in anti-clockwise direction");
		tg4.setBackground(back);
		tg4.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="ov"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="pu"){ 
									new Objetos_linea((Objetos_punto) pointer2, (Objetos_oval)pointer,8,2,Drawing.glist);
									repaint();
								}
							}
						}
						else if(pointer.nombre=="pu"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="ov"){ 
									new Objetos_linea((Objetos_punto) pointer, (Objetos_oval)pointer2,8,2,Drawing.glist);
									repaint();
								}
							}
						}
					}
				}
			}
		});
		
		JButton twop=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		twop.setIcon(t);
		twop.setSize(40,20);
		twop.setToolTipText("Draws the segment between two selected points.");				
		twop.setBackground(back);
		twop.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// n selected points give a segment for each of the n(n-1)/2 pairs, so three points
				// give three segments; the later point in the list is passed first.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="pu"){
						for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
							if(pointer2.select==1 && pointer2.nombre=="pu"){ 
								new Objetos_linea((Objetos_punto) pointer2, (Objetos_punto)pointer,1,Drawing.glist); repaint();
							}
						}
					}
				}
			}
		});		
		
		JButton oone=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		oone.setIcon(o);
		oone.setSize(40,20);
		oone.setToolTipText("Draws the two limit points of a selected line.");				
		oone.setBackground(back);
		oone.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						// Mode 2 with indices 1 and 2 gives a point at each end of the selected
						// line.
						new Objetos_punto((Objetos_linea) pointer, 2, 1, Drawing.glist);
						new Objetos_punto((Objetos_linea) pointer, 2, 2, Drawing.glist); repaint();
					}
				}
			}
		});
			
		JButton mip=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		mip.setIcon(m);
		mip.setSize(40,20);
		mip.setToolTipText("Draws the middle point of a selected line.");				
		mip.setBackground(back);
		mip.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="li"){
						// Mode 1 with index 1 gives a single point from each selected line.
						new Objetos_punto((Objetos_linea) pointer, 1, 1, Drawing.glist); repaint();
					}
				}
			}
		});
		
		JButton moc=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		moc.setIcon(dc);
		moc.setSize(40,20);
		moc.setToolTipText("Draws a spiral-circle using two selected points.");				
		moc.setBackground(back);
		moc.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Each pair of selected points builds one Objetos_mpcircle, again passing the
				// later point first.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="pu"){
						for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
							if(pointer2.select==1 && pointer2.nombre=="pu"){ 
								new Objetos_mpcircle((Objetos_punto) pointer2, (Objetos_punto)pointer,Drawing.glist); repaint();
							}
						}
					}
				}
			}
		});
		
		JButton co1=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		co1.setIcon(co1Icon);
		co1.setSize(40,20);
		co1.setToolTipText("Creates the first point of intersection between selected line & spiral-circle");				
		co1.setBackground(back);
		co1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Spiral-circle and line in either order; mode 5 with index 1 here, while co2 uses
				// index 2 for the other crossing.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="mpc"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_punto((Objetos_mpcircle) pointer, (Objetos_linea)pointer2, 5,1,Drawing.glist); repaint();
								}
							}
						}
						else if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="mpc"){ 
									new Objetos_punto((Objetos_mpcircle) pointer2, (Objetos_linea)pointer, 5,1,Drawing.glist); repaint();
								}
							}
						}
					}
				}
			}
		});
		
		JButton c=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		c.setIcon(centro);
		c.setSize(40,20);
		c.setToolTipText("Creates the point center of a selected spiral-circle");				
		c.setBackground(back);
		c.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1 && pointer.nombre=="mpc"){
						// Selector 4 makes one point from each selected spiral-circle.
						new Objetos_punto((Objetos_mpcircle) pointer, 4, Drawing.glist);
						repaint();
					}
				}
			}
		});
		
		JButton co2=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		co2.setIcon(co2Icon);
		co2.setSize(40,20);
		co2.setToolTipText("Creates the second point of intersection between selected line & spiral-circle");				
		co2.setBackground(back);
		co2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="mpc"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_punto((Objetos_mpcircle) pointer, (Objetos_linea)pointer2, 5,2,Drawing.glist); repaint();
								}
							}
						}
						else if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="mpc"){ 
									new Objetos_punto((Objetos_mpcircle) pointer2, (Objetos_linea)pointer, 5,2,Drawing.glist); repaint();
								}
							}
						}
					}
				}
			}
		});
			
		JButton intel=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		intel.setIcon(intelIcon);
		intel.setSize(40,20);
		intel.setToolTipText("Creates the first point of intersection between selected line & oval");				
		intel.setBackground(back);
		intel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Oval and line in either order; mode 6 with index 1 here, while intel2 uses index
				// 2.
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="ov"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_punto((Objetos_oval) pointer, (Objetos_linea)pointer2, 6,1,Drawing.glist); repaint();
								}
							}
						}
						else if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="ov"){ 
									new Objetos_punto((Objetos_oval) pointer2, (Objetos_linea)pointer, 6,1,Drawing.glist); repaint();
								}
							}
						}
					}
				}
			}
		});	
		
		JButton intel2=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
		intel2.setIcon(intel2Icon);
		intel2.setSize(40,20);
		intel2.setToolTipText("Creates the second point of intersection between selected line & oval");				
		intel2.setBackground(back);
		intel2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				for(Objetos pointer=Drawing.glist.ghead;pointer!=null;pointer=pointer.next){
					if(pointer.select==1){
						if(pointer.nombre=="ov"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="li"){ 
									new Objetos_punto((Objetos_oval) pointer, (Objetos_linea)pointer2, 6,2,Drawing.glist); repaint();
								}
							}
						}
						else if(pointer.nombre=="li"){
							for(Objetos pointer2=pointer.next;pointer2!=null;pointer2=pointer2.next){
								if(pointer2.select==1 && pointer2.nombre=="ov"){ 
									new Objetos_punto((Objetos_oval) pointer2, (Objetos_linea)pointer, 6,2,Drawing.glist); repaint();
								}
							}
						}
					}
				}
			}
		});			
		
			
		// The panel goes into the content pane's default BorderLayout centre, so it fills the
		// frame.
		this.getContentPane().add(newtool);
			// Add order fills the grid row by row: twop and mip share the first row, and constante
			// and micoor the last.
			newtool.add(twop);
			newtool.add(mip); 
			newtool.add(oone);
			newtool.add(atriz);
			newtool.add(perpen);
			newtool.add(para); 
			newtool.add(medi);
			newtool.add(inter);
			newtool.add(bisect);
			newtool.add(moc);
			newtool.add(c);
			newtool.add(momval);
			newtool.add(co1);
			newtool.add(co2);
			newtool.add(tg);
			newtool.add(tg2);
			newtool.add(intel);
			newtool.add(intel2);
			newtool.add(tg3);
			newtool.add(tg4);
			newtool.add(focos);
			newtool.add(ejes);
			newtool.add(contr1);
			newtool.add(hexag);
			newtool.add(trian);
			newtool.add(penta);
			newtool.add(acut);
			newtool.add(sect);
			newtool.add(felipe);
			newtool.add(felipe2);
			newtool.add(rr1);
			newtool.add(rr2);
			newtool.add(circul);
			newtool.add(trazapunto);
			newtool.add(distpuntos);
			newtool.add(distas2puntos);
			newtool.add(constante);
			newtool.add(micoor);
			
		// pack() must follow the adds so the frame is sized to the full 19 by 2 grid of preferred
		// button sizes.
		pack(); 
		this.setVisible(false);
		
		
	}
	
	
	Icon ppinta= new ImageIcon("images/puntopinta.png");
	Icon midis= new ImageIcon("images/distancia.png");
	Icon dispto= new ImageIcon("images/dispunto.png");
	Icon centroval= new ImageIcon("images/centrovalo.png");
	Icon miscoor= new ImageIcon("images/coor.png");
	Icon cte= new ImageIcon("images/constante.png");
	
	/**
	 * Splits a shape into two arcs through p1 and p2, centred on the midpoint of the shape's first
	 * two stored points. For example, centre (0,0), p1 (10,0) and p2 (0,-10) give angles 0 and
	 * π/2, so ar1 sweeps 90° from p1 and ar2 sweeps 270° from p2.
	 */
	public void ang_rec(Objetos_bezicirc bezizi, Objetos_punto p1, Objetos_punto p2){
		double decor=0, PI= Math.PI; 
		// Stores the shape in the b1 field, replacing whatever felipe2 left there.
		b1=bezizi; 
		double x1=0,x2=0,y1=0,y2=0;
		x1=p1.xd[0]; x2=p2.xd[0]; y1=p1.yd[0]; y2=p2.yd[0];
		double xd=(b1.xd[1]+b1.xd[0])/2; double yd=(b1.yd[1]+b1.yd[0])/2;
		double angulo;
            // y is negated because screen y grows downward, so angles grow counter-clockwise as
            // seen; negative atan2 results are moved into [0, 2π).
            double ang1 = Math.atan2(yd-y1,x1-xd);	if(ang1< 0){ang1+=PI*2;}
            double ang2 = Math.atan2(yd-y2,x2-xd);	if(ang2< 0){ang2+=PI*2;}
            // Lifting ang2 by 2π when it is below ang1 keeps the sweep from p1 to p2 in [0, 2π):
            // angles 5.5 and 0.5 give 0.5+2π−5.5 ≈ 1.28 radians.
            if(ang2<ang1){ang2+=PI*2;}
            angulo=ang2-ang1;
		// The two sweeps always add to 360 degrees, so together the arcs cover the full turn;
		// decor is 0 for both.
		ar1=new Objetos_arcos(xd,yd,x1,y1,angulo*180/PI,decor,Drawing.glist);
		ar2=new Objetos_arcos(xd,yd,x2,y2,360-angulo*180/PI,decor,Drawing.glist);
	}
	
	/**
	 * Same angle logic as ang_rec, but the centre is the mean of the oval's four stored points,
	 * and both arcs receive h-k as their sixth argument.
	 */
	public void ang_ova(Objetos_oval oval, Objetos_punto p1, Objetos_punto p2){
		double PI= Math.PI; double x1=0,x2=0,y1=0,y2=0;
		x1=p1.xd[0]; x2=p2.xd[0]; y1=p1.yd[0]; y2=p2.yd[0];
		double xd=(oval.xd[0]+oval.xd[1]+oval.xd[2]+oval.xd[3])/4; double yd=(oval.yd[0]+oval.yd[1]+oval.yd[2]+oval.yd[3])/4;
		// h and k are the x and y differences between the oval's first two stored points; h=80 and
		// k=40 pass 40 to both arcs.
		double h=oval.xd[1]-oval.xd[0]; double k=oval.yd[1]-oval.yd[0];
            double ang1 = Math.atan2(yd-y1,x1-xd);	if(ang1< 0){ang1+=PI*2;}
            double ang2 = Math.atan2(yd-y2,x2-xd);	if(ang2< 0){ang2+=PI*2;}
            if(ang2<ang1){ang2+=PI*2;}
            double angulo=ang2-ang1;
		ar1=new Objetos_arcos(xd,yd,x1,y1,angulo*180/PI,h-k ,Drawing.glist);
		ar2=new Objetos_arcos(xd,yd,x2,y2,360-angulo*180/PI,h-k,Drawing.glist);
	}
}
