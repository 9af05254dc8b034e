/*
 * Declares the six visible columns of the absence table. Each call passes the model index first
 * and the header text last, and indexes 0 to 5 match the cases of
 * AfastamentoTableModel.getValueAt.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class AfastamentoColumnModel extends StandardColumnModel{

     public AfastamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data Inicio"));
        addColumn(criaColuna(1, 10, true, "Data 16º Dia"));
        addColumn(criaColuna(2, 20, true, "Afastamento eSocial"));
        addColumn(criaColuna(3, 10, true, "CID"));
        addColumn(criaColuna(4, 10, true, "Data Retorno"));
        addColumn(criaColuna(5, 10, true, "Dias Concedidos"));    
     }

  
    
}
