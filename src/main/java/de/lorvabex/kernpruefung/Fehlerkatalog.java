/*
 * Maps an error code to a message line through a resource bundle that the subclass names. The
 * bundle is loaded on the first lookup and then reused.
 */
package de.lorvabex.kernpruefung;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class Fehlerkatalog {
	private ResourceBundle fehlerkatalogResourceBundle = null;
	
	private final ResourceBundle getFehlerkatalogResourceBundle() throws MissingResourceException {
		if (fehlerkatalogResourceBundle == null) {
			fehlerkatalogResourceBundle = ResourceBundle.getBundle(getResourceBundleName());
		}
		return fehlerkatalogResourceBundle;
	}
	
	protected abstract String getResourceBundleName();
	
	public String getMeldung(String fehlercode) {
		try {
			return fehlercode + " " + getFehlerkatalogResourceBundle().getString(fehlercode);
		} catch (MissingResourceException e) {
			// This catch handles both a missing bundle and a missing key. When the bundle is
			// missing, the field stays null, so the next call tries to load it again.
			return fehlercode + " Fehlertext nicht vorhanden.";
		}
	}
}
