/*
 * Table model for choosing which suppliers take part in a quotation. Each row is a HashMap with a
 * LeadTimeFornProduto under "lead" and a Boolean under "cotar". The supplier columns navigate from
 * the lead time through billing unit, supplier, person, address, city and state. Only column 10 is
 * editable, and its value is written back into the row map under "cotar". The rating column is
 * computed by a service on first read and cached in the same map under "EFICIENCIA".
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorservice.service.interfaces.ServiceLeadTimeFornecedorAval;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraLeadTimeTableModel extends StandardTableModel {

    public NecessidadeCompraLeadTimeTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the "Cotar" column accepts edits; setValueAt also ignores every other column.
        switch (columnIndex) {
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
            case 5:
                return Integer.class;
            case 6:
                return Integer.class;
            case 7:
                return Integer.class;
            case 8:
                return Date.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The constructor's list is typed as NecessidadeCompra, but each row is read as a HashMap
        // with "lead" and "cotar" entries.
        HashMap h = (HashMap) getObject(rowIndex);
        LeadTimeFornProduto vo = (LeadTimeFornProduto) h.get("lead");
        Boolean b = (Boolean) h.get("cotar");

        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 walk the chain without null checks. Every row's lead time must
                // have billing unit, supplier, person, address, city and state set, or the cell
                // throws.
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getIdentificador();
            case 1:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao();
            case 3:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 4:
                return vo.getLeadTime();
            case 5:
                return vo.getLeadTimeEmissao();
            case 6:
                return vo.getLeadTimePrevFaturamento();
            case 7:
                return vo.getLeadTimePrevChegada();
            case 8:
                return vo.getUltimaEntrada();
            case 9:
                // The rating is not stored on the lead time; it is fetched or read from the row
                // cache by getEficencia.
                return getEficencia(h, vo);
            case 10:
                return b;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        Boolean b = (Boolean) h.get("cotar");
        switch (column) {
            case 10:
                // The edited value is stored unchanged under "cotar". Column 10 is later cast back
                // to Boolean, so the editor must deliver a Boolean.
                h.put("cotar", aValue);
                break;
        }
    }

    /**
     * Returns the value cached under "EFICIENCIA" when present. Otherwise it asks
     * ServiceLeadTimeFornecedorAval for the efficiency of the row's supplier billing unit and uses
     * 0 when the service returns null. The result is stored in the row map, so repainting the row
     * does not query the service again. A supplier without a rating is cached as 0 and is not
     * queried again either.
     */
    private Object getEficencia(HashMap h, LeadTimeFornProduto vo) {
        Double eficiencia = (Double) h.get("EFICIENCIA");
        if (eficiencia == null) {
            ServiceLeadTimeFornecedorAval service = ConfApplicationContext.getBean(ServiceLeadTimeFornecedorAval.class);
            eficiencia = service.getEficiencia(vo.getLeadTimeFornecedor().getUnidadeFatFornecedor());
        }
        if (eficiencia == null)
            eficiencia = 0d;
        h.put("EFICIENCIA", eficiencia);
        return eficiencia;
    }
}
