/*
 * Builds the header columns for returned qualification results: the name, then seventeen columns
 * titled with raw return-code field names, grouped by blank lines into INV, CNIS, CPF and
 * ORIENTACAO.
 */
package mentor.gui.frame.rh.qualificacaocadastral.model;

import mentor.gui.components.table.StandardColumnModel;

public class RetornoQualificacaoCadastralColumnModel  extends StandardColumnModel {

    public RetornoQualificacaoCadastralColumnModel(){
        // The first criaColuna argument here starts at 2 and skips 3, unlike the other column
        // models, which count up from 0. The name column gets 80 where the code columns get 40.
        addColumn(criaColuna(2, 80, true, "Nome"));

        addColumn(criaColuna(4, 40, true, "COD_NIS_INV"));
        addColumn(criaColuna(5, 40, true, "COD_CPF_INV"));
        addColumn(criaColuna(6, 40, true, "COD_NOME_INV"));
        addColumn(criaColuna(7, 40, true, "COD_DN_INV"));

        addColumn(criaColuna(8, 40, true, "COD_CNIS_NIS"));
        addColumn(criaColuna(9, 40, true, "COD_CNIS_DN"));
        addColumn(criaColuna(10, 40, true, "COD_CNIS_OBITO"));
        addColumn(criaColuna(11, 40, true, "COD_CNIS_CPF"));
        addColumn(criaColuna(12, 40, true, "COD_CNIS_CPF_NAO_INFO"));

        addColumn(criaColuna(13, 40, true, "COD_CPF_NAO_CONSTA"));
        addColumn(criaColuna(14, 40, true, "COD_CPF_NULO"));
        addColumn(criaColuna(15, 40, true, "COD_CPF_CANCELADO"));
        addColumn(criaColuna(16, 40, true, "COD_CPF_SUSPENSO"));
        addColumn(criaColuna(17, 40, true, "COD_CPF_DN"));
        addColumn(criaColuna(18, 40, true, "COD_CPF_NOME"));

        addColumn(criaColuna(19, 40, true, "COD_ORIENTACAO_CPF"));
        addColumn(criaColuna(20, 40, true, "COD_ORIENTACAO_NIS"));


    }
}
