/*
 * Checks a 202-character DBAU record by running field checks in a fixed order. Each check slices
 * the record and adds error numbers to the collector. Earlier checks leave state in fields that
 * later checks read: storno relaxes several checks, while erstattungszeitraumVon,
 * artDerAusfallzeit, ursacheDerAU and fortgezahltesBruttoarbeitsentgelt feed later comparisons. An
 * optional SatzDSERPruefer, set through setSatzPruefer, supplies the bounds for the start date.
 */
package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Fehlerkatalog;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.Utility;

public class BausteinDBAUPruefer extends Pruefer {

	// In Minuten genau, zulässig sind 1 Minute (0001) bis 24 Stunden (2400)
	private static final String ARBEITSZEIT_TAEGLICH_MAX = "2400";
	private static final String ARBEITSZEIT_TAEGLICH_MIN = "0001";

	private static final int BAUSTEIN_LAENGE = 202;

	/**
	 * Each of these strings is searched with indexOf for a one-character slice. For example, '2'
	 * is found in "123" at index 1, while '4' gives -1 and an error.
	 */
	private static final String GUELTIGE_KENNZEICHEN_ART_DER_AUSFALLZEIT = "123";
	private static final String GUELTIGE_KENNZEICHEN_ART_DES_ENTGELTS = "123";
	private static final String GUELTIGE_KENNZEICHEN_URSACHE_AU = "012";
	private static final String GUELTIGE_KENNZEICHEN_VERARBEITUNG = "01";

	public static final String KENNUNG = "DBAU";
	private static final char KENNZEICHEN_SCHAEDIGUNG_DURCH_DRITTE = '1';
	private static final String KENNZEICHEN_VERARBEITUNG_STORNO = "1";

	/**
	 * Set by the ARTAUSFALLZ check and read afterwards by AZWOECH and AZTGL, which apply their
	 * extra rule only when it starts with '3'.
	 */
	private String artDerAusfallzeit;
	/**
	 * Null when the start slice was not all digits or not a valid date; null makes the later
	 * EZEITBIS and LAT comparisons skip.
	 */
	private String erstattungszeitraumVon;
	/**
	 * Null when FAGANT was not all digits, which skips error 222 in the SVAE check.
	 */
	private String fortgezahltesBruttoarbeitsentgelt;

	private SatzDSERPruefer satzPruefer;

	/**
	 * Reset on each pruefe and set only when the processing flag is "1"; every check that reads it
	 * runs after that flag check.
	 */
	private boolean storno = false;

	private String wert;
	/**
	 * Written by URAU and read by ABTG, so URAU must run first.
	 */
	private char ursacheDerAU;

	protected Fehlerkatalog getFehlerkatalog() {
		return FehlerkatalogAAG.getInstance();
	}

	public String getKennung() {
		return KENNUNG;
	}

	public int getLaenge() {
		return BAUSTEIN_LAENGE;
	}

	public boolean isStorno() {
		return storno;
	}

	public void pruefe() throws DatenlaengeNichtErwartetException {
		// Without this reset, a storno record would leave the flag set for the next record checked
		// by the same instance.
		storno = false;

		pruefeKEFehler001();
		pruefeKENNZVUndSetzeStorno();
		pruefeEZEITVOMUndSetzeErstattungszeitraumMitStornobezug();
		pruefeEZEITBIS();
		pruefeRESERVE1MitStornobezug();

		pruefeEG();
		pruefeARTEGMitStornobezug();

		pruefeAUSFALLZ();
		pruefeARTAUSFALLZUndSetzeArtDerAusfallzeit();

		pruefeAZWOECH();
		pruefeAZTGL();

		pruefeFBRUTAU();
		pruefeFAGANT();

		pruefeESATZ();
		pruefeEBU();

		pruefeURAU();

		pruefeABTGMitStornobezug();
		pruefeAUTG();

		pruefeRESERVE2MitStornobezug();

		pruefeLAT();

		pruefeEZB();

		pruefeSVAEMitStornobezug();

		pruefeRESERVE3();

	}

