/*
 * Declares the eight columns of the cash book grid. Each column is bound by model index 0 to 7 to
 * the values LivroCaixaTableModel returns for a SecfLivroCaixa row.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class LivroCaixaColumnModel extends StandardColumnModel {

    public LivroCaixaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Indice"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 5, true, "Nr. Doc"));
        addColumn(criaColuna(3, 20, true, "Histórico"));
        addColumn(criaColuna(4, 10, true, "Vr Entrada"));
        addColumn(criaColuna(5, 10, true, "Vr Saída"));
        addColumn(criaColuna(6, 10, true, "Saldo Final"));
        // Index 7 holds the manual flag, which the table model shows as true or false and never
        // lets the user edit.
        addColumn(criaColuna(7, 5, true, "Manual"));
    }
}
