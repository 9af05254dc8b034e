/*
 * Declares the five columns of the other-costs grid in model index order: description, quantity,
 * unit value, total and note. Only the two numeric inputs that AnalPrecoVendaPRCelOutrosTableModel
 * multiplies into the total get ContatoDoubleTextField editors.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRCelOutrosColumnModel
    extends StandardColumnModel {
  public AnalPrecoVendaPRCelOutrosColumnModel() {
    addColumn(criaColuna(0, 30, true, "Descrição"));
    addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoDoubleTextField(3)));
    addColumn(criaColuna(2, 10, true, "Valor Unitário", new ContatoDoubleTextField(3)));
    addColumn(criaColuna(3, 10, true, "Valor Total"));
    addColumn(criaColuna(4, 50, true, "Observação"));
  }
}
