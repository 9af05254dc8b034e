/*
 * Supplies the header labels for four table columns, in the order in which the table model's
 * getValueAt switch reads cells by index.
 */
package mentor.gui.frame.rh.recisao.verbasrecisorias.model;

import mentor.gui.components.table.StandardColumnModel;

public class VerbasRescisaoColumnModel extends StandardColumnModel {      

    public VerbasRescisaoColumnModel() {

        addColumn(criaColuna(0, 25, true, " C\u00f3digo "));                
        addColumn(criaColuna(1, 100, true, " Evento ")); 
        addColumn(criaColuna(2, 30, true, " Tipo Evento "));
        addColumn(criaColuna(3, 50, true, " Tipo de Aviso "));      
        
    }

}
