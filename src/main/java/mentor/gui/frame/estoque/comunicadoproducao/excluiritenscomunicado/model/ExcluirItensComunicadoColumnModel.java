/*
 * Four fixed-width columns, in the order the table model serves them: the deletion tick box, the
 * item's identifier, its product and its quantity.
 */
package mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ExcluirItensComunicadoTableModel, one per model column index.
 */
public class ExcluirItensComunicadoColumnModel extends StandardColumnModel {

    public ExcluirItensComunicadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Excluir"));
        addColumn(criaColuna(1, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
    }
}
