package de.lorvabex.kernpruefung;

/**
 * Der Vorlaufsatz einer Datei; geprüft wird nur sein Verfahrensmerkmal.
 */
public class Vorlaufsatz {
	private String verfahrensmerkmal;

	public String getVerfahrensmerkmal() {
		return verfahrensmerkmal;
	}

	public void setVerfahrensmerkmal(String verfahrensmerkmal) {
		this.verfahrensmerkmal = verfahrensmerkmal;
	}
}
