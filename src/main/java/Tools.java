/*
 * Builds the drawing program's toolbar panel. The constructor loads icon images from an images
 * directory relative to the working directory, makes one bevel-bordered button per tool, and adds
 * the buttons to the panel in a fixed order. Each listener either stores a numeric tool code in
 * status and passes it to parent.newstatus, or calls one of parent's single-letter K_ methods, so
 * the Drawing object does the actual work. Listeners read parent only when a button is clicked, so
 * it has to be assigned after construction and before the first click. Two buttons act outside
 * Drawing: the exit button runs a cleanup script and ends the JVM, and the set button toggles the
 * visibility of mg2.cnx.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Toolbar panel that turns button clicks into calls on the Drawing held in parent; it holds no
 * drawing state of its own apart from the last tool code it sent.
 */
public class Tools extends JPanel {
  /**
   * Last tool code chosen from this panel. Each mode button assigns a fixed number here (1, 2, 3,
   * 4, 5, 6, 7, 9, 11, 12, 13, 14 or 18), and the viewer button sets it back to 0. The same value
   * is then passed straight to parent.newstatus, so the code numbers must match what Drawing
   * expects.
   */
  int status;
  int oldstatus;
  /**
   * Light gray used for the panel background and for every tool button's background, so the
   * buttons blend into the bar.
   */
  Color back;
  /**
   * Dark gray used for the shadow side of every bevel border, and also as the background of the
   * set button.
   */
  Color dgray;
  Color cstat;
  int n;
  /**
   * JPanel is Serializable, so a fixed id keeps serialized forms compatible when the class
   * changes.
   */
  static final long serialVersionUID = -1866484324645885070L;

  /**
   * Kept as fields instead of locals so that code outside the constructor can reach these two
   * buttons. The constructor creates set but does not add it to this panel.
   */
  JButton set;
  JButton lin;
  Conexiona ayu;
  /**
   * Receiver of every tool action. Each listener dereferences it at click time, so a click before
   * it is assigned fails with a NullPointerException inside the event handler.
   */
  Drawing parent;

