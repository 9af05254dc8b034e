/*
 * Adapts a list of TipoPontoControleAtivo rows to a three-column table. The identifier and
 * description are read from the linked TipoPontoControle, and the Ativo checkbox is stored as a
 * short 1 or 0. Only the checkbox column can be edited, and only while the current screen is not
 * in state 0. Writing the checkbox first asks EquipamentoUtilities whether the row's equipment has
 * a parent. If it does, or if that check throws, an error dialog is shown and the flag keeps its
 * old value.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import contato.dialog.ContatoDialogsHelper;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.exceptions.ExceptionService;

public class EquipamentoTipoPontoControleTableModel extends StandardTableModel {

    public EquipamentoTipoPontoControleTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 2 reports Boolean so the table draws the Ativo flag as a checkbox; any index outside
     * 0 to 2 falls back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Assumes the main frame's body content is a BasePanel; the cast fails for any other panel
        // type.
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        TipoPontoControleAtivo vo = (TipoPontoControleAtivo) getObject(rowIndex);
        // no editing while the screen is in its initial (read-only) state
        if (basePanel.getCurrentState() == 0) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoPontoControleAtivo vo = (TipoPontoControleAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoPontoControle().getIdentificador();
            case 1:
                return vo.getTipoPontoControle().getDescricao();
            case 2:
                // Maps the stored short to a boolean: 1 is checked, and any other value, such as 0
                // or 2, shows unchecked.
                return vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only column 2 is written; values for other columns are ignored, which matches
        // isCellEditable.
        TipoPontoControleAtivo vo = (TipoPontoControleAtivo) getObject(row);
        switch (column) {
            case 2:
                try {
                    if (vo != null && vo.getEquipamento() != null && EquipamentoUtilities.equipamentoTemPai(vo.getEquipamento())) {
                        ContatoDialogsHelper.showError("Não é possível ativar/inativar um Tipo Ponto de Controle de um Ativo Sub Componente!");
                    } else {
                        vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                    }
                } catch (ExceptionService ex) {
                    ContatoDialogsHelper.showError("Erro ao verificar se o Equipamento é um Sub Componente!");
                }
                break;
        }
    }
}
