/*
 * Looks up CT-e fiscal models. The single operation reads seven filter values from the request
 * context and passes them unchanged to the model DAO, returning its list as is.
 */
package mentor.service.impl.modelofiscalcte;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceModeloFiscalCte extends Service {

    /**
     * The value matches the method name below, and callers use it as the operation key.
     */
    public static final String FIND_MODELOS_FISCAIS_CTE = "procurarModelosFiscaisCTE";

    /**
     * The attribute keys "natureza", "ufOrigem", "ufDestino", "ufTomador", "catPessoa",
     * "tipoOperacao" and "emp" must match those set by callers. An attribute that is absent
     * reaches the DAO as null.
     */
    public List procurarModelosFiscaisCTE(CoreRequestContext request) throws ExceptionDatabase {
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) request.getAttribute("natureza");
        UnidadeFederativa ufOrigem = (UnidadeFederativa) request.getAttribute("ufOrigem");
        UnidadeFederativa ufDestino = (UnidadeFederativa) request.getAttribute("ufDestino");
        UnidadeFederativa ufTomador = (UnidadeFederativa) request.getAttribute("ufTomador");
        CategoriaPessoa catPessoa = (CategoriaPessoa) request.getAttribute("catPessoa");
        TipoOperacaoCte tp = (TipoOperacaoCte) request.getAttribute("tipoOperacao");
        Empresa emp = (Empresa) request.getAttribute("emp");
        return DAOFactory.getInstance().getModeloFiscalCteDAO().procurarModelosFiscaisCTE(naturezaOperacao, ufOrigem, ufDestino, ufTomador, catPessoa, tp, emp);
    }
}
