import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.BufferedWriter;
import java.io.IOException;

/**
 * A text placed on the canvas, with its baseline starting at (xd[0], yd[0]). It is written as a
 * TeX label (btex … etex) or as a string in a PostScript font ("…" infont), as the control
 * panel's TeX/PS button sets for all texts.
 */
class Objetos_texto extends Objetos {
	static final long serialVersionUID = 4081625374412907113L;
	static boolean tex = true;

	Objetos_texto(int x, int y, String texto, String fuente, Objetos_list l) {
		super(l);
		nombre = "tx";
		this.texto = texto;
		type = fuente;
		xd[0] = x;
		yd[0] = y;
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// a 10 pt font is about 14 px at 10 px a unit of 2.5 mm
		g2.setFont(new Font("Serif", Font.PLAIN, 14 * Drawing.u));
		FontMetrics fm = g2.getFontMetrics();
		AffineTransform t = g2.getTransform();
		g2.translate(xd[0], yd[0]);
		// T is MetaPost's slant, whose y grows upwards
		g2.shear(-T, 0);
		g2.scale(xscal, yscal);
		g2.setColor(select != 0 ? Color.red : cl);
		g2.drawString(texto, 0, 0);
		g2.setTransform(t);
		xmin = (int) xd[0];
		xmax = (int) (xd[0] + fm.stringWidth(texto) * xscal);
		ymax = (int) yd[0];
		ymin = (int) (yd[0] - fm.getAscent() * yscal);
		rc = new Rectangle(xsel - 5 * Drawing.u, ysel - 5 * Drawing.u, 11 * Drawing.u, 11 * Drawing.u);
		inters = rc.intersects(new Rectangle(Math.min(xmin, xmax), Math.min(ymin, ymax), Math.abs(xmax - xmin), Math.abs(ymax - ymin)));
	}

	public void metapost(BufferedWriter out) {
		float x = (float) (xd[0] / (10 * uesc)), y = (float) (118 * Drawing.u - yd[0] / (10 * uesc));
		String s = tex ? "btex \\font\\f=" + type + " \\f " + texto + " etex" : "(\"" + texto + "\" infont \"" + type + "\")";
		try {
			out.write("loc:=(" + cl.getRed() / 255f + "," + cl.getGreen() / 255f + "," + cl.getBlue() / 255f + ");\n");
			out.write("draw " + s + " xscaled " + xscal + " yscaled " + yscal + " slanted " + T + " shifted (" + x + "u," + y
				+ "u) withcolor loc;\n");
		} catch (IOException e) {
		}
	}

	public void moveobj(int dx, int dy) {
		xd[0] += dx;
		yd[0] += dy;
		xmin += dx;
		xmax += dx;
		ymin += dy;
		ymax += dy;
	}

	/** Scales and the slant of x; any other transformation leaves a text as it is. */
	public void transform(double x, double y, double z) {
		if (value == 7 || value == 10) xscal = (float) (es / 100);
		if (value == 8 || value == 10) yscal = (float) (es / 100);
		if (value == 4) T = (float) (-es / 100);
		if (value != 4 && value != 7 && value != 8 && value != 10) aviso2.mostrar(true);
	}

	public boolean selectrect(int x0, int y0, int x1, int y1) {
		if (x0 < xmin && x1 > xmax && y0 < ymin && y1 > ymax) {
			select = 1;
			return true;
		}
		return false;
	}
}
