/*
 * Backs the third-party cheque compensation grid, where each row is a CompensacaoChequeTerceiros
 * shown across eleven columns. The columns hold cheque data, the compensation date and type, the
 * payer, the plan account and the linked title. Columns 5 to 7 report as editable, but setValueAt
 * stores only the date (5) and the type (6). After either edit, setOthers copies the edited row's
 * values into every row still missing them, so filling one row fills the blanks across the whole
 * list.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ChequeTercCompensTableModel extends StandardTableModel {

    /**
     * Column 6 is declared as String, but getValueAt returns the TipoCompensacaoChTerceiros object
     * itself. Column 10 holds the title's identifier.
     */
    Class[] types = new Class[]{
            Long.class, Date.class, Date.class, String.class,
            Double.class, Date.class, String.class, String.class, String.class, String.class, Long.class
    };

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Column 7 reports as editable, but setValueAt has no case for it, so an edit there changes
     * nothing in the row.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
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
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            default:
                return false;
        }
    }

    public ChequeTercCompensTableModel(List objects) {
        super(objects);
    }

    /**
     * The flag is ignored, so this is the same as the one-argument constructor.
     */
    public ChequeTercCompensTableModel(List objects, boolean showColunsCompCheque) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a non-null Cheque, since columns 0 to 4 and 8 call through it without
        // a check.
        CompensacaoChequeTerceiros vo = (CompensacaoChequeTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCheque().getIdentificador();
            case 1:
                return vo.getCheque().getDataEntrada();
            case 2:
                return vo.getCheque().getDataVencimento();
            case 3:
                // Joins bank, branch, account and number with " / ", for example 001 / 1234 / 5678
                // / 99. A null part prints as "null".
                return vo.getCheque().getBanco() + " / "
                        + vo.getCheque().getAgencia() + " / " + vo.getCheque().getContaCorrente() + " / " + vo.getCheque().getNumero();
            case 4:
                return vo.getCheque().getValor();
            case 5:
                return vo.getDataCompensacao();
            case 6:
                return vo.getTipoCompensacaoChTerceiros();
            case 7:
                // Shows a fixed label that is the same for every row.
                return "Pesquisar";
            case 8: {
                if (vo.getCheque().getPessoa() != null) {
                    return vo.getCheque().getPessoa().getIdentificador() + " - " + vo.getCheque().getPessoa().getNome();
                } else {
                    return "";
                }
            }
            case 9: {
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getCodigo() + " - " + vo.getPlanoConta().getDescricao();
                } else {
                    return "";
                }
            }
            case 10: {
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getIdentificador();
                } else {
                    // Unlike columns 8 and 9, a missing title gives null here, not an empty
                    // String.
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Reads the row from the same list that setOthers walks afterwards.
        CompensacaoChequeTerceiros vo = (CompensacaoChequeTerceiros) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 5:
                // The incoming value must be a String that DateUtil.strToDate reads. A value of
                // any other type throws ClassCastException.
                Date data = DateUtil.strToDate((String) aValue);
                if (data != null
                        && data.before(vo.getCheque().getDataEntrada())) {
                    ContatoDialogsHelper.showError("A data deve ser maior ou igual a data do Cheque!");
                    vo.setDataCompensacao(null);
                } else {
                    vo.setDataCompensacao(data);
                }
                // Runs even after a rejected date. With the date cleared, it copies no date but
                // still spreads this row's type to rows that have none.
                setOthers(getObjects(), vo);
                break;
            case 6:
                // The combo editor is expected to supply a TipoCompensacaoChTerceiros, and any
                // other class throws ClassCastException.
                vo.setTipoCompensacaoChTerceiros((TipoCompensacaoChTerceiros) aValue);
                setOthers(getObjects(), vo);
                break;
        }
    }

    /**
     * Fills only null date and type fields and never overwrites values already set. For example,
     * take rows A and C with no date and row B dated. Setting A to date D also sets C to D, while
     * B keeps its own date.
     */
    private void setOthers(List<CompensacaoChequeTerceiros> objects, CompensacaoChequeTerceiros base) {
        for (CompensacaoChequeTerceiros ob : objects) {
            if (ob.getDataCompensacao() == null) {
                ob.setDataCompensacao(base.getDataCompensacao());
            }
            if (ob.getTipoCompensacaoChTerceiros() == null) {
                ob.setTipoCompensacaoChTerceiros(base.getTipoCompensacaoChTerceiros());
            }
        }
    }
}
