/*
 * Sets the eleven header columns of the vacation financial forecast table: the employee name
 * first, then ten monetary columns, in the order its table model returns values.
 */
package mentor.gui.frame.rh.previsao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevisaoFinanceiraFeriasColumnModel extends StandardColumnModel {

    public PrevisaoFinanceiraFeriasColumnModel() {
        addColumn(criaColuna(0, 40, true, "Colaborador"));
        addColumn(criaColuna(1, 15, true, "Salar. Base"));
        addColumn(criaColuna(2, 15, true, "Vlr Medias"));
        addColumn(criaColuna(3, 15, true, "Base Calculo"));
        addColumn(criaColuna(4, 15, true, "Vlr Ferias"));
        addColumn(criaColuna(5, 15, true, "Vlr 1/3 Ferias"));
        // From here on, the five payroll charge columns are narrower, with width 10 instead of 15.
        addColumn(criaColuna(6, 10, true, "Inss Empresa"));
        addColumn(criaColuna(7, 10, true, "Inss Terceiros"));
        addColumn(criaColuna(8, 10, true, "Vlr FGTS"));
        addColumn(criaColuna(9, 10, true, "Vlr Rat"));
        addColumn(criaColuna(10, 10, true, "Ap. Especial"));
    }
}
