package contato.swing;

import java.awt.GraphicsEnvironment;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box with the names of the fonts installed.
 */
public class ContatoComboBoxFonts extends ContatoComboBox {

    public ContatoComboBoxFonts() {
        super(new DefaultComboBoxModel(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
    }

    @Override
    public void clearData() {
    }
}
