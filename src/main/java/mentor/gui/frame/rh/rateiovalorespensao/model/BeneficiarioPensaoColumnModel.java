/*
 * Declares the three display columns of the beneficiary pension table, in the order that
 * BeneficiarioPensaoTableModel.getValueAt indexes them.
 */
package mentor.gui.frame.rh.rateiovalorespensao.model;

import mentor.gui.components.table.StandardColumnModel;

public class BeneficiarioPensaoColumnModel extends StandardColumnModel {
    public BeneficiarioPensaoColumnModel(){
        addColumn(criaColuna(0, 40, true,"Nome"));
        addColumn(criaColuna(1, 40, true,"Parentesco"));
        addColumn(criaColuna(2, 30, true,"Valor Pens\u00e3o"));
    }
}
