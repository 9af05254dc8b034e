package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueFabricante;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGCPer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Safety stock analysis of grade colors (análise de estoque de segurança): the daily consumption
 * of each grade in the analysis window, and from it the minimum (safety) stock, the reorder point
 * and the maximum stock.
 */
public class ServiceAnaliseEstoqueGradeCor extends CoreService {

    /**
     * Active grades of the products of the given SPED item types, subspecies and manufacturers
     * (an empty list does not filter), each wrapped in a new analysis row.
     */
    public List<GrupoAnaliseEstoqueGC> getProdutosAvaliacao(CoreRequestContext request) {
        List tipos = (List) request.getAttribute("tipoItem");
        List subespecies = (List) request.getAttribute("subespecies");
        List<Fabricante> fabricantes = new ArrayList<>();
        if (request.getAttribute("fabricantes") != null) {
            for (Object o : (List) request.getAttribute("fabricantes")) {
                fabricantes.add(((GrupoAnaliseEstoqueFabricante) o).getFabricante());
            }
        }
        StringBuilder hql = new StringBuilder("select g from GradeCor g inner join g.produtoGrade pg inner join pg.produto p"
                + " where p.ativo = :sim");
        if (tipos != null && !tipos.isEmpty()) {
            hql.append(" and p.tipoIemSped in (:tipos)");
        }
        if (subespecies != null && !subespecies.isEmpty()) {
            hql.append(" and p.subEspecie in (:subespecies)");
        }
        if (!fabricantes.isEmpty()) {
            hql.append(" and p.fabricante in (:fabricantes)");
        }
        hql.append(" order by p.nome, g.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setShort("sim", (short) 1);
        if (tipos != null && !tipos.isEmpty()) {
            q.setParameterList("tipos", tipos);
        }
        if (subespecies != null && !subespecies.isEmpty()) {
            q.setParameterList("subespecies", subespecies);
        }
        if (!fabricantes.isEmpty()) {
            q.setParameterList("fabricantes", fabricantes);
        }
        List<GrupoAnaliseEstoqueGC> ret = new ArrayList<>();
        for (Object o : q.list()) {
            GrupoAnaliseEstoqueGC an = new GrupoAnaliseEstoqueGC();
            an.setGradeCor((GradeCor) o);
            ret.add(an);
        }
        return ret;
    }

    /**
     * For each row: the stock leaving the given companies day by day in the diasAnalise days up to
     * dataFinal (the periods), their total and daily average, the lead time of the row's kind
     * (1 shortest, 2 average, otherwise the longest of the suppliers' lead times of the grade, the
     * base lead time when there is none) and the stock levels. Rows are changed in place.
     */
    public List<GrupoAnaliseEstoqueGC> avaliarEstoqueProduto(CoreRequestContext request) {
        List<GrupoAnaliseEstoqueGC> grades = (List<GrupoAnaliseEstoqueGC>) request.getAttribute("gradesProdutos");
        List<Empresa> empresas = (List<Empresa>) request.getAttribute("empresas");
        for (GrupoAnaliseEstoqueGC an : grades) {
            calcularConsumo(an, empresas);
            calcularLeadTime(an);
            processarAnaliseEstoque(an);
        }
        return grades;
    }

    /**
     * Stock levels of one row from its consumption: safety stock = factor x standard deviation of
     * the daily consumption x square root of the lead time; reorder point = average x lead time +
     * safety stock; maximum = average x coverage days + safety stock. Rounded up when the row asks
     * for whole numbers.
     */
    public GrupoAnaliseEstoqueGC processarAnaliseEstoque(CoreRequestContext request) {
        GrupoAnaliseEstoqueGC an = (GrupoAnaliseEstoqueGC) request.getAttribute("analiseEstoque");
        processarAnaliseEstoque(an);
        return an;
    }

    private void processarAnaliseEstoque(GrupoAnaliseEstoqueGC an) {
        int dias = an.getDiasAnalise() != null && an.getDiasAnalise() > 0 ? an.getDiasAnalise() : 1;
        double total = 0;
        for (GrupoAnaliseEstoqueGCPer p : an.getPeriodos()) {
            total += p.getQuantidade() != null ? p.getQuantidade() : 0;
        }
        double media = total / dias;
        double somaQuadrados = 0;
        for (GrupoAnaliseEstoqueGCPer p : an.getPeriodos()) {
            double q = p.getQuantidade() != null ? p.getQuantidade() : 0;
            somaQuadrados += (q - media) * (q - media);
        }
        // days without any output count as zero consumption
        somaQuadrados += Math.max(0, dias - an.getPeriodos().size()) * media * media;
        double desvio = Math.sqrt(somaQuadrados / dias);
        double fator = an.getFatorSeguranca() != null ? an.getFatorSeguranca() : 0;
        int leadTime = an.getLeadTime() != null ? an.getLeadTime() : 0;
        int cobertura = an.getTempoCobertura() != null ? an.getTempoCobertura() : leadTime;
        double seguranca = fator * desvio * Math.sqrt(leadTime);
        an.setQuantidadeSaidas(total);
        an.setMediaConsumo(media);
        an.setEstoqueMinimo(arredondar(an, seguranca));
        an.setEstoqueRessuprimento(arredondar(an, media * leadTime + seguranca));
        an.setEstoqueMaximo(arredondar(an, media * cobertura + seguranca));
    }

    private double arredondar(GrupoAnaliseEstoqueGC an, double valor) {
        if (an.getNumeroInteiro() != null && an.getNumeroInteiro() == 1) {
            return Math.ceil(valor);
        }
        return Math.round(valor * 10000) / 10000.0;
    }

    private void calcularConsumo(GrupoAnaliseEstoqueGC an, List<Empresa> empresas) {
        Date dataFinal = an.getDataFinal() != null ? an.getDataFinal() : new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dataFinal);
        c.add(Calendar.DAY_OF_MONTH, -((an.getDiasAnalise() != null ? an.getDiasAnalise() : 0) - 1));
        Date dataInicial = c.getTime();
        List<Long> idsEmpresas = new ArrayList<>();
        for (Empresa e : empresas) {
            idsEmpresas.add(e.getIdentificador());
        }
        List<Object[]> saidas = new ArrayList<>();
        if (!idsEmpresas.isEmpty()) {
            saidas = CoreBdUtil.getInstance().getSession().createSQLQuery(
                    "select m.DATA_MOVIMENTO, sum(-m.QUANTIDADE) from ESTOQUE_MOVIMENTOS m"
                    + " where m.ID_GRADE_COR = :gradeCor and m.ID_EMPRESA in (:empresas) and m.QUANTIDADE < 0"
                    + " and m.DATA_MOVIMENTO between :dataInicial and :dataFinal"
                    + " group by m.DATA_MOVIMENTO order by m.DATA_MOVIMENTO")
                    .setParameter("gradeCor", an.getGradeCor().getIdentificador())
                    .setParameterList("empresas", idsEmpresas)
                    .setDate("dataInicial", dataInicial)
                    .setDate("dataFinal", dataFinal)
                    .list();
        }
        Map<Date, GrupoAnaliseEstoqueGCPer> existentes = new HashMap<>();
        for (GrupoAnaliseEstoqueGCPer p : an.getPeriodos()) {
            existentes.put(p.getDataPeriodo(), p);
        }
        List<GrupoAnaliseEstoqueGCPer> periodos = new ArrayList<>();
        for (Object[] s : saidas) {
            Date data = (Date) s[0];
            GrupoAnaliseEstoqueGCPer p = existentes.get(data);
            if (p == null) {
                p = new GrupoAnaliseEstoqueGCPer();
                p.setDataPeriodo(data);
            }
            p.setGrupoAnaliseEstoqueGC(an);
            p.setQuantidade(((Number) s[1]).doubleValue());
            periodos.add(p);
        }
        an.getPeriodos().clear();
        an.getPeriodos().addAll(periodos);
    }

    private void calcularLeadTime(GrupoAnaliseEstoqueGC an) {
        String funcao = "max";
        if (an.getTipoLeadTime() != null && an.getTipoLeadTime() == 1) {
            funcao = "min";
        } else if (an.getTipoLeadTime() != null && an.getTipoLeadTime() == 2) {
            funcao = "avg";
        }
        Number lead = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select " + funcao + "(l.leadTime) from LeadTimeFornProduto l where l.gradeCor = :gradeCor and l.leadTime > 0")
                .setParameter("gradeCor", an.getGradeCor())
                .uniqueResult();
        if (lead != null) {
            an.setLeadTime((int) Math.ceil(lead.doubleValue()));
        }
    }
}
