/*
 * Declares the two header columns, identifier and user group, in the index order
 * SitPedidosPedGrupoTableModel reads.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SitPedidosPedGrupoTableModel, one per model column index.
 */
public class SitPedidosPedGrupoColumnModel extends StandardColumnModel {

    public SitPedidosPedGrupoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Grupo Usuários"));
    }
}
