/*
 * Runs the MIDlet lifecycle around a single CrazyCanvas: startApp builds the canvas, puts it on
 * screen, starts it on a separate thread and then asks it to load records. pauseApp and
 * commandAction do nothing. finAplicacion ends the application by calling destroyApp and then
 * notifyDestroyed.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Crazymid extends MIDlet implements CommandListener {

	protected Display disp;
	private CrazyCanvas canvas;
	private Thread tSleep;

	public Crazymid() {
	}

	public void menuAction(String sName) {
		disp = Display.getDisplay(this);
	}

	/**
	 * Order matters: the canvas is configured and screen() runs before it becomes the current
	 * displayable, and inicioRecords is called only after the canvas thread has been started.
	 */
	public void startApp() throws MIDletStateChangeException {

		canvas = new CrazyCanvas(this);
		canvas.setCommandListener(this);
		canvas.setFullScreenMode(true);
		canvas.screen();
		disp = Display.getDisplay(this);
		disp.setCurrent(canvas);
		//threads
		new Thread(canvas).start();
		//al final lanzamos la cargo de los records       
		canvas.inicioRecords();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		Runtime.getRuntime().gc();
	}

	public void commandAction(Command c, Displayable s) {
	}

	/**
	 * destroyApp(false) only requests garbage collection; notifyDestroyed then tells the platform
	 * the MIDlet has ended.
	 */
	protected void finAplicacion() {
		destroyApp(false);
		notifyDestroyed();
	}
}
