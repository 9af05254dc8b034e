/*
 * Presents own-issued invoices queued for accounting integration as table rows. Each row is a
 * two-element Object array, with an IntegracaoNotaPropriaNotas at index 0 and the Contabilizar
 * flag at index 1. getValueAt derives the visible columns from the invoice, its customer, its
 * company and its lote. setValueAt stores only the flag, writing it into the row array held by the
 * list passed to the constructor. canEdit and getColumnClass both describe eight indices, 0 to 7.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoNfPropriasTableModel extends StandardTableModel {

    /**
     * Only index 7, the flag column, is marked editable.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true};

    public IntegrandoNfPropriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {

        // JTable picks renderers from these classes: Boolean at index 7 gives a checkbox, and Date
        // at indices 3 and 4 uses the date renderer.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            // numero nota

            case 1:
                return String.class;
            // serie nota

            case 2:
                return String.class;
            // nome Cliente

            case 3:
                return Date.class;
            // data Emissao

            case 4:
                return Date.class;
            // data Entrada

            case 5:
                return Long.class;
            // lote de Lancamento

            case 6:
                return String.class;
            // empresa;

            case 7:
                return Boolean.class;
            // Contabilizar

            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        Object[] o = (Object[]) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 7:
                // Unlike the bank-movement model, the flag is stored whether or not the invoice
                // has a lote.
                o[1] = aValue;
                break;
            default:
                break;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);
        IntegracaoNotaPropriaNotas vo = (IntegracaoNotaPropriaNotas) l[0];

        switch (columnIndex) {
            case 0:
                return vo.getNotaPropria().getNumeroNota();
            // numero nota

            case 1:
                return vo.getNotaPropria().getSerie();
            // serie nota

            case 2:
                // Reads the customer name through the invoice's billing unit, then its customer,
                // then that customer's pessoa.
                return vo.getNotaPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            // nome Cliente

            case 3:
                return vo.getNotaPropria().getDataEmissaoNota();
            // data Emissao

            case 4:
                return vo.getNotaPropria().getDataEntradaSaida();
            // data Entrada

            case 5:
                // Shows 0L when there is no lote or when the lote has no numeroLote, so the Long
                // column is never null; a lote with numeroLote 42 shows 42.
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

            case 6:
                // Prefers the company's nomeFantasia when isStrWithData accepts it, and otherwise
                // returns its nome.
                if (ToolMethods.isStrWithData(vo.getNotaPropria().getEmpresa().getPessoa().getNomeFantasia())) {
                    return vo.getNotaPropria().getEmpresa().getPessoa().getNomeFantasia();
                } else {
                    return vo.getNotaPropria().getEmpresa().getPessoa().getNome();
                    // empresa
                }

            case 7:
                return l[1];
            // contabilizar

            default:
                return null;
        }

    }

}
