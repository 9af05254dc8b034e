/*
 * Declares a two-column layout, id and description, for a table of SPED product types tied to a
 * production route.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class RoteiroTipoProdSpedColumnModel extends StandardColumnModel {

    public RoteiroTipoProdSpedColumnModel() {

        ContatoDoubleTextField edtPreco = new ContatoDoubleTextField(6);

        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Descrição"));

    }
}
