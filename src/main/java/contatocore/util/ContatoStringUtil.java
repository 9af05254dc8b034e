package contatocore.util;

/**
 * Text helpers.
 */
public class ContatoStringUtil {

    private ContatoStringUtil() {
    }

    /**
     * Only the letters and digits of the text (no dots, dashes, slashes or spaces); null gives
     * an empty text.
     */
    public static String refina(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
