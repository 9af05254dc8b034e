/*
 * Defines the lot grid's columns through criaColuna, each with an index, a number, a flag and a
 * title. Model indexes 0 to 5 and 7 are added, and the last one also gets a
 * ContatoDoubleTextField.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemComunicadoProdLoteColumnModel extends StandardColumnModel {

    public GradeItemComunicadoProdLoteColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Cor"));
        addColumn(criaColuna(2, 15, true, "ID. lote Fab."));
        addColumn(criaColuna(3, 15, true, "Lote Fab."));
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(7, 15, true, "Qtd Ref.", c));
    }
}
