/*
 * Describes the five columns of the CNAB occurrence table, in the order OcorrenciaCnabTableModel
 * returns them: return movement code and description, occurrence code and reason, and registration
 * date.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class OcorrenciaCnabColumnModel extends StandardColumnModel {

    public OcorrenciaCnabColumnModel() {
        addColumn(criaColuna(0, 2, true, "Codigo Mov. Retorno"));
        addColumn(criaColuna(1, 50, true, "Descrição Mov. Retorno."));
        addColumn(criaColuna(2, 2, true, "Codigo Ocorrência"));
        addColumn(criaColuna(3, 50, true, "Motivo Ocorrência"));
        addColumn(criaColuna(4, 10, true, "Data Cadastro"));
    }

}
