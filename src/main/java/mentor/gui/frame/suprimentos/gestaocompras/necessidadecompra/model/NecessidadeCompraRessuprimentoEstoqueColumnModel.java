/*
 * Defines the eight columns that NecessidadeCompraRessuprimentoEstoqueTableModel fills, in the
 * same index order: id, product, stock, minimum, maximum, resupply point, quantity and need date.
 * Unlike the other column models here, every column passes false as the third criaColuna argument.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraRessuprimentoEstoqueColumnModel extends StandardColumnModel {

    public NecessidadeCompraRessuprimentoEstoqueColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id."));
        addColumn(criaColuna(1, 140, false, "Produto"));
        addColumn(criaColuna(2, 40, false, "Estoque"));
        addColumn(criaColuna(3, 40, false, "Minimo"));
        addColumn(criaColuna(4, 40, false, "Maximo"));
        addColumn(criaColuna(5, 40, false, "Ponto Ressup."));
        addColumn(criaColuna(6, 40, false, "Quantidade"));
        addColumn(criaColuna(7, 40, false, "Data Necessidade"));
    }
}
