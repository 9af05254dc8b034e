package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do item de grupo de cliente do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class ItemApuracaoVlrColumnModel extends StandardColumnModel {

    /**
     * The order of these columns matches the indexes that ItemApuracaoVlrTableModel uses. Columns
     * 9 and 10 are the only ones that table model lets the user edit. Column 9 decides whether
     * column 10 accepts a typed value.
     */
    public ItemApuracaoVlrColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID"));
        addColumn(criaColuna(1, 50, true, "Cliente Financeiro"));
        addColumn(criaColuna(2, 10, true, "Valor Mensal"));
        addColumn(criaColuna(3, 10, true, "Valor Reembolso"));
        addColumn(criaColuna(4, 10, true, "Valor Outros Serviços"));
        addColumn(criaColuna(5, 10, true, "Valor Venda"));
        addColumn(criaColuna(6, 10, true, "Valor Renegociação"));
        addColumn(criaColuna(7, 10, true, "Valor Credito"));
        addColumn(criaColuna(8, 10, true, "Valor Total"));
        addColumn(criaColuna(9, 10, true, "Inf. Valor Mens"));
        addColumn(criaColuna(10, 10, true, "Valor Mens Inf."));
        addColumn(criaColuna(11, 10, true, "NF Mensal"));
        addColumn(criaColuna(12, 10, true, "NF Venda"));
    }
}
