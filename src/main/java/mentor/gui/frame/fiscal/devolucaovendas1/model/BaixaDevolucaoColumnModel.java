/*
 * Column layout for the return write-off grid: eight columns, indices 0 to 7, each of width 30, in
 * the order BaixaDevolucaoTableModel returns its values; column 7 is the write-off amount.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaDevolucaoColumnModel extends StandardColumnModel {

    public BaixaDevolucaoColumnModel() {
        addColumn(criaColuna(0, 30, false, "Nr. Titulo"));
        addColumn(criaColuna(1, 30, false, "Data Emissão"));
        addColumn(criaColuna(2, 30, false, "Data Vencimento"));
        addColumn(criaColuna(3, 30, false, "NF Propria"));
        addColumn(criaColuna(4, 30, false, "NF Terceiros"));
        addColumn(criaColuna(5, 30, false, "Valor"));
        addColumn(criaColuna(6, 30, false, "Saldo"));
        addColumn(criaColuna(7, 30, false, "Valor Baixa"));
    }

}
