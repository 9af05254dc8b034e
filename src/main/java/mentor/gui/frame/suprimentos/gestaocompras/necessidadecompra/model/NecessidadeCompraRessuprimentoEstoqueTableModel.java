/*
 * Feeds an eight-column table whose rows are NecessidadeCompra objects. It shows product data,
 * current stock and the product's minimum, maximum and resupply point, plus the editable need
 * quantity and date. Stock per GradeCor is read through SaldoEstoqueUtilities on first display and
 * kept in the estoque map. Repaints of the same grade and colour then reuse that single lookup
 * until clearEstoques empties the map. setValueAt writes the two editable columns straight into
 * the row object.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoDateUtil;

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

public class NecessidadeCompraRessuprimentoEstoqueTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(NecessidadeCompraRessuprimentoEstoqueTableModel.class);
    /**
     * Cache of stock balance per GradeCor, matched by GradeCor equals/hashCode. It is filled only
     * by findEstoqueProduto and emptied only by clearEstoques.
     */
    private HashMap<GradeCor, Double> estoque = new HashMap<GradeCor, Double>();

    /**
     * Indexed by column, so only the quantity (6) and the need date (7) are editable. Both arrays
     * hold eight entries to match getColumnCount.
     */
    private final Boolean[] editable = {false, false, false, false, false, false, true, true};
    private final Class[] columnClass = {Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Date.class};

    public NecessidadeCompraRessuprimentoEstoqueTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    /**
     * Call this when stock figures may have changed, so the next getValueAt reloads them through
     * findEstoqueProduto.
     */
    public void clearEstoques() {
        if (estoque != null) {
            estoque.clear();
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                // Unlike column 0, the name also needs the colour; when both are present, "Shirt"
                // and "Blue" show as "Shirt / Blue", and otherwise null.
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null && vo.getGradeCor().getCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome()
                        + " / " + vo.getGradeCor().getCor().getNome() : null;
            case 2:
                // Pega estoque do produto
                return vo.getGradeCor() != null ? getEstoque(vo.getGradeCor()) : 0.0d;
            case 3:
                // Minimum, maximum and resupply point fall back to 0.0, not null, when the product
                // chain is incomplete.
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getQtdMin() : 0.0d;
            case 4:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getQtdMax() : 0.0d;
            case 5:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getPontoRessupEstoque() : 0.0d;
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataNecessidade();
        }
        // Any column outside 0 to 7 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
        switch (column) {
            case 6:
                vo.setQuantidadeNecessidade((Double) aValue);
                break;
            case 7:
                // The edited date arrives as a String and is parsed with ContatoDateUtil.strToDate
                // before it is stored.
                vo.setDataNecessidade(ContatoDateUtil.strToDate((String) aValue));
                break;
        }

    }

    /**
     * Checks the cache first; a miss calls findEstoqueProduto, which also fills the cache.
     */
    private Double getEstoque(GradeCor gradeCor) {
        Double saldoEstoque = estoque.get(gradeCor);
        return saldoEstoque == null ? findEstoqueProduto(gradeCor) : saldoEstoque;
    }

    private Double findEstoqueProduto(GradeCor gradeCor) {
        Double saldoEstoque = 0.0;
        Produto produto = gradeCor != null ? gradeCor.getProdutoGrade().getProduto() : null;
        try {
            // The balance is taken as of now for the logged-in company, at grade level and for
            // quantities only. It covers all stock-centre availability types but only own stock
            // centres.
            SaldoEstoqueGeralBasico saldo =
                    SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, gradeCor, new Date(), StaticObjects.getLogedEmpresa(),
                            EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                            EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                            EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                            EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                            EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
            if (saldo != null) {
                saldoEstoque = saldo.getQuantidade();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        // The result is cached even when it is 0.0 because no balance came back or the lookup
        // failed, so that GradeCor is not queried again until clearEstoques.
        estoque.put(gradeCor, saldoEstoque);
        return saldoEstoque;

    }
}
