/*
 * Shows third-party invoices awaiting accounting integration. Each row is a two-element Object
 * array, with an IntegracaoNotaTerceirosNotas at index 0 and the Contabilizar flag at index 1.
 * getValueAt derives columns 0 to 6 from the invoice, its supplier, its company and its lote,
 * leaves the company name to getEmpresa, and returns the flag for column 7. setValueAt changes
 * only that flag, writing it into the row array held by the list given to the constructor.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoNfTerceirosTableModel extends StandardTableModel {

    /**
     * Column 7, the flag, is the only index marked editable.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true};

    public IntegrandoNfTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // numero Nota
                return Integer.class;
            case 1:
                // serie
                return String.class;
            case 2:
                // Fornecedor
                return String.class;
            case 3:
                // data Emissao
                return Date.class;
            case 4:
                // data Entrada
                return Date.class;
            case 5:
                // empresa
                return String.class;
            case 6:
                // Lote Contabil
                return Long.class;
            // Boolean makes JTable render and edit the flag as a checkbox; any index past 7 falls
            // through to null.
            case 7:
                return Boolean.class;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 7:
                // The flag is stored for every invoice, including those that have no lote yet.
                o[1] = aValue;
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);
        IntegracaoNotaTerceirosNotas vo = (IntegracaoNotaTerceirosNotas) l[0];

        switch (columnIndex) {
            case 0:
                // numero Nota
                return vo.getNotaFiscalTerceiros().getNumeroNota();
            case 1:
                // serie
                return vo.getNotaFiscalTerceiros().getSerie();
            case 2:
                // Fornecedor
                return vo.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() + " -     " + vo.getNotaFiscalTerceiros().getEmpresa().toString();
            case 3:
                // data Emissao
                return vo.getNotaFiscalTerceiros().getDataEmissao();
            case 4:
                // data Entrada
                return vo.getNotaFiscalTerceiros().getDataEntrada();
            case 5:
                // empresa
                return getEmpresa(vo);
            case 6:
                // Lote Contabil
                if (vo.getLoteContabil() != null) {
                    if (vo.getLoteContabil().getNumeroLote() != null) {
                        return vo.getLoteContabil().getNumeroLote();
                        // lote de conatbilizacao
                    } else {
                        return 0L;
                    }
                } else {
                    return 0L;
                }
            case 7:
                return l[1];
        }

        return null;
    }

    /**
     * Prefers the company's nomeFantasia when isStrWithData accepts it and otherwise returns its
     * nome, the same rule the Empresa columns of the other integration models use.
     */
    private String getEmpresa(IntegracaoNotaTerceirosNotas vo) {
        Empresa emp = vo.getNotaFiscalTerceiros().getEmpresa();
        if (ToolMethods.isStrWithData(emp.getPessoa().getNomeFantasia())) {
            return emp.getPessoa().getNomeFantasia();
        } else {
            return emp.getPessoa().getNome();
        }
    }

}
