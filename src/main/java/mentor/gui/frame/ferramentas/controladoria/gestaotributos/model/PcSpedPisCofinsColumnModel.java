/*
 * Declares three columns for the PIS/COFINS account-plan table: id, account plan and description,
 * at model indexes 0 to 2.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PcSpedPisCofinsColumnModel extends StandardColumnModel {

    public PcSpedPisCofinsColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Plano conta"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}
