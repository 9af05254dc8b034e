/*
 * Builds twelve header columns for the title-settlement list: title number, person, due date,
 * title and settlement amounts, interest, discount, bank expenses paid and received, fine,
 * pay/receive, and notes. They are added in index order from 0 to 11.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoBaixaTituloColumnModel extends StandardColumnModel {

    public IntegrandoBaixaTituloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr.Título"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Dt.Venc"));
        addColumn(criaColuna(3, 10, true, "Vr.Título"));
        addColumn(criaColuna(4, 10, true, "Vr.Baixa"));
        addColumn(criaColuna(5, 10, true, "Vr.Juros"));
        addColumn(criaColuna(6, 10, true, "Vr.Desc"));
        addColumn(criaColuna(7, 10, true, "Vr.Desp.Banc Paga"));
        addColumn(criaColuna(8, 10, true, "Vr.Desp.Banc Rec"));
        addColumn(criaColuna(9, 10, true, "Vr.Multa"));
        addColumn(criaColuna(10, 10, true, "Pag/Rec"));
        addColumn(criaColuna(11, 10, true, "Observação"));
    }


}
