/*
 * Declares the two columns of the characteristics grid, a characteristic name and a numeric value
 * with a ContatoDoubleTextField editor, matching AnalPrecoVendaPRDadosCelMatCaractModel.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRDadosCelMatCaractColumn
    extends StandardColumnModel {
  public AnalPrecoVendaPRDadosCelMatCaractColumn() {
    addColumn(criaColuna(0, 10, true, "Caracteristica"));
    addColumn(criaColuna(1, 10, true, "Valor", new ContatoDoubleTextField(6)));
  }
}
