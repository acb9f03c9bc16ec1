/*
 * Opens a white 236 by 280 window holding a CvBspline canvas. Closing the window ends the program
 * through WindowCloseAdapter.
 */
import java.awt.Color;
import java.awt.Frame;

/**
 * <code>Bspline</code> es un ejemplo simple de una BSPLINE.
 */
public class Bspline extends Frame {

  public static void main(String args[]) {
    new Bspline();
  }

  Bspline() {
    super("Marcar puntos y pulsar una tecla para terminar");
    addWindowListener(new WindowCloseAdapter(this));
    setSize(236,280);
    setBackground(Color.white);
    add("Center", new CvBspline() );
    show();
  }
}
