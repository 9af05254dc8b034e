/*
 * Reads equipment readings (Coleta) and builds the collection route report. Two finders pass
 * request attributes straight to the DAO, and getColetasEntreDatas runs its own HQL query.
 * gerarListagemRotaColeta builds an HQL query with optional range filters and runs a second query
 * per result row to find the latest reading. It turns each row into a map and fills a Jasper
 * report with them. The ligado helper decides whether each filter flag is on.
 */
package mentor.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.query.Query;

public class ServiceColeta extends CoreService {

    /**
     * Each constant holds the name of the method of this class it matches.
     */
    public static final String FIND_COLETAS_POR_EQUIPAMENTO = "findColetasPorEquipamento";
    public static final String FIND_COLETAS_POR_EQUIPAMENTO_TIPO_PONTO = "findColetasPorEquipamentoTipoPonto";

    /**
     * Expects the request attribute equipamento and returns the DAO's result unchanged.
     */
    public List<Coleta> findColetasPorEquipamento(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return DAOFactory.getInstance().getDAOColeta().findColetasPorEquipamento(equipamento);
    }

    /**
     * Expects the request attributes equipamento and tipoPontoControle, and leaves the filtering
     * to the DAO.
     */
    public List<Coleta> findColetasPorEquipamentoTipoPonto(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
        return DAOFactory.getInstance().getDAOColeta().findColetasPorEquipamentoTipoPonto(equipamento, tipoPontoControle);
    }

    /**
     * The readings of the equipment ("EQUIPAMENTO") at the control point type
     * ("TIPO_PONTO_CONTROLE") from "DATA_INICIAL" to "DATA_FINAL", oldest first.
     */
    public List<Coleta> getColetasEntreDatas(CoreRequestContext request) throws ExceptionService {
        // HQL between includes both dates. Readings with the same timestamp are ordered by
        // numeroColeta.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.ativo = :equipamento and c.tipoPontoControle = :tipoPonto"
                        + " and c.dataHoraColeta between :dataInicial and :dataFinal order by c.dataHoraColeta, c.numeroColeta")
                .setParameter("equipamento", request.getAttribute("EQUIPAMENTO"))
                .setParameter("tipoPonto", request.getAttribute("TIPO_PONTO_CONTROLE"))
                .setParameter("dataInicial", (Date) request.getAttribute("DATA_INICIAL"))
                .setParameter("dataFinal", (Date) request.getAttribute("DATA_FINAL"))
                .list();
    }

    /**
     * The route of readings: each active control point of the assets (by location and asset),
     * with its last reading and a blank for the new one. Filters, each on when its flag is 1:
     * assets ATIVO_INICIAL to ATIVO_FINAL, companies EMPRESA_*, locations LOCALIZACAO_ATIVO_*.
     */
    public JasperPrint gerarListagemRotaColeta(CoreRequestContext request) throws Exception {
        // Only control points whose ativo is 1 are listed. The equipment join is inner, while the
        // location join is a left join, so assets with no location still appear.
        StringBuilder hql = new StringBuilder("select t from TipoPontoControleAtivo t join t.equipamento e left join e.localizacaoAtivo l where t.ativo = :sim");
        // Each row holds the flag attribute, the parameter prefix and the path it filters. For
        // example, FILTRAR_EMPRESA = 1 appends " and t.equipamento.empresa.identificador between
        // :EMPRESA_INICIAL and :EMPRESA_FINAL".
        String[][] filtros = {{"FILTRAR_ATIVO", "ATIVO", "t.equipamento.identificador"},
            {"FILTRAR_EMPRESA", "EMPRESA", "t.equipamento.empresa.identificador"},
            {"FILTRAR_LOCALIZACAO_ATIVO", "LOCALIZACAO_ATIVO", "t.equipamento.localizacaoAtivo.identificador"}};
        for (String[] f : filtros) {
            if (ligado(request.getAttribute(f[0]))) {
                hql.append(" and ").append(f[2]).append(" between :").append(f[1]).append("_INICIAL and :").append(f[1]).append("_FINAL");
            }
        }
        hql.append(" order by l.nome, e.nome, t.tipoPontoControle.descricao");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("sim", (short) 1);
        // Must test the same flags as the loop that built the query, so that each named parameter
        // in the HQL is bound and no absent one is.
        for (String[] f : filtros) {
            if (ligado(request.getAttribute(f[0]))) {
                q.setParameter(f[1] + "_INICIAL", request.getAttribute(f[1] + "_INICIAL"));
                q.setParameter(f[1] + "_FINAL", request.getAttribute(f[1] + "_FINAL"));
            }
        }
        List<Map> dados = new ArrayList<>();
        // One extra query per control point fetches its latest reading.
        for (Object o : q.list()) {
            TipoPontoControleAtivo t = (TipoPontoControleAtivo) o;
            Map m = new HashMap();
            // Assets without a location get a null localizacao instead of failing.
            m.put("localizacao", t.getEquipamento().getLocalizacaoAtivo() != null ? t.getEquipamento().getLocalizacaoAtivo().getNome() : null);
            m.put("ativo", t.getEquipamento().getIdentificador() + " - " + t.getEquipamento().getNome());
            m.put("pontoControle", t.getTipoPontoControle().getDescricao());
            // Newest by date, then by reading number. setMaxResults(1) keeps uniqueResult from
            // receiving more than one row, and the result is null when there is no reading.
            Coleta ultima = (Coleta) CoreBdUtil.getInstance().getSession()
                    .createQuery("from Coleta c where c.ativo = :ativo and c.tipoPontoControle = :tipo order by c.dataHoraColeta desc, c.numeroColeta desc")
                    .setParameter("ativo", t.getEquipamento())
                    .setParameter("tipo", t.getTipoPontoControle())
                    .setMaxResults(1)
                    .uniqueResult();
            m.put("dataUltimaColeta", ultima != null ? ultima.getDataHoraColeta() : null);
            m.put("valorUltimaColeta", ultima != null ? ultima.getValorColeta() : null);
            dados.add(m);
        }
        // When DEFAULT_PARAMS is given, that same map is extended with FECHO; otherwise a new map
        // is used.
        Map params = request.getAttribute("DEFAULT_PARAMS");
        params = params == null ? new HashMap() : params;
        params.put("FECHO", request.getAttribute("FECHO"));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_ROTA_COLETA.jasper");
        r.setAttribute("parametros", params);
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }

    /**
     * True only for a number whose int value is 1. For example, Short 1 gives true, while 0 or
     * null gives false. A non-numeric flag fails the cast.
     */
    private static boolean ligado(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
