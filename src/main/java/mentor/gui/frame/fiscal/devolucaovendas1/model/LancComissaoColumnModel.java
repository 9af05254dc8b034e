/*
 * Five-column layout for commission entries: identifier, entry date, representative at width 50,
 * value and debit/credit, the others at width 10.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancComissaoColumnModel extends StandardColumnModel {

    public LancComissaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Data Lanc."));
        addColumn(criaColuna(2, 50, false, "Representante"));
        addColumn(criaColuna(3, 10, false, "Valor"));
        addColumn(criaColuna(4, 10, false, "Deb/Cred"));
    }
    
}
