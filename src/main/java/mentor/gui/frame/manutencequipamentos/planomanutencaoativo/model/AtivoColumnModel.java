/*
 * Six headers whose first criaColuna argument runs 0 to 5 in the same order as the cases of
 * AtivoTableModel.getValueAt, so a column added or moved here has to keep that index pairing.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of AtivoTableModel.
 */
public class AtivoColumnModel extends StandardColumnModel {

    public AtivoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Ativo"));
        addColumn(criaColuna(3, 15, true, "Data Últ. Manutenção"));
        addColumn(criaColuna(4, 20, true, "Tipo Ponto Controle"));
        addColumn(criaColuna(5, 12, true, "Valor Acumulado"));
    }
}
