package contatocore.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date conversions and arithmetic.
 */
public class ContatoDateUtil {

    private ContatoDateUtil() {
    }

    /**
     * The date in a dd/MM/yyyy text; null when the text is empty or not a date.
     */
    public static Date strToDate(String text) {
        return strToDate(text, "dd/MM/yyyy");
    }

    /**
     * The date in the text, read with the pattern (SimpleDateFormat); null when the text is empty
     * or not a date.
     */
    public static Date strToDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    public static String dateToStr(Date date, String pattern) {
        return date != null ? new SimpleDateFormat(pattern).format(date) : null;
    }

    /**
     * The date moved by days (back when negative).
     */
    public static Date nextPreviousDays(Date date, int days) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * The same day in the next month (the last day of the month when it has fewer days).
     */
    public static Date nextDateInNextMonth(Date date) {
        return nextDateInNextMonth(date, date);
    }

    /**
     * The next month after date, on the day of baseDate (the last day of the month when it has
     * fewer days), so that a series of dates keeps the day it started on.
     */
    public static Date nextDateInNextMonth(Date date, Date baseDate) {
        if (date == null) {
            return null;
        }
        Calendar base = Calendar.getInstance();
        base.setTime(baseDate != null ? baseDate : date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(base.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    public static Timestamp toTimestamp(Date date) {
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    /**
     * A timestamp of the day of date and the time of day of time.
     */
    public static Timestamp toTimestamp(Date date, Date time) {
        if (date == null) {
            return null;
        }
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        if (time != null) {
            Calendar t = Calendar.getInstance();
            t.setTime(time);
            d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
            d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
            d.set(Calendar.SECOND, t.get(Calendar.SECOND));
            d.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
        }
        return new Timestamp(d.getTimeInMillis());
    }
}
