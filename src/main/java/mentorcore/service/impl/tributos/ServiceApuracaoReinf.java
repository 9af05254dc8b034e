/*
 * Queries each period's invoices and RPS of the group's companies through the query helper, which
 * binds the period, the group and the excluded situations. The results are grouped into items
 * keyed by company and person in LinkedHashMaps. efetuarApuracaoNotasReinf builds every register
 * at once. reprocessarApuracaoNotasReinf reruns the R-4020 part for a single beneficiary and
 * merges it into the notes already on the item.
 */
package mentorcore.service.impl.tributos;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.ApuracaoReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemReinf2010;
import com.touchcomp.basementor.model.vo.ItemReinf2020;
import com.touchcomp.basementor.model.vo.ItemReinf4010;
import com.touchcomp.basementor.model.vo.ItemReinf4020;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2020;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4020;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.query.Query;

/**
 * Apuracao da EFD-Reinf de um periodo, nas empresas do grupo: notas de terceiros com INSS retido
 * (R-2010, por prestador), notas proprias e RPS com INSS retido pelo cliente (R-2020, por
 * tomador), notas de terceiros com IRRF ou contribuicoes (Lei 10.833) retidos de pessoas fisicas
 * (R-4010) e juridicas (R-4020), por beneficiario. Sem o filtro de notas retidas entram tambem as
 * notas com itens de servico Reinf (tipo de servico ou natureza de rendimento) sem retencao.
 * R-4040 e R-4020 nao identificado sao informados na tela.
 */
public class ServiceApuracaoReinf extends CoreService {

    /**
     * These are the situation codes excluded from every query through :canceladas. A document with
     * no situation is kept.
     */
    private static final List<String> SITUACOES_CANCELADAS = Arrays.asList("02", "03", "04", "05");

    /**
     * The result is keyed by register. The entries "4040" and "4020NaoIdentificado" are always
     * empty lists here.
     */
    public HashMap efetuarApuracaoNotasReinf(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        // A null filter counts as false, so the wider set of invoices is taken.
        boolean retidas = Boolean.TRUE.equals(request.getAttribute("filtrarNotasRetidas"));

        HashMap h = new HashMap();
        h.put("2010", apurar2010(inicio, fim, grupo, retidas));
        h.put("2020", apurar2020(inicio, fim, grupo, retidas));
        List<ItemReinf4010> itens4010 = new ArrayList<>();
        List<ItemReinf4020> itens4020 = new ArrayList<>();
        apurar40(inicio, fim, grupo, retidas, null, null, itens4010, itens4020);
        h.put("4010", itens4010);
        h.put("4020", itens4020);
        h.put("4040", new ArrayList<>());
        h.put("4020NaoIdentificado", new ArrayList<>());
        return h;
    }

    /**
     * Refaz as notas do item R-4020 ("itemReinf4020") da apuracao ("apuracaoReinf") no periodo,
     * mantendo a natureza de rendimento ja informada em cada nota; devolve a apuracao.
     */
    public ApuracaoReinf reprocessarApuracaoNotasReinf(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        boolean retidas = Boolean.TRUE.equals(request.getAttribute("filtrarNotasRetidas"));
        ItemReinf4020 item = (ItemReinf4020) request.getAttribute("itemReinf4020");
        ApuracaoReinf apuracao = (ApuracaoReinf) request.getAttribute("apuracaoReinf");

        List<ItemReinf4020> novos = new ArrayList<>();
        // Passing the item's company and person narrows the query to one beneficiary. If that
        // person is a natural person, the notes land in the discarded R-4010 list, novos stays
        // empty, and the item ends with no notes.
        apurar40(inicio, fim, grupo, retidas, item.getEmpresa(), item.getPessoa(), new ArrayList<>(), novos);
        // The previous notes are indexed by invoice identifier so each new note can find its
        // earlier version.
        Map<Long, ItemReinfNotas4020> anteriores = new HashMap<>();
        for (ItemReinfNotas4020 n : item.getItensNotas()) {
            anteriores.put(n.getNotaTerceiros().getIdentificador(), n);
        }
        List<ItemReinfNotas4020> notas = new ArrayList<>();
        if (!novos.isEmpty()) {
            for (ItemReinfNotas4020 n : novos.get(0).getItensNotas()) {
                ItemReinfNotas4020 anterior = anteriores.get(n.getNotaTerceiros().getIdentificador());
                // When the invoice was already on the item, the earlier object is kept and only
                // its IRRF and aggregate are refreshed, so the nature of income set on the screen
                // survives. Invoices that are no longer found drop out.
                if (anterior != null) {
                    anterior.setValorIrrf(n.getValorIrrf());
                    anterior.setValorAgregado(n.getValorAgregado());
                    n = anterior;
                }
                notas.add(n);
            }
        }
        // The item's own list is refilled in place rather than replaced.
        item.getItensNotas().clear();
        item.getItensNotas().addAll(notas);
        for (ItemReinf4020 i : apuracao.getItensReinf4020()) {
            // This matches the same object or a copy with the same identifier, so the copy held by
            // the apuracao also gets the new notes.
            if (i == item || (i.getIdentificador() != null && i.getIdentificador().equals(item.getIdentificador()))) {
                i.setItensNotas(item.getItensNotas());
            }
        }
        return apuracao;
    }

