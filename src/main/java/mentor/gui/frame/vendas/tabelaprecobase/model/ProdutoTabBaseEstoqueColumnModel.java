/*
 * Picks the visible columns of the stock-valued price table, mapping each one to a model index of
 * ProdutoTabBaseEstoqueTableModel. Identifier, code, product, cost, sale price, quantity and
 * active always appear; the other columns appear only when their own flag is set. The no-argument
 * constructor hides every optional column.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoTabBaseEstoqueColumnModel extends StandardColumnModel {

    public ProdutoTabBaseEstoqueColumnModel() {
        this(false, false, false, false, false, false, false, false);
    }

    public ProdutoTabBaseEstoqueColumnModel(boolean exibirEspecie, boolean exibirSubEspecie, boolean exibirFabricante,
            boolean exibirPercMinino, boolean exibirPercMaximo, boolean exibirPercMargemLucro, boolean exibirQtdVsVrVenda, boolean exibirQtdVsVrCusto) {

        // The cost and sale price columns share this four-decimal editor, while each quantity
        // column gets its own three-decimal editor.
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        if (exibirEspecie) {
            addColumn(criaColuna(3, 30, true, "Especie"));
        }
        if (exibirSubEspecie) {
            addColumn(criaColuna(4, 30, true, "Sub-Especie"));
        }
        if (exibirFabricante) {
            addColumn(criaColuna(5, 30, true, "Fabricante"));
        }
        addColumn(criaColuna(6, 10, true, "Valor Custo", c));
        if (exibirPercMinino) {
            addColumn(criaColuna(7, 10, true, "%.Mínimo"));
        }
        if (exibirPercMaximo) {
            addColumn(criaColuna(8, 10, true, "%.Máximo"));
        }
        if (exibirPercMargemLucro) {
            addColumn(criaColuna(9, 10, true, "%.Margem Lucro"));
        }
        addColumn(criaColuna(10, 10, true, "Preço Venda", c));
        addColumn(criaColuna(11, 10, true, "Qtd", new ContatoDoubleTextField(3)));
        if (exibirQtdVsVrVenda) {
            addColumn(criaColuna(12, 10, true, "Qtd vs Vr Venda", new ContatoDoubleTextField(3)));
        }
        if (exibirQtdVsVrCusto) {
            addColumn(criaColuna(13, 10, true, "Qtd vs Vr Custo", new ContatoDoubleTextField(3)));
        }
        addColumn(criaColuna(14, 10, true, "Ativo"));
    }
}
