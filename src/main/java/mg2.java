/*
 * Builds and shows the main application window: the constructor creates the drawing surface and
 * its tool column, takes the controls that the drawing object exposes as fields, and nests them in
 * panels around a BorderLayout content pane. The scrolled drawing fills the center, the tool
 * column and connection panel sit on the west, the title field, slider and buttons run along the
 * north, and a control panel on the east starts hidden. The text area handed to the drawing is the
 * same one the editor window shows, so both work on one text.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

class mg2 {
	/**
	 * Static and clamped in the constructor, so a smaller screen lowers the value for the rest of
	 * the run; on a 1366 by 768 screen the window becomes 970 by 768.
	 */
	static int WIDTH=970; 
	static int HEIGHT=968; 
	Color lblue = new Color(100,100,150);	
	Color dblue = new Color(210,210,210);	
	Color white = new Color(255,255,255);	
	Color lyellow = new Color(225,225,225);	
	/**
	 * Created here and passed by reference to both the editor and the drawing, so neither owns a
	 * separate copy of the text.
	 */
	JTextArea texto= new JTextArea("");	

	static JTextField tit1, tit;
	JSlider dslH1;
	JButton help, mpedit, viewM, sig, pst, estado, curvtex, rotax, chcoord, xx2,xx4,div;	
	
	JPanel mensa;
	JPanel axes;
	static JPanel cnx;
	mpeditor mpedi = new mpeditor(texto);	
	chooseArrow panelflechas = new chooseArrow();	
	chooseTxppar datostxp = new chooseTxppar();	
	imatot foto = new imatot();	
	/**
	 * Static, so other code can reach the single scroll pane, drawing and tool column; building a
	 * second window replaces these references.
	 */
	static CustomScrollPane sp; 
	static Drawing da; 
	static Tools tb; 
	static Conexiona Conex = new Conexiona(); 
	/**
	 * Relative paths are resolved against the working directory, so the icons only load when the
	 * program starts from the folder that holds images.
	 */
	Icon abre = new ImageIcon("images/ver.png");
	Icon nover = new ImageIcon("images/nover.png");
	
	public mg2(){
		JFrame frame = new JFrame("METAGRAF-2");
		frame.addWindowListener(new Conclusion());
		JPanel panel, panel1, panel2, panel3,panel4,panel5,panel6,panel7,panel8,panel9,panel10,panel11,panel12;
		frame.getContentPane().setLayout(new BorderLayout(2,2));
		frame.setBackground(white);

		if(Metagraf.screen.height < HEIGHT) HEIGHT = Metagraf.screen.height;
		if(Metagraf.screen.width  < WIDTH)  WIDTH  = Metagraf.screen.width;
		

	
		// The connection tool panel comes from the shared static Conexiona instance and starts
		// hidden; it sits west of the tool column.
		cnx = Conex.newtool;
		cnx.setBorder(new BevelBorder(BevelBorder.LOWERED));
		cnx.setSize(54,540);
		cnx.setVisible(false);
		
		tb = new Tools();		
		tb.setLayout(new GridLayout(17,2));
		tb.setBorder(new BevelBorder(BevelBorder.LOWERED));
		tb.setSize(54,540);
		tb.setBackground(dblue);
		
	
		
		// The drawing must exist before the next lines, which take its title field, control panel,
		// slider and buttons from its fields rather than creating them here.
		da = new Drawing(tb, texto, mpedi, panelflechas, datostxp,foto);
		da.setBorder(new BevelBorder(BevelBorder.LOWERED));



		tit = da.newtext;
		mensa = da.inform;
		dslH1 = da.desliza1;
		sig = da.signo;
		mpedit = da.mpedicion;
		viewM = da.mouse_screen;
		pst = da.ps_tex;
		curvtex = da.text_path;
		estado = da.reset;
		rotax = da.selax;
		xx2=da.sigpor2; xx4=da.sigpor4; div=da.div2;

		// Hidden at start to match the initial abre icon on the toggle button; the toggle below
		// relies on this pairing.
		mensa.setVisible(false);

		panel3 = new JPanel();
		panel3.setLayout(new GridLayout(4,1));
		panel3.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panel3.setSize(40,60);
		panel3.add(sig);
		panel3.add(xx2);
		panel3.add(xx4);
		panel3.add(div);
		

		panel4 = new JPanel();
		panel4.setLayout(new BorderLayout(1,1));
		panel4.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panel4.setSize(40,40);
		JButton ver = new JButton();
		ver.setIcon(abre);
		ver.setSize(24,24);
		ver.setBorder(new BevelBorder(BevelBorder.RAISED));
		ver.setToolTipText("Abre o cierra el Panel de Control");
		ver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Each click flips the control panel's visibility and swaps the icon, so abre is
				// shown while the panel is hidden and nover while it is open.
				if(mensa.isVisible()){
					mensa.setVisible(false);
					ver.setIcon(abre); 
				}
				else {
					mensa.setVisible(true);
					ver.setIcon(nover);
					
				}
			}
		});
		panel4.add(ver);
		help = new JButton("?");
		help.setBorder(new BevelBorder(BevelBorder.RAISED));
		help.setToolTipText("Abre la ayuda del programa");
		// A new help window is built on every click.
		help.addActionListener(ev -> new Helpeditor().setVisible(true));
		// ver was added without a constraint, which BorderLayout treats as the center, so help
		// sits to its left.
		panel4.add("West", help);

	
		panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(1,1));
		panel1.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel1.setSize(884,40);
		panel1.setBackground(dblue);
		panel1.add(tit); 

		panel5 = new JPanel();
		panel5.setLayout(new BorderLayout(1,1));
		panel5.setSize(884,40);
		panel5.add(panel1);

		
		panel8 = new JPanel();
		panel8.setLayout(new BorderLayout(1,1));
		panel8.setSize(930,20);
		panel8.add("Center", dslH1);
		panel8.add("East", panel4);

		panel9 = new JPanel();
		panel9.setLayout(new BorderLayout(5,5));
		panel9.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel9.setSize(930,20);
		panel9.add("Center", panel8);

		panel10 = new JPanel();
		panel10.setLayout(new FlowLayout());
		panel10.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel10.add("Center",panel5);

		panel11 = new JPanel();
		panel11.setLayout(new BorderLayout(3,1));
		panel11.add("North", panel10);
		panel11.add("Center", panel9);

		// Assembles the top strip: sign buttons on the right, and the title field above the slider
		// row in the middle.
		panel2 = new JPanel();
		panel2.setLayout(new BorderLayout(1,1));
		panel2.setSize(950,60);
		panel2.add("East", panel3);
		panel2.add("Center", panel11);	

		panel6 = new JPanel();
		panel6.setLayout(new BorderLayout(1,1));
		panel6.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel6.add("Center", mensa);

		panel7 = new JPanel();
		panel7.setLayout(new BorderLayout(1,1));
		panel7.add("West", panel6);


		sp = new CustomScrollPane(da);
		panel12 = new JPanel();
		panel12.setLayout(new BorderLayout(3,1));
		panel12.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel12.setSize(54,680);
		panel12.add("North", tb.set);
		panel12.add("Center", tb);
		
		panel = new JPanel();
		panel.setLayout(new BorderLayout(3,1));
		panel.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel.setSize(54,680);
		panel.add("East", panel12);
		panel.add("West", cnx);
		
		

		frame.getContentPane().add("East", panel7);
		frame.getContentPane().add("West", panel);
		frame.getContentPane().add("North", panel2);
		// Size is set after all panels are added and before showing, using the clamped dimensions.
		frame.getContentPane().add(sp, BorderLayout.CENTER);
		frame.setSize(WIDTH,HEIGHT);
		frame.setVisible(true);
	}
}
