package de.lorvabex.kernpruefung.aag;

import de.lorvabex.kernpruefung.DatenlaengeNichtErwartetException;
import de.lorvabex.kernpruefung.Fehlerkatalog;
import de.lorvabex.kernpruefung.Pruefer;
import de.lorvabex.kernpruefung.Utility;
import de.lorvabex.kernpruefung.Vorlaufsatz;

/**
 * Checks one DBNA record of 125 characters. Fields by offset: KE 0–3, FMNA 4–33, VONA 34–63, VOSA
 * 64–83, NAZU 84–103, TITEL 104–123, KENNZAB 124. Each check adds its own return codes and does
 * not stop the remaining checks.
 */
public class BausteinDBNAPruefer extends Pruefer implements BausteinDBNAPrueferNamenszusatzKatalog, BausteinDBNAPrueferVorsatzwortKatalog {

    /**
     * Sum of the field widths used by the checks: 4 + 30 + 30 + 20 + 20 + 20 + 1 = 125.
     */
    private static final int      BAUSTEIN_LAENGE                  = 125;
    /**
     * A Vorname matching one of these entries gives 035.
     */
    private static final String[] FIKTIVE_VORNAMEN                 = { "ohne", "unbekannt", "herr", "frau" };
    public static final String    KENNUNG                          = "DBNA";
    private static final String   SONDERZEICHEN_FAMILIENNAME       = " -'.";
    private static final String   SONDERZEICHEN_NAMENSZUSATZ       = " .'";
    private static final String   SONDERZEICHEN_TITEL              = " .-()";
    private static final String   SONDERZEICHEN_VORNAME            = " -";
    private static final String   SONDERZEICHEN_VORSATZWORT        = " .'";
    /**
     * Checked only when Vorname and Familienname are equal. Such a match gives 038.
     */
    private static final String[] UNZULAESSIGE_NAMEN               = { "storno", "unbekannt", "gelöscht", "ungültig",
            "geloescht", "ungueltig" };
    private static final String   VERFAHRENSMERKMAL_MELDUNG_DER_ARBEITGEBER             = "AGDEU";
    /**
     * Allowed Familienname characters: Latin letters including accented ones, space, '-', '.',
     * '(', ')', digits, '+', and apostrophe. The Vorname set below has no digits and no
     * parentheses.
     */
    private static final String   ZEICHENSATZ_FAMILIENNAME         = "EAIOBCDFGHJKLMNPQRSTUVWXYZ\u00c4\u00d6\u00dc\u00c0\u00c1\u00c2\u00c3\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d8\u00d9\u00da\u00db\u00dd\u00de\u0178eaiobcdfghjklmnpqrstuvwxyz\u00e4\u00f6\u00fc\u00df\u00e0\u00e1\u00e2\u00e3\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f8\u00f9\u00fa\u00fb\u00fd\u00fe\u00ff -.()0123456789+'";
    private static final String   ZEICHENSATZ_VORNAME               = "EAIOBCDFGHJKLMNPQRSTUVWXYZ\u00c4\u00d6\u00dc\u00c0\u00c1\u00c2\u00c3\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d8\u00d9\u00da\u00db\u00dd\u00de\u0178eaiobcdfghjklmnpqrstuvwxyz\u00e4\u00f6\u00fc\u00df\u00e0\u00e1\u00e2\u00e3\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f8\u00f9\u00fa\u00fb\u00fd\u00fe\u00ff -+.'";
    /**
     * Set by the FMNA check and read later by the VONA check. It keeps the right-trimmed
     * Familienname of the current record.
     */
    private String                familienname;
    /**
     * Holds the value of the field currently being checked. Each pruefe step overwrites it.
     */
    private String                pruefwert;

    /**
     * Prüft den übergebenen Text, ob er nur Zeichen enthält, die für einen
     * Familiennamen zulässig sind.
     * Verwendung: FMNA (Familien- und Geburtsname)
     * 
     * @param text
     *            Der Text, der geprüft werden soll und nur aus Buchstaben,
     *            Ziffern und Sonderzeichen bestehen darf.
     * @return True, wenn nur Zeichen verwendet wurden, die für einen
     *         Familiennamen zugelassen sind (Buchstaben, Ziffern und
     *         Sonderzeichen) und False, wenn andere Zeichen enthalten sind.
     */
    private boolean bestehtNurAusZeichenEinesFamiliennamens(String text) {
        int i = 0;
        boolean gueltig = true;
        while ((i < text.length()) && gueltig) {
            // Stops at the first disallowed character. An empty text returns true.
            if (ZEICHENSATZ_FAMILIENNAME.indexOf(text.charAt(i)) < 0) {
                gueltig = false;
            }
            i++;
        }
        return gueltig;
    }

