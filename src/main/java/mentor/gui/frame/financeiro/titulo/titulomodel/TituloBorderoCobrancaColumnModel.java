/*
 * Defines the four columns of the collection bordero table for a title: identifier, bordero date,
 * portfolio id and portfolio description, at indices 0 to 3.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBorderoCobrancaColumnModel extends StandardColumnModel {

    public TituloBorderoCobrancaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador")); 
        addColumn(criaColuna(1, 10, true, "Data do Borderô"));
        addColumn(criaColuna(2, 10, true, "Id. Carteira"));
        addColumn(criaColuna(3, 10, true, "Descrição Carteira"));
    }
}
