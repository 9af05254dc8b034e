/*
 * Wires the grade cor lookup field to the grade cor DAO and to this package's finder, display and
 * validation helpers. It sets no formatter factory, so the code field is not held to a mask and
 * can take auxiliary codes.
 */
package mentor.gui.components.swing.entityfinder.especificos.gradecor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

public class GradeCorSearchFrame extends SearchEntityFrame {

    public GradeCorSearchFrame() {
        super();
        setDefaultFormatterFactory(null);
        setFinderEntity(new GradeCorFinderEntityImp());
        setObjectToScreen(new GradeCorToScreenImp());
        setValidadeEntity(new GradeCorValidateEntityImp());
        setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
    }

}
