/*
 * Declares the six RPS grid columns; each criaColuna index matches a case in
 * RpsGeracaoBoletoTableModel.getValueAt, and column 5 adds the service group description that the
 * other grids lack.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsGeracaoBoletoColumnModel extends StandardColumnModel{
    
    public RpsGeracaoBoletoColumnModel() {
        addColumn(criaColuna(0,   10, true, "Id. RPS"));
        addColumn(criaColuna(1,   10, true, "Numero da Nota"));
        addColumn(criaColuna(2,   50, true, "Nome"));
        addColumn(criaColuna(3,   10, true, "Valor"));
        addColumn(criaColuna(4,   10, true, "Data de Emissão"));
        addColumn(criaColuna(5,   50, true, "Grupo Serviço RPS"));
    }
    
}
