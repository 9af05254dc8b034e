/*
 * Declares the four columns that OrdemServicoVinculadosColetaTableModel fills: joined plan
 * identifiers, order identifier, service description and status text, at model indices 0 to 3.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoVinculadosColetaColumnModel extends StandardColumnModel {

    public OrdemServicoVinculadosColetaColumnModel() {
        addColumn(criaColuna(0, 5, false, "Id.Plano"));
        addColumn(criaColuna(1, 5, true, "Id.Ordem Serviço"));
        addColumn(criaColuna(2, 10, true, "Ordem Serviço"));
        addColumn(criaColuna(3, 5, true, "Status"));
    }
}
