/*
 * Builds the eight columns of an item table, added in order with indexes 0 to 7, all with width
 * argument 10 and flag true: three for the previous product (Id, Cod. Aux, Produto ant), three for
 * the current product, then Pesquisar and % Reajuste.
 */
package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtFormItensLinProdColumnModel extends StandardColumnModel {

    /**
     * The two "Id" headers and the two code headers are separate columns, at indexes 0 and 3 and
     * at 1 and 4, so reordering these calls shifts every index after them.
     */
    public AtFormItensLinProdColumnModel() {
        //ID
        addColumn(this.criaColuna(0, 10, true, "Id"));
        //Cod. Aux
        addColumn(this.criaColuna(1, 10, true, "Cod. Aux"));
        //Produto ANT
        addColumn(this.criaColuna(2, 10, true, "Produto ant"));
        //Id
        addColumn(this.criaColuna(3, 10, true, "Id"));
        //Cod Aux
        addColumn(this.criaColuna(4, 10, true, "Cod Aux"));
        //Produto Atual
        addColumn(this.criaColuna(5, 10, true, "Produto Atual"));
        //Pesquisar
        addColumn(this.criaColuna(6, 10, true, "Pesquisar"));
        //% de Reajuste
        addColumn(this.criaColuna(7, 10, true, "% Reajuste"));

    }

}
