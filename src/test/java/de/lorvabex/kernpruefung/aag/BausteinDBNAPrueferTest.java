/*
 * Tests the DBNA checker on names in the 30-character fields at 4 and 34, on the catalog fields at
 * 64 and 84, and on the marker at 124. That marker is judged against the procedure mark of an
 * attached Vorlaufsatz.
 */
package de.lorvabex.kernpruefung.aag;

import static de.lorvabex.kernpruefung.aag.PrueferTestHilfe.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import de.lorvabex.kernpruefung.Vorlaufsatz;

public class BausteinDBNAPrueferTest {
	private static final String GUELTIG = satz(leer(125), 0, "DBNA", 4, "Mustermann", 34, "Erika");

	/**
	 * Pads each name to 30 characters, so a shorter name fully replaces the value already in
	 * GUELTIG.
	 */
	private static List<String> name(String familienname, String vorname) throws Exception {
		return codes(new BausteinDBNAPruefer(), satz(GUELTIG, 4, satz(leer(30), 0, familienname), 34, satz(leer(30), 0, vorname)));
	}

	@Test
	public void pruefe() throws Exception {
		assertEquals(liste(), codes(new BausteinDBNAPruefer(), satz(GUELTIG, 64, "von", 84, "Freiherr", 104, "Dr.")));
		String fehlerhaft = satz(leer(125), 0, "DBNX", 64, "xyz", 84, "Kaiser", 104, "1.D-", 124, "X");
		assertEquals(liste("DBNA001", "DBNA005", "DBNA028", "DBNA050", "DBNA070", "DBNA084", "DBNA086", "DBNA088", "DBNA089", "DBNA090"),
				codes(new BausteinDBNAPruefer(), fehlerhaft));
	}

	@Test
	public void pluszeichen() throws Exception {
		// Only both names being "+" is an error; a "+" inside a name gives DBNA021 or DBNA037.
		assertEquals(liste("DBNA039"), name("+", "+"));
		assertEquals(liste(), name("Mustermann", "+"));
		assertEquals(liste("DBNA021", "DBNA037"), name("Muster+mann", "Eri+ka"));
	}

	@Test
	public void ziffernImFamiliennamen() throws Exception {
		// Two digits after a blank pass; three digits or digits split by a blank give DBNA015, and
		// digits directly after letters give DBNA018.
		assertEquals(liste(), name("Meier 12", "Erika"));
		assertEquals(liste("DBNA015"), name("Meier 123", "Erika"));
		assertEquals(liste("DBNA015"), name("Meier 1 2", "Erika"));
		assertEquals(liste("DBNA018"), name("Meier12", "Erika"));
	}

	@Test
	public void bindestrichUndDoppelteZeichen() throws Exception {
		// Family and first name use parallel codes: blank beside a hyphen gives 012/032, a doubled
		// hyphen or blank gives 010/030, and three equal leading letters give 011/031.
		assertEquals(liste("DBNA012", "DBNA032"), name("Müller -Lüdenscheidt", "Eva- Maria"));
		assertEquals(liste("DBNA010", "DBNA030"), name("Müller--Lüdenscheidt", "Eva  Maria"));
		assertEquals(liste("DBNA011", "DBNA031"), name("Aaachen", "EEEva"));
		assertEquals(liste("DBNA035"), name("Mustermann", "Unbekannt"));
		assertEquals(liste("DBNA038"), name("Storno", "Storno"));
	}

	@Test
	public void kataloge() throws Exception {
		// Catalog entries match in any case, so "VON UND ZU" and "gräfin" pass.
		assertEquals(liste(), codes(new BausteinDBNAPruefer(), satz(GUELTIG, 64, "VON UND ZU", 84, "gräfin")));
		assertEquals(liste("DBNA050", "DBNA070"), codes(new BausteinDBNAPruefer(), satz(GUELTIG, 64, "vonn", 84, "Kaiserin")));
	}

	@Test
	public void kennzeichenZusatzbausteinBeiMeldungDerArbeitgeber() throws Exception {
		// Marker "M" passes without a Vorlaufsatz and gives DBNA092 once a Vorlaufsatz with AGDEU
		// is set; marker "A" passes with it.
		String satz = satz(GUELTIG, 124, "M");
		BausteinDBNAPruefer pruefer = new BausteinDBNAPruefer();
		assertEquals(liste(), codes(pruefer, satz));
		Vorlaufsatz vorlaufsatz = new Vorlaufsatz();
		vorlaufsatz.setVerfahrensmerkmal("AGDEU");
		pruefer.setVorlaufsatz(vorlaufsatz);
		assertEquals(liste("DBNA092"), codes(pruefer, satz));
		assertEquals(liste(), codes(pruefer, satz(GUELTIG, 124, "A")));
	}
}
