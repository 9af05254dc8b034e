package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Helpers of the payment files sent to the banks (CNAB) for payroll titles.
 */
public class UtilityArquivoCnab {

    private static final short ATIVO = 1;

    private UtilityArquivoCnab() {
    }

    /**
     * Whether the title is one of those generated for the payroll (other payroll titles).
     */
    public static boolean findOutrosTitulosFolha(Titulo titulo) throws ExceptionService {
        if (titulo == null || titulo.getIdentificador() == null) {
            return titulo != null && titulo.getGeracaoOutrosTitulosFolha() != null;
        }
        try {
            Number n = (Number) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(g) from GeracaoOutrosTitulosFolha g inner join g.titulos t where t.identificador = :id")
                    .setParameter("id", titulo.getIdentificador())
                    .uniqueResult();
            return n.longValue() > 0 || titulo.getGeracaoOutrosTitulosFolha() != null;
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar os títulos da folha: " + ex.getMessage(), ex);
        }
    }

    /**
     * The salary account of the person that the payment goes to: the first active one of the
     * person's accounts; null when none is active.
     */
    public static ContaSalarioColaborador getContaBancariaAtivaAndPreferencialByPessoa(List<ContaSalarioColaborador> contas) {
        if (contas == null) {
            return null;
        }
        for (ContaSalarioColaborador conta : contas) {
            if (conta.getAtivo() != null && conta.getAtivo() == ATIVO) {
                return conta;
            }
        }
        return null;
    }
}
