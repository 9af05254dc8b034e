/*
 * Sets up the same five columns as the 2010 grid, bound to model indexes 0 to 4: product id,
 * product, total value, INSS value and service type, which is 90 wide against 30.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoNotas2020ColumnModel extends StandardColumnModel {

    public ProdutoNotas2020ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 30, true, "Vr Total"));
        addColumn(criaColuna(3, 30, true, "vr Inss"));
        addColumn(criaColuna(4, 90, true, "Tipo Servico"));
    }

}
