/*
 * Table model for rows of ItemManutencaoRotinasPessoas, laid out in 11 columns whose indexes match
 * those assigned by ItemTreinamentoColumnModel. Person, function, vehicle, routine and the two
 * counts are shown read-only. Setting the realization date, observation or additional-info
 * checkbox writes straight into the row object. Column 10 is a button column: its clicks arrive in
 * action, which opens the additional-info dialog for that row and stores its result.
 */
package mentor.gui.frame.rh.rotinasperiodicas.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.rh.rotinasperiodicas.panel.InfoAdicionalRotinaPanel;

import mentorcore.tools.DateUtil;

public class ItemTreinamentoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemTreinamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // The row object is needed only for column 10, whose editability depends on that row's
        // flag.
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return true;
            // Column 9 is reported as editable, and setValueAt stores the checkbox state in the
            // row's flag.
            case 9:
                return true;
            case 10:
                // Ticking column 9 stores SIM in the row, which makes this row's column 10 button
                // editable. Unticking it stores NAO and locks the button again.
                return ToolMethods.isEquals(vo.getPossuiInformacaoAdicional(), EnumConstantsMentorSimNao.SIM.value);
            default:
                return false;
        }

    }

    @Override
    public int getColumnCount() {
        // Always 11, even when the column model hides some columns, because hidden columns still
        // exist at their model index.
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return String.class;  // Pessoa
            case 1:
                return String.class;  // Função
            case 2:
                return String.class;  // Veículo
            case 3:
                return String.class;  // Rotina
            case 4:
                return Long.class;    // Qtd. ocorrencia    
            case 5:
                return Long.class;    // Qtd. Oc. Realizada
            case 6:
                return Date.class;    // Data Realização
            case 7:
                return Date.class;    // Data Vencimento
            case 8:
                return String.class;  // Observação
            case 9:
                return Boolean.class; // Possui Inf. Add
            case 10:
                return ContatoButtonColumn.class;  // Inf. Adicionais
            default:
                return Object.class;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getNome();
                }
                return "";
            case 1:
                if (vo.getFuncao() != null) {
                    return vo.getFuncao().getDescricao();
                }
                return "";
            case 2:
                if (vo.getVeiculo() != null) {
                    // Shows plate and model joined by " - ", for example a plate P and model M
                    // display as "P - M".
                    return vo.getVeiculo().getPlaca() + " - " + vo.getVeiculo().getMarcaModelo();
                }
                return "";
            case 3:
                // Columns 3 and 4 read the routine without a null check, so every row needs a
                // routine.
                return vo.getRotina().getDescricao();
            case 4:
                return vo.getRotina().getNrOcorrencia();
            case 5:
                return vo.getQtdOcorrenciaRealizada();
            case 6:
                return vo.getDataRelizacao();
            case 7:
                return vo.getDataVencimento();
            case 8:
                return vo.getObservacao();
            case 9:
                // Checked only when the flag is non-null and equals 1; null or any other value
                // displays unchecked.
                if ((vo.getPossuiInformacaoAdicional() != null) && vo.getPossuiInformacaoAdicional().equals((short) 1)) {
                    return true;
                }
                return false;
            default:
                // Column 10, the button column, gets null here; its content comes from the column
                // rather than the row.
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);

        switch (column) {
            case 6:
                // The date editor hands over a String, which DateUtil.strToDate turns into the
                // stored date.
                vo.setDataRelizacao(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;
            case 9:
                // Stores the checkbox Boolean as the SIM or NAO value. Columns other than 6, 8 and
                // 9 ignore edits.
                vo.setPossuiInformacaoAdicional(((Boolean) aValue) ? EnumConstantsMentorSimNao.SIM.value : EnumConstantsMentorSimNao.NAO.value);
                break;
        }

    }

    @Override
    public void action(JTable table, int row, int column) {

        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);

        // The dialog works on this row. A null result leaves the row's existing additional info
        // untouched, and any other result replaces it.
        InfoAdicionalRotinaPeriodica infoAdd = InfoAdicionalRotinaPanel.showDados(vo);

        if (infoAdd != null) {
            vo.setInfoAdicionalRotina(infoAdd);
        }

    }

}