    /**
     * Prüft den übergebenen Text, ob er nur Zeichen enthält, die für einen
     * Namenszusatz zulässig sind. Verwendung: NAZU (Namenszusatz)
     * 
     * @param text
     *            Der Text, der geprüft werden soll und nur aus Buchstaben und
     *            Sonderzeichen bestehen darf.
     * @return True, wenn nur Zeichen verwendet wurden, die für einen
     *         Namenszusatz zugelassen sind (Buchstaben und Sonderzeichen) und
     *         False, wenn andere Zeichen enthalten sind.
     */
    private boolean bestehtNurAusZeichenEinesNamenszusatzes(String text) {
        char zeichen;
        int i = 0;
        boolean gueltig = true;
        while ((i < text.length()) && gueltig) {
            zeichen = text.charAt(i);
            // Unlike the Familienname and Vorname checks, this uses Utility.istBuchstabe plus a
            // short list of special characters instead of a fixed character set.
            if (!Utility.istBuchstabe(zeichen) && (SONDERZEICHEN_NAMENSZUSATZ.indexOf(zeichen) < 0)) {
                gueltig = false;
            }
            i++;
        }
        return gueltig;
    }

    /**
     * Prüft den übergebenen Text, ob er nur Zeichen enthält, die für einen
     * Titel zulässig sind. Verwendung: TITEL (Titel)
     * 
     * @param text
     *            Der Text, der geprüft werden soll und nur aus Buchstaben und
     *            Sonderzeichen bestehen darf.
     * @return True, wenn nur Zeichen verwendet wurden, die für einen Titel
     *         zugelassen sind (Buchstaben und Sonderzeichen) und False, wenn
     *         andere Zeichen enthalten sind.
     */
    private boolean bestehtNurAusZeichenEinesTitels(String text) {
        char zeichen;
        int i = 0;
        boolean gueltig = true;
        while ((i < text.length()) && gueltig) {
            zeichen = text.charAt(i);
            if (!Utility.istBuchstabe(zeichen) && (SONDERZEICHEN_TITEL.indexOf(zeichen) < 0)) {
                gueltig = false;
            }
            i++;
        }
        return gueltig;
    }

    /**
     * Prüft den übergebenen Text, ob er nur Zeichen enthält, die zum Vornamen
     * passen. Verwendung: VONA (Vorname)
     * 
     * @param text
     *            Der Text, der geprüft werden soll und nur aus Buchstaben und
     *            Sonderzeichen bestehen darf.
     * @return True, wenn nur Zeichen verwendet wurden, die für einen Vornamen
     *         zugelassen sind (Buchstaben und Sonderzeichen) und
     *         False, wenn andere Zeichen enthalten sind.
     */

    private boolean bestehtNurAusZeichenEinesVornamens(String text) {
        int i = 0;
        boolean gueltig = true;
        while ((i < text.length()) && (gueltig)) {
            if (ZEICHENSATZ_VORNAME.indexOf(text.charAt(i)) < 0) {
                gueltig = false;
            }
            i++;
        }
        return gueltig;
    }

    /**
     * Prüft den übergebenen Text, ob er nur Zeichen enthält, die für einen
     * Vorsatz zulässig sind. Verwendung: VOSA (Vorsatzwort)
     * 
     * @param text
     *            Der Text, der geprüft werden soll und nur aus Buchstaben und
     *            Sonderzeichen bestehen darf.
     * @return True, wenn nur Zeichen verwendet wurden, die für einen Vorsatz
     *         zugelassen sind (Buchstaben und Sonderzeichen) und False, wenn
     *         andere Zeichen enthalten sind.
     */
    private boolean bestehtNurAusZeichenEinesVorsatzes(String text) {
        char zeichen;
        int i = 0;
        boolean gueltig = true;
        while ((i < text.length()) && gueltig) {
            zeichen = text.charAt(i);
            if (!Utility.istBuchstabe(zeichen) && (SONDERZEICHEN_VORSATZWORT.indexOf(zeichen) < 0)) {
                gueltig = false;
            }
            i++;
        }
        return gueltig;
    }

