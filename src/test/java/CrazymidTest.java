import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//arranca Crazymid como el movil, en MicroEmulator sin ventana, y lo juega con las teclas
public class CrazymidTest {

	static {
		try {
			System.setProperty("user.home", Files.createTempDirectory("crazymid").toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Object actual() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static CrazyCanvas start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "Crazymid"});
		for (int i = 0; i < 100 && !(actual() instanceof CrazyCanvas); i++) {
			Thread.sleep(50);
		}
		return (CrazyCanvas) actual();
	}

	static void press(CrazyCanvas c, int iAccion) {
		c.keyPressed(c.getKeyCode(iAccion));
	}

	static void waitScreen(CrazyCanvas c, int iScreen) throws Exception {
		for (int i = 0; i < 100 && c.iScreen != iScreen; i++) {
			Thread.sleep(50);
		}
		assertEquals(iScreen, c.iScreen);
	}

	//del menu a una opcion: baja hasta ella y la toma
	static void menu(CrazyCanvas c, int iOpcion) {
		for (int i = 0; i < 4 && c.iMenu != iOpcion; i++) {
			press(c, Canvas.DOWN);
		}
		press(c, Canvas.FIRE);
	}

	@Test
	public void coverThenMenu() throws Exception {
		CrazyCanvas c = start();
		assertEquals(Resources.COVER_SC, c.iScreen);
		press(c, Canvas.LEFT);
		waitScreen(c, Resources.MENU_SC);
	}

	@Test
	public void menuReachesEachScreenAndComesBack() throws Exception {
		CrazyCanvas c = start();
		press(c, Canvas.FIRE);
		int[] iScreens = {Resources.MAPA_SC, Resources.RANKING_SC, Resources.ABOUT_SC};
		for (int i = 0; i < 3; i++) {
			menu(c, i);
			waitScreen(c, iScreens[i]);
			press(c, Canvas.UP);
			waitScreen(c, Resources.MENU_SC);
		}
	}

	@Test
	public void mapPicksTheLevelTheGameShows() throws Exception {
		CrazyCanvas c = start();
		press(c, Canvas.FIRE);
		menu(c, 0);
		press(c, Canvas.LEFT);
		press(c, Canvas.RIGHT);
		press(c, Canvas.RIGHT);
		press(c, Canvas.FIRE);
		waitScreen(c, Resources.GAME_SC);
		Image im = Image.createImage(176, 220);
		c.paint(im.getGraphics());
		int[] iPintado = new int[1];
		int[] iFondo = new int[1];
		im.getRGB(iPintado, 0, 1, 2, 200, 1, 1);
		Image.createImage(Resources.IM_FONDO_JUEGO3).getRGB(iFondo, 0, 1, 2, 200, 1, 1);
		assertEquals(iFondo[0], iPintado[0]);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		CrazyCanvas c = start();
		press(c, Canvas.FIRE);
		menu(c, 3);
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Crazymid; i++) {
			Thread.sleep(50);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Crazymid);
	}
}
