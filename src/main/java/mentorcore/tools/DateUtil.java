package mentorcore.tools;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * The same day at midnight.
     */
    public static Date dataSemHora(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Whole days from the first date to the second; negative when the second comes first.
     */
    public static int diferenceDayBetweenDates(Date first, Date second) {
        return (int) ChronoUnit.DAYS.between(toLocalDate(first), toLocalDate(second));
    }

    private static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
