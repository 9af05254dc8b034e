/*
 * Backs a twelve-column Swing table of purchase needs in which each row is read as a HashMap
 * holding a NecessidadeCompra under the key "necessidade". getValueAt pulls product, quantity,
 * date, type, requester and deactivation fields from that object. setValueAt writes the three
 * editable columns back into the same object and recomputes the total need when the additional
 * quantity changes. The purchased quantity in column 4 comes from the purchase-need service once
 * per GradeCor and is cached in that row's map, keyed by the GradeCor object, so later repaints
 * reuse it.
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

public class NecessidadeCompraLinProdTableModel extends StandardTableModel {

    private final static TLogger logger = TLogger.get(NecessidadeCompraLinProdTableModel.class);

    public NecessidadeCompraLinProdTableModel(final List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the additional quantity (5), the deactivate flag (10) and the reason text (11)
        // accept edits, and setValueAt handles exactly these three columns.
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
        // Each class here must match the type getValueAt returns for that column, so the table can
        // pick a fitting renderer and editor; column 10 is Boolean and column 7 is Date.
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
        // This is the same row map getValueAt reads, so changes made to vo show up on the next
        // repaint.
        HashMap rowMap = (HashMap) getObject(row);
        NecessidadeCompra vo = (NecessidadeCompra) rowMap.get("necessidade");
        switch (column) {
            case 5:
                vo.setQuantidadeAdicional((Double) aValue);
                // The total need is always the generated quantity plus the additional one, so
                // generated 10.0 with additional 5.0 gives 15.0. A newly entered additional value
                // replaces the old one instead of adding to it.
                vo.setQuantidadeNecessidade(vo.getQuantidadeNecessidadeGerada() + vo.getQuantidadeAdicional());
                break;
            case 10: {
                Boolean avBoolean = (Boolean) aValue;
                // The flag is stored as a short, with true as 1 and false as 0, and getValueAt
                // maps it back to a Boolean.
                vo.setDesativarNecessidade(avBoolean ? (short) 1 : (short) 0);
                break;
            }
            case 11: {
                vo.setMotivoDesativacao((String) aValue);
                break;
            }
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap rowMap = (HashMap) getObject(rowIndex);
        NecessidadeCompra vo = (NecessidadeCompra) rowMap.get("necessidade");
        switch (columnIndex) {
            case 0:
                // Each product column walks GradeCor, ProdutoGrade and Produto, and yields null if
                // any link in that chain is missing.
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                String nomeProduto = vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
                // Appends the colour name after a dash, so "Shirt" and "Blue" show as "Shirt -
                // Blue". The value stays null when the product name is null.
                nomeProduto = (nomeProduto != null ? (nomeProduto + " - " + vo.getGradeCor().getCor().getNome()) : null);
                return nomeProduto;
            case 3:
                return vo.getQuantidadeNecessidadeGerada();
            case 4:
                // This value comes from a service call whose result is cached in the row map; see
                // getQtdComprada.
                return getQtdComprada(vo, rowMap);
            case 5:
                return vo.getQuantidadeAdicional();
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataNecessidade();
            case 8:
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 9:
                // Null when there is no requesting user or no person is attached to it.
                return vo.getUsuarioSolicitante() != null && vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa() != null ? vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa().getNome() : null;
            case 10:
                // A null flag is shown as false, and only the stored value 1 counts as true.
                return vo.getDesativarNecessidade() != null ? (vo.getDesativarNecessidade() == (short) 1) : false;
            case 11:
                return vo.getMotivoDesativacao();
            default:
                return null;
        }
    }

    /**
     * Maps the stored need type to a label: 0 gives "Normal" and 1 gives "Urgente". Null or any
     * other value gives null.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;
        }

        if (tipoNecessidade.shortValue() == 0) {
            return "Normal";
        }

        if (tipoNecessidade.shortValue() == 1) {
            return "Urgente";
        }
        return null;
    }

    /**
     * Looks up the purchased quantity for the row's GradeCor first in rowMap, where it sits under
     * the GradeCor object itself next to the "necessidade" entry.
     */
    private Object getQtdComprada(final NecessidadeCompra vo, final HashMap rowMap) {
        Double qtdComp = (Double) rowMap.get(vo.getGradeCor());
        if (qtdComp == null) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("gradeCor", vo.getGradeCor());
                // Asks the purchase-need service for the open purchase balance of this GradeCor. A
                // null answer is stored as 0.0, so the service is not asked again for this row.
                qtdComp = (Double) CoreServiceFactory.getServiceNecessidadeCompra().execute(cq, "findSaldoCompraAbertoGradeCor");
                if (qtdComp == null) {
                    qtdComp = 0.0;
                }
                rowMap.put(vo.getGradeCor(), qtdComp);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                // On failure nothing is cached and null is returned, so the next repaint repeats
                // the call and may show this message again.
                DialogsHelper.showError("Erro ao carregar as quantidades em estoque.");
            }
        }
        return qtdComp;
    }

}
