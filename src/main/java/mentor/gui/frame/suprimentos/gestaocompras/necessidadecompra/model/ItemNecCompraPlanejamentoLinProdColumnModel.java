/*
 * Builds the seven-column layout for editing item measurements. Columns 0 to 5 are numeric and use
 * double text-field editors. Column 6 edits the unit of measure through a combo box. The indices
 * match the positions that ItemNecCompraPlanejamentoLinProdTableModel reads from and writes to
 * ItemNecCompraDetalhes.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementorservice.service.impl.unidademedida.ServiceUnidadeMedidaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNecCompraPlanejamentoLinProdColumnModel extends StandardColumnModel {

    public ItemNecCompraPlanejamentoLinProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(1, 10, true, "Qtd. Referência", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(2, 10, true, "Comprimento", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 10, true, "Altura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 10, true, "Largura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Volume", new ContatoDoubleTextField(4)));
        addColumn(getColumnUm());
    }

    /**
     * Gets the unit-of-measure service from the Spring context and copies every unit returned by
     * findAll into the combo model once, when the column is created. Units registered later appear
     * only after a new column model is built.
     */
    TableColumn getColumnUm() {
        ServiceUnidadeMedidaImpl service = ConfApplicationContext.getBean(ServiceUnidadeMedidaImpl.class);
        TableColumn t = new ContatoTableColumn(6);
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(
                new DefaultComboBoxModel(service.findAll().toArray()))));
        t.setHeaderValue("Unidade Medida");
        return t;
    }

}
