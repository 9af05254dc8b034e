/*
 * Defines a three-column layout for manufacturing lots: ID, lot and quantity. The columns use
 * model indexes 0, 2 and 3, so the table model's column 1 is not shown.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ExpItemLoteFabColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ExpItemLoteFabColumnModel() {
        
        addColumn(criaColuna(0, 5, true, "ID"));
        addColumn(criaColuna(2, 10, true, "Lote Fabricacao"));
        addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(6)));

    }

}
