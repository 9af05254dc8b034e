/*
 * Defines the seven columns of the lot grid: Id, Cor, lot identifier, lot text, fabrication date,
 * validity date and quantity. Only the quantity column gets its own editor, a
 * ContatoDoubleTextField built with 6.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeImpSaldoColunmModel extends StandardColumnModel {

    public GradeImpSaldoColunmModel() {

        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Cor"));
        addColumn(criaColuna(2, 15, true, "ID. lote Fab."));
        addColumn(criaColuna(3, 15, true, "Lote Fab."));
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(6, 15, true, "Quantidade", c));

    }
}
