/*
 * Declares the two column headers, CFOP Inicial and CFOP Final, for the table of CFOP ranges.
 */
package mentor.gui.frame.fiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelFatLei12546CFOPColumnModel extends StandardColumnModel {

    public RelFatLei12546CFOPColumnModel(){
        addColumn(criaColuna(0, 10, true, "CFOP Inicial"));
        addColumn(criaColuna(1, 10, true, "CFOP Final"));
    }
}
