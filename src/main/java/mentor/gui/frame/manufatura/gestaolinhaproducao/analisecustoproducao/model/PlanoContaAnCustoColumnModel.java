/*
 * Defines the eleven columns, indices 0 to 10, that PlanoContaAnCustoTableModel reads. Only the
 * four value columns take the decimal editor, and the transitory account code, description and
 * search columns get none.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaAnCustoColumnModel extends StandardColumnModel {

    public PlanoContaAnCustoColumnModel() {

        ContatoDoubleTextField campoDouble = new ContatoDoubleTextField();
        // Turns off the editor's value check before the field is attached; the same instance then
        // serves columns 3, 4, 6 and 7.
        campoDouble.setVerifyValor(false);

        addColumn(criaColuna( 0, 10, true, "Identificador"));
        addColumn(criaColuna( 1, 30, true, "Código"));
        addColumn(criaColuna( 2, 30, true, "Descrição"));
        addColumn(criaColuna( 3, 30, true, "Valor Inicial", campoDouble));
        addColumn(criaColuna( 4, 30, true, "Valor", campoDouble));
        addColumn(criaColuna( 5, 30, true, "Inf. Manual"));
        addColumn(criaColuna( 6, 30, true, "Vr. Cons. Inicial", campoDouble));
        addColumn(criaColuna( 7, 30, true, "Vr. Cons. Final", campoDouble));
        addColumn(criaColuna( 8, 30, true, "Código"));
        addColumn(criaColuna( 9, 30, true, "Descrição"));
        addColumn(criaColuna( 10, 30, true, "Pesquisar"));

    }

}
