/*
 * Three columns for the SubEspecie grid (identifier, name and operational percentage), with
 * indices matching those read by ParametrizacaoMTCSubEspecieTableModel.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoMTCSubEspecieColumnModel extends StandardColumnModel {

    public ParametrizacaoMTCSubEspecieColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. SubEspecie"));
        addColumn(criaColuna(1, 30, true, "SubEspecie"));
        addColumn(criaColuna(2, 15, true, "Perc. Operacional (%)"));
        
    }

}
