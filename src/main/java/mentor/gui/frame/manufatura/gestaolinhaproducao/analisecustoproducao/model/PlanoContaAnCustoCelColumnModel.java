/*
 * Builds the eleven-column layout, indices 0 to 10, for the cell-level account analysis table, in
 * the same order that PlanoContaAnCustoCelTableModel reads its rows. A single decimal editor
 * instance is shared by the value columns and also by columns 8 to 10.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaAnCustoCelColumnModel extends StandardColumnModel {

    public PlanoContaAnCustoCelColumnModel() {

        ContatoDoubleTextField campoDouble = new ContatoDoubleTextField();

        addColumn(criaColuna( 0, 10, true, "Identificador"));
        addColumn(criaColuna( 1, 30, true, "Código"));
        addColumn(criaColuna( 2, 30, true, "Descrição"));
        addColumn(criaColuna( 3, 30, true, "Valor Inicial", campoDouble));
        addColumn(criaColuna( 4, 30, true, "Valor", campoDouble));
        addColumn(criaColuna( 5, 30, true, "Inf. Manual"));
        addColumn(criaColuna( 6, 30, true, "Vr. Cons. Inicial", campoDouble));
        addColumn(criaColuna( 7, 30, true, "Vr. Cons. Final", campoDouble));
        // Columns 8 and 9 show the code and description of the transitory account, which the table
        // model fills only through the search run from column 10.
        addColumn(criaColuna( 8, 30, true, "Código", campoDouble));
        addColumn(criaColuna( 9, 30, true, "Descrição", campoDouble));
        addColumn(criaColuna( 10, 30, true, "Pesquisar", campoDouble));

    }

}