    /**
     * Builds R-2010: one item per company and supplier person, with one note entry per invoice.
     */
    private List<ItemReinf2010> apurar2010(Date inicio, Date fim, GrupoEmpresa grupo, boolean retidas) {
        // distinct removes the repeats caused by joining the items. With retidas only items with
        // INSS qualify; otherwise items with a service type also do. The closing parenthesis comes
        // from either branch.
        List<NotaFiscalTerceiros> notas = query("select distinct n from NotaFiscalTerceiros n join n.itemNotaTerceiros i left join n.situacaoDocumento sd"
                + " where n.dataEntrada between :inicio and :fim and n.empresa.empresaDados.grupoEmpresa = :grupo"
                + " and (sd is null or sd.codigo not in (:canceladas))"
                + " and (i.itemNotaLivroFiscal.vrInss > 0" + (retidas ? ")" : " or i.tipoServico is not null)")
                + " order by n.dataEntrada, n.numeroNota", inicio, fim, grupo).list();
        // Insertion order keeps the items in the order of their first invoice by entry date and
        // number.
        Map<String, ItemReinf2010> itens = new LinkedHashMap<>();
        for (NotaFiscalTerceiros nota : notas) {
            Pessoa pessoa = nota.getUnidadeFatFornecedor().getFornecedor().getPessoa();
            ItemReinf2010 item = itens.computeIfAbsent(chave(nota.getEmpresa(), pessoa), k -> {
                ItemReinf2010 i = new ItemReinf2010();
                i.setEmpresa(nota.getEmpresa());
                i.setPessoa(pessoa);
                // New items start with both indicators at 0.
                i.setIndicadorObra((short) 0);
                i.setIndicadorEmpreitada((short) 0);
                return i;
            });
            ItemReinfNotas2010 n = new ItemReinfNotas2010();
            n.setNotaTerceiros(nota);
            item.getItens().add(n);
        }
        return new ArrayList<>(itens.values());
    }

    /**
     * Builds R-2020 from own invoices and RPS, grouped by company and the customer or taker
     * person.
     */
    private List<ItemReinf2020> apurar2020(Date inicio, Date fim, GrupoEmpresa grupo, boolean retidas) {
        List<NotaFiscalPropria> notas = query("select distinct n from NotaFiscalPropria n join n.itensNotaPropria i left join n.situacaoDocumento sd"
                + " where n.dataEmissaoNota between :inicio and :fim and n.empresa.empresaDados.grupoEmpresa = :grupo"
                + " and (sd is null or sd.codigo not in (:canceladas))"
                + " and (i.itemNotaLivroFiscal.vrInss > 0" + (retidas ? ")" : " or i.tipoServicoReinf is not null)")
                + " order by n.dataEmissaoNota, n.numeroNota", inicio, fim, grupo).list();
        // This query has no join, so it needs no distinct. Its INSS and service type are fields of
        // the RPS itself.
        List<Rps> rpss = query("select r from Rps r left join r.situacaoDocumento sd where r.dataEmissao between :inicio and :fim and r.empresa.empresaDados.grupoEmpresa = :grupo"
                + " and (sd is null or sd.codigo not in (:canceladas))"
                + " and (r.valorInss > 0" + (retidas ? ")" : " or r.tipoServico is not null)")
                + " order by r.dataEmissao, r.numero", inicio, fim, grupo).list();
        // Invoices and RPS share one map, so a taker with both gets a single item: invoices first,
        // then RPS.
        Map<String, ItemReinf2020> itens = new LinkedHashMap<>();
        for (NotaFiscalPropria nota : notas) {
            ItemReinfNotas2020 n = new ItemReinfNotas2020();
            n.setNotaPropria(nota);
            item2020(itens, nota.getEmpresa(), nota.getUnidadeFatCliente().getPessoa()).getItens().add(n);
        }
        for (Rps rps : rpss) {
            ItemReinfNotas2020 n = new ItemReinfNotas2020();
            n.setRps(rps);
            item2020(itens, rps.getEmpresa(), rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()).getItens().add(n);
        }
        return new ArrayList<>(itens.values());
    }

    /**
     * Returns the item for the company and person, creating it with both indicators at 0 when it
     * is missing.
     */
    private static ItemReinf2020 item2020(Map<String, ItemReinf2020> itens, Empresa empresa, Pessoa pessoa) {
        return itens.computeIfAbsent(chave(empresa, pessoa), k -> {
            ItemReinf2020 i = new ItemReinf2020();
            i.setEmpresa(empresa);
            i.setPessoa(pessoa);
            i.setIndicadorObra((short) 0);
            i.setIndicadorEmpreitada((short) 0);
            return i;
        });
    }

