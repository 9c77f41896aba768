/*
 * Reads standard input as UTF-8 line by line and picks a checker by the first four characters of
 * each line. It runs that checker against a new DefaultRueckgabe and prints one of three things: a
 * notice that the key is not checked, the message of a length exception, or every collected
 * message.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.DefaultRueckgabe;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.aag.BausteinDBAAPruefer;
import de.lorvabex.kernpruefung.aag.BausteinDBAPPruefer;
import de.lorvabex.kernpruefung.aag.BausteinDBAUPruefer;
import de.lorvabex.kernpruefung.aag.BausteinDBBTPruefer;
import de.lorvabex.kernpruefung.aag.BausteinDBBVPruefer;
import de.lorvabex.kernpruefung.aag.BausteinDBNAPruefer;

/**
 * Beispiel: prüft jede Zeile der Standardeingabe als Baustein und gibt ihre Meldungen aus.
 * Aufruf nach dem Build: java -cp target/classes example/Beispiel.java < datei
 */
public class Beispiel {
	public static void main(String[] args) throws Exception {
		BufferedReader eingabe = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String zeile;
		while ((zeile = eingabe.readLine()) != null) {
			// Lines shorter than four characters are used whole as the key, so substring cannot
			// fail; such keys never match a case and are reported as not checked.
			String kennung = zeile.length() < 4 ? zeile : zeile.substring(0, 4);
			Pruefer pruefer = switch (kennung) {
				case "DBAA" -> new BausteinDBAAPruefer();
				case "DBAP" -> new BausteinDBAPPruefer();
				case "DBAU" -> new BausteinDBAUPruefer();
				case "DBBT" -> new BausteinDBBTPruefer();
				case "DBBV" -> new BausteinDBBVPruefer();
				case "DBNA" -> new BausteinDBNAPruefer();
				default -> null;
			};
			if (pruefer == null) {
				System.out.println("Kennung " + kennung + " wird nicht geprüft.");
				continue;
			}
			// A fresh receiver per line keeps messages of earlier lines out of this line's output;
			// both the record and the receiver are set before pruefe runs.
			DefaultRueckgabe rueckgabe = new DefaultRueckgabe();
			pruefer.setSatz(zeile);
			pruefer.setRueckgabe(rueckgabe);
			try {
				pruefer.pruefe();
			} catch (DatenlaengeNichtErwartetException e) {
				System.out.println(kennung + ": " + e.getMessage());
				continue;
			}
			// An empty list prints one confirmation line, otherwise the loop prints each message
			// in the order it was added.
			if (rueckgabe.getRueckgabeMeldungen().isEmpty()) {
				System.out.println(kennung + ": keine Meldung.");
			}
			for (String meldung : rueckgabe.getRueckgabeMeldungen()) {
				System.out.println(meldung);
			}
		}
	}
}
