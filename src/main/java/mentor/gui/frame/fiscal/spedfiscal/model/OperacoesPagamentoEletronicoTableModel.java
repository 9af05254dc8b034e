/*
 * Editable table model over SpedFiscalOperacaoPagEletronico rows. Each row links a payment
 * institution and a transaction intermediary to three totals. A person can be set in two ways.
 * Typing an id in column 0 or 4 is resolved by setValueAt through ServicePessoaImpl. Clicking
 * button column 3 or 7 is handled by action, which opens a person finder. Columns 1 and 5 are
 * read-only and show the chosen person's name and CNPJ; columns 8–10 edit the Double totals
 * directly.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementorservice.service.impl.pessoa.ServicePessoaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class OperacoesPagamentoEletronicoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public OperacoesPagamentoEletronicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 3 and 7 report ContatoButtonColumn so the table can handle them as button cells;
        // indexes 2 and 6 have no view column and fall back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 3:
                return ContatoButtonColumn.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The id, button and total columns are editable; the name/CNPJ columns (1 and 5) and any
        // other index are not.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return false;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;

            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SpedFiscalOperacaoPagEletronico vo = (SpedFiscalOperacaoPagEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no institution, the id reads 0L rather than null, so the id cell shows 0.
                if (vo.getPessoaInstituicaoPagamento() != null) {
                    return vo.getPessoaInstituicaoPagamento().getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                if (vo.getPessoaInstituicaoPagamento() != null) {
                    // Builds a "name / CNPJ" string, for example "Bank X / 12345678000199". This
                    // requires the person to have a complemento.
                    return vo.getPessoaInstituicaoPagamento().getNome() + " / " + vo.getPessoaInstituicaoPagamento().getComplemento().getCnpj();
                } else {
                    return "";
                }
            case 4:
                if (vo.getPessoaIntermediadorTransacao() != null) {
                    return vo.getPessoaIntermediadorTransacao().getIdentificador();
                } else {
                    return 0L;
                }
            case 5:
                if (vo.getPessoaIntermediadorTransacao() != null) {
                    return vo.getPessoaIntermediadorTransacao().getNome() + " / " + vo.getPessoaIntermediadorTransacao().getComplemento().getCnpj();
                } else {
                    return "";
                }
            case 8:
                // Columns 3 and 7 have no case, so the button cells return null.
                return vo.getValorTotalVendaPrestacaoServicos();
            case 9:
                return vo.getValorTotalIss();
            case 10:
                return vo.getValorTotalOutros();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        SpedFiscalOperacaoPagEletronico vo = (SpedFiscalOperacaoPagEletronico) getObject(row);
        switch (column) {
            case 0:
                // A null edit leaves the current institution unchanged. An id of 0 or less makes
                // getPessoaFromId return null, which clears it.
                if (aValue != null) {
                    vo.setPessoaInstituicaoPagamento(getPessoaFromId(aValue));
                }
                break;
            case 4:
                if (aValue != null) {
                    vo.setPessoaIntermediadorTransacao(getPessoaFromId(aValue));
                }
                break;
            case 8:
                // The casts rely on the editors producing Double values, matching getColumnClass
                // for columns 8–10.
                vo.setValorTotalVendaPrestacaoServicos((Double) aValue);
                break;
            case 9:
                vo.setValorTotalIss((Double) aValue);
                break;
            case 10:
                vo.setValorTotalOutros((Double) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        SpedFiscalOperacaoPagEletronico vo = (SpedFiscalOperacaoPagEletronico) getObject(row);
        // Routes button clicks by column: 3 picks the institution, 7 picks the intermediary, and
        // any other column does nothing.
        if (column == 3) {
            this.setPessoaInstPagamento(vo);
        } else if (column == 7) {
            this.setPessoaIntermediador(vo);
        }
    }

    private void setPessoaInstPagamento(SpedFiscalOperacaoPagEletronico vo) {
        // Opens the person finder; if it returns null, the row keeps its current institution.
        Pessoa p = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            vo.setPessoaInstituicaoPagamento(p);
        }
    }

    private void setPessoaIntermediador(SpedFiscalOperacaoPagEletronico vo) {
        Pessoa p = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            vo.setPessoaIntermediadorTransacao(p);
        }
    }

    private Pessoa getPessoaFromId(Object aValue) {
        String aux = aValue.toString();
        // Parses the value's text, so both the Long 42 and the String "42" give 42. Text that is
        // not a number throws NumberFormatException.
        Long id = Long.parseLong(aux);
        if (id > 0) {
            // Looks up the person service bean from the application context on every call.
            ServicePessoaImpl service = ConfApplicationContext.getBean(ServicePessoaImpl.class);
            Pessoa p = service.get(id);
            // An unknown id shows a notice but still returns null, which clears the person. For
            // example, typing 999 with no match afterwards shows 0 and an empty name in that row.
            if (p == null) {
                DialogsHelper.showInfo("Nenhuma pessoa encontrada com este identificador!");
            }
            return p;
        } else {
            return null;
        }

    }

}
