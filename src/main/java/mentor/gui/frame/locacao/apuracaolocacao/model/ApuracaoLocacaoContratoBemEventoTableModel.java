/*
 * Table model for the charge events of one settled asset, each row an
 * ApuracaoLocacaoContratoBemEvento. Rows without a linked charge event are manual entries: their
 * observation, value and discount can be typed in, and the totals are recomputed on each edit.
 * Rows tied to an event take their type and control point from it and allow only observation and
 * discount to change. They allow nothing at all while the current BasePanel reports state 0. Edits
 * are written straight into the row objects.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

public class ApuracaoLocacaoContratoBemEventoTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoBemEventoTableModel(List objects) {
        super(objects);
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
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Looked up on every call; the main frame's current content is cast to BasePanel.
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        ApuracaoLocacaoContratoBemEvento vo = (ApuracaoLocacaoContratoBemEvento) getObject(rowIndex);
        // Manual rows stay editable in columns 2, 4 and 6 whatever the panel state.
        if(vo.getEventoCobrancaLocacao() == null){
            switch (columnIndex) {
                case 2:
                    return true;
                case 4:
                    return true;
                case 6:
                    return true;
            }
            return false;
        }else{
            // Event rows are read-only in state 0. In any other state only observation and
            // discount can be edited, because value and total come from the event.
            if(basePanel.getCurrentState() == 0){
                return false;
            }
            switch (columnIndex) {
                case 2:
                    return true;
                case 6:
                    return true;
            }
            return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContratoBemEvento vo = (ApuracaoLocacaoContratoBemEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Maps the event's charge type code: 0 is Diário, 1 Semanal, 2 Mensal, 3 Ponto de
                // Controle. A missing event shows Manual, and any other code reaches the break and
                // yields null.
                if(vo.getEventoCobrancaLocacao() != null && vo.getEventoCobrancaLocacao().getTipoCobrancaLocacao().shortValue() == 0)
                    return "Diário";
                else if(vo.getEventoCobrancaLocacao() != null && vo.getEventoCobrancaLocacao().getTipoCobrancaLocacao().shortValue() == 2)
                    return "Mensal";
                else if(vo.getEventoCobrancaLocacao() != null && vo.getEventoCobrancaLocacao().getTipoCobrancaLocacao().shortValue() == 1)
                    return "Semanal";
                else if(vo.getEventoCobrancaLocacao() != null && vo.getEventoCobrancaLocacao().getTipoCobrancaLocacao().shortValue() == 3)
                    return "Ponto de Controle";
                else if(vo.getEventoCobrancaLocacao() == null)
                    return "Manual";
                break;
            case 1:
                // Empty for manual rows and for events without a control point type.
                if (vo.getEventoCobrancaLocacao() != null && vo.getEventoCobrancaLocacao().getTipoPontoControle()!= null) {
                    return vo.getEventoCobrancaLocacao().getTipoPontoControle().getDescricao();
                }
                break;
            case 2:
                return vo.getObservacao();
            case 3:
                return vo.getReferencia();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getValorTotal();
            case 6:
                return vo.getValorDesconto();
            case 7:
                return vo.getValorTotalLiquido();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ApuracaoLocacaoContratoBemEvento vo = (ApuracaoLocacaoContratoBemEvento) getObject(row);
        if(vo.getEventoCobrancaLocacao() == null){
            switch (column) {
                case 2:
                    // Clearing the cell stores an empty string rather than null.
                    vo.setObservacao(aValue != null ? (String) aValue : "");
                    break;
                case 4:
                    // For a manual row the total equals the value entered. Example: value 100.0
                    // with discount 15.0 gives a net total of 85.0. A new manual row has no value
                    // or discount yet; either counts as 0.0.
                    vo.setValor(aValue != null ? (Double) aValue : 0.0);
                    vo.setValorTotal(vo.getValor());
                    vo.setValorTotalLiquido(vo.getValorTotal() - (vo.getValorDesconto() != null ? vo.getValorDesconto() : 0.0));
                    break;
                case 6:
                    // A discount edit keeps the current total and recomputes only the net.
                    // Example: total 100.0 with discount 30.0 gives 70.0, and a row with no total
                    // yet gives -30.0.
                    vo.setValorDesconto(aValue != null ? (Double) aValue : 0.0);
                    vo.setValorTotalLiquido((vo.getValorTotal() != null ? vo.getValorTotal() : 0.0) - vo.getValorDesconto());
                    break;
            }
        }else{
            switch (column) {
                case 2:
                    vo.setObservacao(aValue != null ? (String) aValue : "");
                    break;
                case 6:
                    // For event rows the total is left as is. Example: total 250.0 with discount
                    // 50.0 sets the net total to 200.0, and an emptied cell resets the discount to
                    // 0.0, so the net equals the total.
                    vo.setValorDesconto(aValue != null ? (double) aValue : 0.0);
                    vo.setValorTotalLiquido(vo.getValorTotal() - vo.getValorDesconto());
                    break;
            }
        }
    }

}
