/*
 * Gives every checker a record made of its key plus "0 " and expects pruefe to throw
 * DatenlaengeNichtErwartetException, even though no receiver is set.
 */
package de.lorvabex.kernpruefung.aag;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Pruefer;

public class DatenlaengeTest {

	@Test
	public void zuKurzerSatzWirftAusPruefe() {
		Pruefer[] pruefer = { new BausteinDBAAPruefer(), new BausteinDBAPPruefer(), new BausteinDBAUPruefer(),
				new BausteinDBBTPruefer(), new BausteinDBBVPruefer(), new BausteinDBNAPruefer() };
		for (Pruefer p : pruefer) {
			p.setSatz(p.getKennung() + "0 ");
			assertThrows(p.getKennung(), DatenlaengeNichtErwartetException.class, p::pruefe);
		}
	}
}
