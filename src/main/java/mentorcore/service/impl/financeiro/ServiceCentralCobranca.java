/*
 * Builds one HQL query from the request and flattens each result into a HashMap of display
 * columns. With "tipo" 2 it selects settlements with their settlement date; otherwise it selects
 * titles, filtered by renegotiation or positive balance. Each optional clause appended to the
 * query has a parameter bound later under the very same condition, so both blocks must change
 * together. linha fills the title columns, and settled rows then get their settlement values on
 * top.
 */
package mentorcore.service.impl.financeiro;

import static mentorcore.service.impl.report.ConsultaListagem.sim;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The collection centre: the titles of a person or of a representative's customers.
 */
public class ServiceCentralCobranca extends CoreService {

    /**
     * The titles to pay or receive ("pagRec") of the person ("idPessoa") or of the
     * representative ("idRepresentante"): open ("tipo" 0), replaced by a renegotiation (1) or
     * settled (2, by settlement date); in the due (or settlement) dates "dataVencIni" to
     * "dataVencFin" with "filtrarDataVencimento" 1 and of the means of payment ("meioPagamento")
     * with "filtrarMeioPagamento" 1. One map per title (per settlement for the settled ones).
     */
    public List<HashMap> findSaldoTitulosPessoa(CoreRequestContext request) throws Exception {
        Short tipo = request.getAttribute("tipo");
        // A null or any other value, such as 0, selects open titles.
        boolean recebidos = tipo != null && tipo == 2;
        boolean substituidos = tipo != null && tipo == 1;
        StringBuilder hql = new StringBuilder(recebidos
                ? "select b, g.dataLiquidacao from BaixaTitulo b join b.grupoDeBaixaFormas f join f.grupoDeBaixa g join b.titulo t join t.pessoa p where t.pagRec = :pagRec"
                : "select t from Titulo t join t.pessoa p where t.pagRec = :pagRec");
        if (substituidos) {
            // Keeps titles with at least one settlement of that payment form; no balance filter
            // applies here.
            hql.append(" and exists (select 1 from BaixaTitulo bs where bs.titulo = t and bs.grupoDeBaixaFormas.formaPagamento = 8)");
        } else if (!recebidos) {
            hql.append(" and t.valorSaldo > 0");
        }
        Long idPessoa = request.getAttribute("idPessoa");
        Long idRepresentante = request.getAttribute("idRepresentante");
        // The person filter takes precedence when both ids are given.
        if (idPessoa != null) {
            hql.append(" and p.identificador = :pessoa");
        } else {
            hql.append(" and exists (select 1 from TituloRepresentante tr where tr.titulo = t and tr.representante.identificador = :representante)");
        }
        boolean filtrarData = sim(request.getAttribute("filtrarDataVencimento"));
        if (filtrarData) {
            // For settled rows the period applies to the settlement date, not the due date.
            hql.append(recebidos ? " and g.dataLiquidacao" : " and t.dataVencimento").append(" between :inicio and :fim");
        }
        // The filter applies only when the flag is set and a means of payment is given.
        boolean filtrarMeio = sim(request.getAttribute("filtrarMeioPagamento")) && request.getAttribute("meioPagamento") != null;
        if (filtrarMeio) {
            hql.append(" and t.meioPagamento = :meio");
        }
        // Several settlements of one title sort next to each other, since they share its due date
        // and id.
        hql.append(" order by t.dataVencimento, t.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // The attribute must be a Short for this cast.
        q.setShort("pagRec", (Short) request.getAttribute("pagRec"));
        if (idPessoa != null) {
            q.setLong("pessoa", idPessoa);
        } else {
            q.setLong("representante", idRepresentante);
        }
        if (filtrarData) {
            q.setDate("inicio", (Date) request.getAttribute("dataVencIni"));
            q.setDate("fim", (Date) request.getAttribute("dataVencFin"));
        }
        if (filtrarMeio) {
            q.setParameter("meio", request.getAttribute("meioPagamento"));
        }
        List<HashMap> rows = new ArrayList<>();
        for (Object o : q.list()) {
            if (recebidos) {
                // The two selected columns: the settlement and its settlement date.
                Object[] r = (Object[]) o;
                BaixaTitulo b = (BaixaTitulo) r[0];
                HashMap h = linha(b.getTitulo());
                // Replaces the zero charges set by linha with the settlement's values.
                h.put("DATA_LIQUIDACAO", r[1]);
                h.put("VALOR_BAIXA", dec(b.getValor()));
                h.put("VR_JUROS", dec(b.getVrJuros()));
                h.put("VR_MULTA", dec(b.getVrMulta()));
                h.put("VR_DESCONTO", dec(b.getVrDesconto()));
                h.put("VR_OPERACAO", dec(b.getTotalOperacao()));
                rows.add(h);
            } else {
                rows.add(linha((Titulo) o));
            }
        }
        return rows;
    }

    private static HashMap linha(Titulo t) {
        HashMap h = new HashMap();
        // Ids are narrowed to int in the map.
        h.put("ID_TITULO", t.getIdentificador().intValue());
        h.put("ID_PESSOA", t.getPessoa().getIdentificador().intValue());
        h.put("NOME", t.getPessoa().getNome());
        h.put("DATA_VENCIMENTO", t.getDataVencimento());
        h.put("DATA_VENCIMENTO_BASE", t.getDataVencimentoBase());
        h.put("VALOR_TITULO", dec(t.getValor()));
        h.put("VALOR_SALDO", dec(t.getValorSaldo()));
        h.put("PERC_JUROS_MES", dec(t.getPercJurosMes()));
        h.put("PERC_MULTA", dec(t.getPercMulta()));
        // Zeros so open rows have the same keys as settled ones.
        h.put("VR_JUROS", BigDecimal.ZERO);
        h.put("VR_MULTA", BigDecimal.ZERO);
        h.put("VR_DESCONTO", BigDecimal.ZERO);
        h.put("CARTEIRA", t.getCarteiraCobranca() != null ? t.getCarteiraCobranca().toString() : null);
        h.put("ID_RENEGOCIACAO_TITULOS", t.getRenegociacaoTitulos() != null ? t.getRenegociacaoTitulos().getIdentificador().intValue() : null);
        // Whole days since the due date, truncated: 36 hours gives 1; a future due date gives a
        // negative count, clamped to 0 on the next line.
        long dias = t.getDataVencimento() == null ? 0 : TimeUnit.MILLISECONDS.toDays(new Date().getTime() - t.getDataVencimento().getTime());
        h.put("DIF_DIAS", (int) Math.max(0, dias));
        return h;
    }

    private static BigDecimal dec(Double v) {
        // BigDecimal.valueOf uses the double's shortest text, so 2.005 rounds HALF_UP to 2.01;
        // null becomes zero.
        return v == null ? BigDecimal.ZERO : BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP);
    }
}
