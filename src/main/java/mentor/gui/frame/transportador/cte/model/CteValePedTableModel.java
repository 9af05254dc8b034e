/*
 * Shows the toll-voucher recharges of a CT-e in eight columns. The columns are the card issuer's
 * id, name and CNPJ, the card number, the receipt number, and the payer's id, name and CNPJ.
 * getValueAt reaches the issuer through the card and each CNPJ through the person's complemento.
 * An edit of the payer id goes through findPessoa, which loads the person and shows lookup
 * failures in a dialog.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Toll vouchers of the CT-e: each row a recharge of a toll card (RecargaCartaoValePed), whose
 * card's issuer supplies the voucher; the purchase receipt number and the id of the one
 * responsible for paying it are typed in the table. Column 3 (the card) is not shown.
 */
public class CteValePedTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(CteValePedTableModel.class);

    /**
     * Column classes by index; the array's length is the column count, so a new column needs an
     * entry here and a case in getValueAt.
     */
    private final Class[] types = {Long.class, String.class, String.class, String.class, String.class, Long.class, String.class, String.class};

    public CteValePedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the receipt number (4) and the payer id (5) are editable, and only when the base
        // model also allows it; the other columns are derived from the card or the payer.
        return (columnIndex == 4 || columnIndex == 5) && super.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RecargaCartaoValePed vo = (RecargaCartaoValePed) getObject(rowIndex);
        // A recharge with no card gives null in every issuer column and in the card number instead
        // of failing.
        Pessoa emissor = vo.getCartaoValePedagio() != null ? vo.getCartaoValePedagio().getEmissor() : null;
        switch (columnIndex) {
            case 0:
                return emissor != null ? emissor.getIdentificador() : null;
            case 1:
                return emissor != null ? emissor.getNome() : null;
            case 2:
                return cnpj(emissor);
            case 3:
                return vo.getCartaoValePedagio() != null ? vo.getCartaoValePedagio().getNumeroCartao() : null;
            case 4:
                return vo.getNumeroComprovante();
            case 5:
                return vo.getResponsavel() != null ? vo.getResponsavel().getIdentificador() : null;
            case 6:
                return vo.getResponsavel() != null ? vo.getResponsavel().getNome() : null;
            case 7:
                return cnpj(vo.getResponsavel());
            default:
                return null;
        }
    }

    /**
     * CNPJ from the person's complemento; null when the person or the complemento is missing, so
     * columns 2 and 7 stay blank.
     */
    private String cnpj(Pessoa pessoa) {
        return pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getCnpj() : null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        RecargaCartaoValePed vo = (RecargaCartaoValePed) getObject(rowIndex);
        if (columnIndex == 4) {
            vo.setNumeroComprovante((String) aValue);
        } else if (columnIndex == 5) {
            // A typed id replaces the payer with the loaded person; a null, zero or negative id,
            // or a failed lookup, sets the payer to null.
            vo.setResponsavel(findPessoa((Long) aValue));
        }
        // The whole row is refreshed because the payer's name and CNPJ (columns 6 and 7) change
        // along with the id.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    private Pessoa findPessoa(Long idPessoa) {
        if (idPessoa == null || idPessoa <= 0) {
            return null;
        }
        try {
            return PessoaUtilities.findPessoa(idPessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch (ExceptionNotActive ex) {
            DialogsHelper.showError("Pessoa inativa.");
        }
        // Each of the three failures shows its own dialog, only the service error is logged, and
        // all of them end with null.
        return null;
    }
}
