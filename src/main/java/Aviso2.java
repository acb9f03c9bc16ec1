/*
 * Builds a panel with one red, bold, 20-point warning label. mostrar places a fresh white-backed
 * instance of it in a new untitled frame that disposes itself when closed, then beeps.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * shows a warning when the chosen transformation has no effect on text
 * 
 * aviso= warning
 */
class Aviso2 extends JPanel
{
	static final long serialVersionUID = -130103129142289331L;
	Objetos parent;
	JFrame fr;
	public boolean si=false;
	public Aviso2()
	{				
    	JLabel nc = new JLabel("The transformation intended has no effect whatsoever on the text. Please try only scales and shear");    	
    	nc.setForeground(new Color(255, 0, 0));    	
    	nc.setFont(new Font("SansSerif",Font.BOLD,20));    	
    	add(nc);    	
	}
	
	public void  mostrar(boolean par)
	{
	si=par;
	fr  = new JFrame();
	fr.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	Aviso2 com= new Aviso2();
	com.setBackground(new Color(255, 255, 255));	    	    
	fr.getContentPane().setSize(600,60);
	fr.getContentPane().add("Center", com);
	fr.pack(); 
	// The frame is shown only when par is true, but the beep sounds in both cases.
	fr.setVisible(si);	
	Toolkit.getDefaultToolkit().beep();
	}
}
