/*
 * Checks message lookup: the AAG catalogue gives the DBAU020 text, a checker's getMeldung puts its
 * own key before a three-digit number, and the DEÜV catalogue falls back to a fixed text.
 */
package de.lorvabex.kernpruefung.aag;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FehlerkatalogTest {

	@Test
	public void getMeldung() {
		assertEquals("DBAU020 Beginn des Erstattungszeitraums ist nicht numerisch.",
				FehlerkatalogAAG.getInstance().getMeldung("DBAU020"));
		assertEquals("DBNA039 Familienname und Vorname bestehen beide nur aus dem Pluszeichen.",
				new BausteinDBNAPruefer().getMeldung("039"));
		assertEquals("DBAU020 Fehlertext nicht vorhanden.", FehlerkatalogDEUEV.getInstance().getMeldung("DBAU020"));
	}
}
