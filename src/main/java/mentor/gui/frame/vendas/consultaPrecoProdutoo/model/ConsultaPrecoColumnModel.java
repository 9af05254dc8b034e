/*
 * Defines nine columns, all at width 30, at indexes 0 to 8. Their titles match the nine columns
 * that ConsultaPrecoTableModel returns: payment condition, installments, value, suggested value,
 * minimum and maximum price, total, commission percentage and commission value.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoColumnModel extends StandardColumnModel {


    public ConsultaPrecoColumnModel() {





        addColumn(criaColuna(0, 30, true, "Cond. Pagamento"));
        addColumn(criaColuna(1, 30, true, "Parcelas"));
        addColumn(criaColuna(2, 30, true, "Valor"));
        addColumn(criaColuna(3, 30, true, "Valor Sugerido"));
        addColumn(criaColuna(4, 30, true, "Preço Minimo"));
        addColumn(criaColuna(5, 30, true, "Preço Maximo"));
        addColumn(criaColuna(6, 30, true, "Valor Total"));
        addColumn(criaColuna(7, 30, true, "% Comissão"));
        addColumn(criaColuna(8, 30, true, "Valor Comissão"));


    }

}
