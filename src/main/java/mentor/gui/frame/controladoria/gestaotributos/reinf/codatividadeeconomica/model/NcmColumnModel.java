/*
 * Defines two table columns, model indexes 0 and 1, headed "Código" and "Ncm", with widths 10 and
 * 25.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model;

import mentor.gui.components.table.StandardColumnModel;

public class NcmColumnModel extends StandardColumnModel {

    public NcmColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 25, true, "Ncm"));
    }
}
