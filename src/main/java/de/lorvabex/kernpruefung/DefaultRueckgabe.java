package de.lorvabex.kernpruefung;

import java.util.ArrayList;
import java.util.List;

/**
 * Sammelt die Meldungen einer Prüfung in der Reihenfolge ihres Eintreffens und den höchsten
 * Returncode.
 */
public class DefaultRueckgabe {
	private final List<String> rueckgabeMeldungen = new ArrayList<String>();
	private int returnCode = 0;

	public void addRueckgabeMeldung(String meldung) {
		rueckgabeMeldungen.add(meldung);
	}

	public void addRueckgabeMeldung(String meldung, int returnCode) {
		addRueckgabeMeldung(meldung);
		this.returnCode = Math.max(this.returnCode, returnCode);
	}

	public List<String> getRueckgabeMeldungen() {
		return rueckgabeMeldungen;
	}

	public int getReturnCode() {
		return returnCode;
	}
}
