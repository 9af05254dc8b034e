/*
 * Defines the four grid columns for forma lançamento rows: identifier, code, description and the
 * padrão flag, in model indexes 0 to 3. Columns 1 and 2 get ContatoTextField editors built on
 * FixedLengthDocument with sizes 2 and 250.
 */
package mentor.gui.frame.cnabnovo.tiposervicopagamento.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class FormaLancamentoCnabPagamentoColumnModel extends StandardColumnModel {

    public FormaLancamentoCnabPagamentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Forma Lançamento"));
        addColumn(criaColuna(1, 5, true, "Cod. Forma Lançamento", new ContatoTextField(new FixedLengthDocument(2), null, 2)));
        addColumn(criaColuna(2, 5, true, "Desc. Forma Lançamento", new ContatoTextField(new FixedLengthDocument(250), null, 250)));
        addColumn(criaColuna(3, 5, true, "Padrão"));

    }
}
