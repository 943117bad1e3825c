import javax.microedition.media.Manager;
import javax.microedition.media.Player;

//sonido genérico para reproducir MULTIMEDIA Midlet profile
class CrazySounds {
	/**
	 * Holds only the most recent player; each play call closes the previous one before replacing it.
	 */
	private Player miPlayer;

	public CrazySounds() {
	}

	public void play(String fileName) {
		//Reproducimos el sonido
		try {
			if (miPlayer != null) {
				miPlayer.close();
			}
			// Every resource is opened as MIDI, so only MIDI files will play here.
			miPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					fileName), "audio/midi");
			miPlayer.realize();
			miPlayer.prefetch();
			miPlayer.start();

		} catch (Exception e) {
			System.out.println("S Exc:" + e);
		}
	}

	public void close() {
		// Throws if play never succeeded in creating a player.
		miPlayer.close();
	}
}
