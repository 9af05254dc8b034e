/*
 * Two labelled date-and-time fields sit side by side on one left-aligned row. The getters and
 * setters go straight to each field's current date. requestFocus and setEnabled pass on to both
 * fields. Unlike the date-only range, nothing here checks that the start comes before the end.
 */
package contato.swing;

import java.awt.FlowLayout;
import java.util.Date;

/**
 * Panel with a first and a last date and time.
 */
public class ContatoRangeDateTimeField extends ContatoPanel {

    private final ContatoDateTimeTextField txtDataInicial = new ContatoDateTimeTextField();

    private final ContatoDateTimeTextField txtDataFinal = new ContatoDateTimeTextField();

    public ContatoRangeDateTimeField() {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
        add(new ContatoLabel("Data Inicial"));
        add(txtDataInicial);
        add(new ContatoLabel("Data Final"));
        add(txtDataFinal);
    }

    public Date getDataInicial() {
        return txtDataInicial.getCurrentDate();
    }

    public Date getDataFinal() {
        return txtDataFinal.getCurrentDate();
    }

    public void setCurrentObjectInicial(Date date) {
        txtDataInicial.setCurrentDate(date);
    }

    public void setCurrentObjectFinal(Date date) {
        txtDataFinal.setCurrentDate(date);
    }

    @Override
    public void requestFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the panel alone would leave its fields editable, so both fields are set too.
        super.setEnabled(enabled);
        txtDataInicial.setEnabled(enabled);
        txtDataFinal.setEnabled(enabled);
    }
}
