/*
 * Defines fifteen columns describing financial titles: document, portfolio, dates, amounts,
 * overdue days, interest, fine, total, the NFP and NFT columns, and instalment. Most columns are
 * created with a width of 10. The id column has width 5, and the document and portfolio columns
 * have width 15.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import contato.swing.ContatoTableDateTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColunmMarkModel extends StandardColumnModel {

    public TituloColunmMarkModel() {
        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Documento"));
        addColumn(criaColuna(2, 15, true, "Carteira"));
        // Only the issue and due-date columns pass a ContatoTableDateTextField to criaColuna; all
        // the other columns use the four-argument form.
        addColumn(criaColuna(3, 10, true, "Emissão", new ContatoTableDateTextField()));
        addColumn(criaColuna(4, 10, true, "Vencimento", new ContatoTableDateTextField()));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Baixado"));
        addColumn(criaColuna(7, 10, true, "Saldo"));
        addColumn(criaColuna(8, 10, true, "Dias Atraso"));
        addColumn(criaColuna(9, 10, true, "Juros"));
        addColumn(criaColuna(10, 10, true, "Multa"));
        addColumn(criaColuna(11, 10, true, "Total"));
        addColumn(criaColuna(12, 10, true, "NFP"));
        addColumn(criaColuna(13, 10, true, "NFT"));
        addColumn(criaColuna(14, 10, true, "Parcela"));
    }
}
