/*
 * Declares the seven columns of a third-party price table item grid, at indexes 0 to 6 as
 * TabPrecoTercItemTableModel reads them; the unit value column at index 6 is edited through a
 * numeric field built with argument 6.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TabPrecoTercItemColumnModel extends StandardColumnModel {

    public TabPrecoTercItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id Prod"));
        addColumn(criaColuna(2, 10, true, "Cód Aux"));
        addColumn(criaColuna(3, 10, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "UN"));
        addColumn(criaColuna(5, 10, true, "Código de Barras"));
        addColumn(criaColuna(6, 10, true, "Valor Unitário", new ContatoDoubleTextField(6)));
    }
}
