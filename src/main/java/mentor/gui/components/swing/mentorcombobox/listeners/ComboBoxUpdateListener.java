/*
 * Declares two callbacks, each given an Object value: one runs before a combo box update and one
 * after it.
 */
package mentor.gui.components.swing.mentorcombobox.listeners;

public interface ComboBoxUpdateListener {

    void beforeUpdateComboBox(Object value);

    void afterUpdateComboBox(Object value);

}
