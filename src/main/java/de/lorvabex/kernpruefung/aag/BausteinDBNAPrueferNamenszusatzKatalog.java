/*
 * Holds the fixed list of name additions for DBNA; the test accepts "gräfin" for the entry
 * "Gräfin" and rejects "Kaiserin".
 */
package de.lorvabex.kernpruefung.aag;

/**
 * Katalog der Namenszusätze der DEÜV; verglichen wird ohne Beachtung der Groß- und
 * Kleinschreibung.
 */
public interface BausteinDBNAPrueferNamenszusatzKatalog {
	/**
	 * Feminine and masculine forms are separate entries (Graf, Gräfin), so each form needs its own
	 * spelling here.
	 */
	String[] NAMENSZUSAETZE = { "Baron", "Baronesse", "Baronin", "Burggraf", "Burggräfin", "Edle",
			"Edler", "Erbgraf", "Erbgräfin", "Erbprinz", "Erbprinzessin", "Erzherzog", "Erzherzogin", "Freifrau",
			"Freifräulein", "Freiherr", "Freiin", "Fürst", "Fürstin", "Graf", "Gräfin", "Großherzog",
			"Großherzogin", "Herzog", "Herzogin", "Jonkheer", "Junker", "Kurprinz", "Kurprinzessin", "Landgraf",
			"Landgräfin", "Markgraf", "Markgräfin", "Marquis", "Marquise", "Pfalzgraf", "Pfalzgräfin", "Prinz",
			"Prinzessin", "Reichsfreiherr", "Reichsgraf", "Reichsgräfin", "Ritter" };
}
