package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel exports of the financial titles and of their settlements: one .xls workbook in the
 * chosen folder, with the columns marked for export (each column by its index).
 */
public class FinanceiroService extends Service {

    public static final String EXPORTA_TITULO = "exportarTitulos";

    public static final String EXPORTA_BAIXAS = "exportarBaixas";

    /**
     * The titles issued in the period (dataInicial to dataFinal), columns of export, into the
     * folder (file).
     */
    public Boolean exportarTitulos(CoreRequestContext request) throws ExceptionService {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        List<Titulo> titulos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.dataEmissao between :inicio and :fim order by t.dataEmissao, t.identificador")
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        HSSFWorkbook wb = new HSSFWorkbook();
        escreverTitulos(wb.createSheet("TITULOS"), titulos, colunas(request.getAttribute("export")));
        gravar(wb, (String) request.getAttribute("file"), "titulos");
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
        List<Titulo> titulos = new ArrayList<>();
        for (BaixaTitulo b : baixas) {
            if (b.getTitulo() != null && !titulos.contains(b.getTitulo())) {
                titulos.add(b.getTitulo());
            }
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        escreverTitulos(wb.createSheet("TITULOS"), titulos, colunas(request.getAttribute("export")));
        escreverBaixas(wb.createSheet("BAIXAS"), baixas, colunas(request.getAttribute("export2")));
        gravar(wb, (String) request.getAttribute("file"), "baixas");
        return true;
    }

    private static void escreverTitulos(HSSFSheet sheet, List<Titulo> titulos, List<ExportEntSai> colunas) {
        cabecalho(sheet, colunas);
        int linha = 1;
        for (Titulo t : titulos) {
            HSSFRow row = sheet.createRow(linha++);
            Object[] nota = origem(t);
            double baixado = valorBaixado(t);
            int c = 0;
            for (ExportEntSai col : colunas) {
                Object v;
                switch (col.getIndex()) {
                    case 0: v = t.getIdentificador(); break;
                    case 1: v = t.getPessoa() == null ? null : t.getPessoa().getNome(); break;
                    case 2: v = t.getValor(); break;
                    case 3: v = t.getPagRec() == null ? null : (t.getPagRec() == 0 ? "Pagamento" : "Recebimento"); break;
                    case 4: v = t.getProvisao() == null ? null : (t.getProvisao() == 1 ? "Sim" : "Não"); break;
                    case 5: v = t.getDataEmissao(); break;
                    case 6: v = t.getDataVencimento(); break;
                    case 7: v = complemento(t.getPessoa(), true); break;
                    case 8: v = complemento(t.getPessoa(), false); break;
                    case 9: v = t.getCartCobrancaDestino() == null ? null : t.getCartCobrancaDestino().getNome(); break;
                    case 10: v = baixado; break;
                    case 11: v = (t.getValor() == null ? 0.0 : t.getValor()) - baixado; break;
                    case 19: v = cidade(t.getPessoa()); break;
                    default: v = nota == null || col.getIndex() - 12 >= nota.length ? null : nota[col.getIndex() - 12];
                }
                celula(row, c++, v);
            }
        }
    }

    private static void escreverBaixas(HSSFSheet sheet, List<BaixaTitulo> baixas, List<ExportEntSai> colunas) {
        cabecalho(sheet, colunas);
        int linha = 1;
        for (BaixaTitulo b : baixas) {
            HSSFRow row = sheet.createRow(linha++);
            Titulo t = b.getTitulo();
            Object[] nota = t == null ? null : origem(t);
            int c = 0;
            for (ExportEntSai col : colunas) {
                Object v;
                switch (col.getIndex()) {
                    case 0: v = b.getGrupoDeBaixaFormas() == null || b.getGrupoDeBaixaFormas().getGrupoDeBaixa() == null ? null
                            : b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(); break;
                    case 1: v = nota == null ? null : nota[2]; break;
                    case 2: v = t == null ? null : t.getIdentificador(); break;
                    case 3: v = t == null || t.getPessoa() == null ? null : t.getPessoa().getNome(); break;
                    case 4: v = t == null ? null : t.getDataVencimento(); break;
                    case 5: v = t == null ? null : t.getValor(); break;
                    case 6: v = t == null ? null : (t.getValor() == null ? 0.0 : t.getValor()) - valorBaixado(t); break;
                    case 7: v = b.getValor(); break;
                    case 8: v = b.getVrJuros(); break;
                    case 9: v = b.getVrDesconto(); break;
                    case 10: v = soma(b.getVrAtualizacaoMonetariaPaga(), b.getVrAtualizacaoMonetariaRecebida()); break;
                    case 11: v = soma(b.getVrDespBancariaPaga(), b.getVrDespBancariaRecebida()); break;
                    case 12: v = b.getVrMulta(); break;
                    case 13: v = b.getVrPis(); break;
                    case 14: v = b.getVrConfins(); break;
                    case 15: v = b.getVrContribSocial(); break;
                    case 16: v = b.getObservacao(); break;
                    case 17: v = b.getGrupoDeBaixaFormas() == null || b.getGrupoDeBaixaFormas().getGrupoDeBaixa() == null
                            || b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getFormaPagamento() == null ? null
                            : b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getFormaPagamento().toString(); break;
                    case 18: v = t == null ? null : cidade(t.getPessoa()); break;
                    default: v = null;
                }
                celula(row, c++, v);
            }
        }
    }

    /**
     * The note the title came from: kind, id, number, series, fiscal document model, entry/exit
     * date and emission date.
     */
    private static Object[] origem(Titulo t) {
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
        if (t.getIdentificador() == null) {
            return 0.0;
        }
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(b.valor) from BaixaTitulo b where b.titulo = :titulo")
                .setParameter("titulo", t)
                .uniqueResult();
        return n == null ? 0.0 : n.doubleValue();
    }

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

    private static List<ExportEntSai> colunas(Object export) {
        List<ExportEntSai> ret = new ArrayList<>();
        if (export != null) {
            for (Object o : (List) export) {
                ExportEntSai e = (ExportEntSai) o;
                if (e.getExport() != null && e.getExport()) {
                    ret.add(e);
                }
            }
        }
        return ret;
    }

    private static void cabecalho(HSSFSheet sheet, List<ExportEntSai> colunas) {
        HSSFRow row = sheet.createRow(0);
        int c = 0;
        for (ExportEntSai col : colunas) {
            row.createCell(c++).setCellValue(col.getDescricao());
        }
    }

    private static void celula(HSSFRow row, int coluna, Object valor) {
        if (valor == null) {
            row.createCell(coluna);
        } else if (valor instanceof Number) {
            row.createCell(coluna).setCellValue(((Number) valor).doubleValue());
        } else if (valor instanceof Date) {
            row.createCell(coluna).setCellValue(new SimpleDateFormat("dd/MM/yyyy").format((Date) valor));
        } else {
            row.createCell(coluna).setCellValue(valor.toString());
        }
    }

    private static void gravar(HSSFWorkbook wb, String pasta, String nome) throws ExceptionService {
        File arquivo = new File(pasta, nome + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".xls");
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            wb.write(out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ": " + ex.getMessage(), ex);
        }
    }
}
