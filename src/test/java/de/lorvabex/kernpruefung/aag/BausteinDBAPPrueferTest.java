/*
 * Tests the DBAP checker against a complete record and against variants that each break single
 * rules. Codes are compared as ordered lists, so the order of the checks matters.
 */
package de.lorvabex.kernpruefung.aag;

import static de.lorvabex.kernpruefung.aag.PrueferTestHilfe.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BausteinDBAPPrueferTest {
	/**
	 * Name, phone, e-mail, company, postcode and town are written at offsets 5, 35, 75, 145, 235
	 * and 245 of a blank 321-character record.
	 */
	private static final String GUELTIG = satz(leer(321), 0, "DBAPW", 5, "Erika Mustermann", 35, "0221 12345", 75,
			"erika.mustermann@muster-gmbh.de", 145, "Muster GmbH", 235, "50667", 245, "Köln");

	@Test
	public void pruefe() throws Exception {
		assertEquals(liste(), codes(new BausteinDBAPPruefer(), GUELTIG));
		assertEquals(liste("DBAP010", "DBAP020", "DBAP030", "DBAP040", "DBAP060", "DBAP070", "DBAP080"),
				codes(new BausteinDBAPPruefer(), satz(leer(321), 0, "DBAAX")));
	}

	@Test
	public void eMailRegeln() throws Exception {
		// The e-mail field spans 75 to 144, so each address is padded to 70 characters before it
		// replaces the whole field.
		String feld = leer(70);
		assertEquals(liste("DBAP050", "DBAP052"), codes(new BausteinDBAPPruefer(), satz(GUELTIG, 75, satz(feld, 0, "erika mustermann@muster.de"))));
		assertEquals(liste("DBAP050", "DBAP054"), codes(new BausteinDBAPPruefer(), satz(GUELTIG, 75, satz(feld, 0, "erika@muster@de"))));
		// A missing local part before '@' counts as a bad '@', giving DBAP054 together with
		// DBAP050.
		assertEquals(liste("DBAP050", "DBAP054"), codes(new BausteinDBAPPruefer(), satz(GUELTIG, 75, satz(feld, 0, "@muster.de"))));
		// 050 nur einmal, auch wenn Zeichen und @ fehlerhaft sind
		assertEquals(liste("DBAP050", "DBAP052", "DBAP054"), codes(new BausteinDBAPPruefer(), satz(GUELTIG, 75, satz(feld, 0, "erika,muster.de"))));
	}
}
