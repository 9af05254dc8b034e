package mentorcore.tools;

/**
 * Checks on typed values; a value is present when it is not null and, for text, not blank.
 */
public class CoreTextValidation {

    public static boolean validateRequired(Object value) {
        if (value instanceof String) {
            return ((String) value).trim().length() > 0;
        }
        return value != null;
    }
}
