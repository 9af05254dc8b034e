/*
 * Defines the same six sub-order columns, with the same titles and order, as
 * SubOSPlanProdDataSobEncColumnModel. Any table model indexed for one lines up with the other:
 * order number, expected and actual closing dates, phase, formulation item and description.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class SubOSPlanProdSobEncColumnModel extends StandardColumnModel {

    protected final static TLogger logger = TLogger.get(SubOSPlanProdSobEncColumnModel.class);

    public SubOSPlanProdSobEncColumnModel() {
        addColumn(this.criaColuna(0,15, true, "Nr Ordem"));
        addColumn(this.criaColuna(1, 15, true, "Data Prev. Fechamento"));
        addColumn(this.criaColuna(2, 15, true, "Data Fechamento"));
        addColumn(this.criaColuna(3, 15, true, "Fase Produtiva"));
        addColumn(this.criaColuna(4, 15, true, "Item Formulação Fases"));
        addColumn(this.criaColuna(5, 15, true, "Descrição"));
    }

}
