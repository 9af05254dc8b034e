/*
 * Defines five columns for titles with their person: title id, person id, person name, issue date
 * and value. Every column passes false as the third argument.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloLogCobrancaColumnModel extends StandardColumnModel {

    public TituloLogCobrancaColumnModel() {
        addColumn(criaColuna(0, 5, false, "Id. Titulo"));
        addColumn(criaColuna(1, 5, false, "Id. Pessoa"));
        addColumn(criaColuna(2, 50, false, "Pessoa"));
        addColumn(criaColuna(3, 10, false, "Data Emissao"));
        addColumn(criaColuna(4, 15, false, "Valor"));
    }
}
