/*
 * Defines eight columns for NF product items on a CT-e: issuer identifier, person, a search
 * column, product code and name, unit of measure, total quantity and value. Column 5 is built
 * separately and uses a combo editor listing the units of measure.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementorservice.service.impl.unidademedida.ServiceUnidadeMedidaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdNFCteColumnModel extends StandardColumnModel {

    /**
     * Taken from the Spring context when the column model is created and used only to load the
     * units.
     */
    private final ServiceUnidadeMedidaImpl serviceUnidadeMedidaImpl = Context.get(ServiceUnidadeMedidaImpl.class);

    public ItemProdNFCteColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Emissor NF"));
        addColumn(criaColuna(1, 20, true, "Pessoa"));
        addColumn(criaColuna(2, 20, true, "Pesquisar"));
        addColumn(criaColuna(3, 20, true, "Cód. Produto"));
        addColumn(criaColuna(4, 20, true, "Produto"));
        addColumn(getUnidadeMedida());
        addColumn(criaColuna(6, 20, true, "Quantidade Total"));
        addColumn(criaColuna(7, 20, true, "Valor"));
    }

    private TableColumn getUnidadeMedida() {
        // Column at model index 5 with no explicit width or renderer; only the header and editor
        // are set.
        TableColumn tr = new TableColumn(5);
        tr.setHeaderValue("Unidade Medida");

        // Units are loaded once, through findAll, when the column is built, so later changes
        // appear only in a new column model.
        DefaultComboBoxModel d = new DefaultComboBoxModel(serviceUnidadeMedidaImpl.findAll().toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);

        tr.setCellEditor(t);
        return tr;
    }
}
