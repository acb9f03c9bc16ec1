/*
 * A help window that shows a tree of manual topics on the left and renders the chosen HTML page on
 * the right. The constructor sets the tree icons first, then initComponents builds the node tree
 * through createNodes, wraps it in a JTree and loads the welcome page into the editor pane.
 * Selecting a leaf passes its BookInfo URL to displayURL and pushes that BookInfo into a ten-slot
 * history array. Links clicked inside a page are followed in the same pane, and closing the window
 * only hides it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class Helpeditor extends JFrame
{
	// Definiciones de variables globales visuales
	private boolean playWithLineStyle = false;
	/**
	 * Applied as the JTree.lineStyle client property only when playWithLineStyle is true.
	 */
	private String lineStyle = "Angled";
	private JTree tree;
	private JEditorPane visor;
    /**
     * A relative file URL, so it resolves against the process working directory; if it cannot be
     * read, initComponents ends the process.
     */
    public static String welcome = "file:./manual/bienvenida.html";
	// Historial de las ultimas 10 paginas visitadas
	BookInfo[] contador = new BookInfo[10];
	/**
	 * category2 to category4 are filled in createNodes and hung under the root node.
	 */
	DefaultMutableTreeNode category,category2,category3,category4;
	/**
	 * Used as the text colour of both the topic tree and the tab titles.
	 */
	Color micolor = new Color(80,80,120);
	Font mifont = new Font("SansSerif",Font.PLAIN,10);
	Font mibold = new Font("SansSerif",Font.BOLD,10);
	Font miboldbig= new Font("SansSerif",Font.BOLD,14);

	// Definiciones de variables propias de Swing
	private JMenu jMenu2;
	private JMenuBar jMenuBar2;
	private JPanel jPanel1;
	private JScrollPane jScrollPane0;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JSplitPane jSplitPane1;
	private JTabbedPane jTabbedPane1;
	private JTextArea jTextArea3,jTextArea4;


	/**
	 * The icons must be in UIManager before initComponents creates the JTree, because the tree's
	 * UI reads these defaults when it is installed.
	 */
	public Helpeditor()
	{
		UIManager.put("Tree.leafIcon", new ImageIcon("manual/world.png"));
		UIManager.put("Tree.openIcon", new ImageIcon("manual/door_open.png"));
		UIManager.put("Tree.closedIcon", new ImageIcon("manual/door_closed.png"));
		UIManager.put("Tree.expandedIcon", new ImageIcon("manual/unlocked.png"));
		UIManager.put("Tree.collapsedIcon", new ImageIcon("manual/locked.png"));
		initComponents();
	}


    private void initComponents() {

	    	//Definicion estatica de Temas

    DefaultMutableTreeNode top =   new DefaultMutableTreeNode("Temas incluídos");
        // The node tree is filled before the JTree is built from its root, so no model reload is
        // needed afterwards.
        createNodes(top);

        jSplitPane1 = new JSplitPane();
        visor= new JEditorPane();
        jPanel1 = new JPanel();
        tree = new JTree(top);
        tree.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
	tree.setForeground(micolor);
	tree.setFont(mibold);
        // With single selection, the last selected path component is the one selected node.
        tree.getSelectionModel().setSelectionMode
                (TreeSelectionModel.SINGLE_TREE_SELECTION);
	    tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)
		    tree.getLastSelectedPathComponent();

                // The selection can be cleared, which fires this listener with no node.
                if (node == null) return;

                Object nodeInfo = node.getUserObject();

		// Only leaves carry a BookInfo; root and category nodes hold plain String labels. Every
		// leaf must therefore hold a BookInfo, or this cast throws ClassCastException.
		if (node.isLeaf()) {
                    BookInfo book = (BookInfo)nodeInfo;
		    displayURL(book.bookURL);
		    // Shifts the history one slot toward index 0, dropping the oldest entry, so the newest
		    // selection always lands in slot 9. Example: selecting A then B leaves A in
		    // contador[8] and B in contador[9].
		    for(int i = 1; i < 10; i++)
		    {contador[i-1]=contador[i];}
		    contador[9] = book;

		}
		
	    }

	});

        if (playWithLineStyle) {
            tree.putClientProperty("JTree.lineStyle", lineStyle);
        }


        jPanel1.setLayout(new BorderLayout(2, 2));
        jTabbedPane1 = new JTabbedPane();
	jTabbedPane1.setForeground(micolor);
        jScrollPane1 = new JScrollPane();
        jScrollPane0 = new JScrollPane();

	// This constructor reads the page at once; an IOException prints the trace and exits the JVM
	// with status 1.
	try {visor= new JEditorPane(welcome);
	} catch (IOException e) {
            e.printStackTrace(System.err);
            System.exit(1);
	}

	visor.setEditable(false);
	// Without this listener, links in the read-only pane would do nothing when clicked.
	visor.addHyperlinkListener(new HyperlinkListener()
	    {
                // Only ACTIVATED (click) events load a page; ENTERED and EXITED hover events fall
                // through. A load failure is only printed, and the current page stays.
                public void hyperlinkUpdate(HyperlinkEvent e)
		{try{if (e.getEventType() ==HyperlinkEvent.EventType.ACTIVATED) {visor.setPage(e.getURL());}}
		catch(IOException err)
		{err.printStackTrace(System.err);}
		}
	    });


        jScrollPane2 = new JScrollPane();
        jTextArea3 = new JTextArea();
        jScrollPane3 = new JScrollPane();
        jTextArea4 = new JTextArea();
        jMenuBar2 = new JMenuBar();
        jMenu2 = new JMenu();

	// Closing routes through exitForm, which hides the frame rather than disposing it.
	addWindowListener(new WindowAdapter()
	    {
		public void windowClosing(WindowEvent evt){
			exitForm(evt);
		    }
	    });

        // The 250-pixel divider matches the 250-pixel preferred width of the left panel.
        jSplitPane1.setDividerLocation(250);
        jSplitPane1.setOneTouchExpandable(true);
        // pack() later sizes the frame from these preferred sizes.
        jSplitPane1.setMinimumSize(new Dimension(930, 760));
        jSplitPane1.setPreferredSize(new Dimension(932, 762));
        visor.setPreferredSize(new Dimension(680, 760));

        // The editor pane sits inside a scroll pane so long pages can scroll.
        jSplitPane1.setRightComponent(jScrollPane0);
        jPanel1.setPreferredSize(new Dimension(250, 760));
        jTabbedPane1.setName("");
        jTabbedPane1.setPreferredSize(new Dimension(250, 760));
        jScrollPane1.setViewportView(tree);
        jScrollPane0.setViewportView(visor);
        jTabbedPane1.addTab("Temas", jScrollPane1);

        jScrollPane2.setViewportView(jTextArea3);
	// Both extra tabs hold empty text areas and share the same title.
	jTabbedPane1.addTab("proximo uso", jScrollPane2);

	jScrollPane3.setViewportView(jTextArea4);
	jTabbedPane1.addTab("proximo uso", jScrollPane3);
        // Makes the topic tree tab the visible one on startup.
        jTabbedPane1.setSelectedIndex(0);
        jPanel1.add(jTabbedPane1);
        jSplitPane1.setLeftComponent(jPanel1);
        getContentPane().add(jSplitPane1, BorderLayout.CENTER);
        // The menu bar holds one menu with no title and no items.
        jMenu2.setText("");
        jMenuBar2.add(jMenu2);
        setJMenuBar(jMenuBar2);



        pack();
	// Runs after pack(), so any work it does happens after the window's size is fixed.
	initHelp();
    }

    // Al cerrar la ventana solo se oculta
    final void exitForm(WindowEvent evt) {
	// The frame and its components stay alive, so a later setVisible(true) shows the same tree
	// state and page again.
	setVisible(false);
    }

    /**
     * Pairs a display name with an absolute file URL; it is the user object of every leaf node.
     */
    private class BookInfo
    {
	public String bookName;
	public URL bookURL;
	/**
	 * Built per instance from user.dir and the file separator. Example: with user.dir "/opt/app"
	 * and separator "/", the path "manual/general_0.html" becomes
	 * "file:/opt/app/manual/general_0.html".
	 */
	public String prefix = "file:" +
	    System.getProperty("user.dir")+
	    System.getProperty("file.separator");

	public BookInfo(String name,String url)
	{
	    this.bookName=name;
	    try {
		this.bookURL = new URL(prefix+url);
	    } catch (MalformedURLException e) {
		System.err.println("Intento de crear un BookInfo con un URL erróneo: " +
				   prefix+url);
		// A malformed URL leaves bookURL null, and that null is still what displayURL receives
		// when the leaf is selected.
		bookURL = null;
	    }
	}

	/**
	 * JTree renders a node by calling toString on its user object, so this name is the label shown
	 * in the tree.
	 */
	public String toString()
	{
	    return bookName;
	}
    }

    private void initHelp()
    {
       	// s starts as null so the error message still has a value to print if building the string
       	// throws.
       	String s=null;
	try{
	    s= "file:" +System.getProperty("user.dir")+
		System.getProperty("file.separator")+"bienvenida.html";}
	catch (Exception e)
	    {System.err.println("No se ha podido lanzar el URL: " + s );}
    }

    /**
     * Load errors are printed and not passed on, so a missing manual page does not stop the help
     * window.
     */
    private void displayURL(URL url) {
        try {
            visor.setPage(url);
        } catch (IOException e) {
            System.err.println("Intento de leer un URL erróneo: " + url);
        }
    }


    /**
     * Builds every subtree before attaching it, and assigns category2 to category4 to fields. The
     * order of the add calls is the order of display in the tree. Leaf paths are relative and are
     * made absolute by BookInfo.
     */
    private void createNodes(DefaultMutableTreeNode top) {
        category2 = new DefaultMutableTreeNode("Geometría variacional");

	category3 = new DefaultMutableTreeNode("Metagraf básico");

	category4 = new DefaultMutableTreeNode("Tutoriales");

        // FINAL categorías

	//Generalidades!
	DefaultMutableTreeNode generalidades = new DefaultMutableTreeNode("Generalidades");
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("Monitor recomendado","manual/general_0.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("Los Paneles","manual/general_1.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("Uso del Ratón","manual/general_2.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("La Malla de fondo","manual/general_3.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("La tecla Ctrl","manual/general_4.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("La Pantalla","manual/general_5.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("El Editor","manual/general_6.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("El Estado","manual/general_7.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("Agrupamiento","manual/general_8.html")));
	generalidades.add(new DefaultMutableTreeNode(new BookInfo("Selección","manual/general_9.html")));


       	DefaultMutableTreeNode introduccion = new DefaultMutableTreeNode("Introducción a objetos");
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Generación directa","manual/objetos_1.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Generación rápida","manual/objetos_2.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Traslaciones","manual/objetos_3.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Rotaciones","manual/objetos_4.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Escalado","manual/objetos_5.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Color","manual/objetos_6.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Trazos","manual/objetos_7.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Activando el Zoom","manual/objetos_8.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Usando el Zoom","manual/objetos_9.html")));
	introduccion.add(new DefaultMutableTreeNode(new BookInfo("Planos y posters","manual/objetos_10.html")));


       	DefaultMutableTreeNode objetos = new DefaultMutableTreeNode("Objetos");
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Rectas y puntos","manual/detalles_1.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Rectángulos","manual/detalles_2.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Polígonos y quebradas","manual/detalles_3.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Círculos y Elipses","manual/detalles_4.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Ángulos","manual/detalles_5.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Curvas de Bezier","manual/detalles_6.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("Beta-splines","manual/detalles_7.html")));
	objetos.add(new DefaultMutableTreeNode(new BookInfo("NURBS","manual/detalles_8.html")));

    DefaultMutableTreeNode texto = new DefaultMutableTreeNode("Texto");
	texto.add(new DefaultMutableTreeNode(new BookInfo("Introducción","manual/texto_0.html")));
	texto.add(new DefaultMutableTreeNode(new BookInfo("Posicionar el texto","manual/texto_1.html")));
	texto.add(new DefaultMutableTreeNode(new BookInfo("Escalar el texto","manual/texto_2.html")));
	texto.add(new DefaultMutableTreeNode(new BookInfo("Color y fuentes","manual/texto_3.html")));
	texto.add(new DefaultMutableTreeNode(new BookInfo("Texto curvo","manual/texto_4.html")));
	texto.add(new DefaultMutableTreeNode(new BookInfo("Texto curvo 2","manual/texto_5.html")));
	texto.add(new DefaultMutableTreeNode(new BookInfo("Texto curvo 3","manual/texto_6.html")));

    	 // One variable is reused for each new node; each add has already stored the previous node
    	 // in category2.
    	 DefaultMutableTreeNode book = new DefaultMutableTreeNode(new BookInfo("Introducción","manual/varia_0.html"));
	 category2.add(book);
	 book = new DefaultMutableTreeNode(new BookInfo("Generación de Puntos","manual/varia_1.html"));
	 category2.add(book);
	 book = new DefaultMutableTreeNode(new BookInfo("Generación de Rectas","manual/varia_2.html"));
	 category2.add(book);
	 book = new DefaultMutableTreeNode(new BookInfo("Otros objetos","manual/varia_3.html"));
	 category2.add(book);
	 book = new DefaultMutableTreeNode(new BookInfo("Objetos especiales","manual/varia_4.html"));
	 category2.add(book);


   	 DefaultMutableTreeNode figuraSimple = new DefaultMutableTreeNode("Figura simple");
	 figuraSimple.add(new DefaultMutableTreeNode(new BookInfo("Una figura sencilla 1","manual/tutorial1_1.html")));
	 figuraSimple.add(new DefaultMutableTreeNode(new BookInfo("Una figura sencilla 2","manual/tutorial1_2.html")));
	 figuraSimple.add(new DefaultMutableTreeNode(new BookInfo("Una figura sencilla y 3","manual/tutorial1_3.html")));


	 DefaultMutableTreeNode ficheros = new DefaultMutableTreeNode("Manejo de ficheros");
	 ficheros.add(new DefaultMutableTreeNode(new BookInfo("Funcionamiento general","manual/ficheros_1.html")));

	 ficheros.add(new DefaultMutableTreeNode(new BookInfo("Guardando figuras","manual/ficheros_2.html")));
	 ficheros.add(new DefaultMutableTreeNode(new BookInfo("Abriendo figuras","manual/ficheros_3.html")));
	 ficheros.add(new DefaultMutableTreeNode(new BookInfo("Macros","manual/ficheros_4.html")));


	 // Groups three finished subtrees under one category; figuraSimple goes under the tutorials
	 // category.
	 category3.add(generalidades);
	 category3.add(introduccion);
	 category3.add(ficheros);
	 category4.add(figuraSimple);

	// The root's first child is a leaf for the same welcome page that the editor pane shows on
	// startup.
	top.add(new DefaultMutableTreeNode(new BookInfo("Bienvenida","manual/bienvenida.html")));
	top.add(category3);
	top.add(objetos);
	top.add(texto);
	 top.add(category2);
	 top.add(category4);

    }

}
