/*
 * Tests the DBAU checker on a valid 202-character record and on one record breaking many fields at
 * once. It also covers the cancellation byte at offset 4, comparisons with DSER dates and calendar
 * validity of the date fields.
 */
package de.lorvabex.kernpruefung.aag;

import static de.lorvabex.kernpruefung.aag.PrueferTestHilfe.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BausteinDBAUPrueferTest {
	private static final String GUELTIG = satz(leer(202), 0, "DBAU0", 5, "20240301", 13, "20240331", 22,
			"000250000", 31, "1N", 33, "00010", 38, "1", 39, "2400", 43, "0480", 47, "000100000", 56, "000020000",
			65, "08000", 70, "000080000", 79, "0N", 85, "20240229", 93, "000000010", 102, "000020000");

	@Test
	public void pruefe() throws Exception {
		assertEquals(liste(), codes(new BausteinDBAUPruefer(), GUELTIG));
		// Each changed offset breaks one rule; the expected list follows the checker's order, so
		// DBAU070 and DBAU071 come after DBAU150.
		String fehlerhaft = satz(GUELTIG, 0, "DBAX2", 13, "20240229", 22, "00000000A", 31, "4X", 33, "00000", 38, "3",
				39, "0000", 43, "2401", 47, "000000000", 56, "00000000X", 65, "00000", 70, "0000000X0", 79, "1X",
				81, "XXXX", 85, "20240301", 93, "X", 102, "XXXXXXXXX", 201, "X");
		assertEquals(liste("DBAU001", "DBAU012", "DBAU034", "DBAU050", "DBAU062", "DBAU082", "DBAU102", "DBAU112",
				"DBAU122", "DBAU130", "DBAU142", "DBAU150", "DBAU070", "DBAU071", "DBAU170", "DBAU184", "DBAU194",
				"DBAU200", "DBAU220", "DBAU210"), codes(new BausteinDBAUPruefer(), fehlerhaft));
	}

	@Test
	public void stornoAusDemSatzSchaltetPruefungenAb() throws Exception {
		String satz = satz(GUELTIG, 5, "20240101", 13, "20240131", 21, "X", 31, "4N", 79, "1", 81, "XXXX", 85,
				"20231229", 102, "000000000");
		BausteinDBAUPruefer pruefer = new BausteinDBAUPruefer();
		pruefer.setSatzPruefer(dser("20230101", "20231201"));
		// With "0" at offset 4 from GUELTIG, the DSER dates 20230101 and 20231201 and the changed
		// fields give six codes.
		assertEquals(liste("DBAU026", "DBAU044", "DBAU062", "DBAU071", "DBAU184", "DBAU222"), codes(pruefer, satz));
		// Writing "1" at offset 4 suppresses all six codes. The same checker gives them again once
		// handed the original record, so only each record's own byte decides.
		assertEquals(liste(), codes(pruefer, satz(satz, 4, "1")));
		// 060 gilt auch im Storno
		assertEquals(liste("DBAU060"), codes(pruefer, satz(satz, 4, "1", 31, "X")));
		// das Storno-Flag gilt nur für seinen Satz
		assertEquals(liste("DBAU026", "DBAU044", "DBAU062", "DBAU071", "DBAU184", "DBAU222"), codes(pruefer, satz));
	}

	@Test
	public void dserVergleichUeberDenJahreswechsel() throws Exception {
		String satz = satz(GUELTIG, 5, "20240101", 13, "20240131", 85, "20231229");
		BausteinDBAUPruefer pruefer = new BausteinDBAUPruefer();
		// The period beginning 20240101 with 20231229 at offset 85 passes with DSER
		// 20240101/20231231. Moving each DSER date by one day (20240102/20231230) gives DBAU024
		// and DBAU026.
		pruefer.setSatzPruefer(dser("20240101", "20231231"));
		assertEquals(liste(), codes(pruefer, satz));
		pruefer.setSatzPruefer(dser("20240102", "20231230"));
		assertEquals(liste("DBAU024", "DBAU026"), codes(pruefer, satz));
	}

	@Test
	public void kalenderdatum() throws Exception {
		// 20240229 is accepted as a leap day in the begin field.
		assertEquals(liste(), codes(new BausteinDBAUPruefer(), satz(GUELTIG, 5, "20240229", 85, "20240228")));
		// ein ungültiger Beginn schaltet die Vergleiche mit dem Ende ab
		assertEquals(liste("DBAU022"), codes(new BausteinDBAUPruefer(), satz(GUELTIG, 5, "20230229")));
		// A non-digit in the begin date gives DBAU020 rather than a calendar code, and a blank
		// date at offset 85 gives DBAU190.
		assertEquals(liste("DBAU020", "DBAU190"), codes(new BausteinDBAUPruefer(), satz(GUELTIG, 5, "2024030A", 85, "        ")));
		// Digits that form no calendar day, month 13 or day 00, give the calendar codes DBAU032
		// and DBAU192.
		assertEquals(liste("DBAU032", "DBAU192"), codes(new BausteinDBAUPruefer(), satz(GUELTIG, 13, "20241301", 85, "20240100")));
	}
}
