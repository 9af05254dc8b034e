/*
 * Single-order methods query or save orders through Hibernate and the order DAO, reading "ativo",
 * "empresa", "isFechada", "codigo", "ordemServico" and "ordensServico". The two listings share the
 * CONSULTA projection and the base ranges of filtrosComuns. Each listing adds its own ranges and
 * ordering before ConsultaListagem runs the query and prints the named report. Saving with closing
 * changes the passed orders and their closings in place before each save.
 */
package mentorcore.service.impl.manutencequipamentos;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Maintenance orders: finding them by code or by asset, saving them (with their closing) and
 * their listings by asset and with their cost (the value of the asset consumptions of the order).
 */
public class ServiceOrdemServico extends CoreService {

    /**
     * Left joins keep an order that lacks equipment, service type, sector or another link, with
     * nulls in those columns. The aliases eq, ts, se, e, sol, resp, loc, tpe and cc are the ones
     * the faixa calls below filter on, so renaming one means changing them too. The correlated
     * subquery sums the order's consumption items, and coalesce turns an order without items into
     * a cost of 0.0 rather than null.
     */
    private static final String CONSULTA = "select new map(o.codigo as codigo, o.dataEmissao as dataEmissao,"
            + " o.dataPrevisao as dataPrevisao, eq.identificador as idAtivo, eq.nome as ativo, ts.nome as tipoServico,"
            + " se.descricao as setorExecutante, o.descricaoServico as descricaoServico, o.status as status,"
            + " (select coalesce(sum(ic.valorTotal), 0.0) from ItemConsumoAtivo ic where ic.consumoAtivo.ordemServico = o) as custo)"
            + " from OrdemServico o left join o.equipamento eq left join o.tipoServico ts left join o.setorExecutante se"
            + " left join o.empresa e left join o.solicitante sol left join o.responsavel resp left join eq.localizacaoAtivo loc"
            + " left join eq.tipoEquipamento tpe left join o.centroCusto cc where 1 = 1";

