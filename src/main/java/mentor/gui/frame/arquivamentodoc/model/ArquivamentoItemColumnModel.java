/*
 * Declares three table columns for archive item rows: description, observation and path, in
 * position order 0 to 2.
 */
package mentor.gui.frame.arquivamentodoc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivamentoItemColumnModel extends StandardColumnModel {

    public ArquivamentoItemColumnModel() {
        addColumn(criaColuna(0, 50, true, "Descrição"));
        addColumn(criaColuna(1, 50, true, "Observação"));
        addColumn(criaColuna(2, 50, true, "Path"));
    }

}
