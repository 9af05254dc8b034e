/*
 * Produces a Jasper listing of the unfinished tasks of projects. One HQL query selects the tasks,
 * with optional date and person ranges appended. Each range's parameters are bound under the same
 * flag that added its clause. Each task becomes a map of display fields, and these maps go to the
 * report service together with the request's parameter map and the listing's .jasper path.
 */
package mentorcore.service.impl.gestaoprojetos;

import com.touchcomp.basementor.model.vo.SubprojetoTarefas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.query.Query;

/**
 * The listing of the pending tasks of the projects: tasks not concluded (no status or a status
 * below 100%) of projects not given up.
 */
public class ServiceListagemPendenciasProjeto extends CoreService {

    /**
     * The pending tasks by project and subproject; filters, each on when its flag is 1: start
     * forecast of the subproject DATA_PREVISAO_INI_INICIAL to DATA_PREVISAO_INI_FINAL, target
     * person of the project PESSOA_ALVO_INICIAL to PESSOA_ALVO_FINAL. Null when none.
     */
    public JasperPrint gerarListagemPendenciasProjeto(CoreRequestContext request) throws Exception {
        boolean filtrarData = ligado(request.getAttribute("FILTRAR_DATA_PREVISAO_INICIAL"));
        boolean filtrarPessoa = ligado(request.getAttribute("FILTRAR_PESSOA_ALVO"));
        // The left join keeps tasks that have no status row. The coalesce calls treat a null
        // percentage as 0 and a null desistencia as not given up. Rows come ordered by project,
        // then subproject index, then task index.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select t from SubprojetoTarefas t inner join t.subprojeto s inner join s.projeto p"
                + " left join t.subprojetoTarefasStat st where (st is null or coalesce(st.percConclusao, 0) < 100)"
                + " and coalesce(p.desistenciaProjeto, 0) <> 1"
                + (filtrarData ? " and s.dataInicial between :dataInicial and :dataFinal" : "")
                + (filtrarPessoa ? " and p.pessoa.identificador between :pessoaInicial and :pessoaFinal" : "")
                + " order by p.identificador, s.indice, t.indice");
        // Parameters are bound only under the flags that added their clauses, because binding a
        // name the query lacks makes Hibernate throw.
        if (filtrarData) {
            q.setParameter("dataInicial", request.getAttribute("DATA_PREVISAO_INI_INICIAL"));
            q.setParameter("dataFinal", request.getAttribute("DATA_PREVISAO_INI_FINAL"));
        }
        if (filtrarPessoa) {
            q.setParameter("pessoaInicial", request.getAttribute("PESSOA_ALVO_INICIAL"));
            q.setParameter("pessoaFinal", request.getAttribute("PESSOA_ALVO_FINAL"));
        }
        List<SubprojetoTarefas> tarefas = q.list();
        if (tarefas.isEmpty()) {
            return null;
        }
        List<Map> dados = new ArrayList<>();
        for (SubprojetoTarefas t : tarefas) {
            Map m = new HashMap();
            // The project label joins id and description, for example "12 - Obra".
            m.put("projeto", t.getSubprojeto().getProjeto().getIdentificador() + " - " + t.getSubprojeto().getProjeto().getDescricao());
            // A project without a target person yields a null pessoaAlvo instead of failing.
            m.put("pessoaAlvo", t.getSubprojeto().getProjeto().getPessoa() != null ? t.getSubprojeto().getProjeto().getPessoa().getNome() : null);
            m.put("subprojeto", t.getSubprojeto().getDescricao());
            m.put("dataPrevisaoInicial", t.getSubprojeto().getDataInicial());
            m.put("dataPrevisaoFinal", t.getSubprojeto().getDataFinal());
            m.put("tarefa", t.getDescricaoTarefa());
            m.put("status", t.getSubprojetoTarefasStat() != null ? t.getSubprojetoTarefasStat().getDescricao() : null);
            dados.add(m);
        }
        // The caller's map is reused and gains FECHO; when it is absent, a new map is created.
        Map params = request.getAttribute("PARAMETROS");
        params = params == null ? new HashMap() : params;
        params.put("FECHO", request.getAttribute("FECHO"));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_PENDENCIAS_PROJETO.jasper");
        r.setAttribute("parametros", params);
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }

    /**
     * Only a Number whose int value is 1 turns a filter on. Null or any other number leaves it
     * off, and a non-Number throws ClassCastException.
     */
    private static boolean ligado(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
