/*
 * Lays out the product NCM table, mapping model indexes 0 to 4 to identifier, auxiliary code,
 * product name, current NCM and new NCM, each with a fixed width and a header.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoNCMColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProdutoNCMColumnModel.class);

    public ProdutoNCMColumnModel() {
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 120, false, "Cód Aux"));
        addColumn(criaColuna(2, 50, false, "Produto"));
        addColumn(criaColuna(3, 120, false, "NCM Produto"));
        addColumn(criaColuna(4, 120, false, "NCM Novo"));
    }
}
