/*
 * Table model over a list of row maps. Each map holds an ItemLiberacaoTitulo under "LIBERACAO" and
 * a Boolean under "LIBERAR". Columns 0 to 8 are read from the item's title on every call, and
 * column 9 shows the flag. Only column 9 is editable, and setValueAt writes back into the row map
 * itself. The caller's list therefore carries the user's release choices.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class TitulosNaoLiberadosTableModel extends StandardTableModel {

    public TitulosNaoLiberadosTableModel(List objects) {
        super(objects);
    }
    /**
     * types and canEdit are indexed by model column, so each needs exactly ten entries to match
     * getColumnCount.
     */
    Class[] types = new Class[]{Long.class, String.class, Date.class, Double.class, Double.class, Integer.class, String.class, String.class, String.class, Boolean.class};
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, true};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @SuppressWarnings("element-type-mismatch")
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Nothing is cached: every cell read fetches the row map again and unwraps it.
        HashMap map = (HashMap) getObjects().get(rowIndex);
        ItemLiberacaoTitulo lib = (ItemLiberacaoTitulo) map.get("LIBERACAO");
        Titulo vo = lib.getTitulo();
        Boolean liberacao = (Boolean) map.get("LIBERAR");

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getValorSaldo();
            case 5:
                // With no third-party invoice data, case 5 shows an empty cell.
                if (vo.getInfPagamentoNfTerceiros() != null
                        && vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                }
                return null;
            case 6:
                return vo.getObservacao();
            case 7:
                return getNomeEmpresa(vo);
            case 8:
                // A missing situation shows an empty string rather than null.
                return (vo.getSituacaoTitulo() != null) ? vo.getSituacaoTitulo().getDescricao() : "";
            case 9:
                return liberacao;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap map = (HashMap) getObjects().get(row);
        ItemLiberacaoTitulo lib = (ItemLiberacaoTitulo) map.get("LIBERACAO");

        Boolean liberar = (Boolean) map.get("LIBERAR");
        Titulo vo = lib.getTitulo();
        switch (column) {
            case 9:
                Boolean val = (Boolean) aValue;
                // A row whose flag is currently false accepts any new value. A row already marked
                // may change only while the title's balance is above zero. For example, with
                // LIBERAR true and a balance of 0.0, the message appears and the flag stays. With
                // a balance of 150.0, the change goes through. LIBERAR must hold a non-null
                // Boolean, because it is unboxed here.
                if (!liberar || (liberar && vo.getValorSaldo() > 0.0)) {
                    map.put("LIBERAR", val);
                } else {
                    DialogsHelper.showInfo("Título já possui baixa.");
                }
        }
    }

    /**
     * Uses the trade name of the company's person when it has non-blank text after trimming. A
     * name of only spaces falls back to the person's name.
     */
    private Object getNomeEmpresa(Titulo vo) {
        if (vo.getEmpresa().getPessoa().getNomeFantasia() != null
                && vo.getEmpresa().getPessoa().getNomeFantasia().trim().length() > 0) {
            return vo.getEmpresa().getPessoa().getNomeFantasia();
        } else {
            return vo.getEmpresa().getPessoa().getNome();
        }
    }

    private boolean validaLiberacao() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
