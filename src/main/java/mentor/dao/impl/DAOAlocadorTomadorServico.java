package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO das alocacoes dos colaboradores aos tomadores de servico.
 */
public class DAOAlocadorTomadorServico extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AlocadorTomadorServico.class;
    }

    /**
     * Os movimentos da "abertura" da empresa logada que ainda nao estao alocados a outro tomador
     * que nao o "tomador" nessa abertura, por nome do colaborador.
     */
    public List findMovimentosPeriodoCentroCusto(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        TomadorServicoRh tomador = (TomadorServicoRh) request.getAttribute("tomador");
        Query q = getSession().createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.empresa = :empresa"
                + " and not exists (select i from ItemAlocadorTomadorServico i where i.movimentoFolha = m"
                + " and i.alocadorTomador.aberturaPeriodo = :abertura and i.alocadorTomador.tomador <> :tomador)"
                + " order by m.colaborador.pessoa.nome");
        q.setEntity("abertura", abertura);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("tomador", tomador);
        return q.list();
    }

    /**
     * Os eventos da folha dos colaboradores alocados ao tomador, uma linha por item: ID_COLABORADOR,
     * COLABORADOR, NUMERO_REGISTRO, ID_MOVIMENTO_FOLHA, dataFinalAbertura, CODIGO_EVENTO, EVENTO,
     * TIPO_EVENTO, REFERENCIA e VALOR.
     */
    public List listagemFolhaPagamento(AlocadorTomadorServico alocador) {
        Query q = getSession().createQuery("select c.identificador as ID_COLABORADOR, p.nome as COLABORADOR, c.numeroRegistro as NUMERO_REGISTRO,"
                + " m.identificador as ID_MOVIMENTO_FOLHA, a.dataFinal as dataFinalAbertura, e.codigo as CODIGO_EVENTO,"
                + " e.descricao as EVENTO, e.tipoEvento as TIPO_EVENTO, it.referencia as REFERENCIA, it.valor as VALOR"
                + " from ItemAlocadorTomadorServico i inner join i.movimentoFolha m inner join m.aberturaPeriodo a inner join m.colaborador c"
                + " inner join c.pessoa p inner join m.itensMovimentoFolha it left join it.eventoColaborador ec left join ec.tipoCalculoEvento tce left join tce.evento e"
                + " where i.alocadorTomador = :alocador order by p.nome, e.codigo");
        q.setEntity("alocador", alocador);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
