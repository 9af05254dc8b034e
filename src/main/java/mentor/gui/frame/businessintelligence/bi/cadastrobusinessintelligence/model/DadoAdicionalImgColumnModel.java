/*
 * Defines a single table column, headed Parametro, built through the inherited criaColuna helper.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class DadoAdicionalImgColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(DadoAdicionalImgColumnModel.class);

    public DadoAdicionalImgColumnModel() {
        addColumn(criaColuna(0, 10, true, "Parametro"));
    }

}
