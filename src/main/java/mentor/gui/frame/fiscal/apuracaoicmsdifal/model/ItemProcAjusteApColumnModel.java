/*
 * Defines the four column headers of the adjustment-process table at model indices 0 to 3. The
 * first column gets width 10 and the other three get 30.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProcAjusteApColumnModel extends StandardColumnModel{

    private static final TLogger logger = TLogger.get(ItemProcAjusteApColumnModel.class);


    public ItemProcAjusteApColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Ident. Processo"));
        addColumn(criaColuna(2, 30, true, "Origem Processo"));
        addColumn(criaColuna(3, 30, true, "Descrição"));

    }

}
