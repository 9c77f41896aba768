package de.lorvabex.kernpruefung;

/**
 * Wird geworfen, wenn ein Satz kürzer ist als ein Feld, das geprüft werden soll.
 */
public class DatenlaengeNichtErwartetException extends Exception {
	private static final long serialVersionUID = 1L;

	public DatenlaengeNichtErwartetException(String meldung) {
		super(meldung);
	}
}
