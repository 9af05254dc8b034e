/*
 * Defines two columns, related person and training, for TreinamentoRelPessTableModel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class TreinamentoRelPessColumnModel extends StandardColumnModel {

    public TreinamentoRelPessColumnModel() {
        addColumn(criaColuna(0, 30, true, "Rel pessoa"));
        addColumn(criaColuna(1, 30, true, "Treinamento"));
    }
}
