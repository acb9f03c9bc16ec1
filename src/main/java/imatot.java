import java.awt.Color;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Photo window: chooses the image that V pastes, shows the box of the pasted image, and writes
 * dat_imag<imag>.mp, the MetaPost that Objetos_image inputs: the box filled with the image's
 * colours in cells.
 */
class imatot extends JFrame {
	static final long serialVersionUID = 1L;
	// width, height, x and y of the pasted image, written by Objetos_image while it paints
	static JTextField tbot3 = new JTextField(5), tbot4 = new JTextField(5), tbot5 = new JTextField(5), tbot6 = new JTextField(5);
	static boolean dat = false;
	static int imag = 1;
	BufferedImage imagen;
	JLabel tamano = new JLabel("Sin imagen");

	imatot() {
		super("Imagen");
		JButton elige = new JButton("Elegir imagen");
		elige.addActionListener(e -> elige());
		JButton escribe = new JButton("Escribir dat_imag" + imag + ".mp");
		escribe.addActionListener(e -> escribe());
		JPanel campos = new JPanel(new GridLayout(0, 2, 4, 4));
		campos.add(new JLabel("ancho"));
		campos.add(tbot3);
		campos.add(new JLabel("alto"));
		campos.add(tbot4);
		campos.add(new JLabel("x"));
		campos.add(tbot5);
		campos.add(new JLabel("y"));
		campos.add(tbot6);
		getContentPane().add("North", elige);
		getContentPane().add("West", tamano);
		getContentPane().add("Center", campos);
		getContentPane().add("South", escribe);
		pack();
	}

	void elige() {
		JFileChooser fc = new JFileChooser(new File("."));
		fc.setFileFilter(new FileNameExtensionFilter("Imágenes PNG, JPEG y GIF", "png", "jpg", "jpeg", "gif"));
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		try {
			imagen = ImageIO.read(fc.getSelectedFile());
		} catch (IOException e) {
			imagen = null;
		}
		tamano.setText(imagen == null ? "Sin imagen" : imagen.getWidth() + " x " + imagen.getHeight() + " ");
	}

	/** The box of the fields, in the units and y flip of the shapes, filled with cells of the image's colours. */
	void escribe() {
		if (imagen == null || !dat) return;
		int n = Math.min(imagen.getWidth(), 50), m = Math.min(imagen.getHeight(), 50);
		try (FileWriter out = new FileWriter("dat_imag" + imag + ".mp")) {
			double w = Double.parseDouble(tbot3.getText()) / (10 * Objetos.uesc), h = Double.parseDouble(tbot4.getText()) / (10 * Objetos.uesc);
			double x = Double.parseDouble(tbot5.getText()) / (10 * Objetos.uesc);
			double y = 118 * Drawing.u - Double.parseDouble(tbot6.getText()) / (10 * Objetos.uesc);
			out.write("% dat_imag" + imag + ".mp: the pasted image, " + n + " by " + m + " cells\n");
			for (int j = 0; j < m; j++)
				for (int i = 0; i < n; i++) {
					Color c = new Color(imagen.getRGB((2 * i + 1) * imagen.getWidth() / (2 * n), (2 * j + 1) * imagen.getHeight() / (2 * m)));
					out.write("fill unitsquare xscaled " + (float) (w / n) + "u yscaled " + (float) (h / m) + "u shifted (" + (float) (x + i * w / n)
						+ "u," + (float) (y - (j + 1) * h / m) + "u) withcolor (" + c.getRed() / 255f + "," + c.getGreen() / 255f + ","
						+ c.getBlue() / 255f + ");\n");
				}
		} catch (IOException | NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "No se puede escribir dat_imag" + imag + ".mp: " + e.getMessage());
		}
	}
}
