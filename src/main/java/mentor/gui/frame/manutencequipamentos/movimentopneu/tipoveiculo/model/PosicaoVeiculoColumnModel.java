/*
 * Defines the three columns of the vehicle-position table, Identificador, Posicao and Descricao,
 * in model order 0, 1, 2; TipoVeiculoFrame installs it alongside the position table model.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PosicaoVeiculoColumnModel extends StandardColumnModel {

    public PosicaoVeiculoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Posicao"));
        addColumn(criaColuna(2, 10, true, "Descricao"));
    }
}
