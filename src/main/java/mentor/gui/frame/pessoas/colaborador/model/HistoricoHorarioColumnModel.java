/*
 * Declares the identifier and description columns shown by HistoricoHorarioTableModel.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class HistoricoHorarioColumnModel extends StandardColumnModel {

    public HistoricoHorarioColumnModel() {
        addColumn( criaColuna(0, 10, true, "Identificador") );
        addColumn( criaColuna(1, 60, true, "Descricao") );
    }
}
