/*
 * Defines the two columns of the work-location table: the identifier at index 0 and the
 * description at index 1.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model;

import mentor.gui.components.table.StandardColumnModel;

public class LocalTrabalhoColumnModel extends StandardColumnModel {

    public LocalTrabalhoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 100, true, "Descrição"));
    }
}
