/*
 * Resolves an active supplier billing unit from a CNPJ and a state registration taken from the
 * request, tolerating leading-zero differences in the registration. Chart-of-accounts updates are
 * delegated to the supplier DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.unidadefatfornecedor.ServiceUnidadeFatFornecedorImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import mentor.service.Service;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FornecedorService extends Service {

    public static final String FIND_FORNECEDORES = "findFornecedores";

    public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaFornecedor";

    /**
     * Obtained from the Spring context once per instance, when the service is constructed.
     */
    private final ServiceUnidadeFatFornecedorImpl serviceUnidadeFatFornecedorImpl = Context.get(ServiceUnidadeFatFornecedorImpl.class);

    /**
     * The value is the method name getUnidadeFaturamento, not the constant's own wording.
     */
    public static final String FIND_UNIDADE_FAT_FORN_CNPJ_INSC_EST = "getUnidadeFaturamento";

    public UnidadeFatFornecedor getUnidadeFaturamento(CoreRequestContext context) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {

        String cnpj = (String) context.getAttribute("cnpj");
        String inscEst = (String) context.getAttribute("inscricaoEstadual");

        // Up to five lookups run in order: the exact registration, the registration with leading
        // zeros stripped, then three padded retries. The first non-null hit wins.
        UnidadeFatFornecedor unidadeFatForn = serviceUnidadeFatFornecedorImpl.getCNPJInscEstAtivo(cnpj, inscEst);

        if (unidadeFatForn == null) {
            inscEst = ToolString.removerZerosAEsquerda(inscEst);
            unidadeFatForn = serviceUnidadeFatFornecedorImpl.getCNPJInscEstAtivo(cnpj, inscEst);
        }

        if (unidadeFatForn == null) {
            // retry with the registration padded by one more zero each time, up to three
            int i = 4;
            int j = 1;
            for (; j < i; ) {
                // Each pass lengthens the current value by one zero, so a stripped "123" is tried
                // at lengths 4, 5 and 6.
                inscEst = ToolString.completaZeros(inscEst, 1 + inscEst.length(), true);
                unidadeFatForn = serviceUnidadeFatFornecedorImpl.getCNPJInscEstAtivo(cnpj, inscEst);

                if (unidadeFatForn != null) {
                    break;
                }
                j++;
            }
        }

        if (unidadeFatForn == null) {
            // If every lookup fails, the message reports the last registration tried, which is the
            // most padded form and not the caller's input.
            throw new ExceptionService("Fornecedor não encontrado na base de dados. CNPJ: " + cnpj + ", Inscricao Estadual: " + inscEst);
        }

        // A found unit is still rejected unless the supplier's person has ativo equal to 1; any
        // other value raises FornecedorNotActiveException.
        if (unidadeFatForn.getFornecedor().getPessoa().getAtivo().shortValue() != 1) {
            throw new FornecedorNotActiveException("Fornecedor inativo.");
        }
        return unidadeFatForn;
    }

    public Object atualizarPlanoContaFornecedor(CoreRequestContext coreRequestContext) throws ExceptionDatabase {
        // The whole context goes to the DAO, which picks its own inputs from it.
        return CoreDAOFactory.getInstance().getDAOFornecedor().atualizarPlanoConta(coreRequestContext);
    }
}
