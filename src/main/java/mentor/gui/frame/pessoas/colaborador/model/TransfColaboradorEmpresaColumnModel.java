/*
 * Declares the entry date and destination company columns read by
 * TransfColaboradorEmpresaTableModel.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransfColaboradorEmpresaColumnModel extends StandardColumnModel {

    public TransfColaboradorEmpresaColumnModel() {
        addColumn( criaColuna(0, 15, true, "Data Entrada") );
        addColumn( criaColuna(1, 80, true, "Empresa Destino") );
    }
}
