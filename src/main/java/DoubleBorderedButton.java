import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.border.Border;

/** A button that shows its first border, and the second one while it is pressed. */
class DoubleBorderedButton extends JButton {
	static final long serialVersionUID = 1L;

	DoubleBorderedButton(final Border normal, final Border pressed) {
		setBorder(normal);
		getModel().addChangeListener(e -> setBorder(getModel().isPressed() ? pressed : normal));
	}

	/** The size the callers give is kept as the preferred one, so a button without its icon keeps it. */
	public void setSize(int w, int h) {
		super.setSize(w, h);
		setPreferredSize(new Dimension(w, h));
	}
}
