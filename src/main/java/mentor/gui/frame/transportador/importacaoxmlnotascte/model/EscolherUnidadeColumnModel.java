/*
 * Column model with seven columns on model indexes 0 to 6, matching the seven values
 * EscolherUnidadeTableModel returns for each billing unit row.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class EscolherUnidadeColumnModel extends StandardColumnModel {

    public EscolherUnidadeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Unid."));
        addColumn(criaColuna(1, 25, true, "Pessoa Transp."));
        addColumn(criaColuna(2, 5, true, "IE"));
        addColumn(criaColuna(3, 5, true, "Descrição"));
        addColumn(criaColuna(4, 5, true, "Telefone"));
        addColumn(criaColuna(5, 5, true, "Endereço"));
        addColumn(criaColuna(6, 5, true, "CEP"));
    }
}
