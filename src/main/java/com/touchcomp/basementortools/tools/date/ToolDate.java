/*
 * Static date helpers over Calendar and java.time, working in the JVM's default time zone. Most
 * methods copy the date into a fresh GregorianCalendar through getCalendar, change fields there
 * and return a new Date, so the Date arguments are not modified. Text conversion uses dd/MM/yyyy
 * by default with strict parsing. Null handling differs: some methods return null, dateBetween
 * returns false, and methods that use the date without checking it throw a NullPointerException.
 */
package com.touchcomp.basementortools.tools.date;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Operacoes com datas. Meses de intToDate e monthFromDate vao de 1 a 12; getMonthFromDate segue o Calendar (0 a 11).
 */
public class ToolDate {

    public static final String DEFAULT_PATTERN = "dd/MM/yyyy";

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Each call makes a new calendar that callers may change; a null date throws from setTime.
     */
    public static Calendar getCalendar(Date date) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        return c;
    }

    /**
     * Keeps the day and clears the time to local midnight, so 14:20 becomes 00:00:00.000 of the
     * same day.
     */
    public static Date dataSemHora(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = getCalendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Ultimo instante do dia (23:59:59,999).
     */
    public static Date highDateTime(Date date) {
        // Moves to the next midnight and steps back one millisecond, which stays correct on days
        // with 23 or 25 hours.
        Calendar c = getCalendar(dataSemHora(date));
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static String dateToStr(Date date) {
        return dateToStr(date, DEFAULT_PATTERN);
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new SimpleDateFormat is made on each call because that class is not thread-safe.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date strToDate(String value) {
        return strToDate(value, DEFAULT_PATTERN);
    }

    /**
     * Data do texto no formato dado; texto vazio ou fora do formato da null.
     */
    public static Date strToDate(String value, String pattern) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        // Strict parsing rejects impossible dates such as day 31 of month 02 instead of rolling
        // them into the next month.
        f.setLenient(false);
        try {
            return f.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    public static Date intToDate(int year, int month, int day) {
        // The month runs 1 to 12 and becomes Calendar's 0 to 11. The day is capped at the month's
        // length, so day 31 of month 2 gives its last day (28 or 29) at midnight. Days below 1 are
        // not capped and roll back into the previous month.
        Calendar c = new GregorianCalendar(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    public static Date firstDayOfYear(int year) {
        return intToDate(year, 1, 1);
    }

    public static Date lastDayOfYear(int year) {
        return intToDate(year, 12, 31);
    }

    public static Integer yearFromDate(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    public static Integer monthFromDate(Date date) {
        return getCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static Integer dayFromDate(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getYearFromDate(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    public static int getMonthFromDate(Date date) {
        return getCalendar(date).get(Calendar.MONTH);
    }

    /**
     * Dia da semana do Calendar: 1 domingo ... 7 sabado.
     */
    public static Integer diaDaSemana(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isSaturday(Date date) {
        // The Integer is unboxed before ==, so this compares numbers, not objects.
        return diaDaSemana(date) == Calendar.SATURDAY;
    }

    public static boolean isSunday(Date date) {
        return diaDaSemana(date) == Calendar.SUNDAY;
    }

    /**
     * Calendar.add carries into larger fields and keeps the day inside the target month. For
     * example, the 31st of month 1 plus one month gives the last day of month 2.
     */
    private static Date add(Date date, int field, int amount) {
        Calendar c = getCalendar(date);
        c.add(field, amount);
        return c.getTime();
    }

    public static Date nextDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * Days as a record holds them (a wallet's tolerance days): none given adds none.
     */
    public static Date nextDays(Date date, Short days) {
        // The conditional yields a primitive that widens to int, so the int overload runs rather
        // than this one.
        return nextDays(date, days == null ? 0 : days);
    }

    public static Date previousDays(Date date, int days) {
        // Negates the count, so a negative number of days moves forward.
        return add(date, Calendar.DAY_OF_MONTH, -days);
    }

    public static Date nextMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date nextYear(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static Date getDateFirstMonthDay(Date date) {
        // The time is trimmed first, so the result is midnight of day 1.
        Calendar c = getCalendar(dataSemHora(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getDateLastMonthDay(Date date) {
        Calendar c = getCalendar(dataSemHora(date));
        // getActualMaximum gives the true month length, from 28 to 31, leap years included.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * Dias de inicio ate fim, so pelas datas (sem as horas); negativo se fim vem antes.
     */
    public static Integer diferenceDayBetweenDates(Date inicio, Date fim) {
        // Both dates become local calendar days first, so 23:00 to 01:00 the next day counts 1
        // although only two hours pass. Null dates throw.
        return (int) ChronoUnit.DAYS.between(toLocalDate(inicio), toLocalDate(fim));
    }

    private static LocalDate toLocalDate(Date date) {
        // a java.sql.Date (as Hibernate reads a date column) has no toInstant
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * Dias entre as datas sem contar o dia final (o mesmo que diferenceDayBetweenDates).
     */
    public static Integer diferenceDayBetweenDatesExclusive(Date inicio, Date fim) {
        return diferenceDayBetweenDates(inicio, fim);
    }

    public static boolean dateBetween(Date date, Date inicio, Date fim) {
        if (date == null || inicio == null || fim == null) {
            return false;
        }
        // Both ends are inclusive and times count, so a fim at midnight leaves out later hours of
        // that day.
        return !date.before(inicio) && !date.after(fim);
    }

    public static long difBetweenDatesInMiliseconds(Date inicio, Date fim) {
        // Positive when fim is after inicio; null dates throw.
        return fim.getTime() - inicio.getTime();
    }

    /**
     * Horas (com fracao) de inicio ate fim.
     */
    public static Double difBetweenDatesInHoursNumber(Date inicio, Date fim) {
        // Divides milliseconds by 3,600,000 after casting to double, which keeps the fraction; 90
        // minutes gives 1.5.
        return (double) difBetweenDatesInMiliseconds(inicio, fim) / (60 * 60 * 1000);
    }

    public static double calcularDifHoras(Date inicio, Date fim) {
        return difBetweenDatesInHoursNumber(inicio, fim);
    }

    /**
     * Hora do dia em numero (13:30 vale 13,5); null sem hora.
     */
    public static Double getHorasEmNumero(Date time) {
        if (time == null) {
            return null;
        }
        Calendar c = getCalendar(time);
        // Seconds add a small fraction and milliseconds are ignored. For example, 13:30:36 gives
        // 13 + 0.5 + 0.01 = 13.51.
        return c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0 + c.get(Calendar.SECOND) / 3600.0;
    }

    /**
     * Meses de inicio ate fim; com contarMesIncompleto falso, o ultimo mes so conta se o dia final
     * alcancou o dia inicial.
     */
    public static Integer getMesesEntreDatas(Date inicio, Date fim, boolean contarMesIncompleto) {
        Calendar a = getCalendar(inicio);
        Calendar b = getCalendar(fim);
        // Counts whole calendar months from the year and month fields alone. For example, November
        // to February of the next year gives 12 + 1 - 10 = 3.
        int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
        // Times of day are ignored. With the flag false, the 20th to the 10th three months later
        // gives 2 and the 31st to the 30th of the next month gives 0; with it true these give 3
        // and 1.
        if (!contarMesIncompleto && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }
}