    /**
     * The orders of the asset ("ativo", its identifier) and company, the open ones when
     * "isFechada" is false, the closed ones otherwise.
     */
    public List<OrdemServico> findOrdemServicoPorAtivo(CoreRequestContext request) {
        // A missing isFechada counts as false, so the open orders come back; only Boolean.TRUE
        // selects the closed ones. "ativo" is compared with the equipment's identifier, not the
        // entity.
        Boolean fechada = request.getAttribute("isFechada");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from OrdemServico o where o.equipamento.identificador = :ativo"
                + " and o.empresa = :empresa and o.status = :status order by o.codigo");
        q.setParameter("ativo", request.getAttribute("ativo"));
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setShort("status", Boolean.TRUE.equals(fechada) ? EnumConstStatusOrdemServico.FECHADA.getValue()
                : EnumConstStatusOrdemServico.ABERTO.getValue());
        return q.list();
    }

    /**
     * Capping at one row stops uniqueResult from failing when several orders share a code. With no
     * ordering, which of them comes back is not fixed; null comes back when none matches.
     */
    public OrdemServico findOrdemServicoPorCodigo(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from OrdemServico o where o.codigo = :codigo");
        q.setParameter("codigo", request.getAttribute("codigo"));
        q.setMaxResults(1);
        return (OrdemServico) q.uniqueResult();
    }

    public OrdemServico saveOrdemServico(CoreRequestContext request) throws ExceptionDatabase {
        return (OrdemServico) CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(request.getAttribute("ordemServico"));
    }

    /**
     * Saves the orders with their closing: an order whose closing is marked closed becomes
     * closed.
     */
    public List<OrdemServico> saveOrdensServicoComFechamento(CoreRequestContext request) throws ExceptionDatabase {
        List<OrdemServico> salvas = new ArrayList<>();
        for (OrdemServico os : (List<OrdemServico>) request.getAttribute("ordensServico")) {
            FechamentoOrdemServico fechamento = os.getFechamentoOrdemServico();
            if (fechamento != null) {
                // The back-reference to the order is set before saving, so the closing points at
                // this order even if it arrived without it.
                fechamento.setOrdemServico(os);
                // The company and registration date are filled from the order and the current time
                // only when missing; values already present are kept.
                if (fechamento.getEmpresa() == null) {
                    fechamento.setEmpresa(os.getEmpresa());
                }
                if (fechamento.getDataCadastro() == null) {
                    fechamento.setDataCadastro(new Date());
                }
                // The null check comes first because comparing a null osFechada with 1 would unbox
                // it and throw. Any value other than 1 leaves the status untouched, so a closing
                // never reopens an order.
                if (fechamento.getOsFechada() != null && fechamento.getOsFechada() == 1) {
                    os.setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
                }
            }
            // Each order is saved whether or not it has a closing; an exception from the DAO ends
            // the loop, leaving later orders unsaved.
            salvas.add((OrdemServico) CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(os));
        }
        return salvas;
    }

    /**
     * Adds the equipment, company, requester, responsible and asset-location ranges to the common
     * ones and sorts by order code.
     */
    public JasperPrint gerarListaCustoOrdemServico(CoreRequestContext request) throws Exception {
        List<Map<String, Object>> dados = filtrosComuns(request)
                .faixa("FILTRAR_EQUIPAMENTO", "eq.identificador", "EQUIPAMENTO_INICIAL", "EQUIPAMENTO_FINAL")
                .faixa("FILTRAR_EMPRESA", "e.identificador", "EMPRESA_INICIAL", "EMPRESA_FINAL")
                .faixa("FILTRAR_SOLICITANTE", "sol.identificador", "SOLICITANTE_INICIAL", "SOLICITANTE_FINAL")
                .faixa("FILTRAR_RESPONSAVEL", "resp.identificador", "RESPONSAVEL_INICIAL", "RESPONSAVEL_FINAL")
                .faixa("FILTRAR_LOCALIZACAO_ATIVO", "loc.identificador", "LOCALIZACAO_ATIVO_INICIAL", "LOCALIZACAO_ATIVO_FINAL")
                .append("order by o.codigo").list();
        return ConsultaListagem.imprimir("LISTAGEM_CUSTO_ORDEM_SERVICO", request, "PARAMS", dados);
    }

    /**
     * Sorting by equipment name first keeps each asset's orders together, then by code within the
     * asset.
     */
    public JasperPrint gerarListagemOrdemServicoPorEquipamento(CoreRequestContext request) throws Exception {
        List<Map<String, Object>> dados = filtrosComuns(request)
                .faixa("FILTRAR_ATIVO", "eq.identificador", "ATIVO_INICIAL", "ATIVO_FINAL")
                .faixa("FILTRAR_TIPO_ATIVO", "tpe.identificador", "TIPO_ATIVO_INICIAL", "TIPO_ATIVO_FINAL")
                .faixa("FILTRAR_CENTRO_CUSTO", "cc.identificador", "CENTRO_CUSTO_INICIAL", "CENTRO_CUSTO_FINAL")
                .append("order by eq.nome, o.codigo").list();
        return ConsultaListagem.imprimir("LISTAGEM_ORDEM_SERVICO_POR_ATIVO", request, "PARAMS", dados);
    }

    /**
     * The date, sector and service type filters and the status (3: all).
     */
    private ConsultaListagem filtrosComuns(CoreRequestContext request) {
        // Null is tested before the comparison with 3, so unboxing never meets a null. Both null
        // and 3 pass null to se; any other status is bound to :v.
        Short status = request.getAttribute("STATUS");
        // The builder is returned unfinished so each listing can chain its own ranges and its
        // order by clause.
        return new ConsultaListagem(request, CONSULTA)
                .faixa("FILTRAR_DATA_CADASTRO", "o.dataCadastro", "DATA_CADASTRO_INICIAL", "DATA_CADASTRO_FINAL")
                .faixa("FILTRAR_DATA_EMISSAO", "o.dataEmissao", "DATA_EMISSAO_INICIAL", "DATA_EMISSAO_FINAL")
                .faixa("FILTRAR_DATA_PREVISAO", "o.dataPrevisao", "DATA_PREVISAO_INICIAL", "DATA_PREVISAO_FINAL")
                .faixa("FILTRAR_SETOR_EXECUTANTE", "se.identificador", "SETOR_EXECUTANTE_INICIAL", "SETOR_EXECUTANTE_FINAL")
                .faixa("FILTRAR_TIPO_SERVICO", "ts.identificador", "TIPO_SERVICO_INICIAL", "TIPO_SERVICO_FINAL")
                .se(status == null || status == 3 ? null : status, "o.status = :v");
    }
}
