/*
 * Builds the column layout for formula item rows, and the constructor's Short flags decide which
 * optional columns appear. A flag adds its column only when it equals 1. Two combo columns get
 * custom editors that rebuild their choices each time a cell starts editing. Natureza choices come
 * from a service fetched from the Spring context for the row's product and the logged company.
 * Substitute choices come from the list given to the constructor. The model indexes set here match
 * those that ItemGradeFormTableModel reads and writes, and the view shows the columns in the order
 * of the addColumn calls.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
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

public class ItemGradeFormColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The substitute editor turns this list into its choices on every edit. The list is stored as
     * passed, so changes the caller later makes to it show up in the combo.
     */
    private List<GradeCor> gradesSubstituto;

    /**
     * Each flag is compared to (short) 1 with equals, so a null flag throws NullPointerException
     * and any other value leaves that column out. For example, converter = 1 adds model columns 7
     * and 8, and converter = 0 skips both.
     */
    public ItemGradeFormColumnModel(List<GradeCor> grades, Short quantidadeRef, Short converter, Short prodSubstituto, Short percAdicional, Short comprimento, Short altura, Short largura, Short volume, Short naoUtilizarPesagem) {
        gradesSubstituto = grades;
        // Editor c is built with 6 and serves the two quantity columns. Editor d is built with 4
        // and serves the four dimension columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        ContatoDoubleTextField d = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 10, true, "Cód. Ref"));
        addColumn(criaColuna(4, 15, true, "Cor"));
        addColumn(criaColuna(5, 15, true, "UN"));
        addColumn(criaColuna(6, 10, true, "Quantidade", c));
        if (converter.equals(((short) 1))) {
            addColumn(criaColuna(7, 10, true, "Id. Conversor"));
            addColumn(criaColuna(8, 10, true, "Converter"));
        }
        // Model indexes 9, 10 and 14 are added no matter what the flags say.
        addColumn(getComboNaturezaRequisicao());
        addColumn(criaColuna(10, 10, true, "Não Req. automatico"));
        if (prodSubstituto.equals(((short) 1))) {
            addColumn(getComboGradeCorSubstituto());
        }
        if (quantidadeRef.equals(((short) 1))) {
            addColumn(criaColuna(12, 10, true, "Quantidade Ref", c));
        }
        if (percAdicional.equals(((short) 1))) {
            addColumn(criaColuna(13, 10, true, "% Adicional"));
        }
        addColumn(criaColuna(14, 10, true, "Indice"));
        if (comprimento.equals(((short) 1))) {
            addColumn(criaColuna(15, 10, true, "Comprimento", d));
        }
        if (altura.equals(((short) 1))) {
            addColumn(criaColuna(16, 10, true, "Altura", d));
        }
        if (largura.equals(((short) 1))) {
            addColumn(criaColuna(17, 10, true, "Largura", d));
        }
        if (volume.equals(((short) 1))) {
            addColumn(criaColuna(18, 10, true, "Volume", d));
        }
        if (naoUtilizarPesagem.equals(((short) 1))) {
            addColumn(criaColuna(19, 10, true, "Não Utilizar Pesagem"));
        }
    }

    /**
     * TableColumn(8) is followed by setModelIndex(9), so this column reads and writes model index
     * 9. Its combo starts with an empty model, and DefaultCellEditorNatReq fills it on each edit.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn t = new TableColumn(8);
        t.setHeaderValue("Natureza Requisição");
        t.setModelIndex(9);
        DefaultCellEditor d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * The allowed natures depend on the product of the edited row, so this editor reloads the
     * combo choices every time editing starts.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        @SuppressWarnings(value = {"unchecked"})
        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The parent call prepares the shared combo. The row's item is then fetched from the
            // table, so the table must be a ContatoTable holding ItemGradeFormulaProduto rows, or
            // the casts throw.
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemGradeFormulaProduto i = (ItemGradeFormulaProduto) ((ContatoTable) table).getObject(row);
            try {
                if (j != null && i != null) {
                    // The service is looked up again on every edit. getOrThrow may raise
                    // ExceptionParamCtbRequisicao, which is handled below.
                    ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
                    List found = service.getOrThrow(i.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa());
                    // A new model replaces the old one, and then the cell's current value is
                    // selected again so editing starts on it.
                    DefaultComboBoxModel d = new DefaultComboBoxModel(found.toArray());
                    ((ContatoComboBox) j).setModel(d);
                    ((ContatoComboBox) j).setSelectedItem(value);
                }
            } catch (ExceptionParamCtbRequisicao ex) {
                // On failure the error is logged and shown, and the combo is returned still
                // holding whatever choices it had before.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + ex.getMessage());
            }
            return j;
        }
    }

    /**
     * This follows the natureza pattern: TableColumn(10) and then setModelIndex(11), so the column
     * binds to model index 11.
     */
    private TableColumn getComboGradeCorSubstituto() {
        TableColumn t = new TableColumn(10);
        t.setHeaderValue("Prod. Substituto");
        t.setModelIndex(11);
        DefaultCellEditor d = new DefaultCellEditorGradeCor(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * Unlike the natureza editor, this editor gives every row the same choices from
     * gradesSubstituto, rebuilt into a new model on each edit.
     */
    private class DefaultCellEditorGradeCor extends DefaultCellEditor {

        @SuppressWarnings(value = {"unchecked"})
        public DefaultCellEditorGradeCor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemGradeFormulaProduto i = (ItemGradeFormulaProduto) ((ContatoTable) table).getObject(row);
            if (j != null && i != null) {
                // gradesSubstituto must be non-null here, because toArray is called on it whenever
                // a row is edited.
                DefaultComboBoxModel d = new DefaultComboBoxModel(gradesSubstituto.toArray());
                ((ContatoComboBox) j).setModel(d);
                ((ContatoComboBox) j).setSelectedItem(value);
            }
            return j;
        }
    }
}
