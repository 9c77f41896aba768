package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Fehlerkatalog;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.Utility;

/**
 * Checks one DBBV block of 174 characters. Unlike DBBT, the storno flag is not read from the
 * record and is not reset by pruefe(). The caller must set it through setStorno for each record.
 */
public class BausteinDBBVPruefer extends Pruefer implements
		BausteinDBBVPrueferLaenderKatalog {

	private static final int BAUSTEIN_LAENGE = 174;
	public static final String KENNUNG = "DBBV";
	private static final String GUELTIGE_KENNZEICHEN_UEBERWEISUNG_VERRECHNUNG_GUTSCHRIFT = "012";
	private static final String IBAN_LAENDERCODE_DE = "DE";
	private static final String KENNZEICHEN_UEBERWEISUNG = "0";
	private static final String KENNZEICHEN_VERRECHNUNG = "1";
	/** Vor diesem Erstellungsdatum ist die BIC auch bei deutschen IBANs Pflicht **/
	private static final String REFERENZDATUM_BIC = "20140201";

	/** dient als Transportelement, um Zwischenwerte aufzunehmen **/
	private String wert;
	/** Laendercode der IBAN aus Feld 6 **/
	private String laendercode;
	/**
	 * Raw value of field 2. It is assigned before validation, so an invalid value never equals "0"
	 * or "1", and the dependent checks in fields 3, 6, 7 and 8 do not fire.
	 */
	private String ueberweisungVerrechnungGutschrift;
	/** DSER-Pruefer, um auf Werte von dort zugreifen zu koennen **/
	private SatzDSERPruefer satzPruefer;
	/** Wird als Kennzeichen gesetzt, falls Stornodatensatz gegeben wurde */
	private boolean storno = false;

	@Override
	protected Fehlerkatalog getFehlerkatalog() {
		return FehlerkatalogAAG.getInstance();
	}

	@Override
	public String getKennung() {
		return BausteinDBBVPruefer.KENNUNG;
	}

	@Override
	public int getLaenge() {
		return BausteinDBBVPruefer.BAUSTEIN_LAENGE;
	}

	/**
	 * @param kennzeichen
	 *            Laenderkennzeichen eines Landes
	 * @return <code>true</code> wenn das aktuell uebergebene Land DE ist oder
	 *         im Katalog der Laenderkennzeichen enthalten ist.
	 */
	private boolean isLaenderkennzeichenAusKatalog(final String kennzeichen) {
		// DEUTSCHLAND kann vorab extra abgefangen werden
		if (IBAN_LAENDERCODE_DE.equals(kennzeichen)) {
			return true;
		}

		// LAENDERKENNZEICHEN comes from the implemented BausteinDBBVPrueferLaenderKatalog. The
		// lookup is a linear scan with exact, case-sensitive match.
		for (final String land : LAENDERKENNZEICHEN) {
			if (land.equals(kennzeichen)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Wird return true (Standardwert = false) falls Stornodatensatz uebergeben
	 * wurde
	 * 
	 * @return der Wert, den der Aufrufer mit setStorno gesetzt hat
	 */
	private boolean isStorno() {
		return storno;
	}

	@Override
	public void pruefe() throws DatenlaengeNichtErwartetException {

		/* *** Die Pruefungen in der EMPFOHLENEN Reihenfolge *** */

		// Feld 1 Kennung -> Fehler 001
		pruefeKEFehler001();

		// Feld 2 Ueberweisung = 0; Verrechnung = 1; Gutschrift = 2
		// -> Fehler 010, 012 + ggf. Setzen des Ueberweisungs- /
		// Verrechnungskennzeichens
		pruefeUEBVERUndSetzeUeberweisungVerrechnungGutschrift();

		// Feld 3 Verrechnungsmonat -> Fehler 020, 022, 024
		pruefeVERMO();

		// Feld 4 RESERVE 1 -> Fehler 034
		pruefeRESERVE1();

		// Feld 5 RESERVE 2 -> Fehler 044
		pruefeRESERVE2();

		// Feld 6 IBAN -> Fehler 050, 052, 054 + Setzen des
		// Laendercodes
		pruefeIBAN();

		// Feld 7 BIC = Bankleitzahl/SWIFT-Code -> Fehler 060, 062
		pruefeBIC();

		// Feld 8 Kontoinhaber oder Kontobezeichnung -> Fehler 070
		pruefeKTOINH();
	}

	/**
	 * Feld 7 BIC = Bankleitzahl/SWIFT-Code (alphanumerisch)
	 */
	private void pruefeBIC() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 63, 74);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (isStorno()) {
			return;
		}

		if (BausteinDBBVPruefer.KENNZEICHEN_UEBERWEISUNG
				.equals(ueberweisungVerrechnungGutschrift)) {
			if (satzPruefer != null && satzPruefer.getDatumErstellung() != null) {

				// True when the DSER creation date is earlier than 20140201. Only then is a blank
				// BIC an error for a German IBAN.
				if (REFERENZDATUM_BIC
						.compareTo(satzPruefer.getDatumErstellung()) > 0) {
					if (IBAN_LAENDERCODE_DE.equals(laendercode)
							&& Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
						addRueckgabeMeldung("060");
					}
				}
			}

			// For transfers, any non-German IBAN needs a BIC. A blank IBAN has country code "  ",
			// which is not DE, so it also gets 062.
			if (!IBAN_LAENDERCODE_DE.equals(laendercode)
					&& Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
				addRueckgabeMeldung("062");
			}
		}
	}

	/**
	 * Feld 6 IBAN = Internationale Bankkontonummer (alphanumerisch)
	 */
	private void pruefeIBAN() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 29, 63);
		// Set before the storno return, so pruefeBIC always sees the code of the current record.
		laendercode = wert.substring(0, 2);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (isStorno()) {
			return;
		}

		if (BausteinDBBVPruefer.KENNZEICHEN_UEBERWEISUNG
				.equals(ueberweisungVerrechnungGutschrift)) {
			// Besteht nur aus Leerzeichen oder ist leer
			if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
				addRueckgabeMeldung("050");
				return;
			}
			
			// Es sind Laenderkennzeichen nur aus dem Katalog erlaubt
			if (!isLaenderkennzeichenAusKatalog(laendercode)) {
				addRueckgabeMeldung("052");
			}
		}

		// Falls IBAN aus Deutschland ist, dann muessen die Stellen 3 bis 22
		// ausschliesslich aus Ziffern bestehen
		if (IBAN_LAENDERCODE_DE.equals(laendercode)
				&& !Utility.bestehtNurAusDigits(wert.substring(2, 22))) {
			addRueckgabeMeldung("054");
		}
	}

	/**
	 * Feld 1 Kennung "DBBV".
	 */
	private void pruefeKEFehler001() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 0, 4);
		if (!getKennung().equals(wert)) {
			addRueckgabeMeldung("001");
		}
	}

	/**
	 * Feld 8: Kontoinhaber oder Kontobezeichnung
	 */
	private void pruefeKTOINH() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 74, 124);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()
				&& BausteinDBBVPruefer.KENNZEICHEN_UEBERWEISUNG
						.equals(ueberweisungVerrechnungGutschrift)) {
			// Besteht nur aus Leerzeichen oder ist leer
			if (Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
				addRueckgabeMeldung("070");
			}
		}
	}

	/**
	 * Feld 4: RESERVE 1
	 */
	private void pruefeRESERVE1() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 11, 21);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()
				&& !Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("034");
		}
	}

	/**
	 * Feld 5: RESERVE 2
	 */
	private void pruefeRESERVE2() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 21, 29);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()
				&& !Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("044");
		}
	}

	/**
	 * Feld 2: Ueberweisungs- / Verrechnungskennzeichen
	 */
	private void pruefeUEBVERUndSetzeUeberweisungVerrechnungGutschrift()
			throws DatenlaengeNichtErwartetException {
		ueberweisungVerrechnungGutschrift = wert = Utility.getSubstring(
				getSatz(), 4, 5);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("010");
			// Stops after 010, so 012 is only reported for a digit that is not 0, 1 or 2.
			return;
		}

		// Zulaessige Werte: 0, 1, 2 (sonst Fehler 012)
		if (BausteinDBBVPruefer.GUELTIGE_KENNZEICHEN_UEBERWEISUNG_VERRECHNUNG_GUTSCHRIFT
				.indexOf(wert) < 0) {
			addRueckgabeMeldung("012");
		}
	}

	/**
	 * Feld 3: Verrechnungsmonat (JJJJMM), geprueft bei Kennzeichen Verrechnung
	 */
	private void pruefeVERMO() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 5, 11);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("020");
			return;
		}

		// 020 applies to every record, but the month's logical validity is only checked for
		// clearing (field 2 = 1).
		if (BausteinDBBVPruefer.KENNZEICHEN_VERRECHNUNG
				.equals(ueberweisungVerrechnungGutschrift)
				&& !Utility.istJahrMonatLogischRichtig(wert)) {
			addRueckgabeMeldung("022");
		}

		// Can be reported together with 022 for the same all-zero value.
		if (Utility.bestehtNurAusZero(wert)
				&& BausteinDBBVPruefer.KENNZEICHEN_VERRECHNUNG
						.equals(ueberweisungVerrechnungGutschrift)) {
			addRueckgabeMeldung("024");
		}
	}

	public void setSatzPruefer(SatzDSERPruefer satzPruefer) {
		this.satzPruefer = satzPruefer;
	}

	/**
	 * Must be called before pruefe(), because the flag persists across records until set again.
	 */
	public void setStorno(boolean storno) {
		this.storno = storno;
	}
}
