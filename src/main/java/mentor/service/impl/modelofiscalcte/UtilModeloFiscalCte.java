/*
 * Derives the origin, destination and payer states of a CT-e from its parties, then queries
 * matching fiscal models through ServiceModeloFiscalCte. It returns an empty list when any of the
 * three states cannot be found. It throws ModeloFiscalCteNotFoundException when the states are
 * known but no model matches.
 */
package mentor.service.impl.modelofiscalcte;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilModeloFiscalCte {

    /**
     * The payer's state comes from its person's address. The origin prefers the shipper (exp) and
     * falls back to the sender person in rem. The destination prefers the receiver (rec) and falls
     * back to the recipient person in rem. For example, with exp null and a rem whose sender lives
     * in some state, that state becomes the origin.
     */
    public static List buscarModelosFiscaisCte(NaturezaOperacao nat, RemetenteDestinatarioFrete rem, UnidadeFatTransporte exp, UnidadeFatTransporte rec, UnidadeFatCliente tom, TipoOperacaoCte tp, Empresa empresa) throws ExceptionService, ModeloFiscalCteNotFoundException {
        UnidadeFederativa ufOrigem = null;
        UnidadeFederativa ufDestino = null;
        UnidadeFederativa ufTomador = null;

        if (tom != null) {
            ufTomador = tom.getPessoa().getEndereco().getCidade().getUf();
        }

        if (exp != null) {
            ufOrigem = exp.getEndereco().getCidade().getUf();
        } else if ((rem != null) && (rem.getPessoaRemetente() != null)) {
            ufOrigem = rem.getPessoaRemetente().getEndereco().getCidade().getUf();
        }

        if (rec != null) {
            ufDestino = rec.getEndereco().getCidade().getUf();
        } else if ((rem != null) && (rem.getPessoaDestinatario() != null)) {
            ufDestino = rem.getPessoaDestinatario().getEndereco().getCidade().getUf();
        }

        // The fiscal model query runs only when all three states are known. Otherwise no query is
        // made, and control falls through to the empty list at the end.
        if ((ufOrigem != null) && (ufDestino != null) && (ufTomador != null)) {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ufOrigem", ufOrigem);
            request.setAttribute("ufDestino", ufDestino);
            request.setAttribute("ufTomador", ufTomador);
            request.setAttribute("tipoOperacao", tp);
            // The person category is read from rem, not from the payer or the shipper.
            request.setAttribute("catPessoa", rem.getCategoriaPessoa());
            request.setAttribute("natureza", nat);
            request.setAttribute("emp", empresa);

            List modelos = (List) ServiceFactory.getServiceModeloFiscalCte().execute(request, ServiceModeloFiscalCte.FIND_MODELOS_FISCAIS_CTE);

            // A null or empty result does not return; it falls through to the exception below,
            // whose message lists the filters that were applied.
            if ((modelos != null) && (!modelos.isEmpty())) {
                return modelos;
            }

            String message = "Nenhum Modelo Fiscal Cte encontrado de acordo:\n*Natureza de Operação Informada; *UF Tomador; *UF Destino; *UF Origem; *Empresa; \n*Categoria de Pessoa do Remetente Destinatario; ";
            throw new ModeloFiscalCteNotFoundException(message);

        }
        return new ArrayList();
    }
}
