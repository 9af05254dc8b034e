/*
 * Defines the column layout of a seven-column read-only product table: id, auxiliary code, name,
 * unit, fabrication lots, and two quantity columns that share one ContatoDoubleTextField.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemComSobEncProdColumnModel extends StandardColumnModel {

    public ItemComSobEncProdColumnModel() {
        // The same field instance serves as the renderer/editor component for both columns 5 and
        // 6.
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(criaColuna(4, 15, true, "Lote Fab."));
        addColumn(criaColuna(5, 15, true, "Quantidade", c));
        addColumn(criaColuna(6, 15, true, "Qtd Ref.", c));
    }

}
