/*
 * Defines the four columns of the city-in-group table, with widths 10, 60, 10 and 10, in the same
 * order the table model reads them.
 */
package mentor.gui.frame.ferramentas.ti.grupocidades.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCidadesCidadeColumnModel extends StandardColumnModel {

    public GrupoCidadesCidadeColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Cidade"));
        addColumn(criaColuna(2, 10, true, "Estado"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }

}
