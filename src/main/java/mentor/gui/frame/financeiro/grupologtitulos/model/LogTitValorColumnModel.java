/*
 * Builds column headers whose labels depend on the change-type code. Code "08" labels the amount
 * columns as discount, code "09" labels the editable one as a discount percentage, and any other
 * code uses value labels.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.table.StandardColumnModel;

public class LogTitValorColumnModel extends StandardColumnModel {

    public LogTitValorColumnModel(String tipoAlteracao) {
        addColumn(criaColuna(0, 10, true, "Nr.Nota"));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));

        // The same index 3 is kept whatever the label, because LogTitValorTableModel switches the
        // value it returns for index 3 on the same "08" code.
        if (ToolMethods.isEquals(tipoAlteracao, "08")) {
            addColumn(criaColuna(3, 10, true, "Desconto"));
        } else {
            addColumn(criaColuna(3, 10, true, "Valor"));
        }

        addColumn(criaColuna(4, 10, true, "Parcela"));

        // The fifth header is bound to model index 6, so model column 5, the due date, is not
        // shown. The editable amount therefore sits directly after the installment.
        if (ToolMethods.isEquals(tipoAlteracao, "08")) {
            addColumn(criaColuna(6, 10, true, "Novo Desconto"));
        } else 
            if (ToolMethods.isEquals(tipoAlteracao, "09")) {
                addColumn(criaColuna(6, 10, true, "% Desconto"));
            } else 
                {
                    addColumn(criaColuna(6, 10, true, "Novo Valor"));
                }
        }
    }
