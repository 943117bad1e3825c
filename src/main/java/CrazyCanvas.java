import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

//todas las pantallas del juego y el bucle que las mueve
class CrazyCanvas extends Canvas implements Runnable {

	private static final int gtl = Graphics.TOP | Graphics.LEFT;
	private static final String[] sMenu = {"Play", "Records", "About", "Exit"};
	private static final int[] iMenuSc = {Resources.MAPA_SC, Resources.RANKING_SC, Resources.ABOUT_SC};
	private Crazymid midlet;
	private boolean bVivo = true;
	private int width;
	private int height;
	private Image imCover, imMenu, imAbout, imMapa, imRecords, imArrow, imSelect;
	private Image[] imFondos = new Image[5];
	private Image[] imTxt = new Image[5];
	private RecordStore rs;
	int iScreen = Resources.COVER_SC;
	int iMenu;
	int iNivel;
	int[] records = new int[5];

	public CrazyCanvas(Crazymid midlet) {
		this.midlet = midlet;
	}

	//carga de imagenes, con el tamaño de pantalla ya en modo completo
	public void screen() {
		width = getWidth();
		height = getHeight();
		String[] sFondos = {Resources.IM_FONDO_JUEGO1, Resources.IM_FONDO_JUEGO2, Resources.IM_FONDO_JUEGO3,
				Resources.IM_FONDO_JUEGO4, Resources.IM_FONDO_JUEGO5};
		try {
			imCover = Image.createImage(Resources.IM_COVER);
			imMenu = Image.createImage(Resources.IM_FONDO_MENU);
			imAbout = Image.createImage(Resources.IM_FONDO_ABOUT);
			imMapa = Image.createImage(Resources.IM_FONDO_MAPA);
			imRecords = Image.createImage(Resources.IM_FONDO_RECORDS);
			imArrow = Image.createImage(Resources.IM_ARROW);
			imSelect = Image.createImage(Resources.IM_SELECT_MENU);
			for (int i = 0; i < 5; i++) {
				imFondos[i] = Image.createImage(sFondos[i]);
				imTxt[i] = Image.createImage(Resources.IM_TXT[i]);
			}
		} catch (Exception e) {
			System.out.println("Init C:" + e);
		}
	}

	public void run() {
		while (bVivo) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	//los cinco mejores, en un solo registro
	public void inicioRecords() {
		try {
			rs = RecordStore.openRecordStore("records", true);
			if (rs.getNumRecords() > 0) {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				for (int i = 0; i < 5; i++) {
					records[i] = dis.readInt();
				}
			}
		} catch (Exception e) {
			System.out.println("Records:" + e);
		}
	}

	protected void paint(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(0);
		switch (iScreen) {
		case Resources.COVER_SC:
			g.drawImage(imCover, 0, 0, gtl);
			break;
		case Resources.MENU_SC:
			g.drawImage(imMenu, 0, 0, gtl);
			for (int i = 0; i < 4; i++) {
				if (i == iMenu) {
					g.drawImage(imSelect, (width - imSelect.getWidth()) / 2, 60 + i * 30, gtl);
				}
				g.drawString(sMenu[i], width / 2, 62 + i * 30, Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case Resources.ABOUT_SC:
			g.drawImage(imAbout, 0, 0, gtl);
			break;
		case Resources.RANKING_SC:
			g.drawImage(imRecords, 0, 0, gtl);
			for (int i = 0; i < 5; i++) {
				g.drawString((i + 1) + ". " + records[i], width / 2, 50 + i * 25, Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case Resources.MAPA_SC:
			g.drawImage(imMapa, 0, 0, gtl);
			for (int i = 0; i < 5; i++) {
				g.drawString("" + (i + 1), i * width / 5 + width / 10, height / 2 + 20, Graphics.TOP | Graphics.HCENTER);
			}
			g.drawImage(imArrow, iNivel * width / 5 + (width / 5 - imArrow.getWidth()) / 2, height / 2, gtl);
			g.drawImage(imTxt[iNivel], (width - imTxt[iNivel].getWidth()) / 2, height - 30, gtl);
			break;
		default:
			g.drawImage(imFondos[iNivel], 0, 0, gtl);
		}
	}

	protected void keyPressed(int keyCode) {
		int iAccion = getGameAction(keyCode);
		switch (iScreen) {
		case Resources.MENU_SC:
			if (iAccion == UP) {
				iMenu = (iMenu + 3) % 4;
			} else if (iAccion == DOWN) {
				iMenu = (iMenu + 1) % 4;
			} else if (iAccion == FIRE) {
				midlet.menuAction(sMenu[iMenu]);
				if (iMenu == 3) {
					bVivo = false;
					midlet.finAplicacion();
				} else {
					iScreen = iMenuSc[iMenu];
				}
			}
			break;
		case Resources.MAPA_SC:
			if (iAccion == LEFT) {
				iNivel = Math.max(0, iNivel - 1);
			} else if (iAccion == RIGHT) {
				iNivel = Math.min(4, iNivel + 1);
			} else if (iAccion == FIRE) {
				iScreen = Resources.GAME_SC;
			} else {
				iScreen = Resources.MENU_SC;
			}
			break;
		case Resources.GAME_SC:
			break;
		default:
			iScreen = Resources.MENU_SC;
		}
	}
}
