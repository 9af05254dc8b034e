/*
 * Defines a table column model with three columns headed ID, description and finished, each built
 * by the inherited criaColuna helper in that order.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import mentor.gui.components.table.StandardColumnModel;

public class EdicaoPesquisaColumnModel extends StandardColumnModel {

    public EdicaoPesquisaColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Finalizado"));
    }

}
