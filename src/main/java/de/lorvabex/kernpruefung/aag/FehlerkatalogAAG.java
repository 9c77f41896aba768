/*
 * Singleton that gives Fehlerkatalog the bundle name for AAG message texts, as used for DBAU020 in
 * FehlerkatalogTest.
 */
package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.Fehlerkatalog;

/**
 * Fehlertexte der Bausteine des AAG-Verfahrens.
 */
public class FehlerkatalogAAG extends Fehlerkatalog {
	private static final FehlerkatalogAAG INSTANZ = new FehlerkatalogAAG();

	/**
	 * Private, so INSTANZ stays the only object.
	 */
	private FehlerkatalogAAG() {
	}

	public static FehlerkatalogAAG getInstance() {
		return INSTANZ;
	}

	@Override
	protected String getResourceBundleName() {
		return "de.lorvabex.kernpruefung.aag.FehlertexteAAG";
	}
}
