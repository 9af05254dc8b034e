/*
 * Configures the billing-unit search field with the unit DAO and this package's finder, display
 * and validation strategies, then widens its text box.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import java.awt.Dimension;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class UnidadeFatClienteSearchFrame extends SearchEntityFrame {

    public UnidadeFatClienteSearchFrame() {
        super();
        setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        setDefaultFormatterFactory(null);
        setFinderEntity(new UnidadeFatClienteFinderEntityImp());
        setObjectToScreen(new UnidadeFatClienteToScreenImp());
        setValidadeEntity(new UnidadeFatClienteValidateEntityImp());

        // Only the width changes, to 600, with the current preferred height reused. Setting the
        // minimum as well as the preferred size asks layouts not to shrink the box below that
        // width.
        Dimension d = this.getTxtCustom().getPreferredSize();
        this.getTxtCustom().setPreferredSize(new Dimension(600, d.height));
        this.getTxtCustom().setMinimumSize(new Dimension(600, d.height));
    }
}
