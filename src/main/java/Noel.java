/*
 * Draws Santa from two shared sprite strips and tests whether he has caught a gift. Each drawing
 * method clips to a TW by TH window at (nX0, nY0) and shifts the strip left so that a single frame
 * shows through. initPos must set the position and addImagen must load the images before any
 * drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Noel {

	/**
	 * The images are static, so one load serves every instance; if loading fails they stay null.
	 */
	private static Image im;
	private static Image imLeft;
	protected int nX0;
	protected int nY0;
	protected final int TW = 39;
	protected final int TH = 54;
	private static final int gtl=Graphics.TOP|Graphics.LEFT;

	public Noel() {
	}

	//cada imagen guarda todas las posiciones de papanoel
	void addImagen() {
		try {
			im = Image.createImage(Resources.IM_PAPA_NOEL);
			imLeft = Image.createImage(Resources.IM_PAPA_NOEL_LEFT);
		} catch (Exception e) {
			System.out.println("Init T:" + e);
		}
	}

	public void initPos(int X, int Y) {
		nX0 = X;
		nY0 = Y;
	}

	/**
	 * counterV is the pixel offset into the left-facing strip, so the frame at that offset appears
	 * inside the clip window.
	 */
	public final void moveLeft(Graphics g,int counterV) {
		g.setClip(nX0, nY0, TW,TH);
		g.drawImage(imLeft, nX0 - counterV, nY0,gtl);
	}

	public final void moveRight(Graphics g,int counterV) {
		g.setClip(nX0, nY0, TW,TH);
		g.drawImage(im, nX0 - counterV, nY0,gtl);
	}

	public final void drawBack(Graphics g) {
		g.setClip(nX0, nY0, TW,TH);
		g.drawImage(im, nX0, nY0,gtl);
	}

	public final void drawExplosion(Graphics g,int iTemp) {
		// 429 is 11 frame widths, so iTemp counts frames from there; with nX0 = 100 and iTemp = 2,
		// nMov = 100 - 429 - 78 = -407, and strip pixels 507 to 545 fill the window.
		int nMov = nX0 - 429 - iTemp * TW;
		g.setClip(nX0, nY0, TW,TH);
		g.drawImage(im, nMov, nY0,gtl);
	}

	public final void drawRegalo(Graphics g,int iTemp) {
		// 624 is 16 frame widths; iTemp then steps one 39-pixel frame at a time.
		int nMov = nX0 - 624 - iTemp * TW;
		g.setClip(nX0, nY0, TW,TH);
		g.drawImage(im, nMov, nY0,gtl);
	}

	public final void drawOpenGift(Graphics g,int iTemp) {
		// 351 is 9 frame widths.
		int nMov = nX0 - 351 - iTemp * TW;
		g.setClip(nX0, nY0, TW,TH);
		g.drawImage(im, nMov, nY0,gtl);
	}

	//deteccion si papanoel ha recogido a algun regalo
	public boolean isColiRegalo(Regalos rObj) {
		boolean iBol = false;
		int ancho = Regalos.BOX_WIDTH / 2;
		int alto = 20;
		int w0_noel = TW / 2;
		// Horizontal overlap uses half widths (integer 19 for Santa, 9 for the box); for example,
		// nX0 = 50 and puX = 60 give 69 > 60 and 69 > 50, which counts as a hit.
		if ((nX0 + w0_noel > rObj.puX) && (ancho + rObj.puX > nX0)) {
			//cerca de la altura del regalo
			if (rObj.puY + alto > nY0) {
				iBol = true;
			}
		}
		return iBol;
	}

}
