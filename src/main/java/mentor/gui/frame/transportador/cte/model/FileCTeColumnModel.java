/*
 * Defines the single file-path column, model index 0, 10 wide.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class FileCTeColumnModel extends StandardColumnModel {

    public FileCTeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Caminho do Arquivo"));
    }
}
