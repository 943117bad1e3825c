/*
 * Draws gift boxes and bombs from one shared static strip of BOX_WIDTH by BOX_HEIGHT frames.
 * addImagen must run before either static draw method is used.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Regalos {
	private static Image im;
	private static Image imAr;
	private final String sRegalos = Resources.IM_REGALOS;
	private static final int gtl=Graphics.TOP|Graphics.LEFT;
	protected int puX;
	protected int puY;
	protected static final int BOX_WIDTH = 19;
	protected static final int BOX_HEIGHT = 33;

	public Regalos() {
	}

	void addImagen() {
		try {
			im = Image.createImage(sRegalos);
		} catch (Exception e) {
			System.out.println("Init Regalos: " + e);
		}
	}

	public static final void drawBomba(Graphics g, int x0, int y0, int iTemp) {
		// Shifting the strip left by iTemp box widths selects column iTemp; for example, x0 = 40
		// and iTemp = 3 give nMov = -17.
		int nMov = x0 - iTemp * BOX_WIDTH;
		// Drawing the strip one box height higher puts its second row inside the clip, while
		// drawCaja shows the first row.
		int y0_origen = y0 - BOX_HEIGHT;
		g.setClip(x0, y0, BOX_WIDTH, BOX_HEIGHT);
		g.drawImage(im, nMov, y0_origen,gtl);
	}

	public static final void drawCaja(Graphics g, int x0, int y0, int iTemp) {
		int nMov = x0 - iTemp * BOX_WIDTH;
		g.setClip(x0, y0, BOX_WIDTH, BOX_HEIGHT);
		g.drawImage(im, nMov, y0,gtl);
	}
}
