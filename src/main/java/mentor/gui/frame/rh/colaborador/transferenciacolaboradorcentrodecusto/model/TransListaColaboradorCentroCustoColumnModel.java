/*
 * Defines the three table columns "Nr. Registro", "Nome" and "Função", at indexes 0, 1 and 2, each
 * built through the inherited criaColuna.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransListaColaboradorCentroCustoColumnModel extends StandardColumnModel {

    public TransListaColaboradorCentroCustoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nr. Registro"));
        addColumn(criaColuna(1, 50, true, "Nome"));
        addColumn(criaColuna(2, 50, true, "Função"));
    }
}