  /**
   * Package-private constructor. It does all the setup in one pass: it sets colours, loads the
   * icons, creates the buttons and their listeners, and then adds them to the panel. Nothing else
   * needs to be called afterwards except assigning parent.
   */
  Tools() {
	status = 0;
	oldstatus = 0;
	back = new Color(210, 210, 210);
    dgray = new Color(60, 60, 60);
	cstat = new Color(0, 0, 0);
	ayu = new Conexiona();
	// The panel background is set before any buttons exist. Each button still sets its own
	// background to the same colour.
	this.setBackground(back);
	
	// LoadIcons
	ImageIcon arco = new ImageIcon("images/arco.png");
	// Icons are loaded by relative file path, so they resolve against the process's working
	// directory. A missing file does not throw an exception; the button just shows no image. The
	// variable names do not always match the icon a button uses: newopen holds newcopy.png and is
	// used by the PostScript-open button, and line and recta2 are assigned to different buttons.
	ImageIcon gv = new ImageIcon("images/gv.png");
	ImageIcon recta = new ImageIcon("images/rectangulo.png");
	ImageIcon texto2 = new ImageIcon("images/texto.png");
	ImageIcon bezier = new ImageIcon("images/bezier.png");
	ImageIcon oval = new ImageIcon("images/ovalo.png");
	ImageIcon poli = new ImageIcon("images/poligono.png");
	ImageIcon sale = new ImageIcon("images/newexit.png");
	ImageIcon flecha = new ImageIcon("images/flecha.png");
	ImageIcon flechas = new ImageIcon("images/flechas.png");
	ImageIcon circulo = new ImageIcon("images/circulo.png");
	ImageIcon color = new ImageIcon("images/color.png");
	ImageIcon open = new ImageIcon("images/newopen.png");
	ImageIcon save = new ImageIcon("images/newsave.png");
	ImageIcon llena = new ImageIcon("images/llena.png");
	ImageIcon espiral = new ImageIcon("images/espiral.png");
	ImageIcon punto = new ImageIcon("images/point.png");
	ImageIcon limpia = new ImageIcon("images/limpia.png");
	ImageIcon borra = new ImageIcon("images/borra.png");
	ImageIcon agrupa = new ImageIcon("images/agrupa.png");
	ImageIcon newkill = new ImageIcon("images/newkill.png");
	ImageIcon copia = new ImageIcon("images/copia.png");
	ImageIcon malla = new ImageIcon("images/malla.png");
	ImageIcon newopen = new ImageIcon("images/newcopy.png");
	ImageIcon newpaste = new ImageIcon("images/newpaste.png");
	ImageIcon bezicirc = new ImageIcon("images/bezicirc.png");
	ImageIcon transf = new ImageIcon("images/transf.png");
	ImageIcon select = new ImageIcon("images/select.png");
	ImageIcon eje = new ImageIcon("images/eje.png");
	ImageIcon fuente = new ImageIcon("images/sp.png");
	ImageIcon puntos = new ImageIcon("images/puntos.png");
	ImageIcon reset = new ImageIcon("images/reset.png");
	ImageIcon line = new ImageIcon("images/line.png");
	ImageIcon recta2 = new ImageIcon("images/recta.png");
	ImageIcon splin = new ImageIcon("images/splin.png");
	
	// Every tool button follows the same pattern: a DoubleBorderedButton given a raised and a
	// lowered bevel border shaded dgray and white, an icon, a tooltip, the back colour and one
	// listener. A new tool should copy this pattern and also be added in the block at the end of
	// the constructor, or it will not appear.
	JButton beta = new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	beta.setIcon(splin);
	beta.setSize(30,30);
	beta.setToolTipText("Genera un beta_spline con el número de puntos de control deseado");
	beta.setBackground(back);
    // Mode button: it records code 18 and hands it to Drawing, which decides how the following
    // canvas input is interpreted. The panel does nothing else with the code.
    beta.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 18;
			parent.newstatus(status);
		}
	});
    
    JButton buttonopen = new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	buttonopen.setIcon(open);
	buttonopen.setSize(30, 30);
	// The letter in parentheses at the end of a tooltip matches the suffix of the K_ method the
	// button calls (F here calls K_F), so the button and that letter trigger the same Drawing
	// routine.
	buttonopen.setToolTipText("Abre el selector de ficheros para elegir el fichero a abrir. Con 'ctrl' activado, borra lo que hay en la pantalla. (F)");
	buttonopen.setBackground(back);
	// Action buttons like this one call a K_ method and leave status untouched, so the current
	// drawing mode carries over after the action.
	buttonopen.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_F();
		}
	});
	
	JButton buttonopennew= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    buttonopennew.setIcon(newopen);
    buttonopennew.setSize(30, 30);
    buttonopennew.setToolTipText("Abre un fichero Postscript (T)");
    buttonopennew.setBackground(back);
    buttonopennew.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_T();
		}
	});
    
    JButton trans= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	trans.setIcon(transf);
	trans.setSize(30, 30);
	trans.setToolTipText("Elige la transformación deseada  (R)");
	trans.setBackground(back);
	trans.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_R();
		}
	});
	
	JButton buttonpaste= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    buttonpaste.setIcon(newpaste);
    buttonpaste.setSize(30, 30);
    buttonpaste.setToolTipText("Pega la imagen elegida (V)");
    buttonpaste.setBackground(back);
    buttonpaste.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_V();
		}
	});
	
	lin= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	lin.setIcon(recta2);
	lin.setSize(30, 30);
	lin.setToolTipText("Dibuja una línea con uno o más segmentos");
	lin.setBackground(back);
	// Code 1 is sent for multi-segment lines. Code 11, sent by the linea button, is the
	// single-segment line, so these two numbers must not be swapped.
	lin.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 1;
			parent.newstatus(status);
		}
	});

	JButton rect = new JButton(recta);
	rect = new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	// Only the DoubleBorderedButton assigned just above receives this icon, listener and tooltip,
	// and it is the one added to the panel.
	rect.setIcon(recta);
	rect.setSize(30, 30);
	rect.setToolTipText("Genera un rectángulo");
	rect.setBackground(back);
	// Rectangle mode is code 2 and ellipse mode is code 3. Variants such as the circle are chosen
	// inside Drawing by the ctrl key, not by separate codes.
	rect.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 2;
			parent.newstatus(status);
		}
	});

	JButton elli = new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	elli.setIcon(oval);
	elli.setSize(30, 30);
	elli.setToolTipText("Genera una elipse o un círculo con 'ctrl'");
	elli.setBackground(back);
	elli.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 3;
			parent.newstatus(status);
		}
	});
	
	JButton polies = new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	polies.setIcon(poli);
	polies.setToolTipText("Genera un polígono");
	polies.setSize(30, 30);
	polies.setBackground(back);
	polies.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 4;
			parent.newstatus(status);
		}
	});

	JButton bezie= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	bezie.setIcon(bezier);
	bezie.setSize(30, 30);
	bezie.setToolTipText("Genera una curva de Bezier abierta o cerrada. Con 'ctrl' genera un NURBS de 4 puntos");
	bezie.setBackground(back);
	bezie.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 5;
			parent.newstatus(status);
		}
	});

	JButton letr= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	letr.setIcon(texto2);
	letr.setSize(30, 30);
	letr.setToolTipText("Coloca el texto en la pantalla (E)");
	letr.setBackground(back);
	// Order matters here: K_E runs first, and only then is status set to 6 and passed on. Drawing
	// therefore sees the text action before the mode change.
	letr.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_E();
			status = 6;
			parent.newstatus(status);
		}
	});

	JButton arro= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	arro.setIcon(flecha);
	arro.setSize(30, 30);
	arro.setToolTipText("Pinchar para elegir una flecha y volver a pinchar para colocarla");
	arro.setBackground(back);
	// No status code is sent from here. Choosing and placing the arrow is handled entirely inside
	// K_P over later clicks.
	arro.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_P();
		}
	});
	
	JButton gsv= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	gsv.setIcon(gv);
	gsv.setSize(30, 30);
	gsv.setToolTipText("Abre GhostView para ver el dibujo generado (K)");
	gsv.setBackground(back);
	// After K_K runs, the mode is reset to 0 and sent to Drawing, so the tool active before the
	// viewer was opened is dropped.
	gsv.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_K();
			status = 0;
			parent.newstatus(status);
		}
	});
	
	JButton selec= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	selec.setIcon(flechas);
	selec.setSize(30, 30);
	selec.setToolTipText("Selecciona uno a uno los objetos existentes (Q)");
	selec.setBackground(back);
	selec.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_Q();
		}
	});

	JButton espi= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	espi.setIcon(circulo);
	espi.setSize(30, 30);
	espi.setToolTipText("Genera un círculo convertible a una espiral");
	espi.setBackground(back);
	espi.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 9;
			parent.newstatus(status);
		}
	});
	
	JButton finish= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	finish.setIcon(sale);
	finish.setSize(30, 30);
	finish.setToolTipText("Cierra el programa; borra los ficheros intermedios y sale");
	finish.setBackground(back);
	// Runs a cleanup script and then exits. Runtime.exec splits the command string on spaces and
	// throws IOException when the program cannot be started. Each catch tries the next launcher in
	// turn: bash with scripts/sale first, then cmd.exe running scripts\sale.bat, then start.exe
	// with the same batch file.
	finish.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			try {
				Runtime.getRuntime().exec("/bin/bash scripts/sale");
			}
			catch (IOException ioe1) {
				try {
					Runtime.getRuntime().exec( "cmd.exe /c start scripts\\sale.bat" );
				}
				catch (IOException ioe2) {
					try {
						Runtime.getRuntime().exec( "start.exe scripts\\sale.bat" );
					}
					catch (IOException ioe) {
					}
				}
			}
			// exec does not wait for the started process, so the JVM exits right after launching
			// the script, whether or not the script has finished or even started successfully.
			System.exit(0);
		 }
	});
	
	JButton buttonsave= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	buttonsave.setIcon(save);
	buttonsave.setSize(30, 30);
	buttonsave.setToolTipText("Guardar la figura al archivo elegido (W)");
	buttonsave.setBackground(back);
	buttonsave.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_W();
		}
	});
	
	JButton col= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	col.setIcon(color);
	col.setSize(30, 30);
	col.setToolTipText("Elige el color del contorno del objeto (A)");
	col.setBackground(back);
	col.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_A();
		}
	});

	JButton lle= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	lle.setIcon(llena);
	lle.setSize(30, 30);
	lle.setToolTipText("LLena la figura del color elegido (L)");
	lle.setBackground(back);
	lle.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_L();
		}
	});
	
	JButton linea= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	linea.setIcon(line);
	linea.setSize(30, 30);
	linea.setToolTipText("Genera una línea simple");
	linea.setBackground(back);
	// Single-segment line mode, code 11. Contrast with code 1 for multi-segment lines.
	linea.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 11;
			parent.newstatus(status);
		}
	});
	
	JButton round= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	round.setIcon(bezicirc);
	round.setSize(30, 30);
	round.setToolTipText("Genera un rectángulo de esquinas redondeadas");
	round.setBackground(back);
	round.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			// Rounded rectangle is code 13, separate from code 2 for plain rectangles.
			status = 13;
			parent.newstatus(status);
		}
	});

	JButton arc= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	arc.setIcon(arco);
	arc.setToolTipText("Genera un arco o un sector de círculo con 'ctrl'");
	arc.setSize(30, 30);
	arc.setBackground(back);
	arc.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			// Arc mode is code 7. The ctrl variant (sector) is decided inside Drawing, as the
			// tooltip describes.
			status = 7;
			parent.newstatus(status);
		}
	});

	JButton par= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	par.setIcon(espiral);
	par.setSize(30, 30);
	par.setToolTipText("Cambia el círculo a una espiral (M)");
	par.setBackground(back);
	par.addActionListener(new ActionListener() {
		// Does not set a mode. K_M acts on an existing circle, the kind created under code 9 by
		// the espi button.
		public void actionPerformed(ActionEvent ae) {
			parent.K_M();
		}
	});


	JButton punt= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	punt.setIcon(punto);
	punt.setSize(30, 30);
	punt.setToolTipText("Genera un punto");
	punt.setBackground(back);
	punt.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			status = 14;
			parent.newstatus(status);
		}
	});


	JButton noco= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	noco.setIcon(limpia);
	noco.setSize(30, 30);
	noco.setToolTipText("Vacía de color el objeto seleccionado  (B)");
	noco.setBackground(back);
	noco.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_B();
		}
	});
	
	JButton borrado= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	borrado.setIcon(borra);
	borrado.setSize(30, 30);
	borrado.setToolTipText("Elimina los objetos seleccionados  (X)");
	borrado.setBackground(back);
	borrado.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_X();
		}
	});

	JButton agru= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	agru.setIcon(agrupa);
	agru.setSize(30, 30);
	agru.setToolTipText("Agrupa (desagrupa con 'ctrl') los objetos seleccionados (G)");
	agru.setBackground(back);
	agru.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_G();
		}
	});

	JButton borraodo= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	borraodo.setIcon(newkill);
	borraodo.setSize(30, 30);
	borraodo.setToolTipText("Borra todos los objetos de la pantalla");
	borraodo.setBackground(back);
	borraodo.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			// Clearing the canvas goes through newstatus as code 12 rather than through a K_
			// method, so it also replaces the current value of status.
			status = 12;
			parent.newstatus(status);
		}
	});
	
	JButton copy= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
	copy.setIcon(copia);
	copy.setSize(30, 30);
	copy.setToolTipText("Genera un clon del objeto seleccionado (C)");
	copy.setBackground(back);
	copy.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_C();
		}
	});
	
	JButton buttonmalla= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    buttonmalla.setIcon(malla);
    buttonmalla.setSize(30, 30);
    buttonmalla.setToolTipText("Cambia la malla de fondo  (O)");
    buttonmalla.setBackground(back);
    buttonmalla.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			parent.K_O();
		}
	});
    
    JButton agtodo= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    agtodo.setIcon(select);
    agtodo.setSize(30, 30);
    agtodo.setToolTipText("Selecciona todos los objetos existentes y los agrupa  (D)");
    agtodo.setBackground(back);
    agtodo.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent ae) {
    		parent.K_D();
		}
	});
    
    JButton linetype= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    linetype.setIcon(puntos);
    linetype.setSize(30, 30);
    linetype.setToolTipText("Elige el tipo de línea (J)");
    linetype.setBackground(back);
    linetype.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent ae) {
    		parent.K_J();
		}
	});
    
    JButton axe= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    axe.setIcon(eje);
    axe.setSize(30, 30);
    axe.setToolTipText("Genera un 'eje de rotación' para su utilización con otros objetos  (H)");
    axe.setBackground(back);
    axe.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent ae) {
    		parent.K_H();
		}
	});
    
    JButton special= new DoubleBorderedButton(new BevelBorder(BevelBorder.RAISED,
			dgray, Color.white), new BevelBorder(BevelBorder.LOWERED, dgray,
			Color.white));
    special.setIcon(fuente);
    special.setSize(30, 30);
    special.setToolTipText("Selecciona un tipo de fuente especial  (Z)");
    special.setBackground(back);
    special.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent ae) {
    		parent.K_Z();
		}
	});
	
	// The bevel colours are reversed compared with the tool buttons (white first, dgray second),
	// and the background is dark. This gives the set button a different look from the other tools.
	set = new DoubleBorderedButton(new BevelBorder(
			BevelBorder.RAISED, Color.white, dgray), new BevelBorder(
			BevelBorder.LOWERED, Color.white, dgray));
	set.setToolTipText("Abre o cierra la botonadura para dibujo variacional");
	set.setIcon(reset);
	// Larger than the 30 by 30 tool buttons. Like the others, the size requested here is only what
	// setSize asks for; any layout that places the button may resize it.
	set.setSize(54, 50);
	set.setBackground(dgray);
	set.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			// Toggles mg2.cnx between shown and hidden on each click. The first click shows it if
			// it is currently hidden. This listener does not touch parent or status.
			if(!(mg2.cnx.isVisible()))
				mg2.cnx.setVisible(true);
			else
				mg2.cnx.setVisible(false);
		}
	});
	
	// JPanel's default FlowLayout places components left to right in the order they are added and
	// wraps onto new rows when the panel is too narrow. Reordering these calls therefore reorders
	// the toolbar. The drawing tools come first, followed by editing tools such as select, copy,
	// group, fill and delete.
	add(linea);
	add(arro);
	add(lin);
    add(rect);
    add(round);
    add(polies);
    add(par);
    add(punt);
    add(espi);
    add(elli);
    add(bezie);
    add(arc);
    add(beta);
    add(trans);
    add(special);
    add(axe);
    add(letr);
    add(gsv);
    add(selec);
    add(linetype);
    add(copy);
    add(buttonmalla);
    add(agru);
    add(agtodo);
    add(noco);
    add(lle);
    add(col);
    add(borrado);
    
    // File actions, clear-all and exit are added last, so they sit at the end of the toolbar after
    // all the drawing and editing tools.
    add(buttonopen);
    add(buttonsave);
    add(buttonopennew);
    add(buttonpaste);
    add(borraodo);
    add(finish);
	}
}
