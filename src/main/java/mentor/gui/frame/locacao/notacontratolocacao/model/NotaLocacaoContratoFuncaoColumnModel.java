/*
 * Builds a three-column table model for a note's functions: function id, a function column created
 * with 50 where the others use 10, and a value column given a ContatoDoubleTextField(2).
 */
package mentor.gui.frame.locacao.notacontratolocacao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NotaLocacaoContratoFuncaoColumnModel extends StandardColumnModel {

    public NotaLocacaoContratoFuncaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Função"));
        addColumn(criaColuna(1, 50, true, "Função"));
        addColumn(criaColuna(2, 10, true, "Valor", new ContatoDoubleTextField(2)));
    }

}
