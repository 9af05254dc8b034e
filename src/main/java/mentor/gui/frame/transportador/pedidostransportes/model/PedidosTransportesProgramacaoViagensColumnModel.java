/*
 * Lays out the ten columns of the trip schedule table for transport orders, indexed 0 to 9 in the
 * same order as the trip schedule table model's getValueAt cases.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PedidosTransportesProgramacaoViagensColumnModel extends StandardColumnModel {

    public PedidosTransportesProgramacaoViagensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Prog. Viagens"));
        addColumn(criaColuna(1, 10, true, "CTe"));
        addColumn(criaColuna(2, 10, true, "Data Viagem"));
        addColumn(criaColuna(3, 10, true, "Previsão Entrega"));
        addColumn(criaColuna(4, 10, true, "Motorista"));
        addColumn(criaColuna(5, 15, true, "Placas"));
        // Capacity, quantity and freight value are the only columns created with a double text
        // field; the other columns, including the total value, are created without one.
        addColumn(criaColuna(6, 15, true, "Capacidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(8, 15, true, "Valor Frete", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(9, 10, true, "Valor Total"));
    }
}
