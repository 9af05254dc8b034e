/*
 * Lays out five columns headed identifier, process identification, process origin, description and
 * adjustment value, at indexes 0 to 4.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ProcFiscalAPIcmsColumnModel extends StandardColumnModel{
    
    private final static TLogger logger = TLogger.get(ProcFiscalAPIcmsColumnModel.class);
    
    public ProcFiscalAPIcmsColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Ident. Processo"));
        addColumn(criaColuna(2, 30, true, "Origem Processo"));
        addColumn(criaColuna(3, 30, true, "Descrição"));
        addColumn(criaColuna(4, 30, true, "Vlr ajuste"));
       
    }

    

}
