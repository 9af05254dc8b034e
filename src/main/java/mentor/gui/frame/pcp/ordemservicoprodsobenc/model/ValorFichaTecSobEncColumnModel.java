/*
 * Builds a two-column model with indexes 0 and 1, headed Descrição and Valor.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecSobEncColumnModel extends StandardColumnModel {

  public ValorFichaTecSobEncColumnModel() {
    addColumn(criaColuna(0, 10, true, "Descrição"));
    addColumn(criaColuna(1, 40, true, "Valor"));
  }
}
