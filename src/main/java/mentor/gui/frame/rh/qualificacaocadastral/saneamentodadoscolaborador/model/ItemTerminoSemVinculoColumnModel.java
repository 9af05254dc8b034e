/*
 * Declares the collaborator, date and released columns, in index order 0 to 2, that
 * ItemTerminoSemVinculoTableModel fills for end-of-contract items.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTerminoSemVinculoColumnModel extends StandardColumnModel{

    public ItemTerminoSemVinculoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Colaborador"));
        addColumn(criaColuna(1, 10, true, "Data Afastamento"));
        addColumn(criaColuna(2, 4, true, "Liberado"));
    }

}
