/*
 * Declares two work-schedule columns, schedule and status, using indexes 1 and 2.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoHorarioColumnModel extends StandardColumnModel{
    
    public SaneamentoHorarioColumnModel(){
        
        addColumn(criaColuna(1, 20, true, "Horario"));
        addColumn(criaColuna(2, 40, true, "Status"));
        
    }
    
}
