package contato.swing;

import java.util.Date;

/**
 * Date field used as the editor of a table cell.
 */
public class ContatoTableDateTextField extends ContatoDateTextField {

    public ContatoTableDateTextField() {
        super();
        setBorder(null);
    }

    public void setDate(Date date) {
        setCurrentDate(date);
    }
}
