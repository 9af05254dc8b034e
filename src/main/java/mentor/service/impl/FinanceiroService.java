/*
 * Exports titles or settlements from a date range to an .xls workbook. Each export queries the
 * session, passes the rows, the column choice and a value function to PlanilhaExportacao.escrever,
 * and writes the file with gravar. The value functions turn a column index into a cell value.
 * Columns about the source note are read from the array origem builds. Settled amounts and
 * balances are summed from every settlement of the title in the database, one query per cell.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentor.service.impl.exportacaodadosexcel.PlanilhaExportacao;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel exports of the financial titles and of their settlements: one .xls workbook in the
 * chosen folder, with the columns marked for export (each column by its index).
 */
public class FinanceiroService extends Service {

    /**
     * Each constant equals the name of the export method it stands for.
     */
    public static final String EXPORTA_TITULO = "exportarTitulos";

    public static final String EXPORTA_BAIXAS = "exportarBaixas";

    /**
     * The titles issued in the period (dataInicial to dataFinal), columns of export, into the
     * folder (file).
     */
    public Boolean exportarTitulos(CoreRequestContext request) throws ExceptionService {
        // between includes both dates, so rows on dataInicial and on dataFinal are exported.
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        List<Titulo> titulos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.dataEmissao between :inicio and :fim order by t.dataEmissao, t.identificador")
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        HSSFWorkbook wb = new HSSFWorkbook();
        // The column choice in "export" is passed on unconverted, and escrever interprets it.
        PlanilhaExportacao.escrever(wb.createSheet("TITULOS"), titulos, request.getAttribute("export"), FinanceiroService::valorTitulo);
        PlanilhaExportacao.gravar(wb, (String) request.getAttribute("file"), "titulos");
        return true;
    }

