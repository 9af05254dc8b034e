/*
 * Column model with two columns, the identifier at index 0 and the subspecies name at index 1,
 * both built through criaColuna.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubespecieAvEstoqueColumnModel extends StandardColumnModel{
    public SubespecieAvEstoqueColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id."));
        addColumn(criaColuna(1, 170, false, "Subespécie"));
    }

}
