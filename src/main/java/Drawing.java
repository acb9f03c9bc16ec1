import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamTokenizer;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The canvas. It holds the list of objects, paints them over the background grid and turns the
 * mouse, the keys and the toolbar's calls into drawing, selecting and editing.
 */
class Drawing extends JPanel implements MouseListener, MouseMotionListener, KeyListener {
	static final long serialVersionUID = 1L;

	static int u = 1;                       // zoom factor
	static Objetos_list glist = new Objetos_list();
	static int ggll = 0;                    // 1: handles, readouts and point traces on
	static int ie;                          // zoom asked for by the slider, read by ZoomThread
	static int lil, lil_last, join, join_last;
	static JTextField src32, src33, src36, src37, src40, src41;

	JTextField newtext;
	JPanel inform;
	JSlider desliza1;
	JButton signo, sigpor2, sigpor4, div2, mpedicion, mouse_screen, ps_tex, text_path, reset, selax;
	double zesc = 10, zesc_old = 10;
	int old_grid = 10, horiz, vertic, alto, ancho;
	imatot foto;

	Tools tb;
	JTextArea texto;
	mpeditor mpedi;
	chooseArrow flechas;
	chooseTxppar datostxp;
	int status = 0;
	int grid = 0;                           // background grid: 0 none, 1 every u, 2 every 5u
	int ejes = 0;                           // axis view given to changeCoor
	boolean posicion = false;               // cursor readout on mouse_screen
	int transf = 0;                         // transformation of the slider: Objetos.setEscal's value, 15 zoom
	double factor = 1;                      // slider value times factor is the amount
	String fuente = "cmr10";                // font of the texts placed next
	static final String[] FUENTES = {"cmr10", "cmbx10", "cmti10", "cmsl10", "cmss10", "cmtt10"};
	static final String[] TRANSFORMACIONES = {"Traslación x", "Traslación y", "Traslación z", "Cizalla x", "Cizalla y",
		"Cizalla z", "Expansión x", "Expansión y", "Expansión z", "Escalado uniforme", "Giro sobre el eje x",
		"Giro sobre el eje y", "Giro sobre el eje z", "Giro sobre el eje dibujado", "Zoom"};
	JFileChooser ficheros = new JFileChooser(new File("."));
	Objetos nuevo;                          // the object being drawn
	Objetos cogido;                         // the object one of whose points is dragged
	Objetos movido;                         // the object dragged whole, with its group
	boolean banda;                          // a rubber band is being drawn
	int xold, yold, xini, yini;
	KeyEvent tecla;                         // the key being handled, whose ctrl the handlers read
	// hit tests paint the shapes here, with the identity transform that Graphics2D.hit needs
	Graphics2D prueba = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	Drawing(Tools tb, JTextArea texto, mpeditor mpedi, chooseArrow flechas, chooseTxppar datostxp, imatot foto) {
		this.tb = tb;
		this.texto = texto;
		this.mpedi = mpedi;
		this.flechas = flechas;
		this.datostxp = datostxp;
		this.foto = foto;
		tb.parent = this;
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		setFocusable(true);
		setBackground(Color.white);
		setPreferredSize(new Dimension(840 * u, 1180 * u));

		newtext = new JTextField("Texto", 50);
		newtext.setToolTipText("Texto que se coloca en la pantalla o sobre un trazado");
		desliza1 = new JSlider(0, 100, 0);
		desliza1.setMajorTickSpacing(10);
		desliza1.setPaintTicks(true);
		desliza1.setPaintLabels(true);
		desliza1.setToolTipText("Valor de la transformación elegida; se aplica al soltar");
		signo = boton("+", "Cambia el signo del valor de la transformación");
		sigpor2 = boton("x2", "El valor de la transformación se multiplica por 2");
		sigpor4 = boton("x4", "El valor de la transformación se multiplica por 4");
		div2 = boton("/2", "El valor de la transformación se divide por 2");

		src32 = new JTextField(6);
		src33 = new JTextField(6);
		src36 = new JTextField(6);
		src37 = new JTextField(6);
		src40 = new JTextField(6);
		src41 = new JTextField(6);
		mpedicion = boton("Editor MP", "Muestra el editor del código METAPOST");
		mouse_screen = boton("Posición", "Muestra la posición del cursor en unidades METAPOST");
		ps_tex = boton("TeX", "Escribe los textos como etiquetas TeX o PostScript");
		text_path = boton("Texto curvo", "Coloca el texto sobre el trazado seleccionado; con 'ctrl' lo quita");
		reset = boton("Estado", "Activa o desactiva los puntos de giro y escala, las lecturas y las trazas");
		selax = boton("Ejes", "Cambia la vista de los ejes x, y, z de todos los objetos");
		JButton photo = boton("Foto", "Abre la ventana de imágenes");
		photo.addActionListener(new PhotoActionListener(this));

		// the rows keep their height at the top of the control panel
		JPanel filas = new JPanel(new GridLayout(0, 1, 2, 2));
		inform = new JPanel(new BorderLayout());
		inform.add("North", filas);
		campo(filas, "a1", src32, "Ángulo en grados de los arcos del panel de construcción; lectura del giro");
		campo(filas, "es", src33, "Lecturas de escala");
		campo(filas, "w1", src41, "Peso del 1er punto del NURBS");
		campo(filas, "w2", src37, "Peso del 2º punto del NURBS");
		campo(filas, "w3", src40, "Peso del 3er punto del NURBS");
		campo(filas, "w4", src36, "Peso del 4º punto del NURBS");
		filas.add(mpedicion);
		filas.add(mouse_screen);
		filas.add(ps_tex);
		filas.add(text_path);
		filas.add(reset);
		filas.add(selax);
		filas.add(photo);

		reset.addActionListener(e -> {
			ggll = 1 - ggll;
			newstatus(0);
		});
		selax.addActionListener(e -> {
			ejes = (ejes + 1) % 3;
			for (Objetos o = glist.ghead; o != null; o = o.next) o.changeCoor(ejes);
			repaint();
		});
		desliza1.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				aplica();
			}
		});
		signo.addActionListener(e -> {
			factor = -factor;
			signo.setText(factor < 0 ? "-" : "+");
		});
		sigpor2.addActionListener(e -> factor = Math.signum(factor) * 2);
		sigpor4.addActionListener(e -> factor = Math.signum(factor) * 4);
		div2.addActionListener(e -> factor = Math.signum(factor) * 0.5);
		mpedicion.addActionListener(e -> mpedi.setVisible(true));
		ps_tex.addActionListener(e -> {
			Objetos_texto.tex = !Objetos_texto.tex;
			ps_tex.setText(Objetos_texto.tex ? "TeX" : "PS");
		});
		text_path.addActionListener(e -> {
			boolean ctrl = ctrl();
			if (!ctrl) datostxp.setVisible(true);
			for (Objetos o = glist.ghead; o != null; o = o.next)
				if (o.select != 0 && ctrl) o.setcurvtex(false);
				else if (o.select != 0) {
					o.texto = newtext.getText();
					o.newpartx(datostxp.lee());
					o.setcurvtex(true);
				}
		});
		mouse_screen.addActionListener(e -> {
			posicion = !posicion;
			mouse_screen.setText("Posición");
		});
	}

	JButton boton(String label, String tip) {
		JButton b = new JButton(label);
		b.setToolTipText(tip);
		return b;
	}

	void campo(JPanel filas, String label, JTextField field, String tip) {
		JPanel p = new JPanel(new BorderLayout(2, 2));
		p.add("West", new JLabel(label));
		p.add("Center", field);
		field.setToolTipText(tip);
		filas.add(p);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Rectangle r = getVisibleRect();
		alto = r.height / 2;
		ancho = r.width / 2;
		if (grid != 0) {
			int step = (grid == 1 ? 10 : 50) * u;
			g.setColor(new Color(220, 220, 235));
			for (int x = 0; x < getWidth(); x += step) g.drawLine(x, 0, x, getHeight());
			for (int y = 0; y < getHeight(); y += step) g.drawLine(0, y, getWidth(), y);
		}
		for (Objetos o = glist.ghead; o != null; o = o.next) o.paint(g);
		if (banda) {
			g.setColor(Color.gray);
			g.drawRect(Math.min(xini, xold), Math.min(yini, yold), Math.abs(xold - xini), Math.abs(yold - yini));
		}
	}

	/** Ends any object in progress and sets the mode; 12 deletes every object and selects again. */
	public void newstatus(int s) {
		if (nuevo != null) termina();
		status = s;
		if (s == 12) {
			glist.ghead = glist.gtail = null;
			status = 0;
		}
		repaint();
	}

	/**
	 * The object being drawn is done: deselected, and unlinked if it has fewer than 2 points. The
	 * canvas goes back to select mode.
	 */
	void termina() {
		int n = 2;
		if (nuevo instanceof Objetos_qbrd) n = ((Objetos_qbrd) nuevo).n;
		if (nuevo instanceof Objetos_poly) n = ((Objetos_poly) nuevo).n;
		if (nuevo instanceof Objetos_bezier) n = ((Objetos_bezier) nuevo).n;
		if (nuevo instanceof Objetos_spline) n = ((Objetos_spline) nuevo).n;
		if (nuevo instanceof Objetos_nurbs) n = ((Objetos_nurbs) nuevo).n;
		if (n < 2) nuevo.unlink();
		nuevo.select = 0;
		nuevo = null;
		status = 0;
	}

	/** ctrl of the key or the button click that called a K_ handler. */
	boolean ctrl() {
		AWTEvent e = tecla != null ? tecla : EventQueue.getCurrentEvent();
		return e instanceof InputEvent && ((InputEvent) e).isControlDown();
	}

	public void mousePressed(MouseEvent e) {
		requestFocusInWindow();
		int x = e.getX(), y = e.getY();
		xold = xini = x;
		yold = yini = y;
		boolean ctrl = e.isControlDown();
		if (nuevo != null) nuevo.addpoint(x, y);
		else if (status == 0) selecciona(x, y);
		else if (status == 1) nuevo = new Objetos_qbrd(x, y, glist);
		else if (status == 2) nuevo = new Objetos_rect(x, y, glist);
		else if (status == 3) nuevo = ctrl ? new Objetos_bezicirc(x, y, glist) : new Objetos_oval(x, y, glist);
		else if (status == 4) nuevo = new Objetos_poly(x, y, glist);
		else if (status == 5) nuevo = ctrl ? new Objetos_nurbs(x, y, glist) : new Objetos_bezier(x, y, glist);
		else if (status == 6) nuevo = new Objetos_texto(x, y, newtext.getText(), fuente, glist);
		else if (status == 7) nuevo = new Objetos_arcos(x, y, ctrl ? 2 : 0, glist);
		else if (status == 9) nuevo = new Objetos_mpcircle(x, y, glist);
		else if (status == 11) nuevo = new Objetos_linea(x, y, glist);
		else if (status == 13) nuevo = new Objetos_round(x, y, glist);
		else if (status == 14) nuevo = new Objetos_punto(x, y, glist);
		else if (status == 18) nuevo = new Objetos_spline(x, y, glist);
		else if (status == 15) nuevo = new Objetos_axis(x, y, Color.blue, glist);
		repaint();
	}

	/**
	 * Select mode: a point of a selected object is grabbed; else the object under the cursor is
	 * selected, with its group, to be moved; else all are deselected and a rubber band starts.
	 */
	void selecciona(int x, int y) {
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0 && o.selectpoint(x, y)) {
				cogido = o;
				return;
			}
		for (Objetos o = glist.gtail; o != null; o = o.prev) {
			int antes = o.select;
			// the shapes work out inters while they paint, from the point selectobj keeps
			o.selectobj(x, y);
			o.paint(prueba);
			if (o.selectobj(x, y)) {
				grupo();
				movido = o;
				return;
			}
			o.select = antes;
		}
		for (Objetos o = glist.ghead; o != null; o = o.next) o.select = 0;
		banda = true;
	}

	/** Objects with gru set select together. */
	void grupo() {
		boolean g = false;
		for (Objetos o = glist.ghead; o != null; o = o.next) g |= o.select != 0 && o.gru;
		if (g)
			for (Objetos o = glist.ghead; o != null; o = o.next)
				if (o.gru) o.select = 1;
	}

	public void mouseDragged(MouseEvent e) {
		int dx = e.getX() - xold, dy = e.getY() - yold;
		xold = e.getX();
		yold = e.getY();
		if (nuevo != null) nuevo.movepoint(dx, dy);
		else if (cogido != null) cogido.movepoint(dx, dy);
		else if (movido != null)
			for (Objetos o = glist.ghead; o != null; o = o.next)
				if (o == movido || movido.gru && o.gru) o.moveobj(dx, dy);
		repaint();
	}

	public void mouseReleased(MouseEvent e) {
		if (nuevo != null) {
			// multi-point shapes and arcs go on until done(); a NURBS ends at 4 points
			boolean sigue = nuevo instanceof Objetos_qbrd || nuevo instanceof Objetos_poly || nuevo instanceof Objetos_bezier
				|| nuevo instanceof Objetos_spline || nuevo instanceof Objetos_nurbs || nuevo instanceof Objetos_arcos;
			if (!sigue || nuevo.done() || nuevo instanceof Objetos_nurbs && ((Objetos_nurbs) nuevo).n == 4) termina();
		}
		if (cogido != null) cogido.select = 1;
		if (banda) {
			for (Objetos o = glist.ghead; o != null; o = o.next)
				o.selectrect(Math.min(xini, xold), Math.min(yini, yold), Math.max(xini, xold), Math.max(yini, yold));
			grupo();
		}
		cogido = movido = null;
		banda = false;
		repaint();
	}

	public void mouseMoved(MouseEvent e) {
		if (posicion)
			mouse_screen.setText("x=" + e.getX() / (10f * u) + " y=" + (118 * u - e.getY() / (10f * u)));
		// objects that the construction panel adds show up on the next move
		repaint();
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	/** Each letter named in a toolbar tooltip calls its handler; + and - thicken or thin the selection. */
	public void keyPressed(KeyEvent e) {
		tecla = e;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_A: K_A(); break;
			case KeyEvent.VK_B: K_B(); break;
			case KeyEvent.VK_C: K_C(); break;
			case KeyEvent.VK_D: K_D(); break;
			case KeyEvent.VK_E: K_E(); break;
			case KeyEvent.VK_F: K_F(); break;
			case KeyEvent.VK_G: K_G(); break;
			case KeyEvent.VK_H: K_H(); break;
			case KeyEvent.VK_J: K_J(); break;
			case KeyEvent.VK_K: K_K(); break;
			case KeyEvent.VK_L: K_L(); break;
			case KeyEvent.VK_M: K_M(); break;
			case KeyEvent.VK_O: K_O(); break;
			case KeyEvent.VK_P: K_P(); break;
			case KeyEvent.VK_Q: K_Q(); break;
			case KeyEvent.VK_R: K_R(); break;
			case KeyEvent.VK_T: K_T(); break;
			case KeyEvent.VK_V: K_V(); break;
			case KeyEvent.VK_W: K_W(); break;
			case KeyEvent.VK_X: K_X(); break;
			case KeyEvent.VK_Z: K_Z(); break;
			default:
				for (Objetos o = glist.ghead; o != null; o = o.next)
					if (o.select != 0 && e.getKeyChar() == '+') o.thick();
					else if (o.select != 0 && e.getKeyChar() == '-') o.thin();
		}
		tecla = null;
		repaint();
	}

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}

	boolean haySeleccion() {
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) return true;
		return false;
	}

	/** Outline colour of the selection. */
	public void K_A() {
		if (!haySeleccion()) return;
		Color c = JColorChooser.showDialog(this, "Color del contorno", Color.black);
		if (c == null) return;
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) o.setcolorline(c);
		repaint();
	}

	/** No fill for the selection. */
	public void K_B() {
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) o.setFill(0);
		repaint();
	}

	/** Clones the selection, offset so the copies show; the copies stay selected. */
	public void K_C() {
		Objetos fin = glist.gtail;
		for (Objetos o = glist.ghead; o != null; o = o.next) {
			if (o.select != 0) {
				Objetos c = (Objetos) o.clone();
				c.link(glist);
				c.moveobj(10 * u, 10 * u);
				o.select = 0;
			}
			if (o == fin) break;
		}
		repaint();
	}

	/** Selects every object and groups them. */
	public void K_D() {
		for (Objetos o = glist.ghead; o != null; o = o.next) {
			o.select = 1;
			o.gru = true;
		}
		repaint();
	}

	/** The next press places the text of the top bar. */
	public void K_E() {
		newstatus(6);
	}

	/** Opens a figure saved with W and adds its objects; with ctrl they replace the drawing. */
	public void K_F() {
		boolean ctrl = ctrl();
		if (ficheros.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(ficheros.getSelectedFile()))) {
			Objetos_list l = (Objetos_list) in.readObject();
			if (ctrl) glist.ghead = glist.gtail = null;
			for (Objetos o = l.ghead, sig; o != null; o = sig) {
				sig = o.next;
				// the construction panel compares nombre with ==
				o.nombre = o.nombre.intern();
				o.link(glist);
			}
		} catch (IOException | ClassNotFoundException e) {
			JOptionPane.showMessageDialog(this, "No se puede abrir la figura: " + e.getMessage());
		}
		repaint();
	}

	/** Groups the selection; with ctrl ungroups it. */
	public void K_G() {
		boolean ctrl = ctrl();
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) {
				o.gru = !ctrl;
				if (ctrl) o.ungroup();
			}
	}

	/** The next press-drag draws a rotation axis. */
	public void K_H() {
		newstatus(15);
	}

	/** Line type of the selection, and the caps and joins of the lines drawn next. */
	public void K_J() {
		JComboBox<String> tipo = new JComboBox<>(new String[] {"continua", "con puntos", "discontinua 0.5", "discontinua 1",
			"discontinua 1.5", "discontinua 3", "discontinua 6"});
		JComboBox<String> cap = new JComboBox<>(new String[] {"sin cambio", "redondeados", "rectos", "cuadrados"});
		JComboBox<String> union = new JComboBox<>(new String[] {"sin cambio", "por defecto", "en inglete", "biseladas", "redondeadas"});
		JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
		p.add(new JLabel("Tipo de línea"));
		p.add(tipo);
		p.add(new JLabel("Extremos"));
		p.add(cap);
		p.add(new JLabel("Uniones"));
		p.add(union);
		if (JOptionPane.showConfirmDialog(this, p, "Tipo de línea", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) o.setnewlinea(tipo.getSelectedIndex());
		// lil%3: 1 rounded, 2 butt, 0 squared; join%3: 2 mitered, 0 beveled, 1 rounded (1 itself
		// the default). A value equal to the last one written is moved by 3, so it is written again.
		int c = cap.getSelectedIndex();
		if (c != 0) lil = c == lil_last ? c + 3 : c;
		int j = union.getSelectedIndex();
		if (j != 0) join = j == join_last && j != 1 ? j + 3 : j;
		repaint();
	}

	/**
	 * Writes the figure's MetaPost into the editor's text and figura.mp, then runs scripts/ver,
	 * which compiles it with mpost and shows it in gv.
	 */
	public void K_K() {
		StringWriter mp = new StringWriter();
		try (BufferedWriter out = new BufferedWriter(mp)) {
			out.write("input macros;\nbeginfig(1);\nu:=2.5mm;\ncolor loc, col, llc;\nstring ss;\nloc:=black; col:=white; llc:=black;\n");
			for (Objetos o = glist.ghead; o != null; o = o.next) {
				if (o.text_on_path) out.write("ss:=\"" + o.texto + "\"; alt:=" + o.partx[8] + ";\n");
				o.metapost(out);
			}
			out.write("endfig;\nend\n");
		} catch (IOException e) {
		}
		texto.setText(mp.toString());
		try (FileWriter f = new FileWriter("figura.mp")) {
			f.write(mp.toString());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "No se puede escribir figura.mp: " + e.getMessage());
			return;
		}
		try {
			Runtime.getRuntime().exec("/bin/bash scripts/ver");
		} catch (IOException ioe1) {
			try {
				Runtime.getRuntime().exec("cmd.exe /c start scripts\\ver.bat");
			} catch (IOException ioe2) {
				try {
					Runtime.getRuntime().exec("start.exe scripts\\ver.bat");
				} catch (IOException ioe) {
				}
			}
		}
	}

	/** Fills the selection with the chosen colour. */
	public void K_L() {
		if (!haySeleccion()) return;
		Color c = JColorChooser.showDialog(this, "Color de relleno", Color.white);
		if (c == null) return;
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) {
				o.setcolor(c);
				o.setFill(1);
			}
		repaint();
	}

	/** One turn more on each selected spiral circle; with ctrl back to one. */
	public void K_M() {
		boolean ctrl = ctrl();
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0 && o instanceof Objetos_mpcircle) o.espi = ctrl ? 1 : o.espi + 1;
		repaint();
	}

	/** Background grid: none, every u, every 5u. */
	public void K_O() {
		grid = (grid + 1) % 3;
		repaint();
	}

	/** The first click opens the arrow chooser, the next one puts its arrow on the selection. */
	public void K_P() {
		if (!flechas.isVisible()) {
			flechas.setVisible(true);
			return;
		}
		if (!haySeleccion()) return;
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) o.setArrow(flechas.numarr(), true, flechas.blanca.isSelected());
		flechas.setVisible(false);
		repaint();
	}

	/** Selects the objects one at a time, in list order. */
	public void K_Q() {
		Objetos o = glist.ghead;
		while (o != null && o.select == 0) o = o.next;
		Objetos sig = o == null || o.next == null ? glist.ghead : o.next;
		for (o = glist.ghead; o != null; o = o.next) o.select = 0;
		if (sig != null) sig.select = 1;
		repaint();
	}

	/** Chooses the transformation that the slider applies. */
	public void K_R() {
		Object t = JOptionPane.showInputDialog(this, "Transformación que aplica la barra", "Transformaciones",
			JOptionPane.QUESTION_MESSAGE, null, TRANSFORMACIONES, TRANSFORMACIONES[Math.max(transf - 1, 0)]);
		for (int i = 0; i < TRANSFORMACIONES.length; i++)
			if (TRANSFORMACIONES[i].equals(t)) transf = i + 1;
	}

	/**
	 * Applies the chosen transformation, by the slider's value times the factor, to the selection
	 * about its centre (the drawn axis fixes the centre of its own rotation); or zooms.
	 */
	void aplica() {
		if (transf == 15) {
			ie = desliza1.getValue();
			// the canvas takes the new scale first, so the scroll bars can follow the selection
			int nu = Math.max(ie / 10, 1);
			setPreferredSize(new Dimension(840 * nu, 1180 * nu));
			revalidate();
			if (getParent() != null) getParent().getParent().validate();
			ZoomThread z = new ZoomThread(this);
			z.start();
			try {
				z.join();
			} catch (InterruptedException e) {
			}
			Objetos.zooming(u);
		}
		else if (transf != 0) {
			int xmin = Integer.MAX_VALUE, ymin = Integer.MAX_VALUE, xmax = Integer.MIN_VALUE, ymax = Integer.MIN_VALUE;
			for (Objetos o = glist.ghead; o != null; o = o.next)
				if (o.select != 0) {
					o.moveobj(0, 0); // transform leaves the bounds as they were; a move refreshes them
					xmin = Math.min(xmin, o.xmin);
					ymin = Math.min(ymin, o.ymin);
					xmax = Math.max(xmax, o.xmax);
					ymax = Math.max(ymax, o.ymax);
				}
			for (Objetos o = glist.ghead; o != null; o = o.next)
				if (o.select != 0) {
					o.setnewvalue(transf);
					o.setEscal(desliza1.getValue() * factor);
					o.transform((xmin + xmax) / 2.0, (ymin + ymax) / 2.0, 0);
				}
		}
		repaint();
	}

	/**
	 * Imports a PostScript file: each path of moveto, lineto, curveto and closepath becomes a
	 * polyline, its curves flattened into segments.
	 */
	public void K_T() {
		if (ficheros.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		try (BufferedReader in = new BufferedReader(new FileReader(ficheros.getSelectedFile()))) {
			StreamTokenizer st = new StreamTokenizer(in);
			st.resetSyntax();
			st.wordChars(33, 255);
			st.whitespaceChars(0, 32);
			st.commentChar('%');
			float[] x = new float[1024], y = new float[1024], v = new float[6];
			int n = 0, nv = 0;
			while (st.nextToken() != StreamTokenizer.TT_EOF) {
				String w = st.sval;
				try {
					v[nv % 6] = Float.parseFloat(w);
					nv++;
					continue;
				} catch (NumberFormatException e) {
				}
				// the operands are the last numbers read before the operator
				float[] a = new float[6];
				for (int i = 0; i < 6; i++) a[i] = v[(nv + i) % 6];
				if (w.equals("moveto") || w.equals("newpath") || w.equals("stroke") || w.equals("fill")) {
					if (n > 1) new Objetos_qbrd(x, y, n, Color.black, glist);
					n = 0;
				}
				// a polyline holds at most 1022 points, beside its two handles
				if ((w.equals("moveto") || w.equals("lineto")) && n < 1022) {
					x[n] = a[4];
					y[n++] = a[5];
				}
				if (w.equals("curveto") && n > 0) {
					float x0 = x[n - 1], y0 = y[n - 1];
					for (int i = 1; i <= 8 && n < 1022; i++) {
						float t = i / 8f, s = 1 - t;
						x[n] = s * s * s * x0 + 3 * s * s * t * a[0] + 3 * s * t * t * a[2] + t * t * t * a[4];
						y[n++] = s * s * s * y0 + 3 * s * s * t * a[1] + 3 * s * t * t * a[3] + t * t * t * a[5];
					}
				}
				if (w.equals("closepath") && n > 0 && n < 1022) {
					x[n] = x[0];
					y[n++] = y[0];
				}
				nv = 0;
			}
			if (n > 1) new Objetos_qbrd(x, y, n, Color.black, glist);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "No se puede leer el fichero: " + e.getMessage());
		}
		repaint();
	}

	/** Pastes the image chosen in the photo window at the last pressed point. */
	public void K_V() {
		if (foto.imagen == null) return;
		new Objetos_image(xini, yini, foto.imagen, foto.imagen.getWidth(), foto.imagen.getHeight(), glist);
		repaint();
	}

	/** Saves the figure to the chosen file. */
	public void K_W() {
		if (ficheros.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ficheros.getSelectedFile()))) {
			out.writeObject(glist);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "No se puede guardar la figura: " + e.getMessage());
		}
	}

	/** Deletes the selection. */
	public void K_X() {
		for (Objetos o = glist.ghead, sig; o != null; o = sig) {
			sig = o.next;
			if (o.select != 0) o.unlink();
		}
		repaint();
	}

	/** Font of the selection and of the texts placed next. */
	public void K_Z() {
		Object f = JOptionPane.showInputDialog(this, "Fuente de los textos", "Fuentes", JOptionPane.QUESTION_MESSAGE, null,
			FUENTES, fuente);
		if (f == null) return;
		fuente = (String) f;
		for (Objetos o = glist.ghead; o != null; o = o.next)
			if (o.select != 0) o.newfont(fuente);
		repaint();
	}
}
