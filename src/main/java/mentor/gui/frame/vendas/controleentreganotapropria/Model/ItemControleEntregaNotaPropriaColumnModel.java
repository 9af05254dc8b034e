/*
 * Lays out the delivery-control item table: product data, total and remaining quantities, the
 * quantity to deliver, and a date-time column at model index 7. That last column is built by
 * getColunaData, which pairs a date-time text editor with a matching date-time renderer. The cell
 * is therefore both typed and displayed as a date and time.
 */
package mentor.gui.frame.vendas.controleentreganotapropria.Model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemControleEntregaNotaPropriaColumnModel extends StandardColumnModel{

    public ItemControleEntregaNotaPropriaColumnModel(){
        addColumn(criaColuna(0, 15, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cod. Aux"));
        addColumn(criaColuna(2, 50, true, "Descricao"));
        addColumn(criaColuna(3, 10, true, "Unid. Medida"));
        addColumn(criaColuna(4, 15, true, "Qtde Total Item"));
        addColumn(criaColuna(5, 15, true, "Qtde Restante"));
        addColumn(criaColuna(6, 15, true, "Qtde a ser Entregue"));        
        addColumn(getColunaData(7, "Data e Hora Entrega"));
    }

    /**
     * Width is fixed at 30 for any date column. The renderer is set after criaColuna because the
     * shown criaColuna calls take only an editor, not a renderer.
     */
    private TableColumn getColunaData(int index, String descricao) {
        TableColumn col = criaColuna(index, 30, true, descricao, new ContatoTableDateTimeTextField());
        col.setCellRenderer(new ContatoDateTimeRenderer());
        return col;
    }
}
