package com.touchcomp.basementorservice.components.bderrors;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the database's error messages into text for the user.
 */
public class CompBDErrors {

    private static final Pattern FK_VIOLATION = Pattern.compile("FOREIGN KEY constraint \"([^\"]+)\" on table \"([^\"]+)\"");

    /**
     * For a foreign key violation, names the table whose records point at the one being changed
     * and the constraint; an empty text when the error is of another kind.
     */
    public static String getProcessedMessageViolationFK(Throwable ex) {
        for (Throwable t = ex; t != null; t = t.getCause() == t ? null : t.getCause()) {
            Matcher m = t.getMessage() == null ? null : FK_VIOLATION.matcher(t.getMessage());
            if (m != null && m.find()) {
                return "Tabela: " + m.group(2) + " (restrição " + m.group(1) + ").";
            }
        }
        return "";
    }
}
