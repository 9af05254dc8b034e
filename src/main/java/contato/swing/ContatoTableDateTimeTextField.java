package contato.swing;

import java.util.Date;

/**
 * Date and time field used as the editor of a table cell.
 */
public class ContatoTableDateTimeTextField extends ContatoDateTimeTextField {

    public ContatoTableDateTimeTextField() {
        super();
        setBorder(null);
    }

    public void setDate(Date date) {
        setCurrentDate(date);
    }
}
