/*
 * Lays out eight columns for the cell-level managerial account table. Model indices jump from 4 to
 * 6, matching the 6, 7 and 8 cases of PlanoContaGerAnCustoCelTableModel, and the decimal editor
 * goes on the four value columns.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaGerAnCustoCelColumnModel extends StandardColumnModel {

    public PlanoContaGerAnCustoCelColumnModel() {

        ContatoDoubleTextField campoDouble = new ContatoDoubleTextField();

        addColumn(criaColuna( 0, 10, true, "Identificador"));
        addColumn(criaColuna( 1, 30, true, "Código"));
        addColumn(criaColuna( 2, 30, true, "Descrição"));
        addColumn(criaColuna( 3, 30, true, "Valor Inicial", campoDouble));
        addColumn(criaColuna( 4, 30, true, "Valor", campoDouble));
        // Index 6, not 5, is the manual flag, since the table model's switches use 6 for it and 7
        // and 8 for the considered values.
        addColumn(criaColuna( 6, 30, true, "Inf. Manual"));
        addColumn(criaColuna( 7, 30, true, "Vr. Considerar Inicial", campoDouble));
        addColumn(criaColuna( 8, 30, true, "Vr. Considerar Final", campoDouble));

    }

}
