/*
 * Describes the 15 columns of the production-phase item table; their model indexes 0 to 14 match
 * the switch cases in ItemFormFasesProdTableModel. criaColuna builds most columns, and the
 * dimension and quantity columns get a numeric text field. Column 12 is a combo whose choices are
 * looked up for each row when editing starts. That lookup asks ServiceNaturezaRequisicaoImpl,
 * taken from the Spring context, for the requisition natures valid for the row's product and the
 * logged company.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class ItemFormFasesProdColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ItemFormFasesProdColumnModel(){

        // The same ContatoDoubleTextField instance is passed for every column from 5 to 10.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);

        addColumn(criaColuna(0, 3, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 10, true, "Cor"));
        addColumn(criaColuna(4, 5, true, "UN"));
        addColumn(criaColuna(5, 5, true, "Comp.", c));
        addColumn(criaColuna(6, 5, true, "Larg.", c));
        addColumn(criaColuna(7, 5, true, "Alt.", c));
        addColumn(criaColuna(8, 5, true, "Vol.", c));
        addColumn(criaColuna(9, 5, true, "Quantidade", c));
        addColumn(criaColuna(10, 5, true, "Quantidade Ref", c));
        addColumn(criaColuna(11, 5, true, "Converter"));
        // Added between columns 11 and 13, so the view order follows the model indexes.
        addColumn(getComboNaturezaRequisicao());
        addColumn(criaColuna(13, 5, true, "Prod. Própria"));
        addColumn(criaColuna(14, 5, true, "Cod. Ref"));
    }

    private TableColumn getComboNaturezaRequisicao(){
        // Model index 12 ties this column to the NaturezaRequisicao get and set cases in the table
        // model.
        TableColumn t = new TableColumn(12);
        t.setHeaderValue("Natureza Requisição");
        DefaultCellEditor d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        // A plain renderer that shows the stored value's text while the cell is not being edited.
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * A combo editor that rebuilds its list for each edited row instead of holding a fixed set of
     * options.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // Assumes the table is a ContatoTable whose row objects are ItemFormFasesProdutivas.
            // Any other table type or row class fails with a ClassCastException.
            ItemFormFasesProdutivas i = ((ItemFormFasesProdutivas) ((ContatoTable) table).getObject(row));
            if(j != null && i != null){
                try {
                    ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
                    // Follows the row item to its grade colour, product grade and product, then
                    // asks for the natures allowed for that product in the logged company.
                    List found = service.getOrThrow(i.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa());
                    DefaultComboBoxModel d = new DefaultComboBoxModel(found.toArray());
                    ((ContatoComboBox)j).setModel(d);
                    ((ContatoComboBox)j).setSelectedItem(value);
                } catch (ExceptionParamCtbRequisicao ex) {
                    // If the lookup fails, the error is logged and shown, and the combo is
                    // returned with whatever model it already had.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + ex.getFormattedMessage());
                }
            }
            return j;
        }

    }
}
