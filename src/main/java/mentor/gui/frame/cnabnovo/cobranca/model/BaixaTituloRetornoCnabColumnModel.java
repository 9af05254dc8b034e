/*
 * Declares the thirteen columns, indices 0 to 12, shown when settling titles from a CNAB return
 * file. These range from document and title number through dates, value and balance to settlement
 * amounts, interest, discount, fine, fee and total.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloRetornoCnabColumnModel extends StandardColumnModel {

    /**
     * These indices line up with BaixaTituloRetornoCnabTableModel, whose getColumnCount returns 13
     * and whose getValueAt has one case per index, so adding or moving a column means changing
     * both.
     */
    public BaixaTituloRetornoCnabColumnModel() {

        addColumn(criaColuna(0, 20, true, "Doc.")); //0
        addColumn(criaColuna(1, 10, true, "Nr.Título")); //1
        addColumn(criaColuna(2, 20, true, "Pessoa")); //2
        addColumn(criaColuna(3, 13, true, "Dt.Emissao")); //3
        addColumn(criaColuna(4, 13, true, "Dt.Venc")); //4
        addColumn(criaColuna(5, 13, true, "Vr.Título")); //5
        addColumn(criaColuna(6, 13, true, "Saldo")); //6
        addColumn(criaColuna(7, 10, true, "Vr.Baixa")); //7
        addColumn(criaColuna(8, 10, true, "Vr.Juros")); //8
        addColumn(criaColuna(9, 10, true, "Vr.Desc")); //9
        addColumn(criaColuna(10, 10, true, "Vr.Multa")); //10
        addColumn(criaColuna(11, 10, true, "Vr.Tarifa")); //11
        addColumn(criaColuna(12, 10, true, "Vr.Total")); //12
    }
}
