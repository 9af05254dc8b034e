/*
 * Defines two columns, Componente and Adicionar, whose indices 0 and 1
 * ItemCompFreteEventosTableModel fills with the component description and its flag.
 */
package mentor.gui.frame.cadastros.transportes.transportadoragregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompFreteEventosColumnModel extends StandardColumnModel{

    @SuppressWarnings(value = "static-access")
    public ItemCompFreteEventosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Componente"));
        addColumn(criaColuna(1, 20, true, "Adicionar"));
    }
}
