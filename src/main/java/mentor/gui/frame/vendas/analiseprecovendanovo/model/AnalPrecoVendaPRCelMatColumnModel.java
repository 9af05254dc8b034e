/*
 * Declares the six columns of the material grid in model index order 0 to 5, matching
 * AnalPrecoVendaPRCelMatModel; only the unit-value column gets a ContatoDoubleTextField editor.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRCelMatColumnModel
    extends StandardColumnModel {

  public AnalPrecoVendaPRCelMatColumnModel() {
    addColumn(criaColuna(0, 10, true, "Id. Produto"));
    addColumn(criaColuna(1, 10, true, "Cód. Aux. Prod."));
    addColumn(criaColuna(2, 30, true, "Produto/Grade"));
    addColumn(criaColuna(3, 10, true, "UN"));
    addColumn(criaColuna(4, 10, true, "Valor Unitário", new ContatoDoubleTextField(6)));
    addColumn(criaColuna(5, 10, true, "Valor Total"));
  }
}
