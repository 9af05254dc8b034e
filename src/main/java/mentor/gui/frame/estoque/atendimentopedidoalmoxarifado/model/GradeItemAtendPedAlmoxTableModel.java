/*
 * Supplies the model for deciding, per grade color, how an order item is attended. Each
 * AtendPedidoAlmoxItemGrade row shows the color, ordered quantity, current stock, a do-not-attend
 * checkbox and a justification text. Stock is looked up lazily for the logged company and today's
 * date, then cached by row index in the saldos map. Every method that adds or replaces rows clears
 * that cache, since a position-keyed entry would otherwise show another row's stock.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemAtendPedAlmoxTableModel extends StandardTableModel {

    /**
     * Cache from row index to SaldoEstoqueGeralBasico (or null), created lazily by getSaldos().
     */
    private HashMap saldos;

    private static final TLogger logger = TLogger.get(GradeItemAtendPedAlmoxTableModel.class);

    public GradeItemAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    public GradeItemAtendPedAlmoxTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Boolean.class, java.lang.Double.class, java.lang.Double.class, java.lang.String.class
    };

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            // Columns 3 and 4 are the editable ones, matching the two cases handled in setValueAt.
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItemGrade vo = (AtendPedidoAlmoxItemGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeItemPedAlmox().getGradeCor().getCor().getNome();
            case 1:
                return vo.getGradeItemPedAlmox().getQuantidade();
            case 2:
                // Computed through getSaldo on every cell request, which queries stock only when
                // the row has no cached balance.
                return getSaldo(vo.getGradeItemPedAlmox().getGradeCor(), rowIndex);
            case 3:
                // The box is checked exactly when naoAtender is 1; any other value, including 0,
                // shows it unchecked.
                return vo.getNaoAtender() == 1;
            case 4:
                return vo.getMotivoAtendParcial();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItemGrade vo = (AtendPedidoAlmoxItemGrade) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 3:
                // Checking the box sets naoAtender to 1 and replaces the requisition items with an
                // empty list and the quantity to quote with 0.0. Unchecking only resets the flag
                // to 0, so the discarded items and quantity are not restored.
                Boolean aux = (Boolean) aValue;
                if (aux) {
                    vo.setNaoAtender((short) 1);
                    vo.setItensRequisicao(new ArrayList<>());
                    vo.setQuantidadeCotar(0.0);
                } else {
                    vo.setNaoAtender((short) 0);
                }
                break;
            case 4:
                vo.setMotivoAtendParcial((String) aValue);
                break;
        }
    }

    /**
     * Returns the cached or newly loaded stock quantity for the row. It falls back to 0.0 when
     * there is no balance or quantity, or when the lookup throws ExceptionService, which is
     * logged. The lookup requests grade-level balance, quantities only, in available own stock
     * centers; with a null GradeCor, the product passed is null as well.
     */
    private Double getSaldo(GradeCor gc, int row) {
        try {
            SaldoEstoqueGeralBasico s = (SaldoEstoqueGeralBasico) getSaldos().get(row);
            Produto produto = gc != null ? gc.getProdutoGrade().getProduto() : null;
            if (s == null) {
                s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, gc, new Date(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);
            }

            // The result is stored even when null; a null entry reads back as null, so such rows
            // are queried again on the next call.
            getSaldos().put(row, s);

            if ((s != null) && (s.getQuantidade() != null)) {
                return s.getQuantidade();
            }

            return 0.0;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return 0.0;
        }
    }

    /**
     * Row positions change here, so cached balances are dropped and recomputed on demand.
     */
    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
        getSaldos().clear();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        getSaldos().clear();
    }

    @Override
    public void setObjects(List objects) {
        super.setObjects(objects);
        getSaldos().clear();
    }

    public HashMap getSaldos() {
        if (saldos == null) {
            saldos = new HashMap();
        }
        return saldos;
    }

}
