/*
 * Defines six product columns (id, auxiliary code, name, unit, species, subspecies) at model
 * indexes 0 to 5. Each column has the same width of 50 and no editor argument.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosProdColumnModel extends StandardColumnModel {
    
    public ConsPrecoCustosProdColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 50, true, "UN"));
        addColumn(criaColuna(4, 50, true, "Espécie"));
        addColumn(criaColuna(5, 50, true, "SubEspécie"));        
    }
    
}
