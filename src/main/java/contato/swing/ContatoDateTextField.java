package contato.swing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A field holding a date typed as dd/MM/yyyy; empty or invalid means null.
 */
public class ContatoDateTextField extends ContatoTextField {

    private static final String FORMAT = "dd/MM/yyyy";

    public Date getCurrentDate() {
        String text = getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException ex) {
            return null;
        }
    }

    public void setCurrentDate(Date date) {
        setText(date == null ? "" : new SimpleDateFormat(FORMAT).format(date));
    }
}
