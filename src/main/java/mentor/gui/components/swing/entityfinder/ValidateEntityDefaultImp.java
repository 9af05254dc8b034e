/*
 * Accepts every entity found: isValidEntity returns true for any object and source.
 */
package mentor.gui.components.swing.entityfinder;

/**
 * Takes every record found.
 */
public class ValidateEntityDefaultImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        return true;
    }
}
