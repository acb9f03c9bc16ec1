import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Window with the parameters of a text set along a path. partx holds them at the indices the
 * shapes read (1 to 10), as the txp macro of mp/macros.mp takes them.
 */
class chooseTxppar extends JFrame {
	static final long serialVersionUID = 1L;
	static final String[] NOMBRES = {"", "xscal: escala x de las letras", "yscal: escala y de las letras",
		"slan: inclinación de las letras", "scafig: escala del trazado", "hy: altura sobre el trazado (pt)",
		"tt: comienzo, fracción del trazado", "sep: separación entre letras (pt)", "alt: tamaño de las letras (pt)",
		"color: 0 negro, 1 rojo, 2 verde, 3 azul", "lin: 1 dibuja también el trazado"};
	JTextField[] campos = new JTextField[11];
	float[] partx = new float[11];

	chooseTxppar() {
		super("Texto sobre un trazado");
		getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
		String[] valores = {"", "1", "1", "0", "1", "2", "0", "0", "10", "0", "1"};
		for (int i = 1; i <= 10; i++) {
			campos[i] = new JTextField(valores[i], 6);
			add(new JLabel(NOMBRES[i]));
			add(campos[i]);
		}
		pack();
	}

	/** Reads the fields into a new partx, so each shape keeps the values it was given. */
	float[] lee() {
		partx = new float[11];
		for (int i = 1; i <= 10; i++) partx[i] = Float.parseFloat(campos[i].getText());
		return partx;
	}
}
