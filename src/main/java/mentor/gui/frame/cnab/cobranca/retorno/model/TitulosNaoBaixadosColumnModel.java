/*
 * Sets up three table columns for bills not written off: bill (width 5), person (width 25) and
 * amount (width 5).
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosNaoBaixadosColumnModel extends StandardColumnModel {

    public TitulosNaoBaixadosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Titulo"));
        addColumn(criaColuna(1, 25, true, "Pessoa"));
        addColumn(criaColuna(2, 5, true, "Valor"));

    }
}
