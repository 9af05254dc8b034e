package mentorcore.service.impl.fiscal;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Assessment of the ICMS rate difference (DIFAL) due to the states of origin and destination of
 * sales to final consumers (EC 87/2015).
 */
public class ServiceApuracaoIcmsDifalOrigemDestino extends CoreService {

    /**
     * The DIFAL of the own invoices of the company ("empresa") booked from "dataInicial" to
     * "dataFinal", by federative unit and direction: one map per unit and direction with "UF",
     * "ENTRADA_SAIDA" (1 exit, debit; 0 entry, credit, only with "calcularDifalFatEntrada" 1),
     * "VALOR_DEST" (the share of the destination, the whole DIFAL since 2019), "VALOR_REM" (the
     * share of the origin) and "VALOR_FUNDO_POBREZA" (the poverty fund of the unit on the value of
     * the operations, when its fiscal data says to calculate it).
     */
    public List<HashMap> calcularValoresApuracaoIcmsDifal(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        Short fatEntrada = request.getAttribute("calcularDifalFatEntrada");
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select l.uf.identificador, l.entradaSaidaNaturezaOp, sum(l.valorIcmsDifal), sum(l.valorTotal) from NotaFiscalPropria n join n.livrosFiscais l"
                + " where n.empresa = :empresa and l.dataLivro between :inicio and :fim and l.valorIcmsDifal > 0 and l.uf is not null"
                + " and (l.cancelado is null or l.cancelado = 0) group by l.uf.identificador, l.entradaSaidaNaturezaOp");
        q.setParameter("empresa", empresa);
        q.setDate("inicio", dataInicial);
        q.setDate("fim", dataFinal);
        int ano = Integer.parseInt(new java.text.SimpleDateFormat("yyyy").format(dataInicial));
        double partilhaDestino = ano >= 2019 ? 1.0 : ano == 2018 ? 0.8 : ano == 2017 ? 0.6 : ano == 2016 ? 0.4 : 0.2;
        List<HashMap> lista = new ArrayList<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            Short entradaSaida = r[1] == null ? (short) 1 : ((Number) r[1]).shortValue();
            if (entradaSaida == 0 && !Short.valueOf((short) 1).equals(fatEntrada)) {
                continue;
            }
            UnidadeFederativa uf = s.get(UnidadeFederativa.class, (Long) r[0]);
            double difal = ((Number) r[2]).doubleValue();
            double valorOperacoes = r[3] == null ? 0.0 : ((Number) r[3]).doubleValue();
            HashMap h = new HashMap();
            h.put("UF", uf);
            h.put("ENTRADA_SAIDA", entradaSaida);
            h.put("VALOR_DEST", arredondar(difal * partilhaDestino));
            h.put("VALOR_REM", arredondar(difal - difal * partilhaDestino));
            h.put("VALOR_FUNDO_POBREZA", arredondar(fundoPobreza(s, empresa, uf, valorOperacoes)));
            lista.add(h);
        }
        return lista;
    }

    /**
     * The last assessment of the company ("empresa") that ends before "dataInicial", or null.
     */
    public ApuracaoIcmsDifalOrigemDestino findApuracaoMesAnterior(CoreRequestContext request) throws ExceptionService {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ApuracaoIcmsDifalOrigemDestino a where a.empresa = :empresa and a.dataFinal < :inicio order by a.dataFinal desc");
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setDate("inicio", (Date) request.getAttribute("dataInicial"));
        q.setMaxResults(1);
        ApuracaoIcmsDifalOrigemDestino a = (ApuracaoIcmsDifalOrigemDestino) q.uniqueResult();
        if (a != null) {
            for (ApuracaoIcmsDifalOrigemDestinoUF uf : a.getApuracoes()) {
                org.hibernate.Hibernate.initialize(uf.getUf());
            }
        }
        return a;
    }

    private static double fundoPobreza(Session s, Empresa empresa, UnidadeFederativa uf, double valorOperacoes) {
        Query q = s.createQuery("from DadosFiscaisUF d where d.empresa = :empresa and d.uf = :uf");
        q.setParameter("empresa", empresa);
        q.setParameter("uf", uf);
        q.setMaxResults(1);
        DadosFiscaisUF d = (DadosFiscaisUF) q.uniqueResult();
        if (d == null || !Short.valueOf((short) 1).equals(d.getCalcularFCP()) || d.getAliquotaFCP() == null) {
            return 0.0;
        }
        return valorOperacoes * d.getAliquotaFCP() / 100.0;
    }

    private static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
