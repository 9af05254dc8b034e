package contato.swing;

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
