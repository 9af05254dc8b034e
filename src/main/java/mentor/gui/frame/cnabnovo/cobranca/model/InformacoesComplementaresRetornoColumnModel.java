/*
 * Declares the ten columns, indices 0 to 9, of extra return-file details for a title. They cover
 * our number, rebate and IOF values, the occurrence, credit, fee-debit and payment dates,
 * protocol, registry office and sequence numbers.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class InformacoesComplementaresRetornoColumnModel extends StandardColumnModel {

    public InformacoesComplementaresRetornoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nosso Numero")); //0
        addColumn(criaColuna(1, 5, true, "Vr. Abatimento")); //1
        addColumn(criaColuna(2, 5, true, "Vr. IOF")); //2
        addColumn(criaColuna(3, 7, true, "Data Ocorrencia")); //3
        addColumn(criaColuna(4, 7, true, "Data Crédito")); //4
        addColumn(criaColuna(5, 7, true, "Data Debito Tarifa")); //5
        addColumn(criaColuna(6, 7, true, "Data Pagamento")); //6
        addColumn(criaColuna(7, 7, true, "Nr. Protocolo")); //7
        addColumn(criaColuna(8, 2, true, "Nr. Cartório")); //8
        addColumn(criaColuna(9, 5, true, "Nr. Sequencial")); //9
    }
}
