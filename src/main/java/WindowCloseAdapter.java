import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
  
  private final Bspline bspline;

  WindowCloseAdapter( Bspline bspline )
  {
    this.bspline = bspline;
  }

  /**
   * Exits the program when the Bspline window is closed
   * @param event The window closing event
   * */
  public void windowClosing( WindowEvent event ) {
    // Ends the whole JVM, so any other open windows close too.
    System.exit(0);
  }
}
