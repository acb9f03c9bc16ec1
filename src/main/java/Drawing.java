import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The canvas. It holds the list of objects, paints them over the background grid and turns the
 * mouse, the keys and the toolbar's calls into drawing, selecting and editing.
 */
class Drawing extends JPanel {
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

	Drawing(Tools tb, JTextArea texto, mpeditor mpedi, chooseArrow flechas, chooseTxppar datostxp, imatot foto) {
		this.tb = tb;
		this.texto = texto;
		this.mpedi = mpedi;
		this.flechas = flechas;
		this.datostxp = datostxp;
		this.foto = foto;
		tb.parent = this;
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

		inform = new JPanel(new GridLayout(0, 1, 2, 2));
		campo("a1", src32, "Ángulo o radio; lecturas de giro");
		campo("es", src33, "Lecturas de escala");
		campo("w1", src41, "Peso del 1er punto del NURBS");
		campo("w2", src37, "Peso del 2º punto del NURBS");
		campo("w3", src40, "Peso del 3er punto del NURBS");
		campo("w4", src36, "Peso del 4º punto del NURBS");
		inform.add(mpedicion);
		inform.add(mouse_screen);
		inform.add(ps_tex);
		inform.add(text_path);
		inform.add(reset);
		inform.add(selax);
		inform.add(photo);
	}

	JButton boton(String label, String tip) {
		JButton b = new JButton(label);
		b.setToolTipText(tip);
		return b;
	}

	void campo(String label, JTextField field, String tip) {
		JPanel p = new JPanel(new BorderLayout(2, 2));
		p.add("West", new JLabel(label));
		p.add("Center", field);
		field.setToolTipText(tip);
		inform.add(p);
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
	}

	public void newstatus(int s) {
		status = s;
	}

	public void K_A() {}
	public void K_B() {}
	public void K_C() {}
	public void K_D() {}
	public void K_E() {}
	public void K_F() {}
	public void K_G() {}
	public void K_H() {}
	public void K_J() {}
	public void K_K() {}
	public void K_L() {}
	public void K_M() {}
	public void K_O() {}
	public void K_P() {}
	public void K_Q() {}
	public void K_R() {}
	public void K_T() {}
	public void K_V() {}
	public void K_W() {}
	public void K_X() {}
	public void K_Z() {}
}
