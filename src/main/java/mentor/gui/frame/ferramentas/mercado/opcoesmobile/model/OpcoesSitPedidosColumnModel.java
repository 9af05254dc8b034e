package mentor.gui.frame.ferramentas.mercado.opcoesmobile.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The model indexes 0 to 2 must match the order of the paired table model's columns.
 */
public class OpcoesSitPedidosColumnModel extends StandardColumnModel {
    public OpcoesSitPedidosColumnModel(){
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 40, true, "Padrão"));
    }
}
