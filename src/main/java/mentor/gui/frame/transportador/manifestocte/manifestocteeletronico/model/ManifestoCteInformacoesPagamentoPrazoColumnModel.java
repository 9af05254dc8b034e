package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column headers for the installment rows: id, number, due date and amount.
 */
public class ManifestoCteInformacoesPagamentoPrazoColumnModel extends StandardColumnModel {

    public ManifestoCteInformacoesPagamentoPrazoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Número da Parcela"));
        addColumn(criaColuna(2, 20, true, "Data de Vencimento da Parcela"));
        addColumn(criaColuna(3, 60, true, "Valor da Parcela"));

    }
}
