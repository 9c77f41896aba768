package de.lorvabex.kernpruefung.aag;

import java.util.ArrayList;
import java.util.List;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.DefaultRueckgabe;
import de.lorvabex.kernpruefung.Pruefer;

/**
 * Baut Sätze fester Breite und liest die Fehlercodes einer Prüfung.
 */
final class PrueferTestHilfe {
	private PrueferTestHilfe() {
	}

	/**
	 * Schreibt die Werte an ihre Stellen in den Satz: satz(basis, 4, "0", 5, "20240301").
	 */
	static String satz(String basis, Object... stelleUndWert) {
		StringBuilder satz = new StringBuilder(basis);
		for (int i = 0; i < stelleUndWert.length; i += 2) {
			int stelle = (Integer) stelleUndWert[i];
			String wert = (String) stelleUndWert[i + 1];
			satz.replace(stelle, stelle + wert.length(), wert);
		}
		return satz.toString();
	}

	static String leer(int laenge) {
		return " ".repeat(laenge);
	}

	/**
	 * Prüft den Satz und gibt die Codes der Meldungen zurück, den Text vor dem ersten Leerzeichen.
	 */
	static List<String> codes(Pruefer pruefer, String satz) throws DatenlaengeNichtErwartetException {
		DefaultRueckgabe rueckgabe = new DefaultRueckgabe();
		pruefer.setSatz(satz);
		pruefer.setRueckgabe(rueckgabe);
		pruefer.pruefe();
		List<String> codes = new ArrayList<String>();
		for (String meldung : rueckgabe.getRueckgabeMeldungen()) {
			codes.add(meldung.substring(0, meldung.indexOf(' ')));
		}
		return codes;
	}

	static SatzDSERPruefer dser(String beschaeftigtSeit, String datumErstellung) {
		SatzDSERPruefer dser = new SatzDSERPruefer();
		dser.setBeschaeftigtSeit(beschaeftigtSeit);
		dser.setDatumErstellung(datumErstellung);
		return dser;
	}

	static List<String> liste(String... codes) {
		return List.of(codes);
	}
}
