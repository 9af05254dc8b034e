/*
 * Defines four columns (line, description, manager and fare) in the index order that
 * LinhaTransporteTableModel reads them.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaTransporteColumnModel extends StandardColumnModel{
    
    public LinhaTransporteColumnModel(){
        addColumn(criaColuna(0, 30, true, "Linha"));
        addColumn(criaColuna(1, 80, true, "Descrição"));
        addColumn(criaColuna(2, 50, true, "Gerenciadora"));
        addColumn(criaColuna(3, 15, true, "Tarifa"));
    }
    
}
