package mentorcore.tools;

import java.util.regex.Pattern;

/**
 * Checks on typed values; a value is present when it is not null and, for text, not blank.
 */
public class CoreTextValidation {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean validateRequired(Object value) {
        if (value instanceof String) {
            return ((String) value).trim().length() > 0;
        }
        return value != null;
    }

    /**
     * One or more valid e-mails, separated by comma or semicolon.
     */
    public static boolean validateRequiredEmail(String value) {
        if (!validateRequired(value)) {
            return false;
        }
        for (String email : value.split("[,;]")) {
            if (!EMAIL.matcher(email.trim()).matches()) {
                return false;
            }
        }
        return true;
    }
}
