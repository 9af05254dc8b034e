/*
 * Declares the three columns of the import process table, in index order: identifier, control
 * number and description.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProcessoImportacaoColumnModel extends StandardColumnModel {

    public ProcessoImportacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Número Controle"));
        addColumn(criaColuna(2, 20, true, "Descrição"));
    }
}
