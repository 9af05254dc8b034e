/*
 * Builds the five visible columns (note number, series, cash register, value and installment
 * count) with their header labels and widths. Each column index must match the index that
 * ManutencaoNumeroParcelasTableModel uses for the same data.
 */
package mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas.tablenotas;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ManutencaoNumeroParcelasColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ManutencaoNumeroParcelasColumnModel.class
    );

    /**
     * These indexes mirror the constants in the table model; changing one side alone would show
     * values under the wrong headers.
     */
    private final int NUMERO_NOTA = 0;
    private final int SERIE = 1;
    private final int CAIXA = 2;
    private final int VALOR = 3;
    private final int N_PARCELA = 4;

    public ManutencaoNumeroParcelasColumnModel() {
        addColumn(criaColuna(NUMERO_NOTA, 25, true, "N. Nota"));
        addColumn(criaColuna(SERIE, 25, true, "Série"));
        addColumn(criaColuna(CAIXA, 25, true, "Caixa"));
        addColumn(criaColuna(VALOR, 40, true, "Valor"));
        addColumn(criaColuna(N_PARCELA, 20, true, "Nº Parcelas"));
    }
}
