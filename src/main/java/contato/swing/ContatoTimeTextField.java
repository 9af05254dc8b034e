package contato.swing;

import java.util.Calendar;
import java.util.Date;

/**
 * Time field typed as HH:mm. The value keeps the day of the date last set (a time typed with
 * no date set is on 01/01/1970); the text changes only its hours and minutes.
 */
public class ContatoTimeTextField extends ContatoDateTextField {

    private Date day;

    public ContatoTimeTextField() {
        super("HH:mm", "##:##");
    }

    public Date getDate() {
        return getCurrentDate();
    }

    @Override
    public Date getCurrentDate() {
        Date time = super.getCurrentDate();
        if (time == null || day == null) {
            return time;
        }
        Calendar typed = Calendar.getInstance();
        typed.setTime(time);
        Calendar value = Calendar.getInstance();
        value.setTime(day);
        value.set(Calendar.HOUR_OF_DAY, typed.get(Calendar.HOUR_OF_DAY));
        value.set(Calendar.MINUTE, typed.get(Calendar.MINUTE));
        value.set(Calendar.SECOND, 0);
        value.set(Calendar.MILLISECOND, 0);
        return value.getTime();
    }

    @Override
    public void setCurrentDate(Date date) {
        day = date;
        super.setCurrentDate(date);
    }

    @Override
    public void clear() {
        day = null;
        super.clear();
    }
}
