package mentor.gui.components.swing.entityfinder;

import mentorcore.exceptions.ExceptionService;

/**
 * Loads what a finder's screen needs of the record found before it is taken.
 */
public interface EntityInitializer {

    void initializeEntity(Object entity, Object source) throws ExceptionService;
}
