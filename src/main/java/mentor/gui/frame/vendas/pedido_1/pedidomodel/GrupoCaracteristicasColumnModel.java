/*
 * Builds three headers for a grid of characteristic groups: type, a narrow code column of width 5,
 * and the characteristics themselves.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCaracteristicasColumnModel extends StandardColumnModel {

    public GrupoCaracteristicasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Tipo Característica"));
        addColumn(criaColuna(1, 5, true, "Código"));
        addColumn(criaColuna(2, 20, true, "Características"));
    }
}
