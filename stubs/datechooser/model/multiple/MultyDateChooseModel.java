/*
 * Stand-in for the DateChooser library (not served): the state of a date chooser (selected day,
 * allowed range) and its selection listeners.
 */
package datechooser.model.multiple;

import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MultyDateChooseModel {

    private Calendar selectedDate;
    private Calendar minDate;
    private Calendar maxDate;
    private final List<SelectionChangedListener> listeners = new ArrayList<>();

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    /**
     * Selects the day (time of day dropped) when it lies in the allowed range, and tells the
     * listeners; a day outside the range is ignored.
     */
    public void setSelectedDate(Calendar data) {
        Calendar dia = inicioDia(data);
        if (dia != null && !isPermitida(dia)) {
            return;
        }
        selectedDate = dia;
        SelectionChangedEvent e = new SelectionChangedEvent(this);
        for (SelectionChangedListener l : new ArrayList<>(listeners)) {
            l.onSelectionChange(e);
        }
    }

    public boolean isPermitida(Calendar dia) {
        return (minDate == null || !dia.before(minDate)) && (maxDate == null || !dia.after(maxDate));
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = inicioDia(minDate);
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = inicioDia(maxDate);
    }

    public void addSelectionChangedListener(SelectionChangedListener l) {
        listeners.add(l);
    }

    private static Calendar inicioDia(Calendar c) {
        if (c == null) {
            return null;
        }
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }
}
