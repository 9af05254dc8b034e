package mentorcore.service.impl.patrimonio;

import static mentorcore.service.impl.report.ConsultaListagem.sim;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Asset listings.
 */
public class ServiceListagensPatrimonio extends CoreService {

    /**
     * The assets bought up to the end of the period ("dataFinalPeriodo"), one line for each of
     * their depreciation kinds and that kind's accounts (an asset with none on one line), narrowed
     * by the ranges whose flag is 1: asset, cost centre, acquisition date, immobilisation date (the
     * start of the depreciation kind), depreciation and expense accounts, value and the annual rate
     * of the asset's type; the kind "idTipoDep" when "filtrarTipoDepreciacao" is 1. Each line says
     * whether the asset is active or written off, with the percentage written off and the
     * depreciation of its write-offs. The report parameters are "defaultParams".
     */
    public JasperPrint gerarListagemBensAtivosOuInativos(CoreRequestContext request) throws Exception {
        ConsultaListagem consulta = new ConsultaListagem(request, "select b, bt, pc from Bem b left join b.bensTipoDepreciacao bt"
                + " left join bt.tipoDepreciacao td left join td.planoContaBemDepr pc left join b.tipoBem tb left join b.centroCusto cc where 1 = 1")
                .se(request.getAttribute("dataFinalPeriodo"), "b.dataCompra <= :v")
                .faixa("filtrarBem", "b.identificador", "bemInicial", "bemFinal")
                .faixa("filtrarCentroCusto", "cc.identificador", "centroCustoInicial", "centroCustoFinal")
                .faixa("filtrarDataAquisicao", "b.dataCompra", "dataAquisicaoInicial", "dataAquisicaoFinal")
                .faixa("filtrarDataImobilizacao", "bt.dataInicial", "dataImobilizacaoInicial", "dataImobilizacaoFinal")
                .faixa("filtrarCtbDepreciacao", "pc.planoContaDepreciacao.identificador", "ctbDepreciacaoInicial", "ctbDepreciacaoFinal")
                .faixa("filtrarCtbDespesas", "pc.planoContaDespesa.identificador", "ctbDespesasInicial", "ctbDespesasFinal")
                .faixa("filtrarValor", "b.valorCompra", "valorInicial", "valorFinal")
                .faixa("filtrarTaxa", "tb.taxaAnualDepreciacao", "taxaInicial", "taxaFinal");
        if (sim(request.getAttribute("filtrarTipoDepreciacao"))) {
            consulta.se(((Number) request.getAttribute("idTipoDep")).longValue(), "td.identificador = :v");
        }
        List<Object[]> linhas = consulta.append("order by b.identificador, bt.dataInicial").list();
        Map<Bem, double[]> baixas = new HashMap<>();
        List<Map> dados = new ArrayList<>();
        for (Object[] linha : linhas) {
            Bem b = (Bem) linha[0];
            BemTipoDepreciacao bt = (BemTipoDepreciacao) linha[1];
            PlanoContaBemDepreciacao pc = (PlanoContaBemDepreciacao) linha[2];
            double[] baixa = baixas.computeIfAbsent(b, ServiceListagensPatrimonio::baixas);
            Map m = new HashMap();
            m.put("ID_BEM", b.getIdentificador());
            m.put("CODIGO", b.getCodigo());
            m.put("DESCRICAO", b.getDescricao());
            m.put("CENTRO_CUSTO", b.getCentroCusto() != null ? b.getCentroCusto().getNome() : null);
            m.put("DATA_AQUISICAO", b.getDataCompra());
            m.put("VALOR", b.getValorCompra());
            m.put("TAXA", b.getTipoBem() != null ? b.getTipoBem().getTaxaAnualDepreciacao() : null);
            m.put("TIPO_DEPRECIACAO", bt != null && bt.getTipoDepreciacao() != null ? bt.getTipoDepreciacao().getDescricao() : null);
            m.put("DATA_IMOBILIZACAO", bt != null ? bt.getDataInicial() : null);
            m.put("CONTA_DEPRECIACAO", pc != null ? conta(pc.getPlanoContaDepreciacao()) : null);
            m.put("CONTA_DESPESA", pc != null ? conta(pc.getPlanoContaDespesa()) : null);
            m.put("SITUACAO", baixa[0] > 0 ? "Baixado" : "Ativo");
            m.put("PERCENTUAL_BAIXA", baixa[0]);
            m.put("VALOR_DEPRECIADO", baixa[1]);
            dados.add(m);
        }
        Map parametros = new HashMap((Map) request.getAttribute("defaultParams"));
        parametros.put("DESC_TIPO_DEPRECIACAO", request.getAttribute("descTipoDep"));
        parametros.put("DATA_INICIAL_PERIODO", request.getAttribute("dataInicialPeriodo"));
        parametros.put("DATA_FINAL_PERIODO", request.getAttribute("dataFinalPeriodo"));
        return new CoreReportService().getJasperPrintDataSource(CoreRequestContext.newInstance()
                .setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_BENS_ATIVOS_OU_INATIVOS.jasper")
                .setAttribute("parametros", parametros)
                .setAttribute("dados", dados));
    }

    /**
     * The percentage written off of the asset and the depreciation of its write-offs.
     */
    private static double[] baixas(Bem bem) {
        double[] total = new double[2];
        List<BaixaBem> baixas = ConsultaListagem.query("from BaixaBem bb where bb.bem = :bem", Map.<String, Object>of("bem", bem)).list();
        for (BaixaBem bb : baixas) {
            total[0] += bb.getPercentualBaixa() != null ? bb.getPercentualBaixa() : 0.0;
            total[1] += bb.getValorTotalDepreciacao() != null ? bb.getValorTotalDepreciacao() : 0.0;
        }
        return total;
    }

    private static String conta(PlanoConta conta) {
        return conta == null ? null : conta.getReduzida() + " - " + conta.getDescricao();
    }
}
