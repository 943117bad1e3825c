/*
 * Starts the Crazymid midlet in headless MicroEmulator and plays it by calling the canvas key
 * handlers directly. Assertions poll the fields the game thread writes, through esperar. Helpers
 * chain: start reaches the cover, nivel goes through menu and map to a chosen level, poner drops a
 * box or bomb onto Santa, and shows compares one pixel of a painted frame with an expected
 * background.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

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
			// Points user.home at a new temporary directory before the emulator starts.
			System.setProperty("user.home", Files.createTempDirectory("crazymid").toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Object actual() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static void esperar(BooleanSupplier b) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 s, then asserts once more, so a timeout fails
		// the test.
		for (int i = 0; i < 100 && !b.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(b.getAsBoolean());
	}

	static CrazyCanvas start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "Crazymid"});
		esperar(() -> actual() instanceof CrazyCanvas);
		return (CrazyCanvas) actual();
	}

	static void press(CrazyCanvas c, int iAccion) {
		// getKeyCode turns the game action into a key code, which getGameAction in keyPressed
		// turns back.
		c.keyPressed(c.getKeyCode(iAccion));
	}

	//del menu a una opcion: baja hasta ella y la toma
	static void menu(CrazyCanvas c, int iOpcion) {
		// Four DOWN presses at most, since the menu wraps and any option is reached within that.
		for (int i = 0; i < 4 && c.iMenu != iOpcion; i++) {
			press(c, Canvas.DOWN);
		}
		press(c, Canvas.FIRE);
	}

	//de la portada al mapa, y el nivel elegido
	static CrazyCanvas nivel(int iNivel) throws Exception {
		CrazyCanvas c = start();
		// FIRE on the cover goes to the menu through keyPressed's default case.
		press(c, Canvas.FIRE);
		menu(c, 0);
		// LEFT clamps at level 0, so the RIGHT presses count from there.
		press(c, Canvas.LEFT);
		for (int i = 0; i < iNivel; i++) {
			press(c, Canvas.RIGHT);
		}
		press(c, Canvas.FIRE);
		esperar(() -> c.iScreen == Resources.GAME_SC);
		return c;
	}

	static void poner(CrazyCanvas c, boolean bBomba) {
		c.bBomba = bBomba;
		// Puts the box on Santa, so the game thread's next collision check catches it.
		c.regalo.puX = c.noel.nX0;
		c.regalo.puY = c.noel.nY0;
	}

	//pone cajas sobre papanoel hasta que las atrapa
	static void atrapar(CrazyCanvas c, int iCajas) throws Exception {
		for (int i = 1; i <= iCajas; i++) {
			// Copied into a final local for the lambda.
			int iCogidos = i;
			poner(c, false);
			esperar(() -> c.iCogidos == iCogidos);
		}
	}

	static void explotar(CrazyCanvas c) throws Exception {
		poner(c, true);
		esperar(() -> c.iScreen == Resources.NOEL_EXPLOTANDO_SC);
		esperar(() -> c.iScreen == Resources.OK_KO_SC);
	}

	static void shows(CrazyCanvas c, String sImagen) throws Exception {
		// 176 x 220 matches the 176 px width the edge test expects; only the pixel at (2, 200) of
		// each image is compared.
		Image im = Image.createImage(176, 220);
		c.paint(im.getGraphics());
		int[] iColor = new int[2];
		im.getRGB(iColor, 0, 1, 2, 200, 1, 1);
		Image.createImage(sImagen).getRGB(iColor, 1, 1, 2, 200, 1, 1);
		assertEquals(iColor[1], iColor[0]);
	}

	@Test
	public void coverThenMenu() throws Exception {
		CrazyCanvas c = start();
		assertEquals(Resources.COVER_SC, c.iScreen);
		press(c, Canvas.LEFT);
		esperar(() -> c.iScreen == Resources.MENU_SC);
	}

	@Test
	public void menuReachesEachScreenAndComesBack() throws Exception {
		CrazyCanvas c = start();
		press(c, Canvas.FIRE);
		int[] iScreens = {Resources.MAPA_SC, Resources.RANKING_SC, Resources.ABOUT_SC};
		for (int i = 0; i < 3; i++) {
			menu(c, i);
			assertEquals(iScreens[i], c.iScreen);
			press(c, Canvas.UP);
			assertEquals(Resources.MENU_SC, c.iScreen);
		}
	}

	@Test
	public void mapPicksTheLevelTheGameShows() throws Exception {
		shows(nivel(2), Resources.IM_FONDO_JUEGO3);
	}

	@Test
	public void santaWalksToEachEdgeAndStops() throws Exception {
		CrazyCanvas c = nivel(0);
		c.bBomba = false;
		press(c, Canvas.RIGHT);
		esperar(() -> c.noel.nX0 == 176 - c.noel.TW);
		press(c, Canvas.LEFT);
		esperar(() -> c.noel.nX0 == 0);
	}

	@Test
	public void aBoxCaughtScoresTheLevel() throws Exception {
		CrazyCanvas c = nivel(2);
		atrapar(c, 1);
		// Level 2 scores iNivel + 1 = 3 a box.
		assertEquals(3, c.iScore);
	}

	@Test
	public void aBombExplodesToTheKoScreen() throws Exception {
		CrazyCanvas c = nivel(0);
		explotar(c);
		shows(c, Resources.IM_FONDO_KO);
	}

	@Test
	public void tenGiftsOpenTheOkScreenAndTheRanking() throws Exception {
		CrazyCanvas c = nivel(0);
		atrapar(c, 10);
		esperar(() -> c.iScreen == Resources.NOEL_GIFT_SC);
		esperar(() -> c.iScreen == Resources.OK_KO_SC);
		shows(c, Resources.IM_FONDO_OK);
		press(c, Canvas.FIRE);
		assertEquals(Resources.RANKING_SC, c.iScreen);
		// Ten boxes at level 0 score 10.
		assertTrue(IntStream.of(c.records).anyMatch(r -> r == 10));
	}

	@Test
	public void exitThenANewStartReadsTheScoresBack() throws Exception {
		// One box at level 3 scores 4; after two FIREs, the second game at level 3 scores 8 with
		// two boxes; then Exit, and a new start must read 4 and 8 back from the record store.
		CrazyCanvas c = nivel(3);
		atrapar(c, 1);
		explotar(c);
		press(c, Canvas.FIRE);
		press(c, Canvas.FIRE);
		menu(c, 0);
		press(c, Canvas.FIRE);
		atrapar(c, 2);
		explotar(c);
		press(c, Canvas.FIRE);
		press(c, Canvas.FIRE);
		menu(c, 3);
		esperar(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Crazymid));
		CrazyCanvas c2 = start();
		esperar(() -> IntStream.of(c2.records).filter(r -> r == 4 || r == 8).count() == 2);
	}
}
