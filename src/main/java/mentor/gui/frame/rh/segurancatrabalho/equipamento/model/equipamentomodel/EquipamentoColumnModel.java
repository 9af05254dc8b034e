/*
 * Lays out four columns for an equipment table: grade-color code, product-and-color name, approval
 * certificate and service life in days, at indexes 0 to 3.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.equipamentomodel;

import mentor.gui.components.table.StandardColumnModel;

public class EquipamentoColumnModel extends StandardColumnModel {
    
    public EquipamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código Grade Cor"));
        addColumn(criaColuna(1, 20, true, "Nome Produto - Cor"));
        addColumn(criaColuna(2, 20, true, "C.A."));
        addColumn(criaColuna(3, 20, true, "Vida útil (dias)"));
    }
}
