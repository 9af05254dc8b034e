/*
 * Defines the four columns of the sync-item table, with indexes 0 to 3 matching
 * OpcoesSincMobileItemTableModel: identifier, description, fixed flag and sync flag.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesmobile.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesSincMobileItemColumnModel extends StandardColumnModel {
    public OpcoesSincMobileItemColumnModel(){
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 40, true, "Fixo"));
        addColumn(criaColuna(3, 40, true, "Sincronizar"));
    }
}
