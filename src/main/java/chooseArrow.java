import javax.swing.JFrame;

/** Window where the arrow of the next placement is chosen. */
class chooseArrow extends JFrame {
	static final long serialVersionUID = 1L;

	chooseArrow() {
		super("Flechas");
	}
}
