/*
 * Defines seven columns for listing production orders: identifier, code, expected date, expected
 * closing date, hours, quantity and notes. Only the quantity column gets a double text field as
 * its editing component.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class OSPlanProdSobEncColumnModel extends StandardColumnModel {

    protected final static TLogger logger = TLogger.get(OSPlanProdSobEncColumnModel.class);

    public OSPlanProdSobEncColumnModel() {
        addColumn(this.criaColuna(0, 15, true, "Identificador"));
        addColumn(this.criaColuna(1, 15, true, "Código"));
        addColumn(this.criaColuna(2, 15, true, "Data Previsão"));
        addColumn(this.criaColuna(3, 15, true, "Data Prev Fechamento"));
        addColumn(this.criaColuna(4, 15, true, "Nr. Horas"));
        addColumn(this.criaColuna(5, 15, true, "Quantidade", new ContatoDoubleTextField (4)));
        addColumn(this.criaColuna(6, 15, true, "Observação"));

    }

}
