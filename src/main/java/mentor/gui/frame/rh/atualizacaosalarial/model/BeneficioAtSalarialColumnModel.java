package mentor.gui.frame.rh.atualizacaosalarial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Declares the employee, meal-voucher value and food-basket columns. Indexes 0 to 2 match those
 * read by BeneficioAtSalarialTableModel.getValueAt.
 */
public class BeneficioAtSalarialColumnModel extends StandardColumnModel {

    public BeneficioAtSalarialColumnModel() {
        addColumn(criaColuna(0, 60, true, "Colaborador"));
        addColumn(criaColuna(1, 20, true, "Valor Vale"));
        addColumn(criaColuna(2, 20, true, "Vale Cesta"));
    }

}
