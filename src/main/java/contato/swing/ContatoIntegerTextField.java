/*
 * Integer field on ContatoFormattedTextField: the constructor installs an ungrouped, integer-only
 * format, and getInteger narrows the parsed Number to an Integer.
 */
package contato.swing;

import java.text.NumberFormat;

/**
 * Field for a Integer value; empty gives null.
 */
public class ContatoIntegerTextField extends ContatoFormattedTextField {

    public ContatoIntegerTextField() {
        super();
        NumberFormat format = NumberFormat.getIntegerInstance();
        // Without grouping, 1234 shows as 1234 rather than 1.234 or 1,234.
        format.setGroupingUsed(false);
        format.setParseIntegerOnly(true);
        installNumberFormat(format, Integer.class);
    }

    public Integer getInteger() {
        Number n = parseNumber();
        return n != null ? n.intValue() : null;
    }

    public void setInteger(Integer value) {
        setValue(value);
    }
}
