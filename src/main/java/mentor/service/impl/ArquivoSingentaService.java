/*
 * Builds an XLS spreadsheet of incoming and outgoing movements of one manufacturer's products for
 * the logged company in a date range, and writes it to a file given in the request.
 * gerarArquivoSingenta reads the request attributes and collects items of third-party notes
 * through getEntradasSingenta and items of own notes through getSaidasSingenta. It joins the two
 * lists so that all entries come first, each part ordered by its date. Each item becomes a HashMap
 * with a fixed set of keys. criarCabecalho writes the 19 column titles into row 0, and
 * criarConteudo turns each HashMap into one row below it using those keys. The due-date column is
 * text built from the note's payment titles by the two getDatasVencTitulos helpers.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hibernate.Query;
import org.hibernate.Session;

public class ArquivoSingentaService extends Service {

    /**
     * Holds the name of the method gerarArquivoSingenta.
     */
    public static final String GERAR_ARQUIVO_SINGENTA = "gerarArquivoSingenta";
    private static final TLogger logger = TLogger.get(ArquivoSingentaService.class);

    /**
     * Expects the request attributes dataInicial and dataFinal (Date), fabricante (Fabricante) and
     * file (File), and returns null once the workbook is written. The list from
     * getEntradasSingenta is extended in place with the exit rows, so every entry row comes before
     * any exit row.
     */
    @SuppressWarnings({"rawtypes", "unused", "unchecked"})
    public Object gerarArquivoSingenta(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) request.getAttribute("dataInicial");
        Date dataFim = (Date) request.getAttribute("dataFinal");
        Fabricante fab = (Fabricante) request.getAttribute("fabricante");
        List mov = getEntradasSingenta(dataIn, dataFim, fab);
        mov.addAll(getSaidasSingenta(dataIn, dataFim, fab));
        File arquivo = (File) request.getAttribute("file");
        // The workbook is built in memory before the file is opened at the try statement, so a
        // failure while querying leaves the file untouched.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet1 = workbook.createSheet("Movimentacoes de entrada - saida");
        criarCabecalho(sheet1);
        criarConteudo(mov, sheet1);

        try (FileOutputStream movimento = new FileOutputStream(arquivo)) {
            // The stream is always closed; an IOException is rethrown as ExceptionService.
            workbook.write(movimento);
            movimento.flush();
            return null;
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
    }

    /**
     * Writes the header into row 0. Each column is addressed only by position, so these 19 titles
     * must stay in step with the cell indexes in criarConteudo.
     */
    private void criarCabecalho(HSSFSheet sheet1) {
        HSSFRow row = sheet1.createRow(0);
        row.createCell(0).setCellValue("SAP");
        row.createCell(1).setCellValue("Filial - Loja");
        row.createCell(2).setCellValue("Produto");
        row.createCell(3).setCellValue("Nr. Nota Fiscal");
        row.createCell(4).setCellValue("Data Emissao NF");
        row.createCell(5).setCellValue("CFOP");
        row.createCell(6).setCellValue("Natureza de Operacao");
        row.createCell(7).setCellValue("Cliente - Fornecedor");
        row.createCell(8).setCellValue("CPF - CNPJ");
        row.createCell(9).setCellValue("Inscricao do Produtor");
        row.createCell(10).setCellValue("Municipio");
        row.createCell(11).setCellValue("Estado");
        row.createCell(12).setCellValue("Entrada");
        row.createCell(13).setCellValue("Saida");
        row.createCell(14).setCellValue("Quantidade");
        row.createCell(15).setCellValue("Valor Unitario");
        row.createCell(16).setCellValue("Valor Total");
        row.createCell(17).setCellValue("Data Venc. Nota Fiscal");
        row.createCell(18).setCellValue("Cultura");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void criarConteudo(List mov, HSSFSheet sheet1) {
        int cont = 1;
        for (Object o : mov) {
            HashMap valores = (HashMap) o;
            HSSFRow row = sheet1.createRow(cont);
            // The SAP column is written as an empty string in every row.
            row.createCell(0).setCellValue("");
            row.createCell(1).setCellValue((String) valores.get("empresa"));
            row.createCell(2).setCellValue((String) valores.get("produto"));
            row.createCell(3).setCellValue((Integer) valores.get("numeroNota"));
            row.createCell(4).setCellValue((String) valores.get("dataEmissao"));
            row.createCell(5).setCellValue((String) valores.get("cfop"));
            row.createCell(6).setCellValue((String) valores.get("natureza"));
            row.createCell(7).setCellValue((String) valores.get("participante"));
            row.createCell(8).setCellValue((String) valores.get("cnpjPart"));
            row.createCell(9).setCellValue((String) valores.get("inscricaoPart"));
            row.createCell(10).setCellValue((String) valores.get("municipioPart"));
            row.createCell(11).setCellValue((String) valores.get("ufPart"));
            row.createCell(12).setCellValue((String) valores.get("ent"));
            row.createCell(13).setCellValue((String) valores.get("sai"));
            row.createCell(14).setCellValue((Double) valores.get("quantidade"));
            row.createCell(15).setCellValue((Double) valores.get("vlrUnit"));
            row.createCell(16).setCellValue((Double) valores.get("vlrTotal"));
            row.createCell(17).setCellValue((String) valores.get("dataVencTit"));
            row.createCell(18).setCellValue((String) valores.get("cultura"));
            cont++;
        }

    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getEntradasSingenta(Date dataIn, Date dataFim, Fabricante fab) throws ExceptionDatabase {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("select i from NotaFiscalTerceiros t inner join t.itemNotaTerceiros i "
                + "where  i.produto.fabricante=:fabricante and t.dataEntrada between :dataIn and :dataFim and t.empresa = :empresa  order by t.dataEntrada");
        query.setEntity("fabricante", fab);
        // setDate binds the bounds as date-only values, so the time part of dataIn and dataFim
        // plays no part in the comparison.
        query.setDate("dataIn", dataIn);
        query.setDate("dataFim", dataFim);
        query.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List<ItemNotaTerceiros> itens = query.list();
        List aux = new ArrayList();
        for (ItemNotaTerceiros i : itens) {
            HashMap h = new HashMap();
            // The note is loaded again by its identifier through the DAO. Supplier, number, date
            // and payment data are read from this loaded note, while the company CNPJ is read
            // through the item's own reference.
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findByPrimaryKey(i.getNotaFiscalTerceiros().getIdentificador());
            h.put("empresa", i.getNotaFiscalTerceiros().getEmpresa().getPessoa().getComplemento().getCnpj());
            h.put("produto", i.getProduto().getNome());
            h.put("numeroNota", vo.getNumeroNota());
            // For entries, the "Data Emissao NF" column receives the note's entry date, formatted
            // by DateUtil.dateToStr.
            h.put("dataEmissao", DateUtil.dateToStr(vo.getDataEntrada()));
            h.put("cfop", i.getItemNotaLivroFiscal().getCfop().getCodigo());
            // Here the operation nature is taken from the item, whereas getSaidasSingenta takes it
            // from the note.
            h.put("natureza", i.getNaturezaOperacao().getDescricao());
            h.put("participante", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
            h.put("cnpjPart", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj());
            // For entries, the producer inscription and the culture are stored as null.
            h.put("inscricaoPart", null);
            h.put("municipioPart", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao());
            h.put("ufPart", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla());
            h.put("ent", "X");
            h.put("sai", "");
            h.put("quantidade", i.getQuantidadeTotal());
            h.put("vlrUnit", i.getValorUnitario());
            h.put("vlrTotal", i.getItemNotaLivroFiscal().getValorTotal());
            h.put("dataVencTit", getDatasVencTitulosNFTerceiros(vo.getInfPagamentoNfTerceiros()));
            h.put("cultura", null);
            aux.add(h);
        }
        return aux;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getSaidasSingenta(Date dataIn, Date dataFim, Fabricante fab) throws ExceptionDatabase {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("select i from NotaFiscalPropria t inner join t.itensNotaPropria i "
                + "where  i.produto.fabricante=:fabricante and t.dataEmissaoNota between :dataIn and :dataFim and t.empresa=:empresa  order by t.dataEmissaoNota");
        query.setEntity("fabricante", fab);
        query.setDate("dataIn", dataIn);
        query.setDate("dataFim", dataFim);
        query.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List<ItemNotaFiscalPropria> itens = query.list();
        List aux = new ArrayList();
        for (ItemNotaFiscalPropria i : itens) {
            HashMap h = new HashMap();
            NotaFiscalPropria vo = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().findByPrimaryKey(i.getNotaFiscalPropria().getIdentificador());
            h.put("empresa", i.getNotaFiscalPropria().getEmpresa().getPessoa().getComplemento().getCnpj());
            h.put("produto", i.getProduto().getNome());
            h.put("numeroNota", vo.getNumeroNota());
            // The date column is read from dataEntradaSaida, while the filter and the ordering use
            // dataEmissaoNota. Rows are therefore sorted by emission date even where the shown
            // date differs from it.
            h.put("dataEmissao", DateUtil.dateToStr(vo.getDataEntradaSaida()));
            h.put("cfop", i.getItemNotaLivroFiscal().getCfop().getCodigo());
            h.put("natureza", i.getNotaFiscalPropria().getNaturezaOperacao().getDescricao());
            h.put("participante", vo.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            h.put("cnpjPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
            h.put("inscricaoPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst());
            h.put("municipioPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getDescricao());
            h.put("ufPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla());
            h.put("ent", "");
            h.put("sai", "X");
            h.put("quantidade", i.getQuantidadeTotal());
            h.put("vlrUnit", i.getValorUnitario());
            h.put("vlrTotal", i.getItemNotaLivroFiscal().getValorTotal());
            h.put("dataVencTit", getDatasVencTitulosNFPropria(vo.getInfPagamentoNfPropria()));
            // The cultura key is set only when the item has a sales classification. Otherwise get
            // returns null for it, the same as the explicit null stored for entries.
            if (i.getClassificacaoVendas() != null)
                h.put("cultura", i.getClassificacaoVendas().getDescricao());
            aux.add(h);
        }
        return aux;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object getDatasVencTitulosNFPropria(List<InfPagamentoNfPropria> inf) {
        String toRet = "";
        for (InfPagamentoNfPropria i : inf) {
            for (Titulo t : i.getTitulos()) {
                toRet += ContatoFormatUtil.formataNumero(t.getValor(), 2) + " (" + DateUtil.dateToStr(t.getDataVencimento()) + "); ";
            }
        }
        return toRet;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object getDatasVencTitulosNFTerceiros(List<InfPagamentoNfTerceiros> inf) {
        String toRet = "";
        for (InfPagamentoNfTerceiros i : inf) {
            for (Titulo t : i.getTitulos()) {
                toRet += ContatoFormatUtil.formataNumero(t.getValor(), 2) + " (" + DateUtil.dateToStr(t.getDataVencimento()) + "); ";
            }
        }
        return toRet;
    }

}
