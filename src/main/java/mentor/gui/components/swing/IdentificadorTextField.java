/*
 * Read-only long field for a record identifier; construction and clear both leave it empty.
 */
package mentor.gui.components.swing;

import contato.swing.ContatoLongTextField;

public class IdentificadorTextField extends ContatoLongTextField {
    @Override
    public void clear() {
        setValue(null);
    }

    public IdentificadorTextField() {
        setReadOnly();
        setLong(null);
    }

    public Long getIdentificador() {
        // Zero and negative values count as unset: 0 gives null, 15 gives 15.
        if (getLong() == null || getLong() <= 0) {
            return null;
        }
        return getLong();
    }

}
