/*
 * Defines three columns whose indices line up with GrupoUsuarioTipoPedidoComercioTableModel: user
 * group, then the budget and sale flags.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoUsuarioTipoPedComColumnModel extends StandardColumnModel {

    public GrupoUsuarioTipoPedComColumnModel() {
        this.addColumn(criaColuna(0, 60, true, "Grupo de Usuário"));
        this.addColumn(criaColuna(1, 30, true, "Orçamento"));
        this.addColumn(criaColuna(2, 30, true, "Venda"));

    }
}
