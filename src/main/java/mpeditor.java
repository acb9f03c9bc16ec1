/*
 * Gives a separate window for viewing, clearing, loading and saving the text held in a text area
 * supplied by the caller. The constructor wraps that area in a scroll pane and installs the menu
 * bar; each action works directly on the shared area, so its changes show wherever else the area
 * is used. Open and Save show a modal file chooser first and then do the file work on a new
 * thread.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class mpeditor extends JFrame {

	static final long serialVersionUID = 7417153509184740709L;

	/**
	 * Supplied by the caller rather than created here; mg2 passes the same instance to the
	 * drawing.
	 */
	protected JTextArea m_monitor;

	protected JFileChooser m_chooser;
	Drawing parent;
	public mpeditor(JTextArea image){
		super("METAGRAF: MP-Editor");
		setSize(500, 350); 
		m_monitor= image;

		JScrollPane m_monitorSp = new JScrollPane(m_monitor);
		getContentPane().add(m_monitorSp, BorderLayout.CENTER);
		setJMenuBar(createMenuBar());
		// One chooser serves both open and save, so the folder last used carries over between
		// them; it starts in the working directory.
		m_chooser = new JFileChooser();
		m_chooser.setCurrentDirectory(new File("."));
		WindowListener wndCloser = new BasicWindowMonitor();
		addWindowListener(wndCloser);
	}
	// The items created in the menu are placed directly on the menu bar
	protected JMenuBar createMenuBar() 
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu mOption = new JMenu("File");

		Action actionClear = new AbstractAction("Clear")
			{
				public void actionPerformed(ActionEvent e)
				{
					m_monitor.setText("");
				}
			};
		menuBar.add(mOption.add(actionClear));

		Action actionLoad = new AbstractAction("Open")
			{
				public void actionPerformed(ActionEvent e)
				{
					// Rescanning lists files created since the chooser was last shown.
					m_chooser.rescanCurrentDirectory();
					repaint();
					int result = m_chooser.showOpenDialog(mpeditor.this);
					// Cancelling or closing the dialog ends the action with the text unchanged.
					if (result != JFileChooser.APPROVE_OPTION) 
						return;
					new Thread()
					{
						public void run()
						{
							File fChoosen = m_chooser.getSelectedFile();
							try
							{
								FileReader fIn = new FileReader(fChoosen);
								// Replaces the whole content of the area with the file's text; a
								// read failure only prints the stack trace.
								m_monitor.read(fIn, null);
								fIn.close();
							}
							catch (IOException ex) {ex.printStackTrace(); }
						}
					}.start();
				}
			};
		menuBar.add(mOption.add(actionLoad));

		Action actionSave = new AbstractAction("Save")
			{
				public void actionPerformed(ActionEvent e)
				{ 
					repaint();
					int result = m_chooser.showSaveDialog(mpeditor.this);
					if (result != JFileChooser.APPROVE_OPTION) 
						return;
					new Thread()
					{
						public void run()
						{
							File fChoosen = m_chooser.getSelectedFile();
							// try-with-resources closes the writer even when writing fails; an
							// existing file is overwritten without a prompt, and a failure is
							// reported in a dialog.
							try (FileWriter fOut =
									new FileWriter(fChoosen))
							{
								m_monitor.write(fOut);
							}
							catch (IOException ex) { JOptionPane.showMessageDialog(mpeditor.this, "No se puede guardar el fichero: " + ex.getMessage()); }
						}
					}.start();
				}
			};
		menuBar.add(mOption.add(actionSave));
		return menuBar;
	}
}
