/*
 * Tests the DBBT checker like the DBAU test: a valid record, a record with many faults, the
 * cancellation byte at offset 4, DSER comparisons and the refund period.
 */
package de.lorvabex.kernpruefung.aag;

import static de.lorvabex.kernpruefung.aag.PrueferTestHilfe.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BausteinDBBTPrueferTest {
	private static final String GUELTIG = satz(leer(180), 0, "DBBT0", 5, "20240301", 13, "20240331", 30,
			"000150000", 39, "000030000", 48, "10000", 53, "000150000", 62, "1", 63, "20240115", 71, "000000012", 80,
			"000030000");

	/**
	 * Builds a new checker on each call, so DSER dates set for one assertion never reach another.
	 */
	private static BausteinDBBTPruefer pruefer(String beschaeftigtSeit, String datumErstellung) {
		BausteinDBBTPruefer pruefer = new BausteinDBBTPruefer();
		pruefer.setSatzPruefer(dser(beschaeftigtSeit, datumErstellung));
		return pruefer;
	}

	@Test
	public void pruefe() throws Exception {
		assertEquals(liste(), codes(new BausteinDBBTPruefer(), GUELTIG));
		// The nine characters "420001231" written at offset 62 also overwrite the date field at 63
		// with 20001231.
		String fehlerhaft = satz(GUELTIG, 0, "DBBXX", 5, "20240300", 21, "X", 29, "X", 30, "00000000X", 39,
				"X00000000", 48, "01000", 53, "000000000", 62, "420001231", 71, "X", 80, "000000000", 179, "X");
		assertEquals(liste("DBBT001", "DBBT010", "DBBT012", "DBBT022", "DBBT044", "DBBT056", "DBBT060", "DBBT070",
				"DBBT082", "DBBT092", "DBBT102", "DBBT114", "DBBT120", "DBBT142", "DBBT130"),
				codes(new BausteinDBBTPruefer(), fehlerhaft));
	}

	@Test
	public void stornoAusDemSatzSchaltetPruefungenAb() throws Exception {
		String satz = satz(GUELTIG, 21, "X", 29, "X", 63, "20240230", 80, "XXXXXXXXX");
		BausteinDBBTPruefer pruefer = pruefer("20230101", "20231101");
		// With "0" at offset 4 the faulty fields give five codes; "1" there suppresses all of
		// them.
		assertEquals(liste("DBBT026", "DBBT044", "DBBT056", "DBBT112", "DBBT140"), codes(pruefer, satz));
		assertEquals(liste(), codes(pruefer, satz(satz, 4, "1")));
		// 110 gilt auch im Storno
		assertEquals(liste("DBBT110"), codes(pruefer, satz(satz, 4, "1", 63, "2024023X")));
		// das Storno-Flag gilt nur für seinen Satz
		assertEquals(liste("DBBT026", "DBBT044", "DBBT056", "DBBT112", "DBBT140"), codes(pruefer, satz));
	}

	@Test
	public void dserVergleichUeberDenJahreswechsel() throws Exception {
		String satz = satz(GUELTIG, 5, "20240101", 13, "20240131");
		assertEquals(liste(), codes(pruefer("20240101", "20231201"), satz));
		// A period beginning 20240101 passes with DSER 20240101/20231201 and gives DBBT024 and
		// DBBT026 with 20240102/20231130.
		assertEquals(liste("DBBT024", "DBBT026"), codes(pruefer("20240102", "20231130"), satz));
	}

	@Test
	public void erstattungszeitraum() throws Exception {
		// With the begin date 20240301 from GUELTIG, an end of 20240229 gives DBBT034 and an end
		// of 20250101 gives DBBT036.
		assertEquals(liste("DBBT034"), codes(new BausteinDBBTPruefer(), satz(GUELTIG, 13, "20240229")));
		assertEquals(liste("DBBT036"), codes(new BausteinDBBTPruefer(), satz(GUELTIG, 13, "20250101")));
		// A non-numeric begin gives DBBT020, and the non-existent end date 20230229 gives DBBT032.
		assertEquals(liste("DBBT020", "DBBT032"), codes(new BausteinDBBTPruefer(), satz(GUELTIG, 5, "2024030X", 13, "20230229")));
	}
}
