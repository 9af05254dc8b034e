/*
 * Column layout for the cheque printing table: five columns on model indexes 0 to 4, titled
 * identifier, issue date, payee, value and print, differing only in index and title.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpChequePropTransfContasColumnModel extends StandardColumnModel {

    public ImpChequePropTransfContasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Dt. Emissão"));
        addColumn(criaColuna(2, 10, true, "Favorecido"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Imprimir"));
    }

}
