package com.touchcomp.basementortools.tools.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception helpers.
 */
public class ToolException {

    /**
     * The whole stack trace, causes included, as text.
     */
    public static String getFullPrintStrack(Throwable ex) {
        StringWriter out = new StringWriter();
        ex.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
