/*
 * Builds the columns of the transport-line closing table. Columns 0 to 6 are always added. Indexes
 * 7 to 11, which hold the recalculated values, are added only on request.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaTransFechamentoColumnModel extends StandardColumnModel {

    public LinhaTransFechamentoColumnModel(Boolean exibirValoresRecalculados) {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Informar Vr. Manuais"));
        addColumn(criaColuna(2, 15, true, "Quantidade"));
        addColumn(criaColuna(3, 15, true, "Valor Diario"));
        addColumn(criaColuna(4, 15, true, "Dias Apurados"));
        addColumn(criaColuna(5, 15, true, "Saldo Cartao"));
        addColumn(criaColuna(6, 15, true, "Total"));

        // The flag is a Boolean that is unboxed here, so it must not be null. With true the table
        // gets 12 columns; with false it gets 7.
        if (exibirValoresRecalculados) {
            addColumn(criaColuna(7, 15, true, "Quantidade Recalc."));
            addColumn(criaColuna(8, 15, true, "Valor Diario Recalc."));
            addColumn(criaColuna(9, 15, true, "Dias Apurados Recalc."));
            addColumn(criaColuna(10, 15, true, "Saldo Cartao Recalc."));
            addColumn(criaColuna(11, 15, true, "Total Recalc."));
        }
    }
}
