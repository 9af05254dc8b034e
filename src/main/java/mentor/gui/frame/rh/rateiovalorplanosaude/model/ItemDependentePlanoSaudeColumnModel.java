/*
 * Defines the three display columns of the dependent health plan table, in the index order that
 * ItemDependentePlanoSaudeTableModel.getValueAt uses.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDependentePlanoSaudeColumnModel extends StandardColumnModel {
    public ItemDependentePlanoSaudeColumnModel(){
        addColumn(criaColuna(0, 40, true,"Nome"));
        addColumn(criaColuna(1, 40, true,"Parentesco"));
        addColumn(criaColuna(2, 30, true,"Valor Plano Saude"));
    }
}
