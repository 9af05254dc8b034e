/*
 * Declares two columns for the union table, headed as name at index 0 and base-date month at index
 * 1.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model;

import mentor.gui.components.table.StandardColumnModel;

public class SindicatoColaboradorColumModel extends StandardColumnModel {

    public SindicatoColaboradorColumModel() {
        addColumn(criaColuna(0, 80, true, "Nome"));
        addColumn(criaColuna(1, 30, true, "Mês Data Base"));
    }
}