    /**
     * Gibt den Fehlerkatalog der DEÜV zurück.
     */
    @Override
    protected Fehlerkatalog getFehlerkatalog() {
        return FehlerkatalogDEUEV.getInstance();
    }

    /**
     * Gibt die Kennung des Bausteins zurück.
     * 
     * @return die 4-stellige Kennung "DBNA"
     */
    @Override
    public String getKennung() {
        return KENNUNG;
    }

    /**
     * Gibt die Länge des Bausteins zurück.
     * 
     * @return die Anzahl der Zeichen des Bausteins.
     */
    @Override
    public int getLaenge() {
        return BAUSTEIN_LAENGE;
    }

    /**
     * Überprüft ob es sich bei dem übergebenen Vornamen um einen fiktiven
     * Vornamen handelt.
     * 
     * @param text
     *            Der Vorname, der geprüft werden soll.
     * @return True, wenn es sich um einen fiktiven Vornamen handelt, ansonsten
     *         False.
     */
    private boolean istFiktiverVorname(String text) {
        for (String fiktiverVorname : FIKTIVE_VORNAMEN) {
            if (Utility.sindGleich(fiktiverVorname, text, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Überprüft, ob das Verfahrensmerkmal AGDEU (Meldung der Arbeitgeber) in
     * der Vorlaufzeile eingetragen ist.
     * 
     * @return True, wenn das Verfahrensmerkmal AGDEU eingetragen ist, ansonsten
     *         False.
     */
    private boolean istMeldungDerArbeitgeber() {
        Vorlaufsatz vorlaufsatz = this.getVorlaufsatz();
        if (vorlaufsatz == null) {
            return false;
        }
        return VERFAHRENSMERKMAL_MELDUNG_DER_ARBEITGEBER.equals(vorlaufsatz.getVerfahrensmerkmal());
    }

    /**
     * Überprüft ob der übergebene Namenszusatz in dem vorgegebenen Katalog
     * enthalten ist.
     * Verwendung: NAZU (Namenszusatz)
     * 
     * @param text
     *            Der Namenszusatz, der geprüft werden soll.
     * @return True, wenn der Namenszusatz in dem vorgegebenen Katalog enthalten
     *         ist, ansonsten False.
     */
    private boolean istNamenszusatzAusKatalog(String text) {
        for (String namenszusatz : NAMENSZUSAETZE) {
            if (Utility.sindGleich(namenszusatz, text, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Überprüft ob der übergebene Vorname mit dem Familiennamen übereinstimmt.
     * Verwendung: VONA (Vorname)
     * 
     * @param vorname
     *            Der Vorname, der geprüft werden soll.
     * @return True, wenn der Familiennamen der gleiche ist und zugleich
     *         unerlaubte Kombinationen oder Namen enthalten sind, ansonsten
     *         False.
     */
    private boolean istUnzulaessigeKombinationAusVornameFamilienname(String vorname) {
        // The names are compared with equals, so differing case counts as no match.
        if (vorname.equals(familienname)) {
            for (String unzulaessigerName : UNZULAESSIGE_NAMEN) {
                if (Utility.sindGleich(unzulaessigerName, vorname, false)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Überprüft ob das übergebene Vorsatzwort in dem vorgegebenen Katalog
     * enthalten ist.
     * Verwendung: VOSA (Vorsatzwort)
     * 
     * @param text
     *            Das Vorsatzwort, das geprüft werden soll.
     * @return True, wenn das Vorsatzwort in dem vorgegebenen Katalog enthalten
     *         ist, ansonsten False.
     */
    private boolean istVorsatzAusKatalog(String text) {
        for (String vorsatz : VORSATZWORTE) {
            if (Utility.sindGleich(vorsatz, text, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Überprüft ob vor einer Zahl ein Leerzeichen im übergebenen Text
     * vorhanden ist.
     * 
     * @param text
     *            Der Text, der geprüft werden soll.
     * @return True, wenn der Text leer ist oder vor jeder Zahl ein Leerzeichen
     *         steht und der Text nicht mit einer Ziffer beginnt, ansonsten
     *         False.
     */
    private boolean istVorZahlEinLeerzeichenImFamiliennamen(String text) {
        // An empty text counts as valid. FMNA never passes one here, because blank values are
        // handled before.
        if (text.length() == 0) {
            return true;
        }
        if (Character.isDigit(text.charAt(0))) {
            return false;
        }
        // Each digit must follow a space or another digit. "Heinrich 8" and "Meier 12" pass,
        // "Heinrich8" fails. A leading digit fails by the check above.
        for (int i = 1; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                char c = text.charAt(i - 1);
                if (!Character.isDigit(c) && (c != ' ')) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Überprüft, ob Ziffern im übergebenen Text vorhanden sind und wenn ja, ob
     * es höchstens zwei sind, die unmittelbar aufeinander folgen.
     * 
     * @param text
     *            Der Text, der geprüft werden soll.
     * @return True, wenn keine Ziffer, eine Ziffer oder zwei unmittelbar
     *         aufeinander folgende Ziffern vorhanden sind, ansonsten False.
     */
    private boolean istZiffernImFamiliennamenGueltig(String text) {
        int beginn = -1;
        int ende = -1;

        // beginn holds the first digit index and ende the second. A third digit fails at once.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i)))
                continue;

            if (beginn != -1) {
                if (ende != -1) {
                    return false;
                }
                ende = i;
            } else {
                beginn = i;
            }
        }
        // Two digits must be adjacent. Examples: "Meier 12" gives beginn 6 and ende 7, difference
        // 1, valid. "A1B2" gives 3 - 1 = 2, invalid. "123" fails at the third digit.
        if ((ende != -1) && ((ende - beginn) != 1)) {
            return false;
        }
        return true;
    }

    /**
     * Startet die Prüfung des Bausteins.
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    @Override
    public void pruefe() throws DatenlaengeNichtErwartetException {
        // Order matters: pruefeFMNAUndSetzeFamilienname must run before pruefeVONA, because the
        // Vorname checks 038 and 039 read the familienname field it sets. Every step overwrites
        // pruefwert, so no step may rely on a value left by an earlier one.
        pruefeKEFehler001();
        pruefeFMNAUndSetzeFamilienname();
        pruefeVONA();
        pruefeVOSA();
        pruefeNAZU();
        pruefeTITEL();
        pruefeKENNZAB();
    }

    /**
     * Überprüft das Feld: FMNA (Familienname)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeFMNAUndSetzeFamilienname() throws DatenlaengeNichtErwartetException {
        int laenge = 0;
        int fmna_anf = 4; //für Feld: FMNA (Familienname)
        int fmna_lng = 30; //für Feld: FMNA (Familienname)
        char erstesZeichen, letztesZeichen;
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.trimRechts(Utility.getSubstring(this.getSatz(), fmna_anf, fmna_anf + fmna_lng));
        familienname = pruefwert;

        if (Utility.bestehtNurAusLeerzeichenOderIstLeer(pruefwert)) {
            addRueckgabeMeldung("005");
        } else {
            // Weitere Testfälle auf gültigen Familiennamen
            laenge = pruefwert.length();
            // charAt is safe here because the blank check guarantees at least one character.
            erstesZeichen = pruefwert.charAt(0);
            letztesZeichen = pruefwert.charAt(laenge - 1);

            // 021 - Ein Pluszeichen wird nur akzeptiert, wenn es das einzige
            // Zeichen ist.
            if ((pruefwert.indexOf('+') >= 0) && (laenge > 1)) {
                addRueckgabeMeldung("021");
            }

            // A Familienname of exactly "+" skips every further FMNA check. familienname has
            // already been set, so pruefeVONA can still see the "+".
            if (pruefwert.equals("+")) {
                return;
            }

            // 010 "-A-B-"
            if (Utility.gleicheZeichenFolgenMehrfachAufeinander(pruefwert, SONDERZEICHEN_FAMILIENNAME)) {
                addRueckgabeMeldung("010");
            }

            // 011 "AAA"
            if (Utility.beginntMit3GleichenBuchstaben(pruefwert)) {
                addRueckgabeMeldung("011");
            }

            // 012 "A -B-CC;A'-C"
            if (Utility.istVorOderNachEinenBindestrichEinLeerzeichen(pruefwert)) {
                addRueckgabeMeldung("012");
            }

            // 014 - Wenn im Familiennamen ungültige Zeichen auftreten
            if (!bestehtNurAusZeichenEinesFamiliennamens(pruefwert)) {
                addRueckgabeMeldung("014");
            }

            // 015 - Wenn im Familiennamen eine ungültige Ziffernkombination
            // auftritt
            if (!istZiffernImFamiliennamenGueltig(pruefwert)) {
                addRueckgabeMeldung("015");
            }

            // 018 - Wenn vor einer Zahl kein Leerzeichen eingetragen ist.
            if (!istVorZahlEinLeerzeichenImFamiliennamen(pruefwert)) {
                addRueckgabeMeldung("018");
            }

            // 020 - Überprüft, ob der erste Buchstabe kein Buchstabe ist 
            if (erstesZeichen == '\'') {
                if ((laenge < 2) || (!Utility.istBuchstabe(pruefwert.charAt(1)))) {
                    addRueckgabeMeldung("020");
                }
            } else if (!Utility.istBuchstabe(erstesZeichen) && (erstesZeichen != '+')) {
                addRueckgabeMeldung("020");
            } else if (erstesZeichen == 'ß') {
                addRueckgabeMeldung("020");
            }

            // 022 - Wenn die letzte Stelle kein Buchstabe, keine Ziffer, keine schließende Klammer, kein Punkt und kein einfaches Anführungszeichen ist
            if (!Utility.istBuchstabe(letztesZeichen) && !Character.isDigit(letztesZeichen) && (letztesZeichen != ')') && (letztesZeichen != '.') && (letztesZeichen != '\'')) {
                addRueckgabeMeldung("022");
            }
        }
    }

    /**
     * Überprüft das Feld: KENNZAB (Kennzeichen Joker Zusatzbaustein)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeKENNZAB() throws DatenlaengeNichtErwartetException {
        // 092
        // 090
        int kze_anf = 124; //für Feld: KENNZAB (Kennzeichen Joker Zusatzbaustein)
        int kze_lng = 1; //für Feld: KENNZAB (Kennzeichen Joker Zusatzbaustein)
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.getSubstring(this.getSatz(), kze_anf, kze_anf + kze_lng);
        if (Utility.bestehtNurAusLeerzeichenOderIstLeer(pruefwert)) {
            // Feld darf leer sein
            return;
        }

        char c = pruefwert.charAt(0);
        
        // 090 - Wenn das Kennzeichen weder 'A' noch 'M' ist.
        if ((c != 'A') && (c != 'M')) {
            addRueckgabeMeldung("090");
        }

        // 092 - Wenn die Meldung von der Arbeitgebersoftware kommt und das Kennzeichen 'M' ist.
        if (istMeldungDerArbeitgeber() && (c == 'M'))
            addRueckgabeMeldung("092"); //Beachte: KENNZAB=A ist bei AG Software gültig!
    }

    /**
     * Überprüft das Feld: KEFehler001 (Kennung Satzart)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeKEFehler001() throws DatenlaengeNichtErwartetException {
        // 001
        int ke_anf = 0; //für Feld: KE (Kennung Satzart)
        int ke_lng = 4; //für Feld: KE (Kennung Satzart)
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.getSubstring(this.getSatz(), ke_anf, ke_anf + ke_lng);
        // The first four characters must equal "DBNA" exactly, with the same case.
        if (!this.getKennung().equals(pruefwert)) {
            addRueckgabeMeldung("001");
        }
    }

    /**
     * Überprüft das Feld: NAZU (Namenszusatz)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeNAZU() throws DatenlaengeNichtErwartetException {
        // 060
        // 064
        // 066
        // 068
        // 070
        int nazu_anf = 84; //für Feld: NAZU (Namenszusatz)
        int nazu_lng = 20; //für Feld: NAZU (Namenszusatz)
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.trimRechts(Utility.getSubstring(getSatz(), nazu_anf, nazu_anf + nazu_lng));
        // NAZU is optional. A blank field skips all of its checks.
        if (Utility.bestehtNurAusLeerzeichenOderIstLeer(pruefwert)) {
            // Feld darf leer sein
            return;
        }

        // 060 - Wenn gleiche Sonderzeichen mehrfach aufeinander folgen
        if (Utility.gleicheZeichenFolgenMehrfachAufeinander(pruefwert, SONDERZEICHEN_NAMENSZUSATZ)) {
            addRueckgabeMeldung("060");
        }

        // 064 - Wenn im Namenszusatz ungültige Zeichen auftreten
        if (!bestehtNurAusZeichenEinesNamenszusatzes(pruefwert)) {
            addRueckgabeMeldung("064");
        }

        // 066 - Wenn der Namenszusatz nicht mit einem Buchstaben beginnt
        if (!Utility.istBuchstabe(pruefwert.charAt(0))) {
            addRueckgabeMeldung("066");
        }

        // 068 - Wenn nicht vor jedem Punkt ein Buchstabe steht
        if (!Utility.istVorJedemPunktBuchstabe(pruefwert)) {
            addRueckgabeMeldung("068");
        }

        // 070 - Wenn der eingegebene Namenszusatz nicht in dem vorgegebenen Katalog enthalten ist
        if (!istNamenszusatzAusKatalog(pruefwert)) {
            addRueckgabeMeldung("070");
        }
    }

    /**
     * Überprüft das Feld: TITEL (Titel)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeTITEL() throws DatenlaengeNichtErwartetException {
        // 080
        // 081
        // 082
        // 084
        // 086
        // 088
        // 089
        int titel_anf = 104; //für Feld: TITEL (Titel)
        int titel_lng = 20; //für Feld: TITEL (Titel)
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.trimRechts(Utility.getSubstring(getSatz(), titel_anf, titel_anf + titel_lng));
        // TITEL is optional. A blank field skips all of its checks.
        if (Utility.bestehtNurAusLeerzeichenOderIstLeer(pruefwert)) {
            return;
        }

        // 080 - Wenn gleiche Sonderzeichen mehrfach aufeinander folgen
        if (Utility.gleicheZeichenFolgenMehrfachAufeinander(pruefwert, SONDERZEICHEN_TITEL)) {
            addRueckgabeMeldung("080");
        }

        // 081 - Wenn der Titel mit drei gleichen Buchstaben beginnt
        if (Utility.beginntMit3GleichenBuchstaben(pruefwert)) {
            addRueckgabeMeldung("081");
        }

        // 082 - Wenn Bindestriche direkt von Leerzeichen umgeben sind
        if (Utility.istVorOderNachEinenBindestrichEinLeerzeichen(pruefwert)) {
            addRueckgabeMeldung("082");
        }

        // 084 - Wenn im Titel ungültige Zeichen auftreten
        if (!bestehtNurAusZeichenEinesTitels(pruefwert)) {
            addRueckgabeMeldung("084");
        }

        // 086 - Wenn der Titel nicht mit einem Buchstaben beginnt
        if (!Utility.istBuchstabe(pruefwert.charAt(0))) {
            addRueckgabeMeldung("086");
        }

        // 088 - Wenn nicht vor jedem Punkt ein Buchstabe steht
        if (!Utility.istVorJedemPunktBuchstabe(pruefwert)) {
            addRueckgabeMeldung("088");
        }

        // 089 - Wenn das letzte Zeichen kein Buchstabe, kein Punkt und keine schließende Klammer ist
        char c = pruefwert.charAt(pruefwert.length() - 1);
        if (!Utility.istBuchstabe(c) && (c != '.') && (c != ')')) {
            addRueckgabeMeldung("089");
        }
    }

    /**
     * Überprüft das Feld: VONA (Vorname)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeVONA() throws DatenlaengeNichtErwartetException {
        // 035
        // 034
        // 039
        // 037
        // 038
        int laenge = 0;
        int vona_anf = 34; //für Feld: VONA (Vorname)
        int vona_lng = 30; //für Feld: VONA (Vorname)
        char erstesZeichen, letztesZeichen;
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.trimRechts(Utility.getSubstring(getSatz(), vona_anf, vona_anf + vona_lng));
        // An empty Vorname gives 028 and ends the Vorname checks.
        if (Utility.bestehtNurAusLeerzeichenOderIstLeer(pruefwert)) {
            // 028
            addRueckgabeMeldung("028");
            return;
        }

        // Weitere Testfälle auf gültigen Vornamen
        laenge = pruefwert.length();
        erstesZeichen = pruefwert.charAt(0);
        letztesZeichen = pruefwert.charAt(laenge - 1);

        // 037 - Ein Pluszeichen wird nur akzeptiert, wenn es das einzige
        // Zeichen ist.
        if ((pruefwert.indexOf('+') >= 0) && (laenge > 1)) {
            addRueckgabeMeldung("037");
        }

        // Prüft auf Pluszeichen, wenn auch im Familiennamen ein Pluszeichen
        // verwendet wird
        if (Utility.sindGleich(familienname, "+", true) && pruefwert.equals("+")) {
            // 039 - Familienname und Vorname bestehen beide nur aus dem Pluszeichen
            addRueckgabeMeldung("039");
            return;
        } else if (pruefwert.equals("+")) {
            // Wenn nur das Pluszeichen eingetragen ist, wird
            // nichts mehr geprüft.
            return;
        }

        // 030
        if (Utility.gleicheZeichenFolgenMehrfachAufeinander(pruefwert, SONDERZEICHEN_VORNAME)) {
            addRueckgabeMeldung("030");
        }

        // 031 "AAA"
        if (Utility.beginntMit3GleichenBuchstaben(pruefwert)) {
            addRueckgabeMeldung("031");
        }

        // 032 "A -B-CC;A'-C"
        if (Utility.istVorOderNachEinenBindestrichEinLeerzeichen(pruefwert)) {
            addRueckgabeMeldung("032");
        }

        // 034 - Wenn im Vornamen ungültige Zeichen auftreten
        if (!bestehtNurAusZeichenEinesVornamens(pruefwert)) {
            addRueckgabeMeldung("034");
        }

        // 035
        if (istFiktiverVorname(pruefwert)) {
            addRueckgabeMeldung("035");
        }

        // 036 - Wenn das erste Zeichen weder ein Buchstabe noch das
        // Pluszeichen ist oder ein 'ß' ist
        if ((!Utility.istBuchstabe(erstesZeichen) && (erstesZeichen != '+')) || (erstesZeichen == 'ß')) {
            addRueckgabeMeldung("036");
        }

        // 036 - Wenn der letzte Buchstabe kein Buchstabe, Punkt oder einfaches Anführungszeichen ist
        if (!Utility.istBuchstabe(letztesZeichen) && (letztesZeichen != '\'') && (letztesZeichen != '.')) {
            addRueckgabeMeldung("036");
        }

        // 038 - Wenn der Familienname der gleiche ist und zugleich unerlaubte Kombinationen oder Namen enthalten sind
        if (istUnzulaessigeKombinationAusVornameFamilienname(pruefwert)) {
            addRueckgabeMeldung("038");
        }
    }

    /**
     * Überprüft das Feld: VOSA (Vorsatzwort)
     * 
     * @throws DatenlaengeNichtErwartetException
     *             Wenn eine ungültige Feldlänge übergeben wurde.
     */
    private void pruefeVOSA() throws DatenlaengeNichtErwartetException {
        // 046
        // 048
        // 040
        // 044
        // 050
        int vosa_anf = 64; //für Feld: VOSA (Vorsatzwort)
        int vosa_lng = 20; //für Feld: VOSA (Vorsatzwort)
        // Wert des zu prüfenden Feldes
        pruefwert = Utility.trimRechts(Utility.getSubstring(this.getSatz(), vosa_anf, vosa_anf + vosa_lng));
        // VOSA is optional. A blank field skips all of its checks.
        if (Utility.bestehtNurAusLeerzeichenOderIstLeer(pruefwert)) {
            // Feld darf leer sein
            return;
        }

        // 040 - Wenn gleiche Sonderzeichen mehrfach aufeinander folgen
        if (Utility.gleicheZeichenFolgenMehrfachAufeinander(pruefwert, SONDERZEICHEN_VORSATZWORT)) {
            addRueckgabeMeldung("040");
        }

        // 044 - Wenn im Vorsatzwort ungültige Zeichen auftreten
        if (!bestehtNurAusZeichenEinesVorsatzes(pruefwert)) {
            addRueckgabeMeldung("044");
        }

        // 046 - Wenn das Vorsatzwort nicht mit einem Buchstaben beginnt
        if (!Utility.istBuchstabe(pruefwert.charAt(0))) {
            addRueckgabeMeldung("046");
        }

        // 048 - Wenn nicht vor jedem Punkt ein Buchstabe steht
        if (!Utility.istVorJedemPunktBuchstabe(pruefwert)) {
            addRueckgabeMeldung("048");
        }

        // 050 - Wenn das eingegebene Vorsatzwort nicht in dem vorgegebenen Katalog enthalten ist
        if (!istVorsatzAusKatalog(pruefwert)) {
            addRueckgabeMeldung("050");
        }
    }
}
