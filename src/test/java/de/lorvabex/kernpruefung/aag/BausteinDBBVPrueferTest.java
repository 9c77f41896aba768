/*
 * Tests the DBBV checker on a valid record with IBAN and BIC, on variants without bank data or
 * without BIC, and on the marker at offset 4 and the month at offset 5. Here cancellation comes
 * from setStorno on the checker rather than from the record.
 */
package de.lorvabex.kernpruefung.aag;

import static de.lorvabex.kernpruefung.aag.PrueferTestHilfe.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BausteinDBBVPrueferTest {
	private static final String GUELTIG = satz(leer(174), 0, "DBBV0", 5, "202403", 29, "DE89370400440532013000",
			63, "COBADEFFXXX", 74, "Muster GmbH");
	/**
	 * Blanks offsets 29 to 123, which removes IBAN and BIC and also the text at 74.
	 */
	private static final String OHNE_BANKVERBINDUNG = satz(GUELTIG, 29, leer(95));
	/**
	 * Blanks only the eleven BIC characters at 63 to 73.
	 */
	private static final String OHNE_BIC = satz(GUELTIG, 63, leer(11));

	/**
	 * Only the creation date matters to these checks; the employment date stays null.
	 */
	private static BausteinDBBVPruefer pruefer(String datumErstellung) {
		BausteinDBBVPruefer pruefer = new BausteinDBBVPruefer();
		pruefer.setSatzPruefer(dser(null, datumErstellung));
		return pruefer;
	}

	@Test
	public void pruefe() throws Exception {
		assertEquals(liste(), codes(new BausteinDBBVPruefer(), GUELTIG));
		String fehlerhaft = satz(OHNE_BANKVERBINDUNG, 0, "DBBX", 5, "2024XX", 11, "X", 21, "X");
		assertEquals(liste("DBBV001", "DBBV020", "DBBV034", "DBBV044", "DBBV050", "DBBV062", "DBBV070"),
				codes(new BausteinDBBVPruefer(), fehlerhaft));
	}

	@Test
	public void stornoVomAufruferSchaltetPruefungenAb() throws Exception {
		String satz = satz(OHNE_BANKVERBINDUNG, 11, "X", 21, "X");
		BausteinDBBVPruefer pruefer = new BausteinDBBVPruefer();
		// The flag persists across records until setStorno(false), unlike the per-record byte in
		// DBAU and DBBT.
		pruefer.setStorno(true);
		assertEquals(liste(), codes(pruefer, satz));
		// 020 gilt auch im Storno, und das Flag bleibt bis zum nächsten setStorno
		assertEquals(liste("DBBV020"), codes(pruefer, satz(satz, 5, "2024XX")));
		pruefer.setStorno(false);
		assertEquals(liste("DBBV034", "DBBV044", "DBBV050", "DBBV062", "DBBV070"), codes(pruefer, satz));
	}

	@Test
	public void ibanUndBic() throws Exception {
		// vor dem 01.02.2014 ist die BIC auch bei deutscher IBAN Pflicht
		assertEquals(liste("DBBV060"), codes(pruefer("20140131"), OHNE_BIC));
		// From 20140201 a German IBAN needs no BIC, but the Austrian IBAN without BIC still gives
		// DBBV062.
		assertEquals(liste(), codes(pruefer("20140201"), OHNE_BIC));
		assertEquals(liste("DBBV062"), codes(pruefer("20140201"), satz(OHNE_BIC, 29, "AT611904300234573201  ")));
		// Only the leading IBAN characters change: "US" gives DBBV052, and "DE89X7" gives DBBV054.
		assertEquals(liste("DBBV052"), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 29, "US")));
		assertEquals(liste("DBBV054"), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 29, "DE89X7")));
		// bei Gutschrift werden Bankverbindung und BIC nicht verlangt
		assertEquals(liste(), codes(new BausteinDBBVPruefer(), satz(OHNE_BANKVERBINDUNG, 4, "2")));
	}

	@Test
	public void kennzeichenUndVerrechnungsmonat() throws Exception {
		// Marker "X" gives DBBV010 and marker "3" gives DBBV012.
		assertEquals(liste("DBBV010"), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 4, "X")));
		assertEquals(liste("DBBV012"), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 4, "3")));
		// Marker "1" enables the month check: 202413 gives DBBV022, and 000000 gives DBBV022 and
		// DBBV024.
		assertEquals(liste("DBBV022"), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 4, "1", 5, "202413")));
		assertEquals(liste("DBBV022", "DBBV024"), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 4, "1", 5, "000000")));
		// der Monat wird nur bei Verrechnung geprüft
		assertEquals(liste(), codes(new BausteinDBBVPruefer(), satz(GUELTIG, 5, "202413")));
	}
}
