package contato.swing;

import java.util.Date;

/**
 * Time field typed as HH:mm; the date part of the value is 01/01/1970.
 */
public class ContatoTimeTextField extends ContatoDateTextField {

    public ContatoTimeTextField() {
        super("HH:mm", "##:##");
    }

    public Date getDate() {
        return getCurrentDate();
    }
}
