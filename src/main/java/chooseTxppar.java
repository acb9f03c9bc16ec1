import javax.swing.JFrame;

/** Window with the parameters of a text set along a path. */
class chooseTxppar extends JFrame {
	static final long serialVersionUID = 1L;

	chooseTxppar() {
		super("Texto sobre un trazado");
	}
}
