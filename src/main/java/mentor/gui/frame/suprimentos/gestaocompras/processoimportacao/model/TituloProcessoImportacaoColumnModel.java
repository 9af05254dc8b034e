/*
 * Declares the eleven header columns, indexes 0 to 10, of the import process bill table.
 * TituloProcessoImportacaoTableModel fills these columns in the same order: bill data, then
 * apportionment percentage, effective value, reference and the bill's notes.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloProcessoImportacaoColumnModel extends StandardColumnModel {

    public TituloProcessoImportacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "N. Título"));
        addColumn(criaColuna(1, 5, true, "Parcela"));
        addColumn(criaColuna(2, 10, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Pessoa"));
        addColumn(criaColuna(4, 15, true, "Valor"));
        addColumn(criaColuna(5, 15, true, "Vr. Pago"));
        addColumn(criaColuna(6, 15, true, "Saldo"));
        addColumn(criaColuna(7, 10, true, "Perc. Rateio"));
        addColumn(criaColuna(8, 15, true, "Vr. Efetivo"));
        addColumn(criaColuna(9, 15, true, "Referência"));
        addColumn(criaColuna(10, 20, true, "Observação"));
    }
}
