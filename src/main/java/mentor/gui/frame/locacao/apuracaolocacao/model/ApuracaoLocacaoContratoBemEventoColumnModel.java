/*
 * Column layout for the charge-event rows of a settled asset, with indices 0 to 7 matching
 * ApuracaoLocacaoContratoBemEventoTableModel.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoBemEventoColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoBemEventoColumnModel() {
        ContatoTextField text = new ContatoTextField();
        // Referência gets a field built with 4, while Valor and the discount column share one
        // field built with 2; value verification is turned off on both.
        ContatoDoubleTextField c = new ContatoDoubleTextField(2);
        ContatoDoubleTextField d = new ContatoDoubleTextField(4);
        c.setVerifyValor(Boolean.FALSE);
        d.setVerifyValor(Boolean.FALSE);
        addColumn(criaColuna(0, 5, true, "Tipo de Cobrança"));
        addColumn(criaColuna(1, 10, true, "Ponto de Controle"));
        // Observação, Referência, Valor and discount get explicit editors; the remaining columns
        // are created without one.
        addColumn(criaColuna(2, 10, true, "Observação", text));
        addColumn(criaColuna(3, 10, true, "Referência", d));
        addColumn(criaColuna(4, 10, true, "Valor", c));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
        addColumn(criaColuna(6, 5, true, "Valor de Deconto", c));
        addColumn(criaColuna(7, 10, true, "Valor Total Liquido"));
    }
}
