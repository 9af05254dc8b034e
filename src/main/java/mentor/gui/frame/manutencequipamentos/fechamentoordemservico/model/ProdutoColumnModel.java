/*
 * Builds the Swing column layout for a table of ProdutoPrevManutencao rows, pairing the table
 * model's column indices with headers, renderers and combo-box editors. The lot and
 * requisition-nature editors rebuild their combo each time a cell is opened, reading the row's
 * object from the ContatoTable: open lots for the row's grade and centre, or natures for its
 * product and the logged company. The stock-centre column is added only when the maintenance
 * options enable it, and its centre list is loaded once, at construction. TipoConsumo items wrap
 * the Short codes the table model stores, so the consumption editor can match them.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProdutoColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Columns are added in model-index order 0 to 12. When the centre column is left out, the view
     * simply has no column for model index 6, while ProdutoTableModel still answers for that
     * index.
     */
    public ProdutoColumnModel() {
        addColumn(this.criaColuna(0, 30, true, "Id"));
        addColumn(this.criaColuna(1, 30, true, "Auxiliar"));
        addColumn(this.criaColuna(2, 30, true, "Produto"));
        addColumn(this.criaColuna(3, 30, true, "Un"));
        addColumn(getColumnTipoConsumo());
        addColumn(getComboNaturezaRequisicao());
        // The null check comes first because the option is compared as a boxed value, and only the
        // exact value 1 adds the centre column.
        if ((StaticObjects.getOpcoesManutencEquip().getLibInfAltCenEstFechOS() != null)
                && (StaticObjects.getOpcoesManutencEquip().getLibInfAltCenEstFechOS() == (short) 1)) {
            addColumn(getComboCentroEstoque());
        }
        addColumn(getColumnLote());
        addColumn(this.criaColuna(8, 15, true, "Estoque"));
        addColumn(this.criaColuna(9, 15, true, "Qtd. Prevista"));
        addColumn(this.criaColuna(10, 15, true, "Qtd. Real"));
        addColumn(this.criaColuna(11, 15, true, "Vr. Unitario"));
        addColumn(this.criaColuna(12, 15, true, "Gerar Pagamento"));
    }

    /**
     * The Lote column maps model index 7. Its editor starts with an empty model, which is replaced
     * with the row's open lots on each edit.
     */
    private TableColumn getColumnLote() {
        TableColumn t = new TableColumn(7);
        t.setHeaderValue("Lote");
        DefaultCellEditor editor = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        t.setCellRenderer(renderer);
        t.setCellEditor(editor);
        return t;
    }

    /**
     * Combo editor whose item list depends on the row being edited, so one editor instance serves
     * every row.
     */
    public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

        public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The super call already tried to select the value in the old model. The model is
            // swapped afterwards, so the selection is repeated on the next lines.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ProdutoPrevManutencao produtoPrev = (ProdutoPrevManutencao) ((ContatoTable) table).getObject(row);
            combo.setModel(getModelLotesFabricacao(produtoPrev));
            combo.setSelectedItem(value);
            // JComboBox.setSelectedItem ignores a value that is not in the list of a non-editable
            // combo, which leaves the index at -1. Appending the row's current lot keeps it
            // visible and selected even when it is no longer among the open lots.
            if ((combo.getSelectedIndex() < 0) && (value != null)) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }

        /**
         * Looks up the open lots for the row's grade and centre, passing the centre's
         * own-or-third-party type. The row's centre is dereferenced directly, so it must be set
         * before the lot cell is edited.
         */
        private DefaultComboBoxModel getModelLotesFabricacao(ProdutoPrevManutencao produtoPrev) {
            try {

                List lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(produtoPrev.getGradeCor(), produtoPrev.getCentroEstoque(), produtoPrev.getCentroEstoque().getTipoEstProprioTerceiros());
                return new DefaultComboBoxModel(lotes.toArray());

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

            // Reached only after an error has been logged and shown, so the editor opens empty
            // instead of failing.
            return new DefaultComboBoxModel();
        }
    }

    /**
     * Natureza Requisição column (model index 5). The empty model given here is replaced per row
     * in DefaultCellEditorNatReq.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn t = new TableColumn(5);
        t.setHeaderValue("Natureza Requisição");
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        t.setCellRenderer(renderer);
        t.setCellEditor(editor);
        return t;
    }

    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The super call returns the ContatoComboBox passed to the constructor, which is why
            // the casts below hold.
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ProdutoPrevManutencao produtoPrev = (ProdutoPrevManutencao) ((ContatoTable) table).getObject(row);
            // With no row object, the combo keeps whatever list the previous edit left in it.
            if ((component != null) && (produtoPrev != null)) {
                try {
                    ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
                    // The natures offered depend on the product and the logged-in company; if none
                    // are configured, ExceptionParamCtbRequisicao is raised and the combo is
                    // emptied.
                    List found = service.getOrThrow(produtoPrev.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa());

                    DefaultComboBoxModel model = new DefaultComboBoxModel(found.toArray());

                    ((ContatoComboBox) component).setModel(model);
                    ((ContatoComboBox) component).setSelectedItem(value);
                } catch (ExceptionParamCtbRequisicao ex) {
                    ((ContatoComboBox) component).setModel(new DefaultComboBoxModel());
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + ex.getFormattedMessage());
                }
            }
            return component;
        }
    }

    /**
     * Centre column (model index 6). Every centre from the DAO is loaded once, and the same list
     * is offered for all rows.
     */
    private TableColumn getComboCentroEstoque() {

        TableColumn t = new TableColumn(6);

        List aux;
        try {
            aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            t.setHeaderValue("C. Estoque");
            DefaultCellEditor editor = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(aux.toArray())));
            t.setCellEditor(editor);
        } catch (ExceptionService ex) {
            // On failure, the column is returned with no header value or editor, after the error
            // is logged and shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os centros de estoque.\n" + ex.getMessage());
        }

        return t;
    }

    /**
     * Consumption-type column (model index 4). The table model stores a Short code, while the
     * editor offers TipoConsumo items and the renderer maps the code to a label.
     */
    private TableColumn getColumnTipoConsumo() {

        final DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement(new TipoConsumo(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue(), "Interno"));
        m.addElement(new TipoConsumo(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue(), "Interno s/ Baixa"));
        m.addElement(new TipoConsumo(EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue(), "Externo"));

        TableColumn col = new TableColumn(4);
        col.setHeaderValue("Tipo Consumo");
        // DefaultCellEditor's own setSelectedItem compares the stored Short against TipoConsumo
        // items, and Short.equals never matches them. The loop instead asks each item whether it
        // equals the value, using TipoConsumo.equals, and selects the first hit. For example, a
        // stored CONSUMO_EXTERNO code selects "Externo".
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(m)) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
                for (int i = 0; i < m.getSize(); i++) {
                    if (m.getElementAt(i).equals(value)) {
                        ((JComboBox) c).setSelectedItem(m.getElementAt(i));
                        break;
                    }
                }
                return c;
            }
        });
        // The renderer ignores the value argument and reads the code straight from the row object
        // through the StandardTableModel. A null row, a null code, or a code outside the three
        // known ones renders as "Indefinido".
        col.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // A new label is built on every paint, so the DefaultTableCellRenderer's own
                // selection colouring is not applied.
                JLabel label = new JLabel();

                ProdutoPrevManutencao t = (ProdutoPrevManutencao) ((StandardTableModel) table.getModel()).getObject(row);
                if (t != null && t.getTipoMovProdutoCons() != null) {
                    if (ToolMethods.isEquals(t.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
                        label.setText("Interno");
                    } else if (ToolMethods.isEquals(t.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue())) {
                        label.setText("Interno s/ Baixa");
                    } else if (ToolMethods.isEquals(t.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())) {
                        label.setText("Externo");
                    } else {
                        label.setText("Indefinido");
                    }
                } else {
                    label.setText("Indefinido");
                }

                return label;
            }
        });
        return col;

    }

    /**
     * Combo item pairing a consumption code with its label. toString supplies the text the combo
     * shows.
     */
    class TipoConsumo {

        private Short codigo;
        private String descricao;

        public TipoConsumo(Short codigo, String descricao) {
            this.codigo = codigo;
            this.descricao = descricao;
        }

        public Short getCodigo() {
            return codigo;
        }

        public void setCodigo(Short codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        /**
         * Equal to another TipoConsumo or to a bare Short with the same code, so the editor can
         * find the item matching the stored Short. The check is one-way: a Short never
         * equals a TipoConsumo.
         */
        @Override
        public boolean equals(Object other) {
            Short codigo = 0;
            if (other instanceof TipoConsumo) {
                TipoConsumo castOther = (TipoConsumo) other;
                codigo = castOther.getCodigo();
            } else {
                // Any argument that is not a TipoConsumo is cast to Short, so only TipoConsumo or
                // Short arguments are expected here.
                codigo = (Short) other;
            }
            return new EqualsBuilder().append(this.getCodigo(), codigo).isEquals();
        }

        @Override
        public int hashCode() {
            // Hashes the code alone, which matches equals comparing the code alone.
            return new HashCodeBuilder().append(getCodigo()).toHashCode();
        }

        @Override
        public String toString() {
            return descricao;
        }
    }
}
