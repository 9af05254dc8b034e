/*
 * Sets the five headers for the work-environment table. Positions 0 to 4 match the cases of
 * EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel.getValueAt, so both must change together.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class EsocCondicoesAmbientaisTrabalhoAmbTrabColumnModel extends StandardColumnModel {

    public EsocCondicoesAmbientaisTrabalhoAmbTrabColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Id. Ambiente de Trabalho"));
        addColumn(criaColuna(2, 20, true, "Código"));
        addColumn(criaColuna(3, 60, true, "Ambiente de Trabalho"));
        addColumn(criaColuna(4, 60, true, "Local do Ambiente de Trabalho"));
    }

}