    /**
     * Notas com IRRF ou contribuicoes retidas, por beneficiario: pessoa fisica em R-4010, as demais
     * em R-4020 (com o IRRF e o valor agregado das contribuicoes da nota). Com empresa e pessoa,
     * so as notas desse beneficiario.
     */
    private void apurar40(Date inicio, Date fim, GrupoEmpresa grupo, boolean retidas, Empresa empresa, Pessoa pessoa,
            List<ItemReinf4010> itens4010, List<ItemReinf4020> itens4020) {
        // With the default true, only IRRF or Law 10.833 contributions qualify. Without retidas,
        // items with a nature of income also do. The beneficiary condition is written into the HQL
        // only when a person is given.
        Query q = query("select distinct n from NotaFiscalTerceiros n join n.itemNotaTerceiros i left join n.situacaoDocumento sd"
                + " where n.dataEntrada between :inicio and :fim and n.empresa.empresaDados.grupoEmpresa = :grupo"
                + " and (sd is null or sd.codigo not in (:canceladas))"
                + " and (i.itemNotaLivroFiscal.vrIrrf > 0 or i.itemNotaLivroFiscal.vrLei10833 > 0"
                + (retidas ? ")" : " or i.naturezaRendimento is not null)")
                + (pessoa != null ? " and n.empresa = :empresa and n.unidadeFatFornecedor.fornecedor.pessoa = :pessoa" : "")
                + " order by n.dataEntrada, n.numeroNota", inicio, fim, grupo);
        // The empresa and pessoa parameters are bound only when their condition is in the HQL.
        if (pessoa != null) {
            q.setParameter("empresa", empresa);
            q.setParameter("pessoa", pessoa);
        }
        List<NotaFiscalTerceiros> notas = q.list();
        Map<String, ItemReinf4010> map4010 = new LinkedHashMap<>();
        Map<String, ItemReinf4020> map4020 = new LinkedHashMap<>();
        for (NotaFiscalTerceiros nota : notas) {
            Pessoa p = nota.getUnidadeFatFornecedor().getFornecedor().getPessoa();
            String chave = chave(nota.getEmpresa(), p);
            // Only the natural person type goes to R-4010. Every other type, null included, goes
            // to R-4020.
            if (EnumConstTipoPessoaComplementar.FISICA.getEnumId().equals(p.getComplemento().getTipoPessoa())) {
                ItemReinf4010 item = map4010.computeIfAbsent(chave, k -> {
                    ItemReinf4010 i = new ItemReinf4010();
                    i.setEmpresa(nota.getEmpresa());
                    i.setPessoa(p);
                    return i;
                });
                ItemReinfNotas4010 n = new ItemReinfNotas4010();
                n.setNotaTerceiros(nota);
                item.getItensNotas().add(n);
            } else {
                ItemReinf4020 item = map4020.computeIfAbsent(chave, k -> {
                    ItemReinf4020 i = new ItemReinf4020();
                    i.setEmpresa(nota.getEmpresa());
                    i.setPessoa(p);
                    return i;
                });
                // The totals add every item of the invoice that has a tax book entry, with null
                // values counted as 0.
                double irrf = 0.0;
                double agregado = 0.0;
                for (ItemNotaTerceiros i : nota.getItemNotaTerceiros()) {
                    if (i.getItemNotaLivroFiscal() != null) {
                        irrf += nvl(i.getItemNotaLivroFiscal().getVrIrrf());
                        agregado += nvl(i.getItemNotaLivroFiscal().getVrLei10833());
                    }
                }
                ItemReinfNotas4020 n = new ItemReinfNotas4020();
                n.setNotaTerceiros(nota);
                // Rounds the totals to cents before storing them.
                n.setValorIrrf(arredondar(irrf));
                n.setValorAgregado(arredondar(agregado));
                // PIS, COFINS and CSLL are stored as 0, while the contributions total goes in the
                // aggregate.
                n.setValorPis(0.0);
                n.setValorCofins(0.0);
                n.setValorCsll(0.0);
                item.getItensNotas().add(n);
            }
        }
        // The items are appended to the caller's lists.
        itens4010.addAll(map4010.values());
        itens4020.addAll(map4020.values());
    }

    /**
     * Binds the four parameters shared by the queries, so each HQL passed in must declare :inicio,
     * :fim, :grupo and :canceladas.
     */
    private static Query query(String hql, Date inicio, Date fim, GrupoEmpresa grupo) {
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setParameter("grupo", grupo)
                .setParameterList("canceladas", SITUACOES_CANCELADAS);
    }

    /**
     * For example, company 3 and person 15 give the key "3/15".
     */
    private static String chave(Empresa empresa, Pessoa pessoa) {
        return empresa.getIdentificador() + "/" + pessoa.getIdentificador();
    }

    private static double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }

    /**
     * For example, 10.126 becomes 1012.6, rounds to 1013, and returns 10.13.
     */
    private static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
