/*
 * Base class for record checkers. A caller hands in the record text, a result collector and,
 * optionally, the processing date and lead record, then calls pruefe. A subclass implements pruefe
 * by reading slices of the record and reporting each failed check as an error number. Each number
 * is prefixed with the checker's Kennung and resolved through the subclass's Fehlerkatalog before
 * it is added to the collector.
 */
package de.lorvabex.kernpruefung;

import java.util.Calendar;

public abstract class Pruefer {
	/**
	 * Hier werden die Meldungen mittels der Methoden
	 * {@link #addRueckgabeMeldung(String)} und
	 * {@link #addRueckgabeMeldung(String, int)} hineingeschrieben
	 */
	private DefaultRueckgabe rueckgabe = null;

	private String satz = null;

	private Calendar verarbeitungsdatum = null;
	// Verarbeitungsdatum als String
	private String verarbeitungsdatumString = null;
	private Vorlaufsatz vorlaufsatz = null;

	/**
	 * If no collector is set, the message is dropped silently, so setRueckgabe must come before
	 * pruefe for any output.
	 */
	protected void addRueckgabeMeldung(String fehlernummer) {
		if (getRueckgabe() != null) {
			getRueckgabe().addRueckgabeMeldung(getMeldung(fehlernummer));
		}
	}

	protected void addRueckgabeMeldung(String fehlernummer, int returnCode) {
		if (getRueckgabe() != null) {
			getRueckgabe().addRueckgabeMeldung(getMeldung(fehlernummer),
					returnCode);
		}
	}

	protected abstract Fehlerkatalog getFehlerkatalog();

	public abstract String getKennung();

	public abstract int getLaenge();

	/**
	 * For example, Kennung DBAP and number 020 look up the key DBAP020.
	 */
	public final String getMeldung(String fehlernummer) {
		return getFehlerkatalog().getMeldung(getKennung() + fehlernummer);
	}

	public final DefaultRueckgabe getRueckgabe() {
		return rueckgabe;
	}

	public final String getSatz() {
		return satz;
	}

	public Calendar getVerarbeitungsdatum() {
		return verarbeitungsdatum;
	}

	public String getVerarbeitungsdatumString() {
		return verarbeitungsdatumString;
	}

	public Vorlaufsatz getVorlaufsatz() {
		return vorlaufsatz;
	}

	public abstract void pruefe() throws DatenlaengeNichtErwartetException;

	public final void setRueckgabe(DefaultRueckgabe rueckgabe) {
		this.rueckgabe = rueckgabe;
	}

	public void setSatz(String satz) {
		this.satz = satz;
	}

	public void setVerarbeitungsdatum(Calendar verarbeitungsdatum) {
		this.verarbeitungsdatum = verarbeitungsdatum;
		// Recomputes the string form on every set, so the string always matches the Calendar last
		// set here.
		verarbeitungsdatumString = Utility.getDatumAlsString(verarbeitungsdatum);
	}

	public void setVorlaufsatz(Vorlaufsatz vorlaufsatz) {
		this.vorlaufsatz = vorlaufsatz;
	}

}
