/*
 * Table model for the assets of a settled rental contract, each row an ApuracaoLocacaoContratoBem
 * whose asset data and dates are read through its contract item. The only editable cell is the
 * button column 5. As ContatoButtonColumnListener, this model receives button presses in action,
 * which opens a finder over active managerial account plans and stores the chosen plan on the row.
 * Typed edits are ignored, so the account can change only through that button.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.finder.BaseFilter;

public class ApuracaoLocacaoContratoBemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ApuracaoLocacaoContratoBemTableModel(List objects) {
        super(objects);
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
                return String.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButtonColumn.class;
            case 6:
                return Date.class;
            case 7:
                return Date.class;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Always eight, including date columns 6 and 7, which the column model may leave out.
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContratoBem vo = (ApuracaoLocacaoContratoBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 read through the contract item to its asset, and columns 6 and 7
                // read the contract item's dates, so both must be set on each row.
                return vo.getContratoLocacaoBem().getAtivo().getIdentificador();
            case 1:
                return vo.getContratoLocacaoBem().getAtivo().getCodigo();
            case 2:
                return vo.getContratoLocacaoBem().getAtivo().getNome();
            case 3:
                // Account code and description stay empty until an account is chosen with the
                // button.
                if (vo.getContaGerencial() != null) {
                    return vo.getContaGerencial().getCodigo();
                }
                break;
            case 4:
                if (vo.getContaGerencial() != null) {
                    return vo.getContaGerencial().getDescricao();
                }
                break;
            case 5:
                return "Pesquisar";
            case 6:
                return vo.getContratoLocacaoBem().getDataInicial();
            case 7:
                return vo.getContratoLocacaoBem().getDataFinal();
        }
        return null;
    }

    /**
     * Every edit is discarded; the account is set only through action.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

    @Override
    public void action(JTable jtable, int row, int column) {
        ApuracaoLocacaoContratoBem vo = (ApuracaoLocacaoContratoBem) getObject(row);
        PlanoContaGerencialDAO planoContaGerencialDAO = DAOFactory.getInstance().getPlanoContaGerencialDAO();
        // The finder is limited to plans whose ativo field equals the SIM value.
        PlanoContaGerencial pc = ((PlanoContaGerencial) FinderFrame.findOne(planoContaGerencialDAO, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())))));
        // A null result is reported as an error and leaves the row's current account unchanged.
        if (pc == null) {
            ContatoDialogsHelper.showError("Plano Conta Gerencial não encontrado!");
        } else {
            vo.setContaGerencial(pc);
        }
    }
}
