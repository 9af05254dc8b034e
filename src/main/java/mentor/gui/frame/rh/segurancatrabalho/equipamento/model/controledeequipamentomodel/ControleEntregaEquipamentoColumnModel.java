/*
 * Builds the nine-column layout of an equipment-delivery table and attaches combo-box editors for
 * the lot, requisition nature and stock center columns. The lot and nature editors rebuild their
 * options each time a cell starts editing. They read the row's ItemControleEquipamento from the
 * ContatoTable and query lookups for that row's product. Stock-center options are loaded only
 * once, when the column model is built, for the logged-in company. Model indexes 0 to 8 match the
 * column numbers handled by ControleEntregaEquipamentoTableModel.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.centroestoque.ServiceCentroEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class ControleEntregaEquipamentoColumnModel extends StandardColumnModel {

    /**
     * Shared by both inner editors, which log a lookup failure here before showing an error
     * dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The first argument of criaColuna and of each TableColumn is the model index the column
     * reads, and the add order gives the display order; the observation editor caps input at 255
     * characters through FixedLengthDocument.
     */
    public ControleEntregaEquipamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Produto"));
        addColumn(criaColuna(1, 20, true, "Grade de Produtos"));
        addColumn(getColumnLote());
        addColumn(getComboNaturezaRequisicao());
        addColumn(getComboCentroEstoque());
        addColumn(criaColuna(5, 20, true, "Quantidade"));
        addColumn(criaColuna(6, 20, true, "Data de Vencimento"));
        addColumn(criaColuna(7, 20, true, "C.A."));
        addColumn(criaColuna(8, 20, true, "Observação", new ContatoTextField(new FixedLengthDocument(255), null, 30)));
    }

    /**
     * The editor starts with an empty combo model because DefaultCellEditorNatReq fills it per
     * row, while the plain renderer shows the selected nature through its text form.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn t = new TableColumn(3);
        t.setHeaderValue("Natureza Requisição");
        DefaultCellEditor d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * The list is fetched here once, so every row offers the same centers, and any centers added
     * later appear only when a new column model is built; an empty list gives an empty combo.
     */
    private TableColumn getComboCentroEstoque() {
        TableColumn t = new TableColumn(4);
        List aux = ConfApplicationContext.getBean(ServiceCentroEstoqueImpl.class).getCentrosEstoqueEmpresa(StaticObjects.getLogedEmpresa());
        t.setHeaderValue("Centro Estoque");
        DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(aux.toArray())));
        t.setCellEditor(d);
        return t;
    }

    /**
     * Replaces the combo's options with the natures allowed for the edited row's product each time
     * editing begins.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass call prepares the combo with the cell value, and the row object is
            // then taken from the table, so the table must be a ContatoTable.
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemControleEquipamento i = (ItemControleEquipamento) ((ContatoTable) table).getObject(row);

            // When either is null, the combo keeps whatever options it had from the previous edit.
            if (j != null && i != null) {
                try {
                    ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
                    // The row must have a grade color, since the product is reached through it;
                    // installing the new model clears the selection, which is why the cell value
                    // is selected again right after.
                    List found = service.getOrThrow(i.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa());
                    ((ContatoComboBox) j).setModel(new DefaultComboBoxModel(found.toArray()));
                    ((ContatoComboBox) j).setSelectedItem(value);
                } catch (ExceptionParamCtbRequisicao ex) {
                    // On a lookup failure the combo keeps its previous options and editing still
                    // proceeds after the error dialog.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + ex.getFormattedMessage());
                }
            }
            return j;
        }

    }

    /**
     * The lot column uses model index 2 and a per-row editor like the nature column.
     */
    private TableColumn getColumnLote() {
        TableColumn t = new TableColumn(2);
        t.setHeaderValue("Lote");
        DefaultCellEditor d = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * Lot editor that rebuilds the choices for each row and keeps the row's current lot visible
     * even when the lookup no longer returns it.
     */
    public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

        public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The cast holds because the editor is always built with a ContatoComboBox.
            JComboBox comboxLote = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemControleEquipamento de = (ItemControleEquipamento) ((ContatoTable) table).getObject(row);
            comboxLote.setModel(getModelLotesFabricacao(de));
            comboxLote.setSelectedItem(value);
            // For example, if the row holds a lot that is missing from the open-lot list, the
            // selection fails and leaves index -1, so the lot is appended to the model and
            // selected.
            if (comboxLote.getSelectedIndex() < 0 && value != null) {
                ((DefaultComboBoxModel) comboxLote.getModel()).addElement(value);
                comboxLote.setSelectedItem(value);
            }

            return comboxLote;
        }

        /**
         * Builds the choosable lots: the product's single lot when its loteUnico flag equals 1,
         * otherwise the open lots of the grade color; both lookup exceptions fall through to an
         * empty model.
         */
        private DefaultComboBoxModel getModelLotesFabricacao(ItemControleEquipamento de) {
            try {

                List lotes = new ArrayList();
                LoteFabricacao l = null;

                // When the single-lot lookup returns null, the list stays empty and the combo
                // offers no lot.
                if (de.getGradeCor() != null && de.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().equals(Short.valueOf("1"))) {
                    l = LoteFabricacaoUtilities.findLoteUnico(de.getGradeCor().getProdutoGrade().getProduto());
                    if (l != null) {
                        lotes.add(l);
                    }
                } else {
                    // The enum value limits the search to the company's own stock centers.
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                }

                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // Reached only after an exception, so the editor still opens, with no options.
            return new DefaultComboBoxModel();
        }

    }

}
