package mentor.gui.components.swing.entityfinder;

/**
 * Whether the record found may be taken by the finder; a refused one is cleared.
 */
public interface ValidateEntityInterface {

    boolean isValidEntity(Object o, Object source);
}
