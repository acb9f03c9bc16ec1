import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Window where the arrow of the next placement is chosen. Its six choices give the six digits of
 * the code that Objetos.setArrow reads.
 */
class chooseArrow extends JFrame {
	static final long serialVersionUID = 1L;
	JComboBox<String> estilo = caja("fl_metap", "fl_pstri", "fl_simple", "fl_open", "fl_ugly", "fl_guindi");
	JComboBox<String> largo = caja("3 pt", "5 pt", "7 pt", "9 pt", "13 pt", "25 pt");
	JComboBox<String> angulo = caja("20", "30", "45", "60", "75", "90");
	JComboBox<String> junta = caja("sin cambio", "redondeada", "en inglete");
	JComboBox<String> doble = caja("sencilla", "doble");
	JComboBox<String> sentido = caja("al final", "al principio");
	JCheckBox blanca = new JCheckBox("blanca");

	chooseArrow() {
		super("Flechas");
		getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
		fila("Estilo", estilo);
		fila("Longitud de la punta", largo);
		fila("Ángulo de la punta", angulo);
		fila("Unión", junta);
		fila("Flecha", doble);
		fila("Punta", sentido);
		add(new JLabel("Relleno de la punta"));
		add(blanca);
		pack();
	}

	static JComboBox<String> caja(String... items) {
		return new JComboBox<>(items);
	}

	void fila(String label, JComboBox<String> c) {
		add(new JLabel(label));
		add(c);
	}

	/** Style, head length, head angle, join, single or double, direction: one digit each. */
	int numarr() {
		return (estilo.getSelectedIndex() + 1) * 100000 + (largo.getSelectedIndex() + 1) * 10000
			+ (angulo.getSelectedIndex() + 1) * 1000 + junta.getSelectedIndex() * 100
			+ (doble.getSelectedIndex() + 1) * 10 + sentido.getSelectedIndex() + 1;
	}
}
