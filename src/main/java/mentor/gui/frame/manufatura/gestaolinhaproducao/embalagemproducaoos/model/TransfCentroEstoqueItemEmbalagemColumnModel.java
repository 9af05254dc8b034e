/*
 * Defines the four columns of a stock-center transfer list: transfer id, origin, destination and
 * posting date, at indexes 0 to 3.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransfCentroEstoqueItemEmbalagemColumnModel extends StandardColumnModel {

    public TransfCentroEstoqueItemEmbalagemColumnModel() {
        addColumn(criaColuna(0, 5, false, "Id. Transferência"));
        addColumn(criaColuna(1, 15, false, "Origem"));
        addColumn(criaColuna(2, 15, false, "Destino"));
        addColumn(criaColuna(3, 5, false, "Data Lancamento"));
    }

}
