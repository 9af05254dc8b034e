/*
 * Defines the two table columns, indexed 0 and 1, for listing freight components and a flag
 * choosing whether to add each one.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompFreteRemDestColumnModel extends StandardColumnModel{


    public ItemCompFreteRemDestColumnModel() {
        addColumn(criaColuna(0, 10, true, "Componente"));
        addColumn(criaColuna(1, 20, true, "Adicionar"));
    }


}
