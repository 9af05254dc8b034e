package com.touchcomp.basementortools.tools.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ToolException {

    /**
     * Pilha completa do erro, com as causas, em texto.
     */
    public static String getFullPrintStrack(Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
