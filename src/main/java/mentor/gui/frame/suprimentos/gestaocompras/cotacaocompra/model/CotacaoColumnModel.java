/*
 * Defines three equal-width columns for a quotation list: identifier, quotation date and note,
 * bound to model indexes 0 to 2.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class CotacaoColumnModel extends StandardColumnModel{
    
    public CotacaoColumnModel(){
        
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data da Cotação"));
        addColumn(criaColuna(2, 20, true, "Observação"));
        
    }

}
