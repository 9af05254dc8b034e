/*
 * Masked text field for dates in dd/MM/yyyy form. The constructor installs a digit mask. On
 * commit, any blank slot is filled from today's date, so a partly typed date becomes a full one.
 * getCurrentDate and setCurrentDate convert between Date and the text through ToolDate, using the
 * same pattern.
 */
package mentor.gui.components.swing.mutablecomp;

import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoFormattedTextField;

import contatocore.util.ContatoStringUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class DateTextField extends ContatoFormattedTextField {

    /**
     * Must keep the same length and separator positions as maskDate: each # matches one d, M or y
     * letter, so mask text can be parsed with that pattern.
     */
    String maskText = "##/##/####";
    String maskDate = "dd/MM/yyyy";

    public DateTextField() {
        try {
            // Each # accepts one digit. A ParseException here is only logged, and the field is
            // left without this formatter factory.
            MaskFormatter mask = new MaskFormatter(maskText);
            setFormatterFactory(new DefaultFormatterFactory(mask, mask, mask));
        } catch (ParseException ex) {
            Logger.getLogger(DateTextField.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Date getCurrentDate() {
        String text = this.getText();
        text = ToolString.trim(text);
        // A blank mask trims to "/  /" (4 characters), so an empty or partly trimmed field gives
        // null instead of reaching the parser.
        if (text.length() != maskDate.length()) {
            return null;
        }
        return ToolDate.strToDate(text, maskDate);
    }

    public void setCurrentDate(Date date) {
        // Formatted with the same pattern the mask was built from, so the text fits its slots.
        String text = ToolDate.dateToStr(date, maskDate);
        this.setValue(text);
    }

    @Override
    public void commitEdit() throws ParseException {
        // Not trimmed, so each blank keeps its place in the mask and takes today's digit there.
        String newValue = super.getText();
        if (newValue == null) {
            newValue = "";
        }

        // Characters are matched by position: typing 15 in the day slot and leaving the rest blank
        // gives day 15 with today's month and year. Characters beyond the 10 of the pattern are
        // dropped, and missing ones are taken from today.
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
        // A field left wholly blank is not filled with today's date: the mask rejects it as before.
        if (ContatoStringUtil.refina(newValue).length() > 0) {
            super.setText(new String(arrayDate));
        }
        super.commitEdit();
    }

    public static void main(String[] args) {
        JDialog j = new JDialog();
        DateTextTimeField data = new DateTextTimeField();
        j.setContentPane(data);
        j.setVisible(true);

    }
}
