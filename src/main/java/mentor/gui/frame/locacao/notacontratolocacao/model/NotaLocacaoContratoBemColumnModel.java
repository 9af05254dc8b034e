/*
 * Builds a four-column table model for a note's goods: identifier, code and good at indexes 0 to
 * 2, then value at index 3, given a ContatoDoubleTextField(2).
 */
package mentor.gui.frame.locacao.notacontratolocacao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NotaLocacaoContratoBemColumnModel extends StandardColumnModel {

    public NotaLocacaoContratoBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Bem"));
        addColumn(criaColuna(3, 10, true, "Valor", new ContatoDoubleTextField(2)));
    }

}
