/*
 * Column model pairing index 0, the carteira name, with index 1, the Pagamento Cnab flag, using
 * size arguments 80 and 10.
 */
package mentor.gui.frame.pessoas.instituicaovalores.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContaValoresCarteiraCobrancaColumnModel extends StandardColumnModel {

    public ContaValoresCarteiraCobrancaColumnModel() {

        addColumn(criaColuna(0, 80, true, "Carteira Cobranca"));

        addColumn(criaColuna(1, 10, true, "Pagamento Cnab"));
    }
}
