package contato.swing;

import java.awt.Dimension;

import java.text.NumberFormat;

/**
 * A field holding a whole number; empty means null.
 */
public class ContatoLongTextField extends ContatoFormattedTextField {

    public ContatoLongTextField() {
        super();
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(false);
        format.setParseIntegerOnly(true);
        installNumberFormat(format, Long.class);
        // The first commit's screens add their id fields (IdentificadorTextField, a field of this
        // kind) with no size, as they add their text fields: it takes the text fields' width, where
        // it was a few pixels wide and the saved record's id did not show.
        setPreferredSize(new Dimension(100, 25));
        setMinimumSize(new Dimension(100, 25));
    }

    public Long getLong() {
        Number n = parseNumber();
        return n != null ? n.longValue() : null;
    }

    public void setLong(Long value) {
        setValue(value);
    }

    public String getString() {
        return getText() != null ? getText().trim() : null;
    }
}
