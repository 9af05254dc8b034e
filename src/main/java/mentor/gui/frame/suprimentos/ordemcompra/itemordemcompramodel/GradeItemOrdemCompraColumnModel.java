/*
 * Defines three grid columns: the grade identifier, the grade name, and a quantity column whose
 * editor is a ContatoDoubleTextField built with 4.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemOrdemCompraColumnModel extends StandardColumnModel {

    public GradeItemOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Grade"));
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(2, 35, true, "Quantidade", c));
    }

}
