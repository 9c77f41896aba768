/*
 * Expects no codes for a DBAA record with a name and a phone number, and expects DBAA001, DBAA010
 * and DBAA020 for a blank record keyed "DBAP".
 */
package de.lorvabex.kernpruefung.aag;

import static de.lorvabex.kernpruefung.aag.PrueferTestHilfe.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BausteinDBAAPrueferTest {

	@Test
	public void pruefe() throws Exception {
		String gueltig = satz(leer(321), 0, "DBAA", 5, "Muster GmbH", 35, "0221 12345");
		assertEquals(liste(), codes(new BausteinDBAAPruefer(), gueltig));
		assertEquals(liste("DBAA001", "DBAA010", "DBAA020"), codes(new BausteinDBAAPruefer(), satz(leer(321), 0, "DBAP")));
	}
}
