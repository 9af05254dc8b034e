/*
 * Tells whether a date is a holiday. It first looks the date up in a table of fixed month/day
 * pairs, then compares its day of the year with offsets from that year's Easter Sunday, which
 * getPascoa computes. A null date is reported as not a holiday.
 */
package com.touchcomp.basementorservice.service.impl.feriado;

import com.touchcomp.basementor.model.vo.Empresa;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import org.springframework.stereotype.Service;

/**
 * National holidays: the fixed dates and those that follow Easter (Carnival, Good Friday, Corpus
 * Christi).
 */
@Service
public class ServiceFeriadoImpl {

    /**
     * Each pair is {month, day} with 1-based months, matching mes in isFeriado.
     */
    private static final int[][] FIXOS = {{1, 1}, {4, 21}, {5, 1}, {9, 7}, {10, 12}, {11, 2}, {11, 15}, {11, 20}, {12, 25}};

    public Boolean isFeriado(Date data, Empresa empresa) {
        if (data == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        int dia = c.get(Calendar.DAY_OF_MONTH);
        int mes = c.get(Calendar.MONTH) + 1;
        for (int[] f : FIXOS) {
            if (f[0] == mes && f[1] == dia) {
                return true;
            }
        }
        Calendar pascoa = getPascoa(c.get(Calendar.YEAR));
        int diaAno = c.get(Calendar.DAY_OF_YEAR);
        int p = pascoa.get(Calendar.DAY_OF_YEAR);
        // Offsets from Easter are 47 and 48 days before, 2 days before and 60 days after. For
        // example, Easter 2024 is day 91 (31 March), so p - 2 = 89 is 29 March.
        return diaAno == p - 47 || diaAno == p - 48 || diaAno == p - 2 || diaAno == p + 60;
    }

    /** Easter Sunday (Gregorian computus). */
    private Calendar getPascoa(int ano) {
        int a = ano % 19;
        int b = ano / 100;
        int c = ano % 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        // mes comes out 1-based (3 or 4), hence mes - 1 for Calendar. For 2024, h = 4 and l = 5
        // give 123, so mes = 3 and dia = 31, which is 31 March.
        int mes = (h + l - 7 * m + 114) / 31;
        int dia = ((h + l - 7 * m + 114) % 31) + 1;
        return new GregorianCalendar(ano, mes - 1, dia);
    }
}
