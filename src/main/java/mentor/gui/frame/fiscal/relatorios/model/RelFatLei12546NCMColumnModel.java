/*
 * Declares the two column headers, NCM Inicial and NCM Final, for the table of NCM ranges.
 */
package mentor.gui.frame.fiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelFatLei12546NCMColumnModel extends StandardColumnModel {

    public RelFatLei12546NCMColumnModel(){
        addColumn(criaColuna(0, 10, true, "NCM Inicial"));
        addColumn(criaColuna(1, 10, true, "NCM Final"));
    }
}
