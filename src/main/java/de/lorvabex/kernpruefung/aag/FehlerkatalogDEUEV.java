/*
 * Singleton naming the bundle for DEÜV message texts.
 */
package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.Fehlerkatalog;

/**
 * Fehlertexte der DEÜV-Bausteine.
 */
public class FehlerkatalogDEUEV extends Fehlerkatalog {
	private static final FehlerkatalogDEUEV INSTANZ = new FehlerkatalogDEUEV();

	private FehlerkatalogDEUEV() {
	}

	public static FehlerkatalogDEUEV getInstance() {
		return INSTANZ;
	}

	@Override
	protected String getResourceBundleName() {
		// This bundle has no DBAU020 text, so the test expects the fallback message.
		return "de.lorvabex.kernpruefung.aag.FehlertexteDEUEV";
	}
}
