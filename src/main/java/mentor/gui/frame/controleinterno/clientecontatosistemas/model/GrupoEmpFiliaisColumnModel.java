/*
 * Builds the id, CNPJ and description columns, in the order that GrupoEmpFiliaisServidorTableModel
 * serves them.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GrupoEmpFiliaisServidorTableModel: id, CNPJ and description.
 */
public class GrupoEmpFiliaisColumnModel extends StandardColumnModel {

    public GrupoEmpFiliaisColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 20, true, "CNPJ"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
    }
}
