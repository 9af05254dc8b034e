/*
 * Shows ApuracaoLocacaoContrato records read-only in a four-column table: the kind of fiscal
 * document, its number, its emission date and a computed total. The document is looked up in a
 * fixed order: the record's own Rps, then its NotaContratoLocacao, then the Rps of its
 * GrupoApuracao, then that group's Nota. The total is not stored on the record; getValorTotal sums
 * it from the record's asset events and function entries each time the cell is read.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ContratoApuracoesTableModel extends StandardTableModel {

    public ContratoApuracoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return String.class;
        case 1:
            return Long.class;
        case 2:
            return Date.class;
        case 3:
            return Double.class;
        default:
            return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            if (vo != null) {
                // A direct Rps always gives "Rps". A group Rps counts only when there is no direct
                // note. A direct note or a group Nota gives "Nota". With none of these the cell is
                // empty.
                if ((vo.getRps() != null) || ((vo.getNotaContratoLocacao() == null) && (vo.getGrupoApuracao() != null) && (vo.getGrupoApuracao().getRps() != null))) {
                    return "Rps";
                } else if ((vo.getNotaContratoLocacao() != null) || ((vo.getGrupoApuracao() != null) && (vo.getGrupoApuracao().getNota() != null))) {
                    return "Nota";
                }
            }
            return "";
        case 1:
            if (vo != null) {
                // Number and date come from the first document found in that order and stay null
                // when none is linked.
                if (vo.getRps() != null) {
                    return vo.getRps().getNumero();
                } else if (vo.getNotaContratoLocacao() != null) {
                    return vo.getNotaContratoLocacao().getNumero();
                } else if ((vo.getGrupoApuracao() != null) && (vo.getGrupoApuracao().getRps() != null)) {
                    return vo.getGrupoApuracao().getRps().getNumero();
                } else if ((vo.getGrupoApuracao() != null) && (vo.getGrupoApuracao().getNota() != null)) {
                    return vo.getGrupoApuracao().getNota().getNumero();
                }
            }
            return null;
        case 2:
            if (vo != null) {
                if (vo.getRps() != null) {
                    return vo.getRps().getDataEmissao();
                } else if (vo.getNotaContratoLocacao() != null) {
                    return vo.getNotaContratoLocacao().getDataEmissao();
                } else if ((vo.getGrupoApuracao() != null) && (vo.getGrupoApuracao().getRps() != null)) {
                    return vo.getGrupoApuracao().getRps().getDataEmissao();
                } else if ((vo.getGrupoApuracao() != null) && (vo.getGrupoApuracao().getNota() != null)) {
                    return vo.getGrupoApuracao().getNota().getDataEmissao();
                }
            }
            return null;
        case 3:
            if (vo != null) {
                return getValorTotal(vo);
            }
            return null;
        }
        return null;
    }

    /**
     * Sums valorTotal over every event of every asset in the settlement, skipping null event
     * totals, then adds the total of each function entry. For example, events of 100 and 50 plus
     * one function entry of 30 give 180.0, and with no entries at all the result is 0.0.
     */
    private Double getValorTotal(ApuracaoLocacaoContrato vo) {
        Double valorTotal = 0d;
        for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : vo.getApuracaoLocacaoContratoBem()) {
            for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                if (apuracaoLocacaoContratoBemEvento.getValorTotal() != null) {
                    valorTotal += apuracaoLocacaoContratoBemEvento.getValorTotal();
                }
            }
        }
        for (ApuracaoLocacaoContratoFuncao apuracaoLocacaoContratoFuncao : vo.getApuracaoLocacaoContratoFuncao()) {
            valorTotal += apuracaoLocacaoContratoFuncao.getValorTotal();
        }
        return valorTotal;
    }
}
