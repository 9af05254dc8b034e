/*
 * Declares the six header columns of the supplier/invoice grid, bound to model indexes 0 to 5:
 * supplier id, supplier name, CNPJ, state registration, state and invoice number.
 * NFImpCTeTableModel supplies the values at those indexes.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class NFImpCTeColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(NFImpCTeColumnModel.class);

    public NFImpCTeColumnModel() {
        addColumn(criaColuna(0, 120, false, "Id Fornecedor"));
        addColumn(criaColuna(1, 120, false, "Fornecedor"));
        addColumn(criaColuna(2, 120, false, "CNPJ"));
        addColumn(criaColuna(3, 120, false, "IE."));
        addColumn(criaColuna(4, 120, false, "UF"));
        addColumn(criaColuna(5, 120, false, "Numero"));
    }

}
