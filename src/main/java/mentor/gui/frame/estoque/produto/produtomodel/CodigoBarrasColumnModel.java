/*
 * Defines four columns for barcodes, at model indexes 0 to 3: the barcode text and three flags,
 * each created with 60 and true.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class CodigoBarrasColumnModel extends StandardColumnModel {

    public CodigoBarrasColumnModel() {

        addColumn(criaColuna(0, 60, true, "Código de Barras"));
        addColumn(criaColuna(1, 60, true, "Usar EAN"));
        addColumn(criaColuna(2, 60, true, "Usar EAN Trib"));
        addColumn(criaColuna(3, 60, true, "Ativo"));
        
    }

}
