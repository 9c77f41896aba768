package de.lorvabex.kernpruefung.aag;

/**
 * Hält die Werte des DSER-Satzes, mit denen die Bausteine DBAU, DBBT und DBBV vergleichen
 * (jeweils JJJJMMTT).
 */
public class SatzDSERPruefer {
	private String beschaeftigtSeit;
	private String datumErstellung;

	public String getBeschaeftigtSeit() {
		return beschaeftigtSeit;
	}

	public void setBeschaeftigtSeit(String beschaeftigtSeit) {
		this.beschaeftigtSeit = beschaeftigtSeit;
	}

	public String getDatumErstellung() {
		return datumErstellung;
	}

	public void setDatumErstellung(String datumErstellung) {
		this.datumErstellung = datumErstellung;
	}
}
