/*
 * Declares eight table columns for titles linked to cooperative events, at indices 0 to 7, in the
 * order TitulosEventosCooperadosTableModel returns them: number, person, installment, three dates,
 * value and note.
 */
package mentor.gui.frame.eventocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosEventosCooperadosColumnModel extends StandardColumnModel {

    public TitulosEventosCooperadosColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 50, true, "Pessoa"));
        addColumn(criaColuna(2, 20, true, "Parcela"));
        addColumn(criaColuna(3, 30, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Data Vencimento"));
        addColumn(criaColuna(5, 30, true, "Data Competência"));
        addColumn(criaColuna(6, 20, true, "Valor"));
        addColumn(criaColuna(7, 20, true, "Obs"));
    }
}
