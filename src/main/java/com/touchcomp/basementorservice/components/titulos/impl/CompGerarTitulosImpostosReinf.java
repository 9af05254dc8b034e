/*
 * Totals the taxes withheld in an EFD-Reinf apuration per company and tax, then builds or updates
 * one payable title for each positive total and saves them all in one call. Totals live in a map
 * from company to an array indexed by the tax enum's ordinal, filled by somar. Each title's payee,
 * due date and document settings come from the helpers below and from the company's financial
 * options, which must exist. A title already linked to the apuration with the same company and
 * observation is reused, so the observation text is what identifies a title across runs.
 */
package com.touchcomp.basementorservice.components.titulos.impl;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.ApuracaoReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemReinf2010;
import com.touchcomp.basementor.model.vo.ItemReinf4010;
import com.touchcomp.basementor.model.vo.ItemReinf4020;
import com.touchcomp.basementor.model.vo.ItemReinf4020NaoIdentificado;
import com.touchcomp.basementor.model.vo.ItemReinf4040;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4020;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TitulosApuracaoReinf;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.titulo.ServiceTituloImpl;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Titulos a pagar dos impostos retidos de uma apuracao da EFD-Reinf, um por empresa e imposto: o
 * INSS retido das notas de servicos tomados (R-2010), o IRRF (R-4010, R-4020, R-4020 nao
 * identificado e R-4040) e as contribuicoes PIS/COFINS/CSLL retidas (R-4020), com vencimento no
 * dia 20 do mes seguinte ao periodo (antecipado se cair no fim de semana), para a Receita Federal
 * quando cadastrada como pessoa, senao para a propria empresa. Os titulos que a apuracao ja tinha
 * para a mesma empresa e imposto sao atualizados em vez de duplicados.
 */
@Component
public class CompGerarTitulosImpostosReinf {

    /**
     * Document number looked up among persons to choose each title's payee.
     */
    private static final String CNPJ_RECEITA_FEDERAL = "00394460005887";
    private static final int DIA_VENCIMENTO = 20;

    @Autowired
    private ServiceTituloImpl serviceTitulo;

    @Autowired
    private HelperOpcoesFinanceiras helperOpcoesFinanceiras;

    public List<Titulo> criarTitulos(ApuracaoReinf apuracao) throws ExceptionService {
        // Insertion order keeps companies in the order their first positive value appeared, which
        // is also the order in which titles are built.
        Map<Empresa, double[]> valores = new LinkedHashMap<>();
        for (ItemReinf2010 item : apuracao.getItens2010()) {
            for (ItemReinfNotas2010 n : item.getItens()) {
                for (ItemNotaTerceiros i : n.getNotaTerceiros().getItemNotaTerceiros()) {
                    // INSS comes from each note item's fiscal book line; items without one add
                    // nothing.
                    somar(valores, item.getEmpresa(), Imposto.INSS, i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal().getVrInss() : null);
                }
            }
        }
        for (ItemReinf4010 item : apuracao.getItensReinf4010()) {
            for (ItemReinfNotas4010 n : item.getItensNotas()) {
                for (ItemNotaTerceiros i : n.getNotaTerceiros().getItemNotaTerceiros()) {
                    somar(valores, item.getEmpresa(), Imposto.IRRF, i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal().getVrIrrf() : null);
                }
            }
        }
        for (ItemReinf4020 item : apuracao.getItensReinf4020()) {
            for (ItemReinfNotas4020 n : item.getItensNotas()) {
                somar(valores, item.getEmpresa(), Imposto.IRRF, n.getValorIrrf());
                // The CSRF total sums the aggregate, PIS, COFINS and CSLL values, with nulls
                // counted as zero.
                somar(valores, item.getEmpresa(), Imposto.CSRF, nvl(n.getValorAgregado()) + nvl(n.getValorPis()) + nvl(n.getValorCofins()) + nvl(n.getValorCsll()));
            }
        }
        for (ItemReinf4020NaoIdentificado item : apuracao.getItensReinf4020NI()) {
            somar(valores, item.getEmpresa(), Imposto.IRRF, item.getValorIrrf());
            // For unidentified items, the CSRF total sums the aggregate, PIS and COFINS values.
            somar(valores, item.getEmpresa(), Imposto.CSRF, nvl(item.getValorAgregado()) + nvl(item.getValorPis()) + nvl(item.getValorCofins()));
        }
        for (ItemReinf4040 item : apuracao.getItensReinf4040()) {
            somar(valores, item.getEmpresa(), Imposto.IRRF, item.getVlrIrrf());
        }

        // The month and year of the period go into the observation text, so they also take part in
        // matching titles for reuse.
        String competencia = new SimpleDateFormat("MM/yyyy").format(apuracao.getPeriodo());
        Date vencimento = getVencimento(apuracao.getPeriodo());
        List<Titulo> titulos = new ArrayList<>();
        for (Map.Entry<Empresa, double[]> e : valores.entrySet()) {
            Empresa empresa = e.getKey();
            // A company without financial options stops the whole call before any title is saved,
            // because saving happens only at the end.
            OpcoesFinanceiras opcoes = (OpcoesFinanceiras) CoreBdUtil.getInstance().getSession()
                    .createQuery("from OpcoesFinanceiras o where o.empresa = :empresa")
                    .setParameter("empresa", empresa).setMaxResults(1).uniqueResult();
            if (opcoes == null) {
                throw new ExceptionService("Cadastre as opções financeiras da empresa " + empresa + " para gerar os títulos dos impostos Reinf.");
            }
            for (Imposto imposto : Imposto.values()) {
                // Rounds to cents before the check, so a total under half a cent becomes 0 and is
                // skipped; for example, 123.456 becomes 123.46.
                double valor = Math.round(e.getValue()[imposto.ordinal()] * 100.0) / 100.0;
                if (valor <= 0) {
                    continue;
                }
                String observacao = imposto.descricao + " - Reinf competência " + competencia;
                // Reuses the apuration's existing title for this company and observation, or
                // starts a new one; the fields below overwrite either.
                Titulo t = getTituloAnterior(apuracao, empresa, observacao);
                t.setPagRec((short) 0);
                t.setProvisao((short) 0);
                t.setTipoDoc(opcoes.getTipoDocFinanceiro());
                t.setObservacao(observacao);
                t.setValor(valor);
                t.setNumParcTituloEstnota((short) 1);
                setPessoa(t, empresa);
                t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
                t.setDataEmissao(new Date());
                // On reuse, the original creation date is kept; only new titles get the current
                // time.
                t.setDataCadastro(t.getDataCadastro() != null ? t.getDataCadastro() : new Date());
                t.setDataVencimento(vencimento);
                t.setDataVencimentoBase(vencimento);
                t.setDataCompetencia(apuracao.getPeriodo());
                t.setDataEntradaSaida(new Date());
                t.setEmpresa(empresa);
                // The collection wallet is chosen from the options by the title's pagRec flag, so
                // pagRec must already be set at this point.
                t.setCarteiraCobranca(helperOpcoesFinanceiras.build(opcoes).getCarteiraCobranca(t.getPagRec()));
                titulos.add(t);
            }
        }
        // All titles are saved together, only after every company has passed its options check.
        serviceTitulo.saveOrUpdate(titulos);
        return titulos;
    }

