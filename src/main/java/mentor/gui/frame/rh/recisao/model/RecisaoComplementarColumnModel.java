/*
 * Declares the headers and widths of the four complementary rescission columns, at indexes 0 to 3,
 * the columns RecisaoComplementarTableModel supplies.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RecisaoComplementarColumnModel extends StandardColumnModel{

    public RecisaoComplementarColumnModel() {
        addColumn(criaColuna(0, 10, true, " Nr Rescisão "));
        addColumn(criaColuna(1, 30, true, " Colaborador "));
        addColumn(criaColuna(2, 10, true, " Data Afastamento "));
        addColumn(criaColuna(3, 15, true, " Valor Liquido "));
    }
    
}
