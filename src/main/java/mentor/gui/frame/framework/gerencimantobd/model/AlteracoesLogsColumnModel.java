/*
 * Sets up three columns, Descrição, Valor Anterior and Valor, at model indexes 0 to 2, the order
 * in which AlteracoesLogsTableModel.getValueAt answers them.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlteracoesLogsColumnModel extends StandardColumnModel{
     
    public AlteracoesLogsColumnModel(){
        
        addColumn(criaColuna(0, 100, false, "Descrição"));
        addColumn(criaColuna(1, 100, false, "Valor Anterior"));
        addColumn(criaColuna(2, 100, false, "Valor"));
        
    }
}
