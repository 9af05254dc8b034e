/*
 * Lays out five columns for a per-function table: function id, function name, quantity and unit
 * value edited through double text fields, and a total column with no special editor.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRCelFuncColumnModel extends StandardColumnModel {

    public AnalPrecoVendaPRCelFuncColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id. Função"));
        addColumn(criaColuna(1, 50, true, "Função"));
        addColumn(criaColuna(2, 50, true, "Quantidade", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(3, 50, true, "Valor Unitário", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(4, 50, true, "Valor Total"));
    }

}
