package mentor.gui.components.swing.entityfinder;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opens the screen of the record a finder shows.
 */
public interface GoResourceInterface {

    void goToResource(CoreBaseDAO dao, Object object) throws ExceptionService;
}
