/*
 * Opens the help window from the main frame's button and checks that it starts on the welcome
 * page. It then walks every leaf of the topic tree depth first, selecting each one and waiting
 * until the viewer's loaded page reports that topic as its title.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTree;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** The help window: its button, the welcome page and every topic of its tree. */
public class HelpTest extends Programa {
	@Test
	public void theHelpButtonOpensTheWelcomePageAndEveryTopicLoadsItsPage() {
		JButton help = Programa.find(Programa.frame, "Abre la ayuda");
		Programa.edt(help::doClick);
		Window w = null;
		// Of the shown help windows, the last one found is the one checked.
		for (Window k : Window.getWindows())
			if (k instanceof Helpeditor && k.isShowing()) w = k;
		assertNotNull(w);
		JEditorPane visor = Programa.child(w, JEditorPane.class);
		assertTrue(visor.getPage().toString().endsWith("manual/bienvenida.html"));
		JTree tree = Programa.child(w, JTree.class);
		DefaultMutableTreeNode top = (DefaultMutableTreeNode) tree.getModel().getRoot();
		int leaves = 0;
		for (Enumeration<?> e = top.depthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (!n.isLeaf()) continue;
			leaves++;
			String topic = n.getUserObject().toString();
			Programa.edt(() -> tree.setSelectionPath(new TreePath(n.getPath())));
			// the page loads on a thread of its own; its title is the topic's
			Programa.until(() -> topic.equals(visor.getDocument().getProperty(Document.TitleProperty)));
			assertEquals(topic, visor.getDocument().getProperty(Document.TitleProperty));
		}
		// The leaf count pins the number of topics in the tree.
		assertEquals(48, leaves);
		Window ayuda = w;
		Programa.edt(() -> ayuda.dispose());
	}
}
