/*
 * Lists the name prefixes for DBNA; per the test, "VON UND ZU" is accepted while "vonn" is
 * rejected.
 */
package de.lorvabex.kernpruefung.aag;

/**
 * Katalog der Vorsatzworte der DEÜV; verglichen wird ohne Beachtung der Groß- und
 * Kleinschreibung.
 */
public interface BausteinDBNAPrueferVorsatzwortKatalog {
	/**
	 * Multi-word entries use single spaces, and "d'", "l'" and "St." keep their apostrophe or dot,
	 * so input must match that punctuation.
	 */
	String[] VORSATZWORTE = { "a", "aan de", "aan den", "al", "am", "an", "an der", "auf", "auf dem", "auf der",
			"aus", "aus dem", "aus den", "aus der", "ben", "bin", "d'", "da", "dal", "dall'", "dalla", "das", "de",
			"de la", "de las", "de le", "de los", "del", "della", "den", "der", "des", "di", "do", "dos", "du", "el",
			"im", "in", "in der", "l'", "la", "las", "le", "les", "lo", "los", "op de", "op den", "op ten", "St.",
			"te", "ten", "ter", "thor", "tom", "toe", "van", "van de", "van den", "van der", "van het", "vom", "von",
			"von dem", "von den", "von der", "von und zu", "vor", "vor dem", "vor der", "zu", "zum", "zur" };
}
