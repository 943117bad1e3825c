/*
 * Runs every screen of the game (cover, menu, about, ranking, level map, play and the end screens)
 * on one canvas, with iScreen choosing what paint draws and what keys do. A thread in run ticks
 * every 50 ms, advances play through juego while on the game screen, and after the end animations
 * calls finNivel to save the top five and show the result. Key events and the tick thread share
 * iScreen, iCont, iDir and the score fields. screen() must run before painting or play, since it
 * reads the size and loads images, and inicioRecords() opens rs, which finNivel writes to.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

//todas las pantallas del juego y el bucle que las mueve
class CrazyCanvas extends Canvas implements Runnable {

	private static final int gtl = Graphics.TOP | Graphics.LEFT;
	private static final String[] sMenu = {"Play", "Records", "About", "Exit"};
	/**
	 * Maps menu index 0 to 2 to its screen; index 3 (Exit) has no entry, so keyPressed handles it
	 * before indexing this array.
	 */
	private static final int[] iMenuSc = {Resources.MAPA_SC, Resources.RANKING_SC, Resources.ABOUT_SC};
	private Crazymid midlet;
	private boolean bVivo = true;
	private int width;
	private int height;
	private Image imCover, imMenu, imAbout, imMapa, imRecords, imArrow, imSelect, imOk, imKo, imTrineo, imKit1, imKit2;
	private Image[] imFondos = new Image[5];
	private Image[] imTxt = new Image[5];
	private RecordStore rs;
	private Random random = new Random();
	private CrazySounds sounds = new CrazySounds();
	/**
	 * -1, 0 or 1, set by LEFT and RIGHT and cleared by any key release.
	 */
	private int iDir;
	/**
	 * Tick counter, reset to 0 by fin so the end animations count from zero.
	 */
	private int iCont;
	private int xTrineo;
	int iScreen = Resources.COVER_SC;
	int iMenu;
	int iNivel;
	/**
	 * Kept in descending order by the insertion in finNivel; slots with no score stay 0.
	 */
	int[] records = new int[5];
	Noel noel = new Noel();
	Regalos regalo = new Regalos();
	boolean bBomba;
	int iScore;
	int iCogidos;

	public CrazyCanvas(Crazymid midlet) {
		this.midlet = midlet;
	}

	//carga de imagenes, con el tamaño de pantalla ya en modo completo
	public void screen() {
		// Size is read here, so this must be called once the canvas has its full-screen size;
		// juego and paint use it.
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
			imOk = Image.createImage(Resources.IM_FONDO_OK);
			imKo = Image.createImage(Resources.IM_FONDO_KO);
			imTrineo = Image.createImage(Resources.IM_TRINEO);
			imKit1 = Image.createImage(Resources.IM_KIT1);
			imKit2 = Image.createImage(Resources.IM_KIT2);
			for (int i = 0; i < 5; i++) {
				imFondos[i] = Image.createImage(sFondos[i]);
				imTxt[i] = Image.createImage(Resources.IM_TXT[i]);
			}
		} catch (Exception e) {
			System.out.println("Init C:" + e);
		}
		noel.addImagen();
		regalo.addImagen();
	}

	public void run() {
		while (bVivo) {
			iCont++;
			if (iScreen == Resources.GAME_SC) {
				juego();
			} else if (iCont == 16 && iScreen == Resources.NOEL_GIFT_SC || iCont == 20 && iScreen == Resources.NOEL_EXPLOTANDO_SC) {
				finNivel();
			}
			repaint();
			// Waits for paint to finish, so each tick draws one frame.
			serviceRepaints();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	//un paso de la partida: trineo, regalo que cae y papanoel
	private void juego() {
		// Sleigh moves 3 px a tick and wraps; with width 176 and a 40 px sleigh, x cycles 0 to
		// 135.
		xTrineo = (xTrineo + 3) % (width - imTrineo.getWidth());
		// 4 px a tick, clamped to 0 .. width - TW.
		noel.nX0 = Math.max(0, Math.min(width - noel.TW, noel.nX0 + iDir * 4));
		// Fall speed grows with level: 2 px a tick at level 0, 6 at level 4.
		regalo.puY += 2 + iNivel;
		if (noel.isColiRegalo(regalo)) {
			if (bBomba) {
				fin(Resources.NOEL_EXPLOTANDO_SC);
			} else {
				// Level 2 gives 3 points a box.
				iScore += iNivel + 1;
				if (++iCogidos == 10) {
					fin(Resources.NOEL_GIFT_SC);
				} else {
					soltar();
				}
			}
		} else if (regalo.puY > height) {
			soltar();
		}
	}

	//el trineo suelta un regalo, o una bomba una vez de cada tres
	private void soltar() {
		// nextInt(3) == 0 makes one drop in three a bomb.
		bBomba = random.nextInt(3) == 0;
		// Centres the box under the sleigh, which is drawn at y 20.
		regalo.puX = xTrineo + (imTrineo.getWidth() - Regalos.BOX_WIDTH) / 2;
		regalo.puY = 20 + imTrineo.getHeight();
	}

	private void fin(int iSc) {
		sounds.close();
		iCont = 0;
		iScreen = iSc;
	}

	//el score entra entre los cinco mejores y se guardan
	private void finNivel() {
		// Set before saving, so the result screen shows even if saving fails.
		iScreen = Resources.OK_KO_SC;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		int iTemp = iScore;
		try {
			for (int i = 0; i < 5; i++) {
				// Strict > means an equal score does not displace one. With {9,5,3,0,0} and score
				// 6, 6 takes slot 1, the 5 it displaces moves to slot 2, the 3 to slot 3, giving
				// {9,6,5,3,0}.
				if (iTemp > records[i]) {
					int iAntes = records[i];
					records[i] = iTemp;
					iTemp = iAntes;
				}
				dos.writeInt(records[i]);
			}
			byte[] b = bos.toByteArray();
			// The first save adds the only record, which a new MIDP store numbers 1; later saves
			// overwrite record 1.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(b, 0, b.length);
			} else {
				rs.setRecord(1, b, 0, b.length);
			}
		} catch (Exception e) {
			System.out.println("Records:" + e);
		}
	}

	//los cinco mejores, en un solo registro
	public void inicioRecords() {
		try {
			rs = RecordStore.openRecordStore("records", true);
			// An empty store leaves all five scores at 0.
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
					// Highlight is drawn 2 px above its label; rows are 30 px apart.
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
			// Centres the arrow in one of five equal columns: width 176, level 2 gives x = 70 +
			// (35 - arrow width) / 2.
			g.drawImage(imArrow, iNivel * width / 5 + (width / 5 - imArrow.getWidth()) / 2, height / 2, gtl);
			g.drawImage(imTxt[iNivel], (width - imTxt[iNivel].getWidth()) / 2, height - 30, gtl);
			break;
		case Resources.OK_KO_SC:
			// iCogidos reaches 10 only on a won level, since a bomb ends it earlier.
			g.drawImage(iCogidos == 10 ? imOk : imKo, 0, 0, gtl);
			break;
		// Covers the game, gift and explosion screens, drawn over the chosen level's background.
		default:
			g.drawImage(imFondos[iNivel], 0, 0, gtl);
			g.drawImage(imKit1, 0, 0, gtl);
			g.drawImage(imKit2, width - imKit2.getWidth(), 0, gtl);
			g.drawString("" + iScore, 4, 4, gtl);
			g.drawString(iCogidos + "/10", width - imKit2.getWidth() + 4, 4, gtl);
			g.drawImage(imTrineo, xTrineo, 20, gtl);
			if (iScreen == Resources.NOEL_GIFT_SC) {
				// Ticks 0 to 7 give gift frames 0 and 1; ticks 8 to 15 give open-gift frames 0 and
				// 1. At tick 16 run switches screen before repainting.
				if (iCont < 8) {
					noel.drawRegalo(g, iCont / 4);
				} else {
					noel.drawOpenGift(g, iCont / 4 - 2);
				}
			} else if (iScreen == Resources.NOEL_EXPLOTANDO_SC) {
				// Frames 0 to 4, since tick 20 switches screen before repainting.
				noel.drawExplosion(g, iCont / 4);
			} else {
				if (bBomba) {
					Regalos.drawBomba(g, regalo.puX, regalo.puY, iCont % 4);
				} else {
					Regalos.drawCaja(g, regalo.puX, regalo.puY, iCont % 4);
				}
				//los pasos de papanoel son los fotogramas 1 a 8
				int iPaso = (iCont % 8 + 1) * noel.TW;
				if (iDir < 0) {
					noel.moveLeft(g, iPaso);
				} else if (iDir > 0) {
					noel.moveRight(g, iPaso);
				} else {
					noel.drawBack(g);
				}
			}
		}
	}

	protected void keyPressed(int keyCode) {
		int iAccion = getGameAction(keyCode);
		switch (iScreen) {
		case Resources.MENU_SC:
			if (iAccion == UP) {
				// Adding 3 mod 4 steps up with wrap: 0 goes to 3.
				iMenu = (iMenu + 3) % 4;
			} else if (iAccion == DOWN) {
				iMenu = (iMenu + 1) % 4;
			} else if (iAccion == FIRE) {
				midlet.menuAction(sMenu[iMenu]);
				if (iMenu == 3) {
					// Stops the tick loop before the midlet ends.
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
				iScore = 0;
				iCogidos = 0;
				iDir = 0;
				noel.initPos((width - noel.TW) / 2, height - noel.TH);
				soltar();
				sounds.play(Resources.MIDI_MUSICA);
				iScreen = Resources.GAME_SC;
			} else {
				iScreen = Resources.MENU_SC;
			}
			break;
		// During the end animations keys still set iDir, but juego is not run, so Santa does not
		// move.
		case Resources.NOEL_GIFT_SC:
		case Resources.NOEL_EXPLOTANDO_SC:
		case Resources.GAME_SC:
			if (iAccion == LEFT) {
				iDir = -1;
			} else if (iAccion == RIGHT) {
				iDir = 1;
			}
			break;
		case Resources.OK_KO_SC:
			iScreen = Resources.RANKING_SC;
			break;
		default:
			// Cover, about and ranking return to the menu on any key.
			iScreen = Resources.MENU_SC;
		}
	}

	protected void keyReleased(int keyCode) {
		// Any release stops Santa, even while the other direction key is held.
		iDir = 0;
	}
}
