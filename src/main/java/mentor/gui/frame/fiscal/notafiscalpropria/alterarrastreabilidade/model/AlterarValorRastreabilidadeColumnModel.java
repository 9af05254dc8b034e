/*
 * Defines the nine columns of the rastreabilidade table, binding indexes 0 to 8 to the values
 * AlterarValorRastreabilidadeTableModel returns, each with a width and header title. These indexes
 * must stay aligned with getColumnCount, getValueAt and isCellEditable in that model, or headers
 * will sit over the wrong data.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarValorRastreabilidadeColumnModel extends StandardColumnModel {
    private final static TLogger logger = TLogger.get(AlterarValorRastreabilidadeColumnModel.class);

    public AlterarValorRastreabilidadeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nr. Item"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Cod. Aux. Produto"));
        addColumn(criaColuna(3, 50, true, "Nome Produto"));
        addColumn(criaColuna(4, 50, true, "Unid. Medida"));
        addColumn(criaColuna(5, 50, true, "Qtde"));
        addColumn(criaColuna(6, 50, true, "Nr. Lote Fabricacao"));
        addColumn(criaColuna(7, 50, true, "Data Fabricacao"));
        addColumn(criaColuna(8, 50, true, "Data Validade"));
    }

}
