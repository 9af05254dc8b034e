/*
 * Defines the columns of the last-purchases table, with three optional value columns controlled by
 * the constructor flags. Model indexes stay fixed whatever flags are passed. With all flags false
 * the view shows model columns 0-3, 7 and 8 and skips indexes 4-6 rather than renumbering them.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosCompraColumnModel extends StandardColumnModel {

    public ConsPrecoCustosCompraColumnModel(boolean habilitarValorCusto, boolean habilitarPrCompra, boolean habilitarVrCompra) {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 5, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Nr NF"));
        addColumn(criaColuna(3, 10, true, "Fornecedor"));
        // Each flag adds exactly one column. Value and quantity columns get a
        // ContatoDoubleTextField editor, while the text columns get none.
        if (habilitarValorCusto) {
            addColumn(criaColuna(4, 10, true, "Valor Custo", new ContatoDoubleTextField(6)));
        }
        if(habilitarPrCompra) {
            addColumn(criaColuna(5, 10, true, "Valor ult. Pr. Compra", new ContatoDoubleTextField(6)));
        }
        if(habilitarVrCompra) {
            addColumn(criaColuna(6, 10, true, "Valor ult. Vr. Un.", new ContatoDoubleTextField(6)));
        }
        addColumn(criaColuna(7, 20, true, "Centro Estoque"));
        addColumn(criaColuna(8, 10, true, "Qtde", new ContatoDoubleTextField(6)));
    }
    
}
