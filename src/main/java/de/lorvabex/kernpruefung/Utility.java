package de.lorvabex.kernpruefung;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

/**
 * Hilfsmethoden der Prüfer für Felder fester Breite.
 */
public final class Utility {
	private static final String ZIFFERN = "0123456789";
	/** Buchstaben, Ziffern und die Zeichen, die RFC 5322 ohne Anführung zulässt, dazu '.' und '@' */
	private static final String ZEICHEN_EINER_EMAIL_ADRESSE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			+ ZIFFERN + ".@!#$%&'*+-/=?^_`{|}~";

	private Utility() {
	}

	public static String getSubstring(String satz, int von, int bis) throws DatenlaengeNichtErwartetException {
		if (satz == null || satz.length() < bis) {
			throw new DatenlaengeNichtErwartetException("Satz der Länge " + (satz == null ? 0 : satz.length())
					+ " enthält das Feld von " + von + " bis " + bis + " nicht.");
		}
		return satz.substring(von, bis);
	}

	/**
	 * True, wenn der Text mindestens ein Zeichen hat und nur aus den gegebenen Zeichen besteht.
	 */
	private static boolean bestehtNurAus(String text, String zeichen) {
		if (text.length() == 0) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (zeichen.indexOf(text.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}

	public static boolean bestehtNurAusLeerzeichenOderIstLeer(String text) {
		return trimRechts(text).length() == 0;
	}

	public static String trimRechts(String text) {
		int ende = text.length();
		while (ende > 0 && text.charAt(ende - 1) == ' ') {
			ende--;
		}
		return text.substring(0, ende);
	}

	public static boolean istImStringArray(String wert, String[] werte) {
		for (String element : werte) {
			if (element.equals(wert)) {
				return true;
			}
		}
		return false;
	}

	public static boolean bestehtNurAusDigits(String text) {
		return bestehtNurAus(text, ZIFFERN);
	}

	public static boolean bestehtNurAusZero(String text) {
		return bestehtNurAus(text, "0");
	}

	/**
	 * Vergleich als Zeichenketten; die Felder sind Ziffernfolgen fester Breite.
	 */
	public static boolean istZwischen(String wert, String min, String max) {
		return wert.compareTo(min) >= 0 && wert.compareTo(max) <= 0;
	}

	/**
	 * True für acht Ziffern JJJJMMTT, die einen Tag des Kalenders bezeichnen.
	 */
	public static boolean istDatumLogischRichtig(String datum) {
		if (datum.length() != 8 || !bestehtNurAusDigits(datum)) {
			return false;
		}
		try {
			LocalDate.of(Integer.parseInt(datum.substring(0, 4)), Integer.parseInt(datum.substring(4, 6)),
					Integer.parseInt(datum.substring(6, 8)));
			return true;
		} catch (DateTimeException e) {
			return false;
		}
	}

	/**
	 * True für sechs Ziffern JJJJMM mit einem Monat von 01 bis 12.
	 */
	public static boolean istJahrMonatLogischRichtig(String jahrMonat) {
		return jahrMonat.length() == 6 && bestehtNurAusDigits(jahrMonat)
				&& istZwischen(jahrMonat.substring(4, 6), "01", "12");
	}

	public static String addTage(String jjjjmmtt, int tage) {
		return LocalDate.parse(jjjjmmtt, DateTimeFormatter.BASIC_ISO_DATE).plusDays(tage)
				.format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	public static String getDatumAlsString(Calendar datum) {
		return String.format("%04d%02d%02d", datum.get(Calendar.YEAR), datum.get(Calendar.MONTH) + 1,
				datum.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * True, wenn die Regel "arg1 nicht nur Nullen, dann arg2 nicht nur Nullen" verletzt ist.
	 */
	public static boolean istVerletztArg1NichtZeroDannArg2NichtZero(String arg1, String arg2) {
		return !bestehtNurAusZero(arg1) && bestehtNurAusZero(arg2);
	}

	public static boolean istJaOderNeinKuerzel(String wert) {
		return istJaKuerzel(wert) || "N".equals(wert);
	}

	public static boolean istJaKuerzel(String wert) {
		return "J".equals(wert);
	}

	public static boolean bestehtNurAusZeichenEinerEMailAdresse(String text) {
		return bestehtNurAus(text, ZEICHEN_EINER_EMAIL_ADRESSE);
	}

	/**
	 * True bei genau einem '@' mit mindestens einem Zeichen davor und danach.
	 */
	public static boolean istAtZeichenEinerEMailAdresseOK(String text) {
		int at = text.indexOf('@');
		return at > 0 && at == text.lastIndexOf('@') && at < text.length() - 1;
	}

	/**
	 * True, wenn ein Zeichen aus zeichen im Text zweimal direkt hintereinander steht.
	 */
	public static boolean gleicheZeichenFolgenMehrfachAufeinander(String text, String zeichen) {
		for (int i = 1; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == text.charAt(i - 1) && zeichen.indexOf(c) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True, wenn die ersten drei Zeichen Buchstaben sind und ohne Beachtung der Groß- und
	 * Kleinschreibung gleich.
	 */
	public static boolean beginntMit3GleichenBuchstaben(String text) {
		if (text.length() < 3 || !istBuchstabe(text.charAt(0))) {
			return false;
		}
		char erstes = Character.toLowerCase(text.charAt(0));
		return Character.toLowerCase(text.charAt(1)) == erstes && Character.toLowerCase(text.charAt(2)) == erstes;
	}

	public static boolean istVorOderNachEinenBindestrichEinLeerzeichen(String text) {
		return text.contains(" -") || text.contains("- ");
	}

	public static boolean istBuchstabe(char zeichen) {
		return Character.isLetter(zeichen);
	}

	public static boolean istVorJedemPunktBuchstabe(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '.' && (i == 0 || !istBuchstabe(text.charAt(i - 1)))) {
				return false;
			}
		}
		return true;
	}

	public static boolean sindGleich(String a, String b, boolean grossKleinschreibungBeachten) {
		return grossKleinschreibungBeachten ? a.equals(b) : a.equalsIgnoreCase(b);
	}
}
