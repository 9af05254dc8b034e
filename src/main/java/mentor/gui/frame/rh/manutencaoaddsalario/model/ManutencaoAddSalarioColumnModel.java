/*
 * Declares the four columns of the salary-adjustment grid, with their widths and headers, in the
 * same order that the table model serves its values.
 */
package mentor.gui.frame.rh.manutencaoaddsalario.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManutencaoAddSalarioColumnModel extends StandardColumnModel {

    @SuppressWarnings("OverridableMethodCallInConstructor")
    public ManutencaoAddSalarioColumnModel() {

        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 30, true, "Valor Anterior"));
        addColumn(criaColuna(3, 30, true, "Valor Ajustado"));

    }

}
