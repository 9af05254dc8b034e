package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SetorExecutanteServicoTableModel; view index 2 is the "Pesquisar" button column of
 * the screen.
 */
public class SetorExecutanteServicoColumnModel extends StandardColumnModel {

    public SetorExecutanteServicoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Setor"));
        addColumn(criaColuna(1, 30, true, "Setor Executante"));
        addColumn(criaColuna(2, 10, true, ""));
        addColumn(criaColuna(3, 30, true, "Fornecedor"));
    }
}
