package mentor.gui.components.swing.entityfinder;

/**
 * Hears the record of an entity finder change: objectChanged on every change, objectFindChanged
 * when the user found another one (by id, search or auto-complete).
 */
public interface EntityChangedListener {

    void objectChanged(Object change, Object source);

    void objectFindChanged(Object change, Object source);
}
