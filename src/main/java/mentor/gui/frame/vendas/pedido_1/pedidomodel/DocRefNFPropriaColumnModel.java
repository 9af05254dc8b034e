/*
 * Builds the seven headers for referenced own invoices, numbered 0 to 6 to match the cases of
 * DocRefNFPropriaTableModel; the client and key columns get width 50, the rest 10.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFPropriaColumnModel extends StandardColumnModel {

    public DocRefNFPropriaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Nr.Nota"));
        addColumn(criaColuna(3, 10, true, "Data"));
        addColumn(criaColuna(4, 50, true, "Cliente"));
        addColumn(criaColuna(5, 50, true, "Chave"));
        addColumn(criaColuna(6, 10, true, "Pesquisar"));
    }
}
