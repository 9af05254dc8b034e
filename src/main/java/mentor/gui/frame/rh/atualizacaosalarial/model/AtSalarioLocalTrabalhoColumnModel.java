package mentor.gui.frame.rh.atualizacaosalarial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Declares the single work-location column that AtSalarioLocalTrabalhoTableModel fills at index 0.
 */
public class AtSalarioLocalTrabalhoColumnModel extends StandardColumnModel {

    public AtSalarioLocalTrabalhoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Local de Trabalho"));
    }

}
