/*
 * Checks a DBAP record field by field. Each private check reads one slice into the shared scratch
 * field wert and adds an error number when the slice fails. The title must be M, W or S, and the
 * name, phone, NAME1, postcode and place slices must not be blank. The e-mail slice may be empty,
 * but if it has content it must pass the character check and the at-sign check.
 */
package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Fehlerkatalog;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.Utility;

public class BausteinDBAPPruefer extends Pruefer {
	private static final String[] ANREDEN = { "M", "W", "S" };
	private static final int BAUSTEIN_LAENGE = 321;

	public static final String KENNUNG = "DBAP";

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
		pruefeANRAP();
		pruefeNAMEAP();

		pruefeTELAP();
		pruefeEMAILAP();

		pruefeNAME1();
		pruefePLZ();
		pruefeORT();
	}

	private void pruefeANRAP() throws DatenlaengeNichtErwartetException {
		// This is a single character at 4–5; anything outside ANREDEN, including a blank, reports
		// 020.
		wert = Utility.getSubstring(getSatz(), 4, 5);
		if (!Utility.istImStringArray(wert, ANREDEN)) {
			addRueckgabeMeldung("020");
		}
	}

	private void pruefeEMAILAP() throws DatenlaengeNichtErwartetException {
		// Trailing blanks are trimmed first, so an all-blank field counts as empty and skips the
		// e-mail checks.
		wert = Utility.trimRechts(Utility.getSubstring(getSatz(), 75, 145));
		boolean isFehler050 = false;
		// wenn Feld leer, dann prüfen wir nichts weiter.
		if (wert.length() == 0) {
			return;
		}

		// 050 und 052 zusammen
		if (!Utility.bestehtNurAusZeichenEinerEMailAdresse(wert)) {
			addRueckgabeMeldung("050");
			isFehler050 = true;
			addRueckgabeMeldung("052");
		}
		if (!Utility.istAtZeichenEinerEMailAdresseOK(wert)) {
			if (!isFehler050) {
				addRueckgabeMeldung("050");
			}
			addRueckgabeMeldung("054");
		}
	}

	private void pruefeKEFehler001() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 0, 4);
		// In this record type a Kennung mismatch reports 010, which is looked up as DBAP010.
		if (!getKennung().equals(wert)) {
			addRueckgabeMeldung("010");
		}
	}

	private void pruefeNAME1() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 145, 175);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("060");
		}
	}

	private void pruefeNAMEAP() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 5, 35);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("030");
		}
	}

	private void pruefeORT() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 245, 279);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("080");
		}
	}

	private void pruefePLZ() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 235, 245);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("070");
		}
	}

	private void pruefeTELAP() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 35, 55);
		if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("040");
		}
	}
}
