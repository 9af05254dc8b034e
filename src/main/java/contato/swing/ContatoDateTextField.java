/*
 * Date field whose text is held to a digit mask and read back with a strict SimpleDateFormat of
 * the same pattern. getCurrentDate parses the text rather than the committed value, and returns
 * null for empty, partly typed or impossible dates. setCurrentDate writes the formatted text, and
 * a null date clears the field. Subclasses pass their own pattern and mask pair.
 */
package contato.swing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * A field holding a date typed as dd/MM/yyyy (through a mask); empty or invalid means null.
 */
public class ContatoDateTextField extends ContatoFormattedTextField {

    private final String pattern;

    public ContatoDateTextField() {
        this("dd/MM/yyyy", "##/##/####");
    }

    protected ContatoDateTextField(String pattern, String mask) {
        super();
        this.pattern = pattern;
        try {
            MaskFormatter formatter = new MaskFormatter(mask);
            // Unfilled mask positions show as spaces. Trim removes the trailing ones, so a partly
            // typed "12/  /    " becomes "12/", shorter than the pattern, and reads as null.
            formatter.setPlaceholderCharacter(' ');
            formatter.setCommitsOnValidEdit(true);
            setFormatterFactory(new DefaultFormatterFactory(formatter));
        } catch (ParseException ex) {
            throw new IllegalArgumentException(mask, ex);
        }
        setFocusLostBehavior(COMMIT);
        // One column per pattern character, for example 10 for dd/MM/yyyy.
        setColumns(pattern.length());
    }

    public Date getCurrentDate() {
        String text = getText() != null ? getText().trim() : "";
        if (text.isEmpty() || text.length() < pattern.length()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing makes an impossible date such as day 31 of February throw, so the method
        // returns null instead of rolling over into the next month.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException ex) {
            return null;
        }
    }

    public void setCurrentDate(Date date) {
        if (date == null) {
            clear();
        } else {
            setText(new SimpleDateFormat(pattern).format(date));
        }
    }

    /**
     * The pattern the date is typed in (dd/MM/yyyy).
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * The text component where the date is typed.
     */
    public JFormattedTextField getComponentDateTextField() {
        return this;
    }

    @Override
    public void clear() {
        // The committed value is emptied as well as the text, so getValue does not keep the
        // earlier date.
        setValue(null);
        setText("");
    }
}
