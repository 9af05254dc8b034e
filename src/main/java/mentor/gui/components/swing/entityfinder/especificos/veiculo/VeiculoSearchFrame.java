/*
 * Builds the Veiculo search field from its plate finder and plate display; no entity validator is
 * set.
 */
package mentor.gui.components.swing.entityfinder.especificos.veiculo;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class VeiculoSearchFrame extends SearchEntityFrame {

    public VeiculoSearchFrame() {
        setDefaultFormatterFactory(null);
        setFinderEntity(new VeiculoFinderEntityImp());
        setObjectToScreen(new VeiculoToScreenImp());
    }
    
}
