/*
 * Defines the three columns (NCM code, description and FCP rate) whose indexes 0 to 2 match those
 * NcmFCPTableModel answers for.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf.model;

import mentor.gui.components.table.StandardColumnModel;

public class NcmFCPColumnModel extends StandardColumnModel {

    public NcmFCPColumnModel() {
        addColumn(criaColuna(0, 15, true, "Codigo NCM"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Alíquota FCP"));
    }

}
