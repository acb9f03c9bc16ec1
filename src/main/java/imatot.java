import javax.swing.JFrame;
import javax.swing.JTextField;

/** Photo window: the image to paste and the box it fills. */
class imatot extends JFrame {
	static final long serialVersionUID = 1L;
	// width, height, x and y of the pasted image, written by Objetos_image while it paints
	static JTextField tbot3 = new JTextField(5), tbot4 = new JTextField(5), tbot5 = new JTextField(5), tbot6 = new JTextField(5);
	static boolean dat = false;
	static int imag = 1;

	imatot() {
		super("Imagen");
	}
}
