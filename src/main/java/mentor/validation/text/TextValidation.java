/*
 * Static input checks added to CoreTextValidation: required values, positive numbers, combo
 * selections and a date upper bound.
 */
package mentor.validation.text;

import java.util.Date;
import java.util.List;

import mentorcore.tools.CoreTextValidation;

public class TextValidation extends CoreTextValidation {

    public static boolean validateRequired(Object value) {

        if (value == null) {
            return false;
        }

        // Whitespace-only strings count as missing; for example, "  " trims to length 0 and fails.
        if ((value instanceof String) && ((String) value).trim().length() < 1) {
            return false;
        }

        if ((value instanceof java.util.List) && ((List) value).isEmpty()) {
            return false;
        }

        return true;
    }

    public static boolean validateNumber(Number value) {

        if (value == null) {
            return false;
        }

        // Zero and negatives fail; the comparison is on doubleValue, so 0.001 passes.
        if (value.doubleValue() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * The null check repeats the one in validateRequired, so the result matches calling it
     * directly.
     */
    public static boolean validateComboBoxRequired(Object value) {
        if (value != null) {
            return validateRequired(value);
        } else {
            return false;
        }
    }

    public static boolean validateRequired(Date date, Date dateLimit) {
        // Equal dates pass because after is strict; a null date throws NullPointerException.
        if (date.after(dateLimit)) {
            return false;
        }
        return true;
    }
}
