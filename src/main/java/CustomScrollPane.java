import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/** Scroll pane over the canvas; ZoomThread moves its bars to follow the selection. */
class CustomScrollPane extends JScrollPane {
	static final long serialVersionUID = 1L;
	static JScrollBar m_vertSB, m_horzSB;

	CustomScrollPane(Drawing da) {
		super(da);
		m_vertSB = getVerticalScrollBar();
		m_horzSB = getHorizontalScrollBar();
	}
}
