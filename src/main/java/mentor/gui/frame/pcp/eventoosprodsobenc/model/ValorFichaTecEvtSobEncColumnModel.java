/*
 * Defines the two headers of its grid: Descrição at index 0 and Valor at index 1.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecEvtSobEncColumnModel extends StandardColumnModel {

    public ValorFichaTecEvtSobEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }
}
