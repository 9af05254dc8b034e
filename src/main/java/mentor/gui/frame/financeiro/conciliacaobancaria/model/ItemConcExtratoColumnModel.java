/*
 * Lays out a four-column table for bank statement items: description, debit/credit indicator,
 * value and the "Conc." flag. Each column is created through the inherited criaColuna helper at
 * indices 0 to 3.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConcExtratoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(ItemConcExtratoColumnModel.class);

    public ItemConcExtratoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Descricao"));
        addColumn(criaColuna(1, 5, true, "D/C"));
        addColumn(criaColuna(2, 5, true, "Valor"));
        addColumn(criaColuna(3, 3, true, "Conc."));
    }

}