    /**
     * The settlements of the period (settlement date from dataInicial to dataFinal): a sheet of
     * their titles (columns of export) and one of the settlements (columns of export2), into the
     * folder (file).
     */
    public Boolean exportarBaixas(CoreRequestContext request) throws ExceptionService {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        List<BaixaTitulo> baixas = CoreBdUtil.getInstance().getSession()
                .createQuery("select b from BaixaTitulo b inner join b.grupoDeBaixaFormas f inner join f.grupoDeBaixa g"
                        + " where g.dataLiquidacao between :inicio and :fim order by g.dataLiquidacao, b.identificador")
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        // Lists each title once, in the order its first settlement appears; contains goes by
        // equals.
        List<Titulo> titulos = new ArrayList<>();
        for (BaixaTitulo b : baixas) {
            if (b.getTitulo() != null && !titulos.contains(b.getTitulo())) {
                titulos.add(b.getTitulo());
            }
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        PlanilhaExportacao.escrever(wb.createSheet("TITULOS"), titulos, request.getAttribute("export"), FinanceiroService::valorTitulo);
        PlanilhaExportacao.escrever(wb.createSheet("BAIXAS"), baixas, request.getAttribute("export2"), FinanceiroService::valorBaixa);
        PlanilhaExportacao.gravar(wb, (String) request.getAttribute("file"), "baixas");
        return true;
    }

    /**
     * Columns 0 to 11 come from the title itself and 19 is the city. Columns 12 to 18 are the
     * source note's kind, id, number, series, model, entry/exit date and emission date. Any other
     * index gives null.
     */
    private static Object valorTitulo(Titulo t, int indice) {
        Object[] nota = origem(t);
        switch (indice) {
            case 0: return t.getIdentificador();
            case 1: return t.getPessoa() == null ? null : t.getPessoa().getNome();
            case 2: return t.getValor();
            // A pagRec of 0 is a payment and any other value a receipt; only a provisao of 1 reads
            // "Sim".
            case 3: return t.getPagRec() == null ? null : (t.getPagRec() == 0 ? "Pagamento" : "Recebimento");
            case 4: return t.getProvisao() == null ? null : (t.getProvisao() == 1 ? "Sim" : "Não");
            case 5: return t.getDataEmissao();
            case 6: return t.getDataVencimento();
            case 7: return complemento(t.getPessoa(), true);
            case 8: return complemento(t.getPessoa(), false);
            case 9: return t.getCartCobrancaDestino() == null ? null : t.getCartCobrancaDestino().getNome();
            case 10: return valorBaixado(t);
            // The balance: a null value counts as 0. Example: value 100 with 30 settled gives 70.
            case 11: return (t.getValor() == null ? 0.0 : t.getValor()) - valorBaixado(t);
            case 19: return cidade(t.getPessoa());
            default: return nota == null || indice < 12 || indice - 12 >= nota.length ? null : nota[indice - 12];
        }
    }

    private static Object valorBaixa(BaixaTitulo b, int indice) {
        Titulo t = b.getTitulo();
        GrupoDeBaixa grupo = b.getGrupoDeBaixaFormas() == null ? null : b.getGrupoDeBaixaFormas().getGrupoDeBaixa();
        switch (indice) {
            case 0: return grupo == null ? null : grupo.getDataLiquidacao();
            // Position 2 of the origem array is the note number.
            case 1: return t == null || origem(t) == null ? null : origem(t)[2];
            case 2: return t == null ? null : t.getIdentificador();
            case 3: return t == null || t.getPessoa() == null ? null : t.getPessoa().getNome();
            case 4: return t == null ? null : t.getDataVencimento();
            case 5: return t == null ? null : t.getValor();
            // The balance comes from every settlement of the title, not only those in the exported
            // period.
            case 6: return t == null ? null : (t.getValor() == null ? 0.0 : t.getValor()) - valorBaixado(t);
            case 7: return b.getValor();
            case 8: return b.getVrJuros();
            case 9: return b.getVrDesconto();
            // Nulls count as 0, so this column always holds a number.
            case 10: return soma(b.getVrAtualizacaoMonetariaPaga(), b.getVrAtualizacaoMonetariaRecebida());
            case 11: return soma(b.getVrDespBancariaPaga(), b.getVrDespBancariaRecebida());
            case 12: return b.getVrMulta();
            case 13: return b.getVrPis();
            case 14: return b.getVrConfins();
            case 15: return b.getVrContribSocial();
            case 16: return b.getObservacao();
            case 17: return grupo == null || grupo.getFormaPagamento() == null ? null : grupo.getFormaPagamento().toString();
            case 18: return t == null ? null : cidade(t.getPessoa());
            default: return null;
        }
    }

    /**
     * The note the title came from: kind, id, number, series, fiscal document model, entry/exit
     * date and emission date.
     */
    private static Object[] origem(Titulo t) {
        // An own note is checked first, so a title with both kinds of payment info reports the own
        // note. Returns null when neither note exists.
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria n = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
            return new Object[]{"Nota Própria", n.getIdentificador(), n.getNumeroNota(), n.getSerie(),
                n.getModeloDocFiscal() == null ? null : n.getModeloDocFiscal().toString(), n.getDataEntradaSaida(), n.getDataEmissaoNota()};
        }
        if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            NotaFiscalTerceiros n = t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros();
            return new Object[]{"Nota de Terceiros", n.getIdentificador(), n.getNumeroNota(), n.getSerie(),
                n.getModeloDocFiscal() == null ? null : n.getModeloDocFiscal().toString(), n.getDataEntrada(), n.getDataEmissao()};
        }
        return null;
    }

    private static double valorBaixado(Titulo t) {
        // An unsaved title has no settlements to query and gives 0.
        if (t.getIdentificador() == null) {
            return 0.0;
        }
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(b.valor) from BaixaTitulo b where b.titulo = :titulo")
                .setParameter("titulo", t)
                .uniqueResult();
        return n == null ? 0.0 : n.doubleValue();
    }

    /**
     * true returns the CNPJ and false the state registration (inscEst).
     */
    private static String complemento(Pessoa p, boolean cnpj) {
        if (p == null || p.getComplemento() == null) {
            return null;
        }
        return cnpj ? p.getComplemento().getCnpj() : p.getComplemento().getInscEst();
    }

    private static String cidade(Pessoa p) {
        return p == null || p.getEndereco() == null || p.getEndereco().getCidade() == null ? null : p.getEndereco().getCidade().getDescricao();
    }

    private static Double soma(Double a, Double b) {
        return (a == null ? 0.0 : a) + (b == null ? 0.0 : b);
    }
}
