/*
 * Sets up the tyre search field without an input mask, using tyre-specific lookup and display
 * objects.
 */
package mentor.gui.components.swing.entityfinder.especificos.pneu;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class PneuSearchFrame extends SearchEntityFrame {

    public PneuSearchFrame() {
        setDefaultFormatterFactory(null);
        setFinderEntity(new PneuFinderEntityImp());
        setObjectToScreen(new PneuToScreenImp());
    }
}
