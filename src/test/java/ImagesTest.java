import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The photo window and pasting its image on the canvas. */
public class ImagesTest extends Programa {
	@Test
	public void anImageIsChosenPastedMovedResizedAndWrittenForMpost() throws Exception {
		click(100, 100);
		tool("Pega la imagen");
		assertEquals(0, Programa.count());

		// a 40 by 30 image, red on its left half and blue on its right
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 30; y++) img.setRGB(x, y, (x < 20 ? Color.red : Color.blue).getRGB());
		File f = File.createTempFile("foto", ".png");
		ImageIO.write(img, "png", f);

		imatot antes = mg2.da.foto;
		Programa.edt(() -> Programa.find(mg2.da.inform, "Abre la ventana de imágenes").doClick());
		Window w = Programa.window("Imagen");
		Programa.until(() -> mg2.da.foto != antes && mg2.da.foto.isShowing());
		imatot foto = mg2.da.foto;
		Programa.later(() -> Programa.button(foto, "Elegir imagen").doClick());
		choose(f);
		assertEquals("40 x 30 ", foto.tamano.getText());

		click(100, 100);
		tool("Pega la imagen");
		Objetos_image o = (Objetos_image) Programa.last();
		paint();
		assertEquals("40", imatot.tbot3.getText());
		assertEquals("30", imatot.tbot4.getText());
		assertEquals("100", imatot.tbot5.getText());
		assertTrue(imatot.dat);

		click(120, 110);
		assertEquals(1, o.select);
		Programa.stroke(120, 110, 140, 120);
		assertEquals(120, o.x0);
		assertEquals(110, o.y0);
		// the lower right corner made larger
		Programa.stroke(160, 140, 180, 150);
		paint();
		assertEquals("60", imatot.tbot3.getText());
		assertEquals("40", imatot.tbot4.getText());

		File dat = new File("dat_imag1.mp");
		dat.delete();
		Programa.edt(() -> Programa.button(foto, "Escribir dat_imag1.mp").doClick());
		String cells = new String(Files.readAllBytes(dat.toPath()));
		// 40 by 30 cells of 0.15u by 0.133u, from the box's top left corner at (12u, 107u)
		assertTrue(cells.contains("fill unitsquare xscaled 0.15u yscaled 0.13333334u shifted (12.0u,106.86667u) withcolor (1.0,0.0,0.0);\n"));
		assertTrue(cells.contains("shifted (17.85u,106.86667u) withcolor (0.0,0.0,1.0);\n"));

		tool("Abre GhostView");
		assertTrue(mg2.da.texto.getText().contains("input dat_imag1;\n"));
		Path dir = Files.createTempDirectory("mp");
		Files.copy(new File("figura.mp").toPath(), dir.resolve("figura.mp"));
		Files.copy(dat.toPath(), dir.resolve("dat_imag1.mp"));
		assertEquals(0, mpost(dir));

		// a corner dragged past the opposite one, then the image moved: it still follows the mouse
		Programa.stroke(180, 150, 60, 80);
		Programa.stroke(90, 100, 100, 110);
		Programa.stroke(100, 105, 110, 115);
		assertEquals(140, o.x0);
		Programa.edt(() -> w.dispose());
		f.delete();
	}
}
