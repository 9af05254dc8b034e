/*
 * Nine column headers for a grid of purchase order product lines, running by index from the
 * identifier and auxiliary code, through product, cost center, unit and species, to quantity, unit
 * value and product value.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import mentor.gui.components.table.StandardColumnModel;

public class MostrarProdutoOrdemCompraColunaModel extends StandardColumnModel {

    public MostrarProdutoOrdemCompraColunaModel() {
        super();

        addColumn(criaColuna(0, 20, true, "ID."));
        addColumn(criaColuna(1, 20, true, "Cód. Aux."));
        // Product and cost center get the largest second argument of all nine columns, 80.
        addColumn(criaColuna(2, 80, true, "Produto"));
        addColumn(criaColuna(3, 80, true, "C. Custo"));
        addColumn(criaColuna(4, 20, true, "Unid. Medida"));
        addColumn(criaColuna(5, 50, true, "Espécie"));
        addColumn(criaColuna(6, 35, true, "Quantidade"));
        addColumn(criaColuna(7, 35, true, "Vr. Unitário"));
        addColumn(criaColuna(8, 35, true, "Vr.Produto"));

    }

}
