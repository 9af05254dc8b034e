/*
 * Defines the nine columns, with widths and headers, for a collaborator's transport line items, in
 * the same index order that ColaboradorLinhaTranspTableModel reads them.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class ColaboradorLinhaTranspColumnModel extends StandardColumnModel {

    public ColaboradorLinhaTranspColumnModel() {
        addColumn(criaColuna(0, 25, true, "Linha"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        // Only the observation column gets its own editor, a text field built on a
        // FixedLengthDocument of 100.
        addColumn(criaColuna(2, 50, true, "Observação", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
        addColumn(criaColuna(3, 30, true, "Data Inicio"));
        addColumn(criaColuna(4, 30, true, "Data Final"));
        addColumn(criaColuna(5, 30, true, "Gerenciadora"));
        addColumn(criaColuna(6, 10, true, "Quantidade"));
        addColumn(criaColuna(7, 10, true, "Tarifa"));
        addColumn(criaColuna(8, 5, true, "Ativa"));
    }
}
