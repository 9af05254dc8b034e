package mentorcore.utilities.impl.financeiro;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Apoio ao retorno CNAB de cobranca.
 */
public class UtilityRetornoCnab {

    /**
     * A conta contabil do titulo antecipado que o retorno cria: a conta de antecipacao do cliente do
     * titulo ou, sem ela, a conta de antecipacao de clientes das opcoes contabeis.
     */
    public static PlanoConta getPlanoContaAntecipacao(OpcoesContabeis opcoesContabeis, Titulo titulo) throws ExceptionService {
        if (titulo.getPessoa() != null) {
            Cliente cliente = (Cliente) CoreBdUtil.getInstance().getSession()
                    .createQuery("from Cliente c where c.pessoa = :pessoa")
                    .setParameter("pessoa", titulo.getPessoa()).setMaxResults(1).uniqueResult();
            if (cliente != null && cliente.getPlanoContaAntecip() != null) {
                return cliente.getPlanoContaAntecip();
            }
        }
        if (opcoesContabeis != null && opcoesContabeis.getOpcoesContabeisGerContaPessoa() != null
                && opcoesContabeis.getOpcoesContabeisGerContaPessoa().getPlanoAntecipCliente() != null) {
            return opcoesContabeis.getOpcoesContabeisGerContaPessoa().getPlanoAntecipCliente();
        }
        throw new ExceptionService("Primeiro cadastre um Plano de Contas de Antecipação de Clientes no cadastro das Opções Contabeis!");
    }
}
