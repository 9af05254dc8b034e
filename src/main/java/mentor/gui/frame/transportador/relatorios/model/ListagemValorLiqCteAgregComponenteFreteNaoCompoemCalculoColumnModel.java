/*
 * Defines the two table columns, Id at index 0 and Componente de Frete at index 1, that the
 * matching table model fills by the same indexes.
 */
package mentor.gui.frame.transportador.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoColumnModel extends StandardColumnModel {

    public ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 90, true, "Componente de Frete"));
    }

}
