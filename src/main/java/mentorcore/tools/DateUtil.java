/*
 * Static date helpers for screens and services. Almost every method passes its arguments straight
 * to ToolDate and returns the result unchanged, so null handling, patterns and time zone are
 * whatever ToolDate does. A few names are aliases of one ToolDate call. Only getDaysOnMonth,
 * getLastDayOnMonth and getLastDayNextMonth have logic of their own: they build a Calendar through
 * getCalendar and read the real length of the month from Calendar.getActualMaximum.
 */
package mentorcore.tools;

import com.touchcomp.basementortools.tools.date.ToolDate;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Operacoes com datas do nucleo (as mesmas de ToolDate, com os nomes usados pelas telas e servicos).
 */
public class DateUtil {

    public static Date getCurrentDate() {
        return ToolDate.getCurrentDate();
    }

    public static Calendar getCalendar(Date date) {
        return ToolDate.getCalendar(date);
    }

    public static Date dataSemHora(Date date) {
        return ToolDate.dataSemHora(date);
    }

    /**
     * Alias of dataSemHora: it makes the same ToolDate call under a second name.
     */
    public static Date lowDateTime(Date date) {
        return ToolDate.dataSemHora(date);
    }

    public static Date highDateTime(Date date) {
        return ToolDate.highDateTime(date);
    }

    public static String dateToStr(Date date) {
        return ToolDate.dateToStr(date);
    }

    public static String dateToStr(Date date, String pattern) {
        return ToolDate.dateToStr(date, pattern);
    }

    public static Date strToDate(String value) {
        return ToolDate.strToDate(value);
    }

    public static Date strToDate(String value, String pattern) {
        return ToolDate.strToDate(value, pattern);
    }

    public static Timestamp toTimestamp(Date date) {
        return ToolDate.toTimestamp(date);
    }

    public static Date intToDate(int year, int month, int day) {
        return ToolDate.intToDate(year, month, day);
    }

    public static Integer yearFromDate(Date date) {
        return ToolDate.yearFromDate(date);
    }

    public static Integer monthFromDate(Date date) {
        return ToolDate.monthFromDate(date);
    }

    public static Integer dayFromDate(Date date) {
        return ToolDate.dayFromDate(date);
    }

    /**
     * Calls ToolDate.getMonthFromDate, which is a different ToolDate method from the one
     * monthFromDate uses, and returns a primitive int instead of an Integer.
     */
    public static int getMonthFromDate(Date date) {
        return ToolDate.getMonthFromDate(date);
    }

    public static Integer diaDaSemana(Date date) {
        return ToolDate.diaDaSemana(date);
    }

    public static Date nextDays(Date date, int days) {
        return ToolDate.nextDays(date, days);
    }

    public static Date previousDays(Date date, int days) {
        return ToolDate.previousDays(date, days);
    }

    public static Date nextMonth(Date date, int months) {
        return ToolDate.nextMonth(date, months);
    }

    /**
     * Alias of nextMonth: it makes the same ToolDate call.
     */
    public static Date addMonthToDate(Date date, int months) {
        return ToolDate.nextMonth(date, months);
    }

    public static Date nextYear(Date date, int years) {
        return ToolDate.nextYear(date, years);
    }

    public static Date getDateFirstMonthDay(Date date) {
        return ToolDate.getDateFirstMonthDay(date);
    }

    public static Date getDateLastMonthDay(Date date) {
        return ToolDate.getDateLastMonthDay(date);
    }

    /**
     * Gets the length of the date's month from the calendar's actual maximum, so leap years count:
     * any day of February 2024 gives 29, and any day of February 2023 gives 28.
     */
    public static Integer getDaysOnMonth(Date date) {
        return getCalendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Ultimo dia do mes (1 a 12) do ano.
     */
    public static Integer getLastDayOnMonth(int year, int month) {
        // Builds day 1 of that month through ToolDate.intToDate and measures it with
        // getDaysOnMonth, so the month numbering is whatever intToDate accepts.
        return getDaysOnMonth(ToolDate.intToDate(year, month, 1));
    }

    /**
     * Data do mes seguinte no dia base; num mes mais curto, o ultimo dia dele.
     */
    public static Date getLastDayNextMonth(Date date, Integer diaBase) {
        // Steps forward from the first day of the date's month, so the input's day of month plays
        // no part in moving ahead one month; only diaBase sets the day.
        Calendar c = getCalendar(ToolDate.nextMonth(ToolDate.getDateFirstMonthDay(date), 1));
        // The day is the smaller of diaBase and the month's length. For example, 31 January 2023
        // with diaBase 31 gives 28 February, and 30 April with diaBase 10 gives 10 May. A null
        // diaBase fails on unboxing.
        c.set(Calendar.DAY_OF_MONTH, Math.min(diaBase, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    public static Integer diferenceDayBetweenDates(Date inicio, Date fim) {
        return ToolDate.diferenceDayBetweenDates(inicio, fim);
    }

    public static double calcularDifHoras(Date inicio, Date fim) {
        return ToolDate.calcularDifHoras(inicio, fim);
    }

    public static Integer getMesesEntreDatas(Date inicio, Date fim, Boolean contarMesIncompleto) {
        return ToolDate.getMesesEntreDatas(inicio, fim, contarMesIncompleto);
    }

    /**
     * As duas datas no mesmo mes e ano.
     */
    public static boolean comparePeriodFromDates(Date a, Date b) {
        return ToolDate.getYearFromDate(a) == ToolDate.getYearFromDate(b)
                && ToolDate.getMonthFromDate(a) == ToolDate.getMonthFromDate(b);
    }
}
