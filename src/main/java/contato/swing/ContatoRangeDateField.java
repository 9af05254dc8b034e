/*
 * Two labelled date fields sit side by side, left-aligned with 3-pixel gaps. The getters read each
 * field's current date. isValidBefore checks them and puts the focus on the field at fault.
 * requestFocus and setEnabled pass on to the fields, so the pair behaves as one input.
 */
package contato.swing;

import contato.dialog.ContatoDialogsHelper;

import java.awt.FlowLayout;
import java.util.Date;

/**
 * Panel with a first and a last date (a period).
 */
public class ContatoRangeDateField extends ContatoPanel {

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();

    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();

    public ContatoRangeDateField() {
        // The FlowLayout replaces the grid bag that a bare ContatoPanel would use, so the four
        // parts stay on one row.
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

    /**
     * Both dates given and the first not after the second; otherwise says what is wrong and
     * gives false.
     */
    public boolean isValidBefore() {
        // The checks run in order: missing start, missing end, then order. Only the first problem
        // found is shown.
        if (getDataInicial() == null) {
            ContatoDialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (getDataFinal() == null) {
            ContatoDialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // after is strict, so equal dates pass: a period from 01/03/2024 to 01/03/2024 is valid.
        if (getDataInicial().after(getDataFinal())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void requestFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // In Swing, a panel's enabled flag does not reach its children, so each field is set as
        // well.
        super.setEnabled(enabled);
        txtDataInicial.setEnabled(enabled);
        txtDataFinal.setEnabled(enabled);
    }
}
