/*
 * Supplies the combo box used to edit a production-lot cell in a requisition item table, and
 * reloads the lot list for the edited row each time editing starts. getTableCellEditorComponent
 * reads the row's GradeItemRequisicao and asks getModelLotesFabricacao for a fresh model. The
 * source of that model depends on the listarSomenteLotesAberto flag and on the optional
 * centroEstoque set by the owning screen. When a lookup fails, an error dialog is shown and the
 * list is left empty instead of passing the error on.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

    /**
     * Chooses the saldo-estoque service lookup when true, its default, and the
     * LoteFabricacaoUtilities lookups when false. It is read on every edit, so a change takes
     * effect on the next cell edited.
     */
    private boolean listarSomenteLotesAberto = true;

    private static final TLogger logger = TLogger.get(LoteFabricacaoCellEditorRequisicao.class);
    private CentroEstoque centroEstoque;

    public LoteFabricacaoCellEditorRequisicao(JComboBox combo) {
        super(combo);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The editor must sit on a ContatoTable whose row objects are GradeItemRequisicao; any
        // other table or row type fails here with a ClassCastException.
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) ((ContatoTable) table).getObject(row);
        combo.setModel(getModelLotesFabricacao(gradeItem));
        combo.setSelectedItem(value);
        // When the current value is not among the loaded lots, it is appended to the model so the
        // cell still shows it; a null value leaves nothing selected.
        if (combo.getSelectedIndex() < 0) {
            if (value != null) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
        }
        return combo;
    }

    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao gradeItem) {
        try {
            List lotes;
            if (listarSomenteLotesAberto) {
                // Passes null for the stock center when none is set, together with the logged-in
                // company.
                lotes = Context.get(ServiceSaldoEstoqueImpl.class).getLotesByGradeCentroEstoqueEmpresa(gradeItem.getGradeCor(), (ToolMethods.isNull(this.centroEstoque).booleanValue() ? null : this.centroEstoque), StaticObjects.getLogedEmpresa());
            } else {
                // With no stock center the search uses the own-stock type constant; otherwise the
                // center's own type is passed.
                if (centroEstoque == null) {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacao(gradeItem.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.value);
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(gradeItem.getGradeCor(), centroEstoque, centroEstoque.getTipoEstProprioTerceiros());
                }
            }
            return new DefaultComboBoxModel(lotes.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Reached only after one of the caught errors, so editing can still open with an empty
        // list.
        return new DefaultComboBoxModel();
    }

    public boolean isListarSomenteLotesAberto() {
        return listarSomenteLotesAberto;
    }

    public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }
}
