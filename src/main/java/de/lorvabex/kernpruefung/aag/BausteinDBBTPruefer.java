package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Fehlerkatalog;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.Utility;

/**
 * Checks one DBBT block of 180 characters. Fields are read by substring offsets within the record.
 * Every finding is added as a return message, and no finding stops the run. Fields 3, 4, 12 and
 * 13 only skip their own later checks.
 */
public class BausteinDBBTPruefer extends Pruefer {

	private static final String GUELTIGE_KENNZEICHEN_VERARBEITUNG = "01";

	private static final String KENNZEICHEN_VERARBEITUNG_STORNO = "1";

	private static final String MUTEN_VERGLEICHSDATUM = "20010101";

	private static final String GUELTIGE_KENNZEICHEN_ART_BESCHAEFTIGUNGSVERHAELTNIS = "0123";

	private static final int BAUSTEIN_LAENGE = 180;

	public static final String KENNUNG = "DBBT";

	private static final String GUELTIGER_WERT_ERSTATTUNGSSATZ = "10000";

	/** DSER-Pruefer, um auf Werte von dort zugreifen zu koennen **/
	private SatzDSERPruefer satzPruefer;

	/** Datum Beginn zu erstattender Zeitraum **/
	private String erstattungszeitraumVon;
	/** Fortgezahlte Arbeitgeberanteile fuer den Vergleich mit dem SV-Arbeitgeberanteil **/
	private String fortgezahlteArbeitgeberanteile;
	/** Wird als Kennzeichen gesetzt, falls Stornodatensatz gegeben wurde */
	private boolean storno = false;
	/** dient als Transportelement, um Zwischenwerte aufzunehmen **/
	private String wert;

	@Override
	protected Fehlerkatalog getFehlerkatalog() {
		return FehlerkatalogAAG.getInstance();
	}

	@Override
	public String getKennung() {
		return BausteinDBBTPruefer.KENNUNG;
	}

	@Override
	public int getLaenge() {
		return BausteinDBBTPruefer.BAUSTEIN_LAENGE;
	}

	/**
	 * Wird return true (Standardwert = false) falls Stornodatensatz uebergeben
	 * wurde
	 * 
	 * @return In Abhaengigkeit des Wertes des Feldes "Kennzeichen der Verarbeitung"
	 */
	public boolean isStorno() {
		return storno;
	}

	@Override
	public void pruefe() throws DatenlaengeNichtErwartetException {

		// Reset on every call, because the instance can be reused for later records. Without the
		// reset, a storno flag from an earlier record would switch off the normal-mode checks for
		// this one.
		storno = false;

		/* *** Die Pruefungen in der EMPFOHLENEN Reihenfolge *** */

		// Feld 1 Kennung -> Fehler 001
		pruefeKEFehler001();

		// Feld 2 Kennzeichen der Verarbeitung -> Fehler 010, 012 + ggf. Setzen
		// des Storno-Flags
		pruefeKENNZVUndSetzeStorno();

		// Feld 3 Beginn zu erstattender Zeitraum
		// -> Fehler 020, 022, 024, 026 + ggf. Setzen Erstattungszeitraum Von
		pruefeEZEITVOMUndSetzeErstattungszeitraumVonMitStornobezug();

		// Feld 4 Ende zu erstattender Zeitraum -> Fehler 030, 032, 034, 036
		pruefeEZEITBIS();

		// Feld 5 RESERVE 1 -> Fehler 044
		pruefeRESERVE1MitStornobezug();

		// Feld 6 RESERVE 2 -> Fehler 056
		pruefeRESERVE2MitStornobezug();

		// Feld 7 Feb. Brutto-AE-Urlaubsgeld/-abfindung/-steuern (DBBS+DBBT)
		// -> Fehler 060, 062
		pruefeFBRUTAU();

		// Feld 8 Feb. Fortgezahlte Arbeitgeberanteile -> Fehler 070 + ggf.
		// Setzen der fortgezahlten Arbeitgeberanteile
		pruefeFAGANTUndSetzeFortgezahlteArbeitgeberanteile();

		// Feld 9 E-Satz = 10000 (unverschluesselt!) -> Fehler 080, 082
		pruefeESATZ();

		// Feld 10 Entgelt zur Berechnung -> Fehler 090, 092
		pruefeEBU();

		// Feld 11 Art Beschaeftigungsverhaeltnis -> Fehler 100, 102
		pruefeARTBV();

		// Feld 12 MUTEN -> Fehler 110, 112, 114
		pruefeMUTENMitStornobezug();

		// Feld 13 eingetragene Zahl der beschaeftigten Arbeitnehmer
		// -> Fehler 120
		pruefeEZB();

		// Feld 14 SV-Arbeitgeberanteil -> Fehler 140, 142
		pruefeSVAEMitStornobezug();

		// Feld 15 RESERVE 3 -> Fehler 130
		pruefeRESERVE3();
	}

