package mentorcore.util;

import com.touchcomp.basementortools.tools.exception.ToolException;

/**
 * Looks through an exception and its causes.
 */
public class ExceptionUtilities {

    /**
     * True when the message of the exception or of one of its causes contains the text.
     */
    public static boolean findMessage(Throwable ex, String text) {
        for (Throwable t = ex; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t.getMessage() != null && t.getMessage().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the exception or one of its causes is of the class named, or its message names
     * it.
     */
    public static boolean findException(Throwable ex, String className) {
        for (Throwable t = ex; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t.getClass().getName().equals(className) || (t.getMessage() != null && t.getMessage().contains(className))) {
                return true;
            }
        }
        return false;
    }

    public static String getFullPrintStrack(Throwable ex) {
        return ToolException.getFullPrintStrack(ex);
    }
}