    private static void somar(Map<Empresa, double[]> valores, Empresa empresa, Imposto imposto, Double valor) {
        if (valor != null && valor > 0) {
            // The array is sized to the enum and created on a company's first positive value.
            // Zero, negative and null values are dropped, so a company with only such values gets
            // no entry and no titles.
            valores.computeIfAbsent(empresa, k -> new double[Imposto.values().length])[imposto.ordinal()] += valor;
        }
    }

    /**
     * A match needs both the same company and an identical observation text; links without a title
     * are skipped.
     */
    private static Titulo getTituloAnterior(ApuracaoReinf apuracao, Empresa empresa, String observacao) {
        for (TitulosApuracaoReinf t : apuracao.getTitulosApuracaoReinf()) {
            Titulo titulo = t.getTitulo();
            if (titulo != null && empresa.equals(titulo.getEmpresa()) && observacao.equals(titulo.getObservacao())) {
                return titulo;
            }
        }
        return new Titulo();
    }

    private static void setPessoa(Titulo t, Empresa empresa) {
        // Runs once per title; if several persons share the number, the lowest identifier wins.
        // When found, the payee is a supplier; otherwise it is the company's own person with
        // company type.
        Pessoa receita = (Pessoa) CoreBdUtil.getInstance().getSession()
                .createQuery("from Pessoa p where p.complemento.cnpj = :cnpj order by p.identificador")
                .setParameter("cnpj", CNPJ_RECEITA_FEDERAL).setMaxResults(1).uniqueResult();
        if (receita != null) {
            t.setPessoa(receita);
            t.setTipoPessoa(EnumConstPessoa.FORNECEDOR.getEnumId());
        } else {
            t.setPessoa(empresa.getPessoa());
            t.setTipoPessoa(EnumConstPessoa.EMPRESA.getEnumId());
        }
    }

    /**
     * Moves to day 20 of the month after the period, whatever the period's day. If that day is a
     * Saturday it steps back to Friday the 19th; if it is a Sunday it steps back two days to
     * Friday the 18th.
     */
    private static Date getVencimento(Date periodo) {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, DIA_VENCIMENTO);
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return c.getTime();
    }

    private static double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }

    /**
     * Each ordinal is the slot in the totals array, and values() gives the order in which titles
     * are built per company. The description starts each observation, so it also takes part in
     * matching titles for reuse.
     */
    private enum Imposto {
        INSS("INSS retido"),
        IRRF("IRRF retido"),
        CSRF("PIS/COFINS/CSLL retidos");

        private final String descricao;

        Imposto(String descricao) {
            this.descricao = descricao;
        }
    }
}
