/*
 * Defines three table columns, identifier, city and state, with city given width 60 and the other
 * two width 10.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloRpsCidadeColumnModel extends StandardColumnModel {

    public ModeloRpsCidadeColumnModel(){
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Cidade"));
        addColumn(criaColuna(2, 10, true, "Estado"));
    }
}
