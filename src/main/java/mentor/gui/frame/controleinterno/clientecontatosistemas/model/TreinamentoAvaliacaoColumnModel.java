/*
 * Defines three columns for TreinamentoAvaliacaoTableModel: id, question/answer classification and
 * description.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class TreinamentoAvaliacaoColumnModel extends StandardColumnModel {

    public TreinamentoAvaliacaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Classificacao perg resp"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}
