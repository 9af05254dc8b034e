/*
 * Short static forwards to ToolDate's midnight trimming and its dd/MM/yyyy formatting and parsing,
 * with the same null handling.
 */
package com.touchcomp.basementortools.tools.date;

import java.util.Date;

/**
 * Nomes curtos das operacoes de ToolDate.
 */
public class TDate {

    public static Date dataSemHora(Date date) {
        return ToolDate.dataSemHora(date);
    }

    public static String dateToStr(Date date) {
        return ToolDate.dateToStr(date);
    }

    public static Date strToDate(String value) {
        return ToolDate.strToDate(value);
    }
}
