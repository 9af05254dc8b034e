/*
 * Sets up a one-column table whose only column, index 0, is headed "Chave".
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteServVincMultimodalColumnModel extends StandardColumnModel {

    public CteServVincMultimodalColumnModel() {

        addColumn(criaColuna(0, 50, true, "Chave"));

    }

}
