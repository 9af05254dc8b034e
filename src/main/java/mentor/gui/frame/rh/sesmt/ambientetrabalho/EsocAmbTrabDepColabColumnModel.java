/*
 * Builds a column model with two columns, Codigo and Departamento Colaborador, each created by
 * criaColuna and added in that order.
 */
package mentor.gui.frame.rh.sesmt.ambientetrabalho;

import mentor.gui.components.table.StandardColumnModel;

public class EsocAmbTrabDepColabColumnModel extends StandardColumnModel{

    public EsocAmbTrabDepColabColumnModel() {
        addColumn(criaColuna(0, 30, true, "Codigo"));
        addColumn(criaColuna(1, 100, true, "Departamento Colaborador"));
    }
}
