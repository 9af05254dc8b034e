/*
 * Builds the fifteen columns of the scanning grid for requisition grid lines; their indices 0 to
 * 14 line up with the column numbers that ItemReqGradeBipagemTableModel switches on. Three columns
 * get combo editors. The stock centre editor gets a list fixed at construction for the cell. The
 * grade colour and manufacturing lot editors rebuild their choices each time an edit starts, from
 * the GradeItemRequisicao stored in the row's Map. The lot editor reads the
 * listarSomenteLotesAberto flag to list either open lots only or all lots.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.requisicao.model.LoteFabricacaoCellEditorRequisicao;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemReqGradeBipagemColumnModel extends StandardColumnModel {

    /**
     * Always overwritten by the constructor, and read each time the lot editor opens, so one value
     * holds for the life of this column model.
     */
    boolean listarSomenteLotesAberto = true;
    private static TLogger logger = TLogger.get(LoteFabricacaoCellEditorRequisicao.class);

    public ItemReqGradeBipagemColumnModel(CelulaProdutiva cel, boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;

        // One numeric field is passed as editor to the three numeric columns, 12 to 14.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Indice"));
        addColumn(criaColuna(1, 10, true, "Id"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "UN"));
        // Columns 5, 6 and 9 come from helper methods because each attaches its own combo editor.
        addColumn(getColunaCentroEstoque(cel));
        addColumn(getColunaGradeCor());
        addColumn(criaColuna(7, 15, true, "Id.Lote  "));
        addColumn(criaColuna(8, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(10, 15, true, "Dt. Fab."));
        addColumn(criaColuna(11, 15, true, "Dt. Val."));
        addColumn(criaColuna(12, 15, true, "Estoque", c));
        addColumn(criaColuna(13, 15, true, "Quantidade", c));
        addColumn(criaColuna(14, 15, true, "Qtde Acumulada", c));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        // Unlike the grade and lot editors, the centre choices are loaded here once, for the given
        // cell, and are not refreshed per edit.
        TableColumn t = criaColuna(5, 10, true, "Centro Estoque");
        List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(cel);
        DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }

    private TableColumn getColunaGradeCor() {
        TableColumn t = criaColuna(6, 10, true, "Grade Cor");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        // The anonymous editor replaces the combo's model on every edit, because the grades on
        // offer depend on the product of the row being edited.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value,
                    boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // The row is a Map, and the grid line is stored under the key
                // "GRADE_ITEM_REQUISICAO", the same key the lot editor below reads.
                Map m = (Map) tbl.getObject(row);
                GradeItemRequisicao g = (GradeItemRequisicao) m.get("GRADE_ITEM_REQUISICAO");
                List<GradeCor> grades = getGrades(g);
                cmb.setModel(new DefaultComboBoxModel(grades.toArray()));
                // Reselects the row's grade after the model is swapped (the cell shows only its
                // colour name), so stopping the edit without a choice keeps it. It is set on the
                // model, which takes it even when it is not in the list (an inactive grade).
                cmb.getModel().setSelectedItem(g.getGradeCor());
                return cmb;
            }

            private List<GradeCor> getGrades(GradeItemRequisicao g) {
                try {
                    return GradeCorUtilities.findGradeCor(g.getItemRequisicao().getProduto());
                } catch (ExceptionService ex) {
                    Logger.getLogger(ItemReqGradeBipagemColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    // On a lookup failure the error is logged and shown and an empty list is
                    // returned, so the editor opens with no choices instead of throwing.
                    DialogsHelper.showError(ex.getMessage());
                    return new ArrayList<GradeCor>();
                }
            }
                            });
                            return t;
    }

    private TableColumn getColumnLoteFab() {
        // Lot choices depend on the row's grade and stock centre, so they are fetched again each
        // time editing starts, which costs one lookup per edit.
        TableColumn t = criaColuna(9, 15, true, "Lote Fabricação");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value,
                    boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                Map m = (Map) tbl.getObject(row);
                GradeItemRequisicao g = (GradeItemRequisicao) m.get("GRADE_ITEM_REQUISICAO");
                // The model is swapped before the selection is set, because selecting first would
                // be lost when the new model replaces the old one.
                cmb.setModel(getModelLotesFabricacao(g));
                // The value passed in is the LoteFabricacao the table model returns for column 9,
                // so the row's current lot is reselected in the fresh list.
                cmb.setSelectedItem(value);
                return cmb;
            }

            // Picks one of four queries from two facts: whether only open lots are wanted, and
            // whether the row's item has a stock centre. With a centre, lots are filtered by that
            // centre and its own/third-party type. Without one, the own-stock type value is passed
            // instead. For example, with the flag true and no centre, only open lots for the grade
            // under the own-stock type are listed.
            private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao g) {
                try {
                    List lotes = new ArrayList();
                    if (listarSomenteLotesAberto) {
                        if (g.getItemRequisicao().getCentroEstoque() != null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(g.getGradeCor(), g.getItemRequisicao().getCentroEstoque(), g.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(g.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                        }
                    } else if (g.getItemRequisicao().getCentroEstoque() == null) {
                        lotes = LoteFabricacaoUtilities.findLotesFabricacao(g.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                    } else {
                        lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(g.getGradeCor(), g.getItemRequisicao().getCentroEstoque(), g.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                    }
                    return new DefaultComboBoxModel(lotes.toArray());
                } catch (ExceptionService ex) {
                    // Both failures are logged and shown, then fall through to the empty model at
                    // the end, so the editor opens with no lots instead of throwing.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (NotFoundLotesException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                return new DefaultComboBoxModel();
            }
                            });
                            return t;
    }
}
