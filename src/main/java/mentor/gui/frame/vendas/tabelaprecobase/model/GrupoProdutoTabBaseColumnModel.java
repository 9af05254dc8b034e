/*
 * Declares the visible columns of a product-group price grid, mapping each one to a model index of
 * GrupoProdutoTabBaseTableModel. Model index 11 gets no column, so it is never displayed.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoProdutoTabBaseColumnModel extends StandardColumnModel {

    public GrupoProdutoTabBaseColumnModel() {
        // One four-decimal editor instance is shared by the cost and sale price columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Grupo Produto"));
        addColumn(criaColuna(2, 30, true, "Especie"));
        addColumn(criaColuna(3, 30, true, "Sub-Especie"));
        addColumn(criaColuna(4, 30, true, "Fabricante"));
        addColumn(criaColuna(5, 10, true, "Valor Custo", c));
        addColumn(criaColuna(6, 10, true, "%.Mínimo"));
        addColumn(criaColuna(7, 10, true, "%.Máximo"));
        addColumn(criaColuna(8, 10, true, "%.Margem Lucro"));
        addColumn(criaColuna(9, 10, true, "Preço Venda", c));
        addColumn(criaColuna(10, 10, true, "Comissão"));
        addColumn(criaColuna(12, 10, true, "Ativo"));
    }

}