	/**
	 * Feld 11: Art Beschaeftigungsverhaeltnis
	 */
	private void pruefeARTBV() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 62, 63);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("100");
		}

		// wert is one character, so only 0, 1, 2 or 3 passes. A non-digit gets both 100 and 102.
		if (BausteinDBBTPruefer.GUELTIGE_KENNZEICHEN_ART_BESCHAEFTIGUNGSVERHAELTNIS
				.indexOf(wert) < 0) {
			addRueckgabeMeldung("102");
		}
	}

	/**
	 * Feld 10: Entgelt zur Berechnung
	 */
	private void pruefeEBU() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 53, 62);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("090");
		}

		// Checked independently of 090, so all zeros gives 092 even though the value is well
		// formed.
		if (Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("092");
		}
	}

	/**
	 * Feld 9: E-Satz = 10000 (unverschluesselt!)
	 */
	private void pruefeESATZ() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 48, 53);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("080");
		}

		// The whole five-character field must be exactly 10000. Anything else, including 01000,
		// gives 082.
		if (!BausteinDBBTPruefer.GUELTIGER_WERT_ERSTATTUNGSSATZ.equals(wert)) {
			addRueckgabeMeldung("082");
		}
	}

	/**
	 * Feld 13: Eingetragene Zahl der beschaeftigten Arbeitnehmer
	 */
	private void pruefeEZB() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 71, 80);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("120");
			return;
		}
	}

	/**
	 * Feld 4: Ende zu erstattender Zeitraum
	 */
	private void pruefeEZEITBIS() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 13, 21);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("030");
			return;
		}

		if (!Utility.istDatumLogischRichtig(wert)) {
			addRueckgabeMeldung("032");
			return;
		}

		// Both values are digit-only, valid 8-character dates, so string order is date order. For
		// example, end 20230115 before begin 20230201 gives 034.
		if (erstattungszeitraumVon != null
				&& wert.compareTo(erstattungszeitraumVon) < 0) {
			addRueckgabeMeldung("034");
		}

		// Begin and end must lie in the same year. 20231215 to 20240110 gives 036.
		if (erstattungszeitraumVon != null
				&& !wert.substring(0, 4).equals(
						erstattungszeitraumVon.substring(0, 4))) {
			addRueckgabeMeldung("036");
		}
	}

	/**
	 * Feld 3: Beginn zu erstattender Zeitraum
	 */
	private void pruefeEZEITVOMUndSetzeErstattungszeitraumVonMitStornobezug()
			throws DatenlaengeNichtErwartetException {
		erstattungszeitraumVon = wert = Utility.getSubstring(getSatz(), 5, 13);
		if (!Utility.bestehtNurAusDigits(wert)) {
			// Cleared on format errors so field 4 skips 034 and 036 instead of comparing against
			// an invalid begin date.
			erstattungszeitraumVon = null;
			addRueckgabeMeldung("020");
			return;
		}

		if (!Utility.istDatumLogischRichtig(wert)) {
			erstattungszeitraumVon = null;
			addRueckgabeMeldung("022");
			return;
		}

		// Vergleichsdaten aus DSER benoetigt => satzPruefer != null
		if (satzPruefer == null) {
			return;
		}

		// Pruefung Fehler 024
		if (satzPruefer.getBeschaeftigtSeit() != null
				&& wert.compareTo(satzPruefer.getBeschaeftigtSeit()) < 0) {
			addRueckgabeMeldung("024");
		}

		// Pruefung Fehler 026 nur im Normalbetrieb sowie Vergleichsdaten aus DSER benoetigt =>
		// datumErstellung
		if (!isStorno() && satzPruefer.getDatumErstellung() != null) {
			// The begin date may not lie later than the DSER creation date shifted by 31 days
			// (31 Tage Sicherheit). In storno mode this check is skipped.
			if (wert.compareTo(Utility.addTage(satzPruefer.getDatumErstellung(), 31)) > 0) {
				addRueckgabeMeldung("026");
			}
		}
	}

	/**
	 * Feld 8: Fortgezahlte Arbeitgeberanteile
	 */
	private void pruefeFAGANTUndSetzeFortgezahlteArbeitgeberanteile()
			throws DatenlaengeNichtErwartetException {
		// Stored even when it is not digit-only. Check 142 only tests it for all zeros.
		fortgezahlteArbeitgeberanteile = wert = Utility.getSubstring(getSatz(),
				39, 48);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("070");
		}
	}

	/**
	 * Feld 7: Feb. Brutto-AE-Urlaubsgeld/-abfindung/-steuern (DBBS+DBBT)
	 */
	private void pruefeFBRUTAU() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 30, 39);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("060");
		}

		if (Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("062");
		}
	}

	/**
	 * Feld 1: Kennung "DBBT".
	 */
	private void pruefeKEFehler001() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 0, 4);
		if (!getKennung().equals(wert)) {
			addRueckgabeMeldung("001");

		}
	}

	/**
	 * Feld 2: Kennzeichen der Verarbeitung
	 */
	private void pruefeKENNZVUndSetzeStorno()
			throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 4, 5);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("010");
		}

		if (BausteinDBBTPruefer.GUELTIGE_KENNZEICHEN_VERARBEITUNG
				.indexOf(wert) < 0) {
			addRueckgabeMeldung("012");
		}

		// Only "1" marks a storno. "0" and invalid values leave the flag false, so all normal-mode
		// checks run.
		if (BausteinDBBTPruefer.KENNZEICHEN_VERARBEITUNG_STORNO.equals(wert)) {
			storno = true;
		}
	}

	/**
	 * Feld 12: MUTEN
	 */
	private void pruefeMUTENMitStornobezug()
			throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 63, 71);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("110");
			// A non-digit value stops here, so 112 and 114 are reported only for digit-only input.
			return;
		}

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()) {
			if (!Utility.istDatumLogischRichtig(wert)) {
				addRueckgabeMeldung("112");
				return;
			}

			// Dates before 20010101, for example 20001231, give 114.
			if (wert.compareTo(BausteinDBBTPruefer.MUTEN_VERGLEICHSDATUM) < 0) {
				addRueckgabeMeldung("114");
			}
		}
	}

	/**
	 * Feld 5: RESERVE 1
	 */
	private void pruefeRESERVE1MitStornobezug()
			throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 21, 22);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()
				&& !Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("044");
		}
	}

	/**
	 * Feld 6: RESERVE 2
	 */
	private void pruefeRESERVE2MitStornobezug()
			throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 22, 30);

		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()
				&& !Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("056");
		}
	}
	
	/**
	 * Feld 15: RESERVE 3
	 */
	private void pruefeRESERVE3() throws DatenlaengeNichtErwartetException {
		// Everything from offset 89 to the block end (91 characters) must be blank.
		wert = Utility.getSubstring(getSatz(), 89, 180);
		if (!Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("130");
		}
	}

	/**
	 * Feld 14: SV-Arbeitgeberanteil
	 */
	private void pruefeSVAEMitStornobezug() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 80, 89);
		
		// *** NUR beim Normalbetrieb auf Falschheit pruefen => !isStorno() ***
		if (!isStorno()) {
			if (!Utility.bestehtNurAusDigits(wert)) {
				addRueckgabeMeldung("140");
			}

			// Falls fortgezahlte Arbeitgeberanteile > 0 muessen
			// ebenso die SV-AG-Anteile > 0 sein
			if (fortgezahlteArbeitgeberanteile != null
					&& !Utility.bestehtNurAusZero(fortgezahlteArbeitgeberanteile)
					&& Utility.bestehtNurAusZero(wert)) {
				addRueckgabeMeldung("142");
			}
		}
	}
	/**
	 * Must be set before pruefe() for checks 024 and 026 to run.
	 */
	public void setSatzPruefer(SatzDSERPruefer satzPruefer) {
		this.satzPruefer = satzPruefer;
	}
}
