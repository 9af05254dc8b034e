/*
 * Masked text field for date-and-time values in dd/MM/yyyy HH:mm form. It works like the date-only
 * field: on commit, blank slots are filled from the current date and time. A wholly blank field is
 * skipped and no commit runs. Every focus event triggers a commit, so the fill-in happens as the
 * user tabs in or out. getCurrentDate returns null for empty or unparsable text.
 */
package mentor.gui.components.swing.mutablecomp;

import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoFormattedTextField;

import contatocore.util.ContatoStringUtil;

import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class DateTextTimeField extends ContatoFormattedTextField {

    /**
     * Kept aligned character for character with maskDate (16 characters each) so committed text
     * parses with that pattern.
     */
    String maskText = "##/##/#### ##:##";
    String maskDate = "dd/MM/yyyy HH:mm";

    public DateTextTimeField() {
        try {
            MaskFormatter mask = new MaskFormatter(maskText);
            setFormatterFactory(new DefaultFormatterFactory(mask, mask, mask));
        } catch (ParseException ex) {
            Logger.getLogger(DateTextTimeField.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Date getCurrentDate() {
        String text = this.getText();
        // Empty text yields null, and so does any exception from parsing. Callers get null for an
        // invalid date and never an exception.
        if (!TMethods.isStrWithData(text)) {
            return null;
        }
        try {
            Date date = ToolDate.strToDate(text, maskDate);
            return date;
        } catch (Exception ex) {
            return null;
        }
    }

    public void setCurrentDate(Date date) {
        String text = ToolDate.dateToStr(date, maskDate);
        this.setValue(text);
    }

    @Override
    public void commitEdit() throws ParseException {

        String newValue = super.getText();
        if (newValue == null) {
            newValue = "";
        }

        // Unlike the date-only field, a blank value returns before super.commitEdit, so nothing is
        // committed and no ParseException is raised.
        if (ContatoStringUtil.refina(newValue).length() == 0) {
            return;
        }

        // Position-wise merge with the current date and time: text with only 10:30 typed in the
        // time slots becomes today's date at 10:30.
        char[] dataValor = newValue.toCharArray();
        char[] dataCorrente = ToolDate.dateToStr(new Date(), maskDate).toCharArray();
        char[] arrayDate = new char[dataCorrente.length];

        for (int i = 0; i < arrayDate.length; i++) {
            char ch1 = ' ';
            if (i < dataValor.length) {
                ch1 = dataValor[i];
            }
            char ch2 = dataCorrente[i];
            if (ch1 == ' ') {
                arrayDate[i] = ch2;
            } else {
                arrayDate[i] = ch1;
            }

        }
        super.setText(new String(arrayDate));

        super.commitEdit();
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        try {
            // Runs on both focus gained and lost, before normal focus handling. A parse failure is
            // only logged, so focus processing still goes on.
            commitEdit();
        } catch (ParseException ex) {
            Logger.getLogger(DateTextTimeField.class.getName()).log(Level.SEVERE, null, ex);
        }
        super.processFocusEvent(e);
    }
}
