/*
 * Builds a panel with one red, bold, 20-point warning label. mostrar puts a fresh instance of that
 * panel, on a white background, into a new titled frame that disposes itself when closed, then
 * beeps.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** shows a warning message when the chosen transformation cannot be applied
 * 
 * Aviso = warning 
 * 
 */
class Aviso extends JPanel
{
	static final long serialVersionUID = -1363576295916893700L;
	Objetos parent;
	JFrame fr;
	public boolean si=false;
	public Aviso()
	{				
    	JLabel nc = new JLabel(" The transformation intended has no meaning for METAGRAF. Please try another one.");
    	nc.setForeground(new Color(255, 0, 0));    	
    	nc.setFont(new Font("SansSerif",Font.BOLD,20));    	
    	add(nc);
	}
	
	public void  mostrar(boolean par)
	{
	si=par;
	fr  = new JFrame(" No Permission ");
	fr.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	Aviso com= new Aviso();
	com.setBackground(new Color(255, 255, 255));	    	    
	fr.getContentPane().setSize(600,60);
	fr.getContentPane().add("Center", com);
	fr.pack(); 
	// The frame appears only when par is true, but the beep sounds either way.
	fr.setVisible(si);	
	Toolkit.getDefaultToolkit().beep();
	}
}
