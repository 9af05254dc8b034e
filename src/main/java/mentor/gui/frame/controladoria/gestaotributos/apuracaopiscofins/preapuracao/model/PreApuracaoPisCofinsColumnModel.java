/*
 * Defines the nine header columns of a PIS/COFINS table, from "Id. Lançamento" to "Nat. BC. Cred",
 * each built by the inherited criaColuna helper and added in order. The leading argument counts 0
 * to 8 in the same order the columns are added.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.preapuracao.model;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class PreApuracaoPisCofinsColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(PreApuracaoPisCofinsColumnModel.class);
    private IncidenciaPisCofins incidenciaPisCofins = null;

    public PreApuracaoPisCofinsColumnModel() {
        // Columns 3 and 8 pass 30 as the second argument, where the rest pass 10.
        addColumn(criaColuna(0, 10, true, "Id. Lançamento"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 30, true, "CST Pis/Cofins"));
        addColumn(criaColuna(4, 10, true, "Aliq. Pis"));
        addColumn(criaColuna(5, 10, true, "Aliq. Cofins"));
        addColumn(criaColuna(6, 10, true, "Valor Pis"));
        addColumn(criaColuna(7, 10, true, "Valor Cofins"));
        addColumn(criaColuna(8, 30, true, "Nat. BC. Cred"));
    }
}
