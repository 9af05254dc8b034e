package contato.interfaces;

import javax.swing.JComponent;

/**
 * A component enabled or disabled by the state of its screen, as its "ACCESS" client property
 * says: 0 never enabled, 1 enabled while editing or inserting, 2 enabled only while inserting,
 * -10 left alone.
 */
public interface ContatoControllerComponent {

    String ACCESS = "ACCESS";

    default void setReadOnly() {
        ((JComponent) this).putClientProperty(ACCESS, 0);
        ((JComponent) this).setEnabled(false);
    }

    default void setReadWrite() {
        ((JComponent) this).putClientProperty(ACCESS, 1);
    }

    default void setReadWriteDontUpdate() {
        ((JComponent) this).putClientProperty(ACCESS, 2);
    }

    default void setDontController() {
        ((JComponent) this).putClientProperty(ACCESS, -10);
    }
}
