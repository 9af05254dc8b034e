/*
 * Defines a two-column table header layout: an abertura periodo identifier at index 0 and its
 * description at index 1.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class CalculoInssAberturaPeriodoColumnModel extends StandardColumnModel {

    public CalculoInssAberturaPeriodoColumnModel() {
        addColumn(criaColuna(0, 5, false, "Id. Abertura Periodo"));
        addColumn(criaColuna(1, 40, false, "Abertura Periodo"));
    }

}
