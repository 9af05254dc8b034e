package mentorcore.service.impl.rh.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * The HR indicators of a company month by month: headcount, admissions, dismissals and turnover.
 */
public class ServiceIndicadoresRh extends CoreService {

    /**
     * For each month from "periodoInicial" to "periodoFinal", the collaborators of "empresa" at its
     * start, admitted and dismissed in it, at its end, and the turnover (the average of admissions
     * and dismissals over the average headcount, in %). "parametros" go to the report.
     */
    public JasperPrint imprimirIndicadoresRh(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date fim = request.getAttribute("periodoFinal");
        List<HashMap> dados = new ArrayList<>();
        for (Date mes = DateUtil.getDateFirstMonthDay(request.getAttribute("periodoInicial")); !mes.after(fim); mes = DateUtil.nextMonth(mes, 1)) {
            Date ultimoDia = DateUtil.getDateLastMonthDay(mes);
            long inicio = quadro(empresa, DateUtil.previousDays(mes, 1));
            long admissoes = contar("c.dataAdmissao", empresa, mes, ultimoDia);
            long demissoes = contar("c.dataDemissao", empresa, mes, ultimoDia);
            long finalMes = quadro(empresa, ultimoDia);
            double media = (inicio + finalMes) / 2.0;
            HashMap h = new HashMap();
            h.put("MES", mes);
            h.put("QUADRO_INICIAL", inicio);
            h.put("ADMISSOES", admissoes);
            h.put("DEMISSOES", demissoes);
            h.put("QUADRO_FINAL", finalMes);
            h.put("ROTATIVIDADE", media > 0 ? Math.round((admissoes + demissoes) / 2.0 / media * 10000.0) / 100.0 : 0.0);
            dados.add(h);
        }
        Map parametros = request.getAttribute("parametros");
        parametros.put("PERIODO_INICIAL", request.getAttribute("periodoInicial"));
        parametros.put("PERIODO_FINAL", fim);
        return ServiceListagensRH.preencher("LISTAGEM_INDICADORES_RH.jasper", parametros, dados);
    }

    /**
     * The collaborators of the company employed on the date.
     */
    private static long quadro(Empresa empresa, Date data) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(c) from Colaborador c where c.empresa = :empresa"
                + " and c.dataAdmissao <= :data and (c.dataDemissao is null or c.dataDemissao > :data)");
        q.setEntity("empresa", empresa);
        q.setDate("data", data);
        return ((Number) q.uniqueResult()).longValue();
    }

    private static long contar(String data, Empresa empresa, Date inicio, Date fim) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(c) from Colaborador c where c.empresa = :empresa"
                + " and " + data + " between :inicio and :fim");
        q.setEntity("empresa", empresa);
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
        return ((Number) q.uniqueResult()).longValue();
    }
}
