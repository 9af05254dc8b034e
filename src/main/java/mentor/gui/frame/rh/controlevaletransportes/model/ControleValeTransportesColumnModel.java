/*
 * Defines the four columns of the vale transporte control item table, with model indexes 0 to 3
 * matching the values ControleValeTransportesTableModel returns for each column.
 */
package mentor.gui.frame.rh.controlevaletransportes.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleValeTransportesColumnModel extends StandardColumnModel {

    public ControleValeTransportesColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 30, true, "Qtdade Vales Dia"));
        addColumn(criaColuna(3, 30, true, "Qtdade Vales Mês"));
    }
    
    
    
    
}
