/*
 * Defines the same three columns as OpcoesPedidoComercioGrupoDescColumnModel, namely identifier,
 * user groups and discount percentage, with identical arguments.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedidoComercioGrupoDescMasterColumnModel extends StandardColumnModel {

    public OpcoesPedidoComercioGrupoDescMasterColumnModel() {

        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 80, false, "Grupo Usuarios"));
        addColumn(criaColuna(2, 10, false, "Percentual Desconto"));

    }

}
