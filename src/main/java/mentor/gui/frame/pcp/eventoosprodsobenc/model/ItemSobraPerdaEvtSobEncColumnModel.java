/*
 * Defines the four column headers of its item grid: Id, Produto, Cód. Aux and Cor, at indexes 0 to
 * 3.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemSobraPerdaEvtSobEncColumnModel extends StandardColumnModel {

    public ItemSobraPerdaEvtSobEncColumnModel() {
        new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Cor"));
    }
}
