import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * listener to handle the photo loading
 * 
 * starts a thread to load the photo
 *  
 */
class PhotoActionListener implements ActionListener
{

	final Drawing drawing;
	
	PhotoActionListener(Drawing drawing)
	{
		super();
		this.drawing = drawing;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Each click starts a new loader thread, so repeated clicks run several loads at once.
		new PhotoLoaderThread(this).start();
	}
}
