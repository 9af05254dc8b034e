/*
 * Backs an editable Swing table of purchase needs in which each row is a HashMap that holds the
 * NecessidadeCompra under the key "necessidade". getValueAt reads product fields through gradeCor,
 * produtoGrade and produto, along with quantities, dates, a type label and the requester's name.
 * The quantity already bought for a row comes from getQtdComprada, which queries a service once
 * and caches the answer in that same row map under the row's GradeCor. setValueAt writes edits
 * straight back into the NecessidadeCompra, and an edit to the additional quantity also recomputes
 * the total need.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class NecessidadeCompraSobEncTableModel extends StandardTableModel {

    public NecessidadeCompraSobEncTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 5 (additional quantity), 10 (deactivation flag) and 11 (deactivation
        // reason) accept edits, and setValueAt handles exactly these three.
        switch (columnIndex) {
            case 5:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Boolean.class;
            case 11:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Rows must be maps holding the NecessidadeCompra under "necessidade", because the cast
        // and the lookup below depend on that shape.
        HashMap h = (HashMap) getObject(row);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");
        switch (column) {
            case 5:
                // A cleared cell becomes 0.0 so the addition on the next line always has a number.
                // For example, a generated 10 plus an additional 2.5 stores a total need of 12.5,
                // which column 6 then shows.
                vo.setQuantidadeAdicional((aValue != null) ? (Double) aValue : 0.0);
                vo.setQuantidadeNecessidade(vo.getQuantidadeNecessidadeGerada() + vo.getQuantidadeAdicional());
                break;
            case 10:
                Boolean avBoolean = (Boolean) aValue;
                // The checkbox value is kept as the short flag 1 or 0, and getValueAt case 10
                // turns it back into a Boolean.
                vo.setDesativarNecessidade((avBoolean) ? (short) 1 : (short) 0);
                break;
            case 11:
                vo.setMotivoDesativacao((String) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 check each link from gradeCor to produto and show an empty cell
                // (null) if any link is missing.
                return ((vo.getGradeCor() != null) && (vo.getGradeCor().getProdutoGrade() != null) && (vo.getGradeCor().getProdutoGrade().getProduto() != null))
                        ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador()
                        : null;
            case 1:
                return ((vo.getGradeCor() != null) && (vo.getGradeCor().getProdutoGrade() != null) && (vo.getGradeCor().getProdutoGrade().getProduto() != null))
                        ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar()
                        : null;
            case 2:
                return ((vo.getGradeCor() != null) && (vo.getGradeCor().getProdutoGrade() != null) && (vo.getGradeCor().getProdutoGrade().getProduto() != null))
                        ? vo.getGradeCor().getProdutoGrade().getProduto().getNome()
                        : null;
            case 3:
                return vo.getQuantidadeNecessidadeGerada();
            case 4:
                // Column 4 is not a field of the need, and it can cost a service call the first
                // time it is shown.
                return getQtdComprada(vo, h);
            case 5:
                return vo.getQuantidadeAdicional();
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataNecessidade();
            case 8:
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 9:
                // Shows the name of the requesting user's person, or null when there is no
                // requesting user or the person is absent.
                return ((vo.getUsuarioSolicitante() != null) && (vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa() != null))
                        ? vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa().getNome()
                        : null;
            case 10:
                // A null flag reads as false, and only the value 1 reads as true, so any other
                // number also shows as unchecked.
                return (vo.getDesativarNecessidade() == null) ? false : (vo.getDesativarNecessidade().shortValue() == 1) ? true : false;
            case 11:
                return vo.getMotivoDesativacao();
            default:
                return null;
        }
    }

    /**
     * 0 maps to "Normal" and 1 maps to "Urgente", while null and any other code give an empty
     * cell.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;
        }
        if (tipoNecessidade.shortValue() == ((short) 0)) {
            return "Normal";
        } else if (tipoNecessidade.shortValue() == ((short) 1)) {
            return "Urgente";
        }
        return null;
    }

    /**
     * Looks up the cached value in the row map, keyed by the GradeCor object itself. On a miss it
     * calls the "findSaldoCompraAbertoGradeCor" service with a "gradeCor" attribute. A null result
     * is stored as 0.0, so that later repaints find a non-null entry and do not query again.
     */
    private Object getQtdComprada(NecessidadeCompra vo, HashMap h) {
        Double qtdComp = (Double) h.get(vo.getGradeCor());
        if (qtdComp == null) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("gradeCor", vo.getGradeCor());
                qtdComp = (Double) CoreServiceFactory.getServiceNecessidadeCompra().execute(cq, "findSaldoCompraAbertoGradeCor");
                if (qtdComp == null) {
                    qtdComp = 0.0;
                }
                h.put(vo.getGradeCor(), qtdComp);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                qtdComp = 0.0;
                h.put(vo.getGradeCor(), qtdComp);
                DialogsHelper.showError("Erro ao carregar as quantidades em estoque.");
            }
        }
        return qtdComp;
    }
    private static final TLogger logger = TLogger.get(NecessidadeCompraSobEncTableModel.class);
}
