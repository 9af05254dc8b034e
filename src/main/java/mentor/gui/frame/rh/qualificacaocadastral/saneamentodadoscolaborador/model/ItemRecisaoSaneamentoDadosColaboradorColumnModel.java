/*
 * Declares the three columns of a read-only table of termination items: collaborator, leave date
 * and a released flag; the first argument of each column matches the index that
 * ItemRecisaoSaneamentoDadosColaboradorTableModel serves.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRecisaoSaneamentoDadosColaboradorColumnModel extends StandardColumnModel{

    public ItemRecisaoSaneamentoDadosColaboradorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Colaborador"));
        addColumn(criaColuna(1, 10, true, "Data Afastamento"));
        addColumn(criaColuna(2, 4, true, "Liberado"));
    }
    
}
