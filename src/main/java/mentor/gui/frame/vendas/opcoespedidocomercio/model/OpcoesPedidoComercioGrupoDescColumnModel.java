/*
 * Defines three columns for user-group discount rows: identifier, user groups and discount
 * percentage, built with the same arguments as OpcoesPedidoComercioGrupoDescMasterColumnModel.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedidoComercioGrupoDescColumnModel extends StandardColumnModel {

    public OpcoesPedidoComercioGrupoDescColumnModel() {

        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 80, false, "Grupo Usuarios"));
        addColumn(criaColuna(2, 10, false, "Percentual Desconto"));

    }

}
