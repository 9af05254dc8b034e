/*
 * Column layout for order item rows: thirteen columns at model indexes 0 to 12. Twelve are built
 * with criaColuna; index 10 is built by getFatorConversao.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraColumnModel extends StandardColumnModel {

    public ItemOrdemCompraColumnModel() {

        addColumn(criaColuna(0, 10, false, "Nr. O.C."));
        addColumn(criaColuna(1, 10, false, "Id. Produto"));
        addColumn(criaColuna(2, 10, false, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 50, false, "Descricao"));
        addColumn(criaColuna(4, 10, false, "Unid. Med"));
        addColumn(criaColuna(5, 20, false, "Grade"));
        addColumn(criaColuna(6, 10, false, "Valor"));
        addColumn(criaColuna(7, 10, false, "Quantidade"));
        addColumn(criaColuna(8, 10, false, "Saldo"));
        addColumn(criaColuna(9, 10, false, "Qtde a recepcionar"));
        // Added between indexes 9 and 11 so the column order matches model indexes 0 to 12; its
        // editor lists the units of the row's product.
        addColumn(getFatorConversao());
        addColumn(criaColuna(11, 10, false, "Nat. Operação"));
        addColumn(criaColuna(12, 10, false, "Modelo Fiscal"));

    }

    /**
     * Built by hand instead of with criaColuna so it can carry a ComboUndConversaoEditor; model
     * index 10 picks which table model value the column shows and edits.
     */
    private TableColumn getFatorConversao() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(10);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Fator Conversao");

        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboUndConversaoEditor(cb));

        return t;
    }

}
