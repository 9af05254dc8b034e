/*
 * Declares two columns, description and value, for a table of technical-sheet values in a
 * production route.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecRotProdColumnModel extends StandardColumnModel {

    public ValorFichaTecRotProdColumnModel() {

        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }

}
