/*
 * Exposes asset-consumption operations as request handlers: each method reads named attributes
 * from a CoreRequestContext, casts them, and passes them to the consumption DAO or to the
 * generator helper. Each constant's value matches the name of one method. No state is kept between
 * calls, and the DAO is fetched from DAOFactory on every call.
 */
package mentor.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceConsumoAtivo extends Service {

    public static final String FIND_ULTIMO_HODOMETRO_ATIVO_POR_PLACA_POSTERIOR = "findUltimoHodometroAtivoPorPlacaPosterior";
    public static final String FIND_CONSUMOS_POR_NR_DOC_ORIGEM = "findConsumosPorNrDocOrigem";
    public static final String EXISTE_FECHAMENTO_COM_CONSUMO = "existeFechamentoComConsumo";
    public static final String GERAR_CONSUMO_ATIVO_PELA_AUTORIZACAO_CONSUMO_ATIVO = "gerarConsumoAtivoPelaAutorizacaoConsumoAtivo";

    public ConsumoAtivo findUltimoHodometroAtivoPorPlacaPosterior(CoreRequestContext request) {
        // Attributes are cast directly, so a value of another type throws ClassCastException, and
        // a missing one reaches the DAO as null.
        String placa = (String) request.getAttribute("placa");
        Date dataConsumo = (Date) request.getAttribute("dataConsumo");
        return DAOFactory.getInstance().getDAOConsumoAtivo().findUltimoHodometroAtivoPorPlacaPosterior(placa, dataConsumo);
    }

    public List<ConsumoAtivo> findConsumosPorNrDocOrigem(CoreRequestContext request) {
        Long numDocOrigem = (Long) request.getAttribute("numDocOrigem");
        return DAOFactory.getInstance().getDAOConsumoAtivo().findConsumosPorNrDocOrigem(numDocOrigem);
    }

    public FechamentoOrdemServico existeFechamentoComConsumo(CoreRequestContext request) {
        ConsumoAtivo consumoAtivo = (ConsumoAtivo) request.getAttribute("consumoAtivo");
        // Returns a FechamentoOrdemServico rather than a boolean, so callers receive whatever the
        // DAO finds for this consumption.
        return DAOFactory.getInstance().getDAOConsumoAtivo().existeFechamentoComConsumo(consumoAtivo);
    }
    
    public ConsumoAtivo gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(CoreRequestContext request){
        AutConsumoAtivo autConsumoAtivo = (AutConsumoAtivo) request.getAttribute("autConsumoAtivo");
        // A new helper is created on every call, and the ConsumoAtivo it returns is only built
        // here, not saved.
        return new UtilGerarConsumoAtivoPeloAutorizacaoConsumoAtivo().gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(autConsumoAtivo);
    }
}
