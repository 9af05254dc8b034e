/*
 * Defines the columns of a table whose rows are OpcoesTicketFiscalProduto objects: a product
 * column followed by three combo-box editors. The grade-color and manufacturing-lot combos rebuild
 * their choices each time a cell edit starts, based on the product of the row being edited. The
 * stock-center combo is filled once, at construction, with the stock centers of the logged
 * company. Both per-row editors cast the table to ContatoTable to get the row object, so the
 * column model must be used in a ContatoTable.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalProduto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorservice.service.impl.centroestoque.ServiceCentroEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class OpcoesTicketFiscalProdutoColumnModel extends StandardColumnModel {

    // Colunas do modelo da Table.
    private static final int COLUMN_INDEX_PRODUTO           = 0;
    /**
     * Each index is the model column the TableColumn reads from, so the table model must expose
     * the same four columns in this order.
     */
    private static final int COLUMN_INDEX_GADE_COR          = 1;
    private static final int COLUMN_INDEX_LOTE_FABRICACAO   = 2;
    private static final int COLUMN_INDEX_CENTRO_ESTOQUE    = 3;

    /**
     * The columns are added in index order, so view order matches model order from 0 to 3.
     */
    public OpcoesTicketFiscalProdutoColumnModel() {
        addColumn(criaColuna(COLUMN_INDEX_PRODUTO, 20, true, "Produto"));
        addColumn(getComboGradeCor());
        addColumn(getComboLoteFabricacao());
        addColumn(getCombCentroEstoque());
    }

    /**
     * The combo starts with an empty model; GradeCorEditor replaces the choices whenever an edit
     * starts.
     */
    private TableColumn getComboGradeCor() {
        TableColumn col = new TableColumn(COLUMN_INDEX_GADE_COR);
        col.setHeaderValue("Grade Cor");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        GradeCorEditor editor = new GradeCorEditor(combo);
        col.setCellEditor(editor);
        return col;
    }

    /**
     * One combo is shared by every row, so its model has to be rebuilt for each edited row.
     */
    private class GradeCorEditor extends DefaultCellEditor {

        public GradeCorEditor(final JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox gradeCorCombo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            OpcoesTicketFiscalProduto opcoesTicketFiscalProduto = (OpcoesTicketFiscalProduto) ((ContatoTable) table).getObject(row);
            setGradeCor(gradeCorCombo, opcoesTicketFiscalProduto);
            gradeCorCombo.getModel().setSelectedItem(value);
            return gradeCorCombo;
        }

        private void setGradeCor(JComboBox jComboBox, OpcoesTicketFiscalProduto opcoesTicketFiscalProduto) {
            // If there is no row object or no product, the combo is left without choices.
            if (ToolMethods.isNotNull(opcoesTicketFiscalProduto) && ToolMethods.isNotNull(opcoesTicketFiscalProduto.getProduto())) {
                List<GradeCor> listGradeCor = new ArrayList<>();
                // Active colors from all of the product's grades are gathered in grade order, with
                // no removal of duplicates. For example, grade A with red (active) and blue
                // (inactive) plus grade B with green (active) gives [red, green].
                for (ProdutoGrade produtoGrade : opcoesTicketFiscalProduto.getProduto().getGradesProduto()) {
                    for (GradeCor gradeCor : produtoGrade.getGradesCores()) {
                        if (ToolMethods.isEquals(gradeCor.getAtivo(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                            listGradeCor.add(gradeCor);
                        }
                    }
                }
                jComboBox.setModel(new DefaultComboBoxModel(listGradeCor.toArray()));
            } else {
                jComboBox.setModel(new DefaultComboBoxModel());
            }
        }
    }

    /**
     * Same structure as the grade-color column; the choices come from LoteFabricacaoEditor.
     */
    private TableColumn getComboLoteFabricacao() {
        TableColumn col = new TableColumn(COLUMN_INDEX_LOTE_FABRICACAO);
        col.setHeaderValue("Lote Fabricação");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        LoteFabricacaoEditor editor = new LoteFabricacaoEditor(combo);
        col.setCellEditor(editor);
        return col;
    }

    private class LoteFabricacaoEditor extends DefaultCellEditor {

        public LoteFabricacaoEditor(final JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // Despite its name, the local combo is the lot combo, and setGradeCor here is this
            // class's own method that loads lots.
            JComboBox gradeCorCombo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            OpcoesTicketFiscalProduto opcoesTicketFiscalProduto = (OpcoesTicketFiscalProduto) ((ContatoTable) table).getObject(row);
            setGradeCor(gradeCorCombo, opcoesTicketFiscalProduto);
            gradeCorCombo.getModel().setSelectedItem(value);
            return gradeCorCombo;
        }

        private void setGradeCor(JComboBox jComboBox, OpcoesTicketFiscalProduto opcoesTicketFiscalProduto) {
            if (ToolMethods.isNotNull(opcoesTicketFiscalProduto) && ToolMethods.isNotNull(opcoesTicketFiscalProduto.getProduto())) {
                // The service is fetched from the Spring context and queried again on every edit,
                // so the lot list reflects the product currently on the row.
                ServiceLoteFabricacaoImpl serviceLoteFabricacao = ConfApplicationContext.getBean(ServiceLoteFabricacaoImpl.class);
                jComboBox.setModel(new DefaultComboBoxModel(serviceLoteFabricacao.findLoteFabricacaoProduto(opcoesTicketFiscalProduto.getProduto()).toArray()));
            } else {
                jComboBox.setModel(new DefaultComboBoxModel());
            }
        }
    }

    /**
     * This combo is built once, so every row gets the same choices, and stock centers added later
     * or a change of logged company are not reflected until a new column model is created.
     */
    private TableColumn getCombCentroEstoque() {
        TableColumn col = new TableColumn(COLUMN_INDEX_CENTRO_ESTOQUE);
        col.setHeaderValue("Centro Estoque");
        ServiceCentroEstoqueImpl serviceCentroEstoque = ConfApplicationContext.getBean(ServiceCentroEstoqueImpl.class);
        // The logged company is read at construction time, and the service's result list becomes
        // the combo's fixed choices.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(serviceCentroEstoque.getCentrosEstoqueEmpresa(StaticObjects.getLogedEmpresa()).toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        DefaultCellEditor editor = new DefaultCellEditor(combo);
        col.setCellEditor(editor);
        return col;
    }
}