	private void pruefeABTGMitStornobezug() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 32, 33);
		if (!Utility.istJaOderNeinKuerzel(wert)) {
			addRueckgabeMeldung("070");
		}
		// Error 071 is checked only when the record is not storno and the cause is '1'; the field
		// must then pass Utility.istJaKuerzel.
		if (!isStorno() && ursacheDerAU == KENNZEICHEN_SCHAEDIGUNG_DURCH_DRITTE) {
			if (!Utility.istJaKuerzel(wert)) {
				addRueckgabeMeldung("071");
			}
		}
	}

	private void pruefeARTAUSFALLZUndSetzeArtDerAusfallzeit() throws DatenlaengeNichtErwartetException {
		// Stored before validation, so an invalid value still reaches the working-time checks,
		// which look only at its first character.
		artDerAusfallzeit = wert = Utility.getSubstring(getSatz(), 38, 39);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("090");
		}
		if (GUELTIGE_KENNZEICHEN_ART_DER_AUSFALLZEIT.indexOf(wert) < 0) {
			addRueckgabeMeldung("092");
		}
	}

	private void pruefeARTEGMitStornobezug() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 31, 32);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("060");
		}
		// Under storno only the digit check applies, and the allowed-value check 062 is skipped.
		if (!storno && GUELTIGE_KENNZEICHEN_ART_DES_ENTGELTS.indexOf(wert) < 0) {
			addRueckgabeMeldung("062");
		}
	}

	private void pruefeAUSFALLZ() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 33, 38);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("080");
		} else {
			// Zero is tested only after the slice proves all digits, so 080 and 082 never appear
			// together.
			if (Utility.bestehtNurAusZero(wert)) {
				addRueckgabeMeldung("082");
			}
		}
	}

	private void pruefeAUTG() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 80, 81);
		if (!Utility.istJaOderNeinKuerzel(wert)) {
			addRueckgabeMeldung("170");
		}
	}

	private void pruefeAZTGL() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 43, 47);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("110");
		}
		// Only for kind '3' must the value lie between 0001 and 2400, as judged by
		// Utility.istZwischen.
		if (artDerAusfallzeit.charAt(0) == '3' && !Utility.istZwischen(wert, ARBEITSZEIT_TAEGLICH_MIN, ARBEITSZEIT_TAEGLICH_MAX)) {
			addRueckgabeMeldung("112");
		}
	}

	private void pruefeAZWOECH() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 39, 43);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("100");
		}
		// For kind '3' an all-zero weekly value reports 102; for other kinds only the digit check
		// applies.
		if (artDerAusfallzeit.charAt(0) == '3' && Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("102");
		}
	}

	private void pruefeEBU() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 70, 79);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("150");
		}
		if (Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("152");
		}
	}

	private void pruefeEG() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 22, 31);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("050");
		}
		if (Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("052");
		}
	}

	private void pruefeESATZ() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 65, 70);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("140");
		}
		if (Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("142");
		}
	}

	private void pruefeEZB() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 93, 102);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("200");
		}
	}

	private void pruefeEZEITBIS() throws DatenlaengeNichtErwartetException {
		// Error 032 is tried only for all-digit input, and 034 and 036 only for a valid date with
		// a usable start value.
		wert = Utility.getSubstring(getSatz(), 13, 21);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("030");
		} else {
			if (!Utility.istDatumLogischRichtig(wert)) {
				addRueckgabeMeldung("032");
			} else {
				// Both values are equal-length digit strings, so string order equals numeric
				// order; an end value below the start reports 034.
				if (erstattungszeitraumVon != null && wert.compareTo(erstattungszeitraumVon) < 0) {
					addRueckgabeMeldung("034");
				}
				// The first four characters of end and start must match, otherwise 036 is reported
				// even when the order is right.
				if (erstattungszeitraumVon != null && !wert.substring(0, 4).equals(erstattungszeitraumVon.substring(0, 4))) {
					addRueckgabeMeldung("036");
				}
			}
		}
	}

	private void pruefeEZEITVOMUndSetzeErstattungszeitraumMitStornobezug() throws DatenlaengeNichtErwartetException {
		erstattungszeitraumVon = wert = Utility.getSubstring(getSatz(), 5, 13);
		if (!Utility.bestehtNurAusDigits(wert)) {
			// Cleared so that later checks skip comparisons against an unusable start value.
			erstattungszeitraumVon = null;
			addRueckgabeMeldung("020");
		} else {
			if (!Utility.istDatumLogischRichtig(wert)) {
				erstattungszeitraumVon = null;
				addRueckgabeMeldung("022");
			} else {
				// Skipped without a satzPruefer or its employment-start value; a start value below
				// that one reports 024.
				if (satzPruefer != null && satzPruefer.getBeschaeftigtSeit() != null
						&& wert.compareTo(satzPruefer.getBeschaeftigtSeit()) < 0) {
					addRueckgabeMeldung("024");
				}
				// Not under storno: a start value above the creation date plus one day, as
				// computed by Utility.addTage, reports 026.
				if (!storno && satzPruefer != null && satzPruefer.getDatumErstellung() != null
						&& wert.compareTo(Utility.addTage(satzPruefer.getDatumErstellung(), 1)) > 0) {
					addRueckgabeMeldung("026");
				}
			}
		}
	}

	private void pruefeFAGANT() throws DatenlaengeNichtErwartetException {
		fortgezahltesBruttoarbeitsentgelt = wert = Utility.getSubstring(getSatz(), 56, 65);
		if (!Utility.bestehtNurAusDigits(wert)) {
			fortgezahltesBruttoarbeitsentgelt = null;
			addRueckgabeMeldung("130");
		}
	}

	private void pruefeFBRUTAU() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 47, 56);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("120");
		}
		if (Utility.bestehtNurAusZero(wert)) {
			addRueckgabeMeldung("122");
		}
	}

	private void pruefeKEFehler001() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 0, 4);
		if (!getKennung().equals(wert)) {
			addRueckgabeMeldung("001");
		}
	}

	private void pruefeKENNZVUndSetzeStorno() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 4, 5);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("010");
		}
		// "0" and "1" are found in "01"; any other character reports 012. A "1" also marks the
		// record as storno for all later checks.
		if (GUELTIGE_KENNZEICHEN_VERARBEITUNG.indexOf(wert) < 0) {
			addRueckgabeMeldung("012");
		}
		if (KENNZEICHEN_VERARBEITUNG_STORNO.equals(wert)) {
			storno = true;
		}
	}

	private void pruefeLAT() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 85, 93);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("190");
		} else {
			if (!Utility.istDatumLogischRichtig(wert)) {
				addRueckgabeMeldung("192");
			} else {
				// LAT must be strictly below erstattungszeitraumVon; an equal or higher value
				// reports 194.
				if (erstattungszeitraumVon != null && wert.compareTo(erstattungszeitraumVon) >= 0) {
					addRueckgabeMeldung("194");
				}
			}
		}
	}

	private void pruefeRESERVE1MitStornobezug() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 21, 22);
		// This reserve must be blank unless the record is storno; under storno any content is
		// accepted.
		if (!isStorno() && !Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("044");
		}
	}

	private void pruefeRESERVE2MitStornobezug() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 81, 85);
		if (!isStorno() && !Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("184");
		}
	}

	private void pruefeRESERVE3() throws DatenlaengeNichtErwartetException {
		// The trailing reserve, up to the record length of 202, must be blank whether or not the
		// record is storno.
		wert = Utility.getSubstring(getSatz(), 111, 202);
		if (!Utility.bestehtNurAusLeerzeichenOderIstLeer(wert)) {
			addRueckgabeMeldung("210");
		}
	}

	private void pruefeSVAEMitStornobezug() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 102, 111);
		if (!storno) {
			if (!Utility.bestehtNurAusDigits(wert)) {
				addRueckgabeMeldung("220");
			}
			// Checks this field against the FAGANT amount through
			// Utility.istVerletztArg1NichtZeroDannArg2NichtZero; a violation reports 222.
			if (fortgezahltesBruttoarbeitsentgelt != null
					&& Utility.istVerletztArg1NichtZeroDannArg2NichtZero(fortgezahltesBruttoarbeitsentgelt, wert)) {
				addRueckgabeMeldung("222");
			}
		}
	}

	private void pruefeURAU() throws DatenlaengeNichtErwartetException {
		wert = Utility.getSubstring(getSatz(), 79, 80);
		// Taken before the digit check, so ABTG can compare it with '1' even when this field is
		// invalid.
		ursacheDerAU = wert.charAt(0);
		if (!Utility.bestehtNurAusDigits(wert)) {
			addRueckgabeMeldung("160");
		}
		if (GUELTIGE_KENNZEICHEN_URSACHE_AU.indexOf(wert) < 0) {
			addRueckgabeMeldung("162");
		}
	}

	public void setSatzPruefer(SatzDSERPruefer satzPruefer) {
		this.satzPruefer = satzPruefer;
	}
}
