/*
 * Declares six columns for listing own rural-production invoices: NF-e number, series, issue date,
 * gross value, INSS value and INSS taxation option. NotasProdutorRuralColumnModel declares the
 * same layout.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasPropriasProdRuralColumnModel extends StandardColumnModel {

    public NotasPropriasProdRuralColumnModel() {
        addColumn(criaColuna(0, 10, true, "Numero NFE"));
        addColumn(criaColuna(1, 10, true, "Serie"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Valor Bruto"));
        addColumn(criaColuna(4, 10, true, "Valor Inss"));
        addColumn(criaColuna(5, 10, true, "Opção Tributação Inss"));
    }
}
