package de.lorvabex.kernpruefung.aag;

/**
 * ISO-Ländercodes der SEPA-Länder, deren IBAN im Baustein DBBV angegeben werden darf.
 */
public interface BausteinDBBVPrueferLaenderKatalog {
	String[] LAENDERKENNZEICHEN = { "AD", "AT", "BE", "BG", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR",
			"GB", "GI", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MC", "MT", "NL", "NO", "PL",
			"PT", "RO", "SE", "SI", "SK", "SM", "VA" };
}
