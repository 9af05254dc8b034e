/*
 * Column layout for a quality-control options table, with three columns (Identificador, Descricao,
 * Percentual) at model indexes 0 to 2.
 */
package mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesContQualiColumnModel extends StandardColumnModel {

    public OpcoesContQualiColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 30, true, "Percentual"));
    }
}
