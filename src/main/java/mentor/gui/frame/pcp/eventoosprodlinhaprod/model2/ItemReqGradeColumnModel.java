/*
 * Builds the columns of the requisition grade table, whose rows are TempGradeItemRequisicao
 * wrappers around a GradeItemRequisicao. Three PCP options can hide the product column, the
 * grade-colour column and the two lot-date columns. Hidden columns are simply not added, so each
 * added column keeps its fixed index in the range 0 to 13. The centre, colour and lot columns use
 * combo editors. The centre list is loaded once per model. Colours and lots are looked up again
 * for the edited row each time editing starts, and the lots are filtered by the constructor's
 * flag.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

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
import mentor.gui.frame.pcp.eventoosprodlinhaprod.TempGradeItemRequisicao;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemReqGradeColumnModel extends StandardColumnModel {

    /**
     * The lot editor reads this flag on every edit; true limits its choices to open lots.
     */
    boolean listarSomenteLotesAberto = true;
    private static TLogger logger = TLogger.get(LoteFabricacaoCellEditorRequisicao.class);

    public ItemReqGradeColumnModel(CelulaProdutiva cel, boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
        // One field instance is passed as the editor component of the three numeric columns, 11 to
        // 13.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        // A column is shown only when its option equals 0, and any other value hides it; this one
        // is the product name column, index 2.
        if (StaticObjects.getOpcoesPCP().getNaoVizualizarProduto().equals((short) 0)) {
            addColumn(criaColuna(2, 15, true, "Produto"));
        }
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(getColunaCentroEstoque(cel));
        if (StaticObjects.getOpcoesPCP().getNaoVizualizarGrade().equals((short) 0)) {
            addColumn(getColunaGradeCor());
        }
        addColumn(criaColuna(6, 15, true, "Id.Lote  "));
        addColumn(criaColuna(7, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        // When lot information is hidden, both date columns, 9 and 10, are left out together.
        if (StaticObjects.getOpcoesPCP().getNaoVizualizarInfLote().equals((short) 0)) {
            addColumn(criaColuna(9, 15, true, "Dt. Fab."));
            addColumn(criaColuna(10, 15, true, "Dt. Val."));
        }
        addColumn(criaColuna(11, 15, true, "Estoque", c));
        addColumn(criaColuna(12, 15, true, "Quantidade", c));
        addColumn(criaColuna(13, 15, true, "Qtde Acumulada", c));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");
        // Uses the requisition centre list for the CelulaProdutiva; it is loaded once and shared
        // by all rows.
        List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(cel);
        DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }

    private TableColumn getColunaGradeCor() {
        TableColumn t = criaColuna(5, 10, true, "Grade Cor");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // Rows of this table are TempGradeItemRequisicao, so the grade item is unwrapped
                // before its product is read.
                TempGradeItemRequisicao t = (TempGradeItemRequisicao) tbl.getObject(row);
                GradeItemRequisicao g = t.getGradeItemRequisicao();
                List<GradeCor> grades = getGrades(g);
                cmb.setModel(new DefaultComboBoxModel(grades.toArray()));
                cmb.setSelectedItem(value);
                return cmb;
            }

            private List<GradeCor> getGrades(GradeItemRequisicao g) {
                try {
                    return GradeCorUtilities.findGradeCor(g.getItemRequisicao().getProduto());
                } catch (ExceptionService ex) {
                    // On failure this editor logs the error, shows it and returns an empty list,
                    // like the lot editor.
                    Logger.getLogger(ItemReqGradeColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError(ex.getMessage());
                    return new ArrayList<GradeCor>();
                }
            }
        });
        return t;
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(8, 15, true, "Lote Fabricação");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // Lots are looked up on each edit from the row's current GradeCor and centre, so a
                // change to either shows the next time the cell is edited.
                TempGradeItemRequisicao t = (TempGradeItemRequisicao) tbl.getObject(row);
                GradeItemRequisicao g = t.getGradeItemRequisicao();
                cmb.setModel(getModelLotesFabricacao(g));
                // The current lot is selected only after the model is replaced, so the cell keeps
                // its value instead of the new model's first entry.
                cmb.setSelectedItem(value);
                return cmb;
            }

            @SuppressWarnings("unchecked")
            private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao de) {

                try {
                    List lotes = new ArrayList();

                    // There are four lookups: open lots or all lots, each either for the item's
                    // centre with that centre's own or third-party type, or, when no centre is
                    // set, for the own-stock type.
                    if (listarSomenteLotesAberto) {
                        if (de.getItemRequisicao().getCentroEstoque() != null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(
                                    de.getGradeCor(),
                                    de.getItemRequisicao().getCentroEstoque(),
                                    (de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros()));
                        } else {
                            // Without a centre, only lots of the own-stock centre type are listed.
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                        }
                    } else {
                        if (de.getItemRequisicao().getCentroEstoque() == null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(
                                    de.getGradeCor(),
                                    de.getItemRequisicao().getCentroEstoque(),
                                    (de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros()));
                        }
                    }

                    // Any list that is found, even an empty one, becomes the combo's choices.
                    return new DefaultComboBoxModel(lotes.toArray());
                } catch (ExceptionService ex) {
                    // Both failures, an ExceptionService or a NotFoundLotesException, are logged
                    // and shown, and the code then falls through to an empty model.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (NotFoundLotesException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                // This line is reached only after one of the caught exceptions, and it leaves the
                // combo without choices.
                return new DefaultComboBoxModel();
            }
        });
        return t;
    }
}
