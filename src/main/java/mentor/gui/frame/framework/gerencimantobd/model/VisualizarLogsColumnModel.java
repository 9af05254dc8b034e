/*
 * Lays out the seven columns of the user action log list, Identificador to Recurso, at model
 * indexes 0 to 6, in the order VisualizarLogsV2TableModel.getValueAt returns them.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import mentor.gui.components.table.StandardColumnModel;

public class VisualizarLogsColumnModel extends StandardColumnModel{
    
    public VisualizarLogsColumnModel(){
        addColumn(criaColuna(0, 40, true, "Identificador"));
        addColumn(criaColuna(1, 100, true, "Id. Usuário"));
        addColumn(criaColuna(2, 100, true, "Nome de Usuário"));
        addColumn(criaColuna(3, 70, true, "Data"));
        addColumn(criaColuna(4, 150, true, "Descrição"));
        addColumn(criaColuna(5, 200, true, "Id. Registro"));
        addColumn(criaColuna(6, 200, true, "Recurso"));
    }
}
