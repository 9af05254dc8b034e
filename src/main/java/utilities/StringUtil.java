package utilities;

public class StringUtil {

    /**
     * Keeps only the letters and digits of the text, e.g. "123.456.789-00" becomes "12345678900";
     * null gives an empty string.
     */
    public static String refina(String texto) {
        if (texto == null) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (char c : texto.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                b.append(c);
            }
        }
        return b.toString();
    }
}
