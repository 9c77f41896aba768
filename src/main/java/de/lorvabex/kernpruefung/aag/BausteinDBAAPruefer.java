/*
 * Checks a DBAA record: the first four characters must equal the Kennung, and the slices 5–35 and
 * 35–55 must not be blank. The checks run in a fixed order, each overwriting the shared scratch
 * field wert, and each failure adds one message to the collector.
 */
package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Fehlerkatalog;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.Utility;

public class BausteinDBAAPruefer extends Pruefer {
	private static final int BAUSTEIN_LAENGE = 321;
	public static final String KENNUNG = "DBAA";

	private String wert;

	protected Fehlerkatalog getFehlerkatalog() {
		return FehlerkatalogAAG.getInstance();
	}

	public String getKennung() {
		return KENNUNG;
	}

	public int getLaenge() {
		return BAUSTEIN_LAENGE;
	}

	public void pruefe() throws DatenlaengeNichtErwartetException {
		pruefeKEFehler001();
		pruefeNAMEAA();
		pruefeTELAA();
	}

	private void pruefeKEFehler001() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 0, 4);
		// A mismatch reports 001, which is looked up as DBAA001.
		if (!getKennung().equals(wert)) {
			addRueckgabeMeldung("001");
		}
	}

	private void pruefeNAMEAA() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 5, 35);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("010");
		}
	}

	private void pruefeTELAA() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 35, 55);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("020");
		}
	}
}
