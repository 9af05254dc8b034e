package contato.swing;

import java.util.Calendar;
import java.util.Date;

/**
 * Month field typed as MM/yyyy. The period is the first day of the month; getInitialDate and
 * getFinalDate give its first and last day.
 */
public class ContatoPeriodTextField extends ContatoDateTextField {

    public ContatoPeriodTextField() {
        super("MM/yyyy", "##/####");
    }

    public Date getPeriod() {
        return getInitialDate();
    }

    public void setPeriod(Date period) {
        setCurrentDate(period);
    }

    public Date getInitialDate() {
        Date date = getCurrentDate();
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public Date getFinalDate() {
        Date date = getInitialDate();
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }
}
