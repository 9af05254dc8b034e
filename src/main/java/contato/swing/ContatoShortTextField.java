/*
 * Short field on ContatoFormattedTextField: the constructor installs an ungrouped, integer-only
 * format, and getShort narrows the parsed Number to a Short.
 */
package contato.swing;

import java.text.NumberFormat;

/**
 * Field for a Short value; empty gives null.
 */
public class ContatoShortTextField extends ContatoFormattedTextField {

    public ContatoShortTextField() {
        super();
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(false);
        format.setParseIntegerOnly(true);
        installNumberFormat(format, Short.class);
    }

    public Short getShort() {
        Number n = parseNumber();
        // A null from parseNumber is returned as null rather than unboxed.
        return n != null ? n.shortValue() : null;
    }

    public void setShort(Short value) {
        setValue(value);
    }
}
