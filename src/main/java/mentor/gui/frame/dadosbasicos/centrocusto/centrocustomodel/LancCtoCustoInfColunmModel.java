/*
 * Builds a nine-column table model whose last column, "Natureza Requisição", edits through a combo
 * box. The combo's choices are not fixed: each time editing starts, they are loaded from the
 * requisition-nature service for the product held by this model and the logged company. Because
 * the product is read only at that moment, setProduto should be called before a cell in that
 * column is edited.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.Produto;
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

public class LancCtoCustoInfColunmModel extends StandardColumnModel{
    
    private TLogger logger = TLogger.get(this.getClass());
    private Produto produto;
    
    public LancCtoCustoInfColunmModel(){
        addColumn(criaColuna(0, 20, true, "Produto/grade"));
        addColumn(criaColuna(1, 20, true, "Lote Fab."));
        addColumn(criaColuna(2, 20, true, "Código C. Custo"));        
        addColumn(criaColuna(3, 20, true, "Desc. C. Custo"));        
        addColumn(criaColuna(4, 20, true, "Pesquisar Cto"));
        // One ContatoDoubleTextField instance is shared by the Quantidade and Valor columns, so
        // any change made to it affects both.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(5, 10, true, "Quantidade", c));
        addColumn(criaColuna(6, 10, true, "Valor", c));
        addColumn(criaColuna(7, 10, true, "Requisitar"));
        // Added last, so this is the ninth column. It is built by hand because it needs its own
        // renderer and editor.
        addColumn(getComboNaturezaRequisicao());
    }
    
    
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn t = new TableColumn(9);
        t.setHeaderValue("Natureza Requisição");
        // This replaces the 9 given to the constructor, so the column reads model index 8.
        t.setModelIndex(8);
        // The combo starts with an empty model; its items are filled in by DefaultCellEditorNatReq
        // each time editing starts.
        DefaultCellEditorNatReq d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    public Produto getProduto() {
        return produto;
    }

    /**
     * Stored only; the editor reads it on every edit, so a later change applies to the next edit.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Reloads the combo's options whenever editing begins, so they follow the current produto and
     * logged company.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The casts require a ContatoTable whose row objects are LancCtoItemNota, or a
            // ClassCastException is thrown; i is only checked for null.
            LancCtoItemNota i = (LancCtoItemNota) ((ContatoTable) table).getObject(row);
            if (j != null && i != null) {
                try {
                    ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
                    List found = service.getOrThrow(getProduto(), StaticObjects.getLogedEmpresa());
                    // A new DefaultComboBoxModel built from a non-empty array preselects its first
                    // item, so the cell's current value is selected explicitly afterwards.
                    DefaultComboBoxModel d = new DefaultComboBoxModel(found.toArray());
                    ((ContatoComboBox) j).setModel(d);
                    ((ContatoComboBox) j).setSelectedItem(value);
                } catch (ExceptionParamCtbRequisicao ex) {
                    // On failure the error is logged and shown, and the editor is still returned
                    // with its previous items.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + ex.getMessage());
                }
            }
            // Returned even when the row object is null; in that case the combo keeps whatever
            // items it already had.
            return j;
        }
    }
    
}
