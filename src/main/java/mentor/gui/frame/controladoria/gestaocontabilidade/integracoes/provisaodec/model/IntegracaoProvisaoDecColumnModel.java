/*
 * Declares the four visible columns of the provision integration table and their titles; indexes 0
 * to 3 must match the column numbers that IntegracaoProvisaoDecTableModel answers in getValueAt.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of IntegracaoProvisaoDecTableModel.
 */
public class IntegracaoProvisaoDecColumnModel extends StandardColumnModel {

    public IntegracaoProvisaoDecColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Período"));
        addColumn(criaColuna(2, 30, true, "Lote Contábil"));
        addColumn(criaColuna(3, 8, true, "Integrar"));
    }
}
