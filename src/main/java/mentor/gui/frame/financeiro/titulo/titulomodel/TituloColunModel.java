/*
 * Lays out nine columns for a list of titles: identifier, document type and portfolio, then issue
 * and due dates, value, settled value, balance and days overdue.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import contato.swing.ContatoTableDateTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColunModel extends StandardColumnModel {

    public TituloColunModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Tipo de Documento"));
        addColumn(criaColuna(2, 30, true, "Carteira"));
        // The two date columns pass a ContatoTableDateTextField as a fifth argument to criaColuna.
        // They are the only columns here given a component beyond index, width and header.
        addColumn(criaColuna(3, 12, true, "Data de Emissão", new ContatoTableDateTextField()));
        addColumn(criaColuna(4, 12, true, "Vencimento", new ContatoTableDateTextField()));
        addColumn(criaColuna(5, 15, true, "Valor"));
        addColumn(criaColuna(6, 15, true, "Valor Baixado")); 
        addColumn(criaColuna(7, 15, true, "Saldo")); 
        addColumn(criaColuna(8, 10, true, "Dias Atraso"));
    }
}
