/*
 * Defines the eight table columns, indices 0 to 7, for the GNRE model rows edited through
 * AliqSTModeloGNRETableModel. Each index here must line up with the matching switch case in that
 * table model.
 */
package mentor.gui.frame.dadosbasicos.aliquotast.model;

import mentor.gui.components.table.StandardColumnModel;

public class AliqSTModeloGNREColumnModel extends StandardColumnModel {

    public AliqSTModeloGNREColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Cód. Receita"));
        addColumn(criaColuna(2, 10, true, "Período"));
        addColumn(criaColuna(3, 10, true, "Ativa"));
        addColumn(criaColuna(4, 10, true, "Percentual"));
        addColumn(criaColuna(5, 10, true, "Gerar Guia"));
        addColumn(criaColuna(6, 10, true, "Não Destacado"));
        addColumn(criaColuna(7, 10, true, "FCP ST (NFe 4.00)"));
    }
}
