/*
 * Sets up a fixed six-column table layout headed number, emission date, issuer, CNPJ, key and
 * status, all added in the constructor.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class NFeAutDownloadColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(NFeAutDownloadColumnModel.class);

    public NFeAutDownloadColumnModel() {
        // The first argument runs from 0 to 5, in step with the order in which the columns are
        // added.
        addColumn(criaColuna(0, 5, true, "Numero"));
        addColumn(criaColuna(1, 10, true, "Data Emissao"));
        addColumn(criaColuna(2, 5, true, "Emitente"));
        addColumn(criaColuna(3, 5, true, "CNPJ"));
        addColumn(criaColuna(4, 5, true, "Chave"));
        addColumn(criaColuna(5, 25, true, "Status"));
    }
}
