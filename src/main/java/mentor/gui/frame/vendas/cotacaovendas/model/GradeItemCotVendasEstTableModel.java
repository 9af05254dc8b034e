/*
 * Shows one row per GradeItemCotVendas with its color name, a stock balance and an editable
 * quantity. The balance comes from SaldoEstoqueUtilities for the row's product and grade color at
 * dataMovimentacao. The search is limited to centroEstoque when one is set and runs without a
 * center otherwise. Results are cached per row in saldos, null ones included, so repaints do not
 * search again. setDataMovimentacao empties that cache, so the next read searches at the new date.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemCotVendasEstTableModel extends StandardTableModel {

    private Date dataMovimentacao  = new Date();
    private CentroEstoque centroEstoque;    
    /**
     * Keyed by the row object itself, so lookups follow GradeItemCotVendas equality. A key may map
     * to null, and that still counts as cached.
     */
    private final HashMap<GradeItemCotVendas, SaldoEstoqueGeralBasico> saldos = new HashMap<>();

    public GradeItemCotVendasEstTableModel(List objects, Date dataMovimentacao) {
        super(objects);
        // The given date replaces the field's default of the current time. A null date is passed
        // on to every balance search.
        this.dataMovimentacao = dataMovimentacao;                
    }

    /**
     * Only column 2, the quantity, can be edited; the indices match the cases in getValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, true};

    Class[] types = new Class[]{String.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Reads through gradeCor and cor without null checks, so every row needs both for
                // column 0.
                return vo.getGradeCor().getCor().getNome();
            case 1:
                // The second getSaldo call is served from the cache. A row with no grade color, a
                // failed search or a null result shows 0.0.
                return getSaldo(vo) != null ? getSaldo(vo).getQuantidade().doubleValue() : 0.0;
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2:
                // A null edit is ignored and the old quantity stays.
                if (((Double) aValue) != null) {
                    vo.setQuantidade((Double) aValue);
                }
                break;
        }
    }

    /**
     * Returns the row's cached balance, or searches once and caches the result. It returns null
     * when the row has no grade color, and it caches null after a service error.
     */
    private SaldoEstoqueGeralBasico getSaldo(final GradeItemCotVendas gradeItemCotVendas) {

        try {

            if (gradeItemCotVendas.getGradeCor() == null) {
                return null;
            }

            Produto p     = gradeItemCotVendas.getGradeCor().getProdutoGrade().getProduto();
            // This is read before the containsKey test because a cached entry may hold null, and
            // get alone cannot tell that from an absent key.
            SaldoEstoqueGeralBasico s = saldos.get(gradeItemCotVendas);

            if (!saldos.containsKey(gradeItemCotVendas)) {
                if (centroEstoque != null) {
                    // Both branches pass the same filter constants. This one adds centroEstoque,
                    // which limits the search to that center.
                    s = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(
                            p
                            , gradeItemCotVendas.getGradeCor()
                            , dataMovimentacao
                            , centroEstoque
                            , StaticObjects.getLogedEmpresa()
                            , EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE
                            , EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0
                            , EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD
                            , EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue()
                            , EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()
                            , null
                    );
                } else {
                    s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(
                            p
                            , gradeItemCotVendas.getGradeCor()
                            , dataMovimentacao
                            , StaticObjects.getLogedEmpresa()
                            , EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE
                            , EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0
                            , EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD
                            , EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue()
                            , EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()
                            , null
                    );
                }
                // Null results are stored too, so a row with no balance is not searched again on
                // every repaint.
                saldos.put(gradeItemCotVendas, s);
            }
            return s;
        } catch (ExceptionService ex) {
            // On a service error the user gets a dialog and null is returned. The null is cached,
            // so later repaints do not search again or show the dialog again.
            saldos.put(gradeItemCotVendas, null);
            Logger.getLogger(GradeItemCotVendasEstTableModel.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return null;
        }
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Balances depend on the date, so the cache is emptied and each row is searched again on its
     * next read.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        saldos.clear();
    }
}
