/*
 * Column layout for the invoice grid that AtualizarFaturaCteRpsTableModel fills. The thirteen
 * columns, indices 0 to 12, match that model's getColumnCount and the cases in its getValueAt and
 * getColumnClass. Adding, removing or reordering a column here means changing the same index
 * there.
 */
package mentor.gui.frame.transportador.atualizarfaturacte.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizarFaturaCteRpsColumnModel extends StandardColumnModel {

    public AtualizarFaturaCteRpsColumnModel() {

        // The indices here must stay in step with the table model's switch cases. Column 4 is the
        // due date, 6 the discount and 7 the surcharge, and those three are the only cells the
        // model lets the user edit.
        addColumn(criaColuna(0, 10, true, "Id. Fatura"));
        addColumn(criaColuna(1, 10, true, "Id. Titulo"));
        addColumn(criaColuna(2, 70, true, "Nome"));
        addColumn(criaColuna(3, 25, true, "CNPJ"));
        addColumn(criaColuna(4, 20, true, "Data de Vencimento"));
        addColumn(criaColuna(5, 15, true, "Valor Prestação"));
        addColumn(criaColuna(6, 15, true, "Valor Desconto"));
        addColumn(criaColuna(7, 15, true, "Valor Acrescimo"));
        addColumn(criaColuna(8, 15, true, "Valor Receber Bruto"));
        addColumn(criaColuna(9, 15, true, "Valor Fatura"));
        addColumn(criaColuna(10, 15, true, "Base Calc. ICMS"));
        addColumn(criaColuna(11, 15, true, "Valor ICMS"));
        addColumn(criaColuna(12, 15, true, "Lote Cont."));    
    }
}
