/**
 * Thread that builds an imatot window off the calling thread, stores it in the listener's
 * drawing.foto field and shows it; any exception is caught and dropped.
 */
class PhotoLoaderThread extends Thread
{
	
	private final PhotoActionListener listener;

	PhotoLoaderThread(PhotoActionListener listener)
	{
		super();
		this.listener = listener;
	}

	/** method where the loading happens basicly
	 * 
	 */
	@Override
	public void run()
	{
		try{listener.drawing.foto = new imatot();listener.drawing.foto.setVisible(true);}
		catch(Exception exc){}	
	}
}
