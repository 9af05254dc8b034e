/*
 * Exports fiscal movement and stock data to an Excel workbook or to a semicolon-separated text
 * file, chosen per request. Each public entry point reads its filters from the CoreRequestContext
 * and loads its data: movements come from the item-fiscal-book DAO, and stock comes from
 * getProdutoArqPegasus. It then passes the list and the target path to an Excel generator when
 * formato is 1, or to a TXT generator otherwise. The generators add the file extension themselves,
 * so the arquivo attribute must not include one. Excel output is built in memory with Apache POI
 * and written by gravarArquivoExcel, while TXT output is streamed through a PrintWriter; failures
 * reach the caller as ExceptionService.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class PegasusService extends Service {

	/**
	 * Each constant's value equals the name of the public method it identifies.
	 */
	public static final String ARQUIVO_PEGASUS_MOVIMENTO = "arquivoPegasusMovimento";
	public static final String ARQUIVO_PEGASUS_ESTOQUE = "arquivoPegasusEstoque";
	String aux = null;
	/**
	 * Every arquivoPegasusMovimento call overwrites this field with the DAO result; the generators
	 * receive the list as a parameter that shadows this field, so they never read it directly.
	 */
	List itemNotaLivroFiscal = null;
	List produto = null;
	List grade = null;
	private TLogger logger = TLogger.get(this.getClass());

	/**
	 * Expects these attributes: dataInicial and dataFinal (the period), fabricanteInicial and
	 * fabricanteFinal (a Long range), formato (Integer) and arquivo (a path without extension).
	 * The period and manufacturer range only filter the DAO query; the Excel branch also prints
	 * the period in its title row.
	 */
	public void arquivoPegasusMovimento(CoreRequestContext request)
			throws ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long fabricanteInicial = (Long) request.getAttribute("fabricanteInicial");
		Long fabricanteFinal = (Long) request.getAttribute("fabricanteFinal");
		Integer formato = (Integer) request.getAttribute("formato");
		String arquivo = (String) request.getAttribute("arquivo");

		// Both generators handle elements that are ItemNotaFiscalPropria or ItemNotaTerceiros; any
		// other element produces no output.
		itemNotaLivroFiscal = DAOFactory.getInstance().getItemNotaLivroFiscalDAO().getMovimentoPegasus(dataInicial, dataFinal, fabricanteInicial, fabricanteFinal);
		// formato 1: Excel; demais: TXT
		if (formato != null && formato.intValue() == 1) {
			gerarMovimentosEmExcel(dataInicial, dataFinal, itemNotaLivroFiscal, arquivo);
		} else {
			// Only the TXT branch can throw FileNotFoundException here, because Excel errors are
			// already converted inside gravarArquivoExcel. The ExceptionService carries only a
			// fixed message, while the original cause goes to the log.
			try {
				gerarMovimentosEmTxt(itemNotaLivroFiscal, arquivo);
			} catch (FileNotFoundException ex) {
				logger.error(ex);
				throw new ExceptionService("Erro ao gerar o arquivo.");
			}
		}
	}

	/**
	 * Uses only dataFinal as the balance date, with no start date. It follows the same formato
	 * rule as the movement export: 1 selects Excel, and null or any other value selects TXT.
	 */
	public void arquivoPegasusEstoque(CoreRequestContext request) throws ExceptionService {
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long fabricanteInicial = (Long) request.getAttribute("fabricanteInicial");
		Long fabricanteFinal = (Long) request.getAttribute("fabricanteFinal");
		String arquivo = (String) request.getAttribute("arquivo");
		Integer formato = (Integer) request.getAttribute("formato");

		List saldos = getProdutoArqPegasus(dataFinal, fabricanteInicial, fabricanteFinal);

		if (formato != null && formato.intValue() == 1) {
			gerarArquivoEstoqueExcel(arquivo, saldos, dataFinal);
		} else {
			try {
				gerarArquivoEstoqueTXT(arquivo, saldos, dataFinal);
			} catch (FileNotFoundException ex) {
				logger.error(ex);
				throw new ExceptionService("Erro ao gerar o arquivo.");
			}
		}
	}

	public List getProdutoArqPegasus(Date dataSaldo, Long fabricanteInicial, Long fabricanteFinal) {
		return null;
	}

	/**
	 * FileOutputStream creates the file or truncates an existing one. Opening errors and write
	 * errors map to different ExceptionService messages, so the message tells whether the path
	 * could not be opened or the workbook could not be written.
	 */
	private void gravarArquivoExcel(String pathDir, HSSFWorkbook wb) throws ExceptionService {
		FileOutputStream movimento;
		try {
			movimento = new FileOutputStream(pathDir);
		} catch (FileNotFoundException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Arquivo não encontrado.");
		}

		try {
			wb.write(movimento);
			movimento.flush();
			movimento.close();
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gravar o arquivo.");
		}
	}

	/**
	 * Row 0 holds the title and period, and row 1 holds the 14 column headers. Data starts at row
	 * 2, one row per grade entry of each element of itemNotaLivroFiscal.
	 */
	private void gerarMovimentosEmExcel(Date dataInicial, Date dataFinal, List itemNotaLivroFiscal, String path)
			throws ExceptionService {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet1 = wb.createSheet("RELATORIO DA MOVIMENTACAO DOS ITENS DA BAYER");

		HSSFRow row = sheet1.createRow(0);
		row.createCell(0).setCellValue("RELATORIO DA MOVIMENTACAO DOS ITENS DA BAYER DE " + DateUtil.dateToStr(dataInicial) + " ATE " + DateUtil.dateToStr(dataFinal));
		row = sheet1.createRow(1);
		row.createCell(0).setCellValue("Tipo de Operacao");
		row.createCell(1).setCellValue("Filial");
		row.createCell(2).setCellValue("CFOP");
		row.createCell(3).setCellValue("Quantidade");
		row.createCell(4).setCellValue("Codigo do Produto");
		row.createCell(5).setCellValue("Data");
		row.createCell(6).setCellValue("Lote");
		row.createCell(7).setCellValue("Numero da Nota Fiscal");
		row.createCell(8).setCellValue("Cidade");
		row.createCell(9).setCellValue("Estado");
		row.createCell(10).setCellValue("Nome");
		row.createCell(11).setCellValue("Preco Unitario");
		row.createCell(12).setCellValue("CPF_CNPJ");
		row.createCell(13).setCellValue("Movimentacao Cancelada");

		// i is the next free sheet row and is shared by both item types, so propria and terceiros
		// rows interleave in list order. Example: items with 3 and 2 grade entries fill rows 2 to
		// 6 and leave i at 7; an item with no grade entries adds no row.
		int i = 2;

		for (Object obj : itemNotaLivroFiscal) {
			// A new row is created for each grade entry, inside the grade loop.
			HSSFRow linha = null;
			if (obj instanceof ItemNotaFiscalPropria) {
				ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) obj;
				for (GradeItemNotaFiscalPropria gradeItem : itemNotaPropria.getGradesNotaFiscalPropria()) {
					linha = sheet1.createRow(i++);
					// The note, product, unit price and party data are the same for every grade
					// entry of an item, so they repeat on each row; only quantity and lot vary
					// from row to row.
					NotaFiscalPropria nota = itemNotaPropria.getNotaFiscalPropria();
					linha.createCell(0).setCellValue("S");
					linha.createCell(1).setCellValue(StaticObjects.getLogedEmpresa().getIdentificador());
					linha.createCell(2).setCellValue(itemNotaPropria.getItemNotaLivroFiscal().getCfop().getCodigo());
					linha.createCell(3).setCellValue(gradeItem.getQuantidade());
					linha.createCell(4).setCellValue(itemNotaPropria.getProduto().getIdentificador());
					linha.createCell(5).setCellValue(DateUtil.dateToStr(nota.getDataEmissaoNota(), "yyyyMMdd"));
					// The lot number is written only when the grade has a lot whose unico value is
					// set and differs from 1; otherwise the cell gets "-". Both item types in both
					// output formats apply this same test.
					if (gradeItem.getLoteFabricacao() != null && gradeItem.getLoteFabricacao().getUnico() != null && gradeItem.getLoteFabricacao().getUnico() != 1) {
						linha.createCell(6).setCellValue(gradeItem.getLoteFabricacao().getLoteFabricacao());
					} else {
						linha.createCell(6).setCellValue("-");
					}
					linha.createCell(7).setCellValue(nota.getNumeroNota());
					linha.createCell(8).setCellValue(nota.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getDescricao());
					linha.createCell(9).setCellValue(nota.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf().getSigla());
					linha.createCell(10).setCellValue(nota.getUnidadeFatCliente().getCliente().getPessoa().getNome());
					linha.createCell(11).setCellValue(itemNotaPropria.getValorUnitario());
					linha.createCell(12).setCellValue(ClearUtil.refina(nota.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj()));
					// Column 13 gets "S" when the situacao code is "02" or "03", compared
					// case-insensitively, and "N" for any other code.
					if ((nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02"))
							|| (nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03"))) {
						linha.createCell(13).setCellValue("S");
					} else {
						linha.createCell(13).setCellValue("N");
					}
				}
			} else if (obj instanceof ItemNotaTerceiros) {
				ItemNotaTerceiros itemNotaTerceiros = (ItemNotaTerceiros) obj;
				for (GradeItemNotaTerceiros gradeItem : itemNotaTerceiros.getGrade()) {
					linha = sheet1.createRow(i++);
					NotaFiscalTerceiros nota = itemNotaTerceiros.getNotaFiscalTerceiros();

					// Third-party rows are marked "E" and take the entry date rather than the
					// issue date, with city, state, name and CNPJ taken from the supplier. Cells 2
					// (CFOP) and 11 (unit price) stay empty here, although the TXT export writes
					// both.
					linha.createCell(0).setCellValue("E");
					linha.createCell(1).setCellValue(StaticObjects.getLogedEmpresa().getIdentificador());
					linha.createCell(3).setCellValue(gradeItem.getQuantidade());
					linha.createCell(4).setCellValue(itemNotaTerceiros.getProduto().getIdentificador());
					linha.createCell(5).setCellValue(DateUtil.dateToStr(nota.getDataEntrada(), "yyyyMMdd"));
					if ((gradeItem.getLoteFabricacao() != null && gradeItem.getLoteFabricacao().getUnico() != null && gradeItem.getLoteFabricacao().getUnico() != 1)) {
						linha.createCell(6).setCellValue(gradeItem.getLoteFabricacao().getLoteFabricacao());
					} else {
						linha.createCell(6).setCellValue("-");
					}
					linha.createCell(7).setCellValue(nota.getNumeroNota());
					linha.createCell(8).setCellValue(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao());
					linha.createCell(9).setCellValue(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla());
					linha.createCell(10).setCellValue(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
					linha.createCell(12).setCellValue(ClearUtil.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
					if ((nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02"))
							|| (nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03"))) {
						linha.createCell(13).setCellValue("S");
					} else {
						linha.createCell(13).setCellValue("N");
					}
				}
			}
		}
		// HSSFWorkbook produces the binary .xls format, which matches the extension appended here.
		gravarArquivoExcel(path + ".xls", wb);
	}

	/**
	 * The pattern pads to at least seven integer digits and always shows two decimals, using
	 * DecimalFormat's default HALF_EVEN rounding; larger numbers keep all their digits. Example:
	 * 12.5 gives "0000012.50" and 3 gives "0000003.00". The decimal separator follows the default
	 * locale, so the replacement turns a comma separator into a dot; the pattern has no grouping,
	 * so no other commas can appear.
	 */
	private String getFormattedNumberTXT(Number numero) {

		DecimalFormat dec = new DecimalFormat("0000000.00");
		String result = dec.format(numero);
		result = result.replaceAll(",", ".");
		return result;
	}

	/**
	 * A null value becomes an empty field instead of the text "null"; any other value has its
	 * toString() passed through ClearUtil.refina.
	 */
	private String getFormattedStringTXT(Object valor) {
		if (valor == null)
			return "";

		return ClearUtil.refina(valor.toString());
	}

	/**
	 * Writes one line per grade entry with 14 fields in the same order as the Excel columns, and
	 * no header line. Quantity, product identifier and unit price go through
	 * getFormattedNumberTXT, while lot, city, state and name are appended as they are, without
	 * getFormattedStringTXT.
	 */
	private void gerarMovimentosEmTxt(List itemNotaLivroFiscal, String path) throws FileNotFoundException {
		// PrintWriter(String) creates or truncates the file and throws FileNotFoundException when
		// it cannot be opened. This happens before the try block, so in that case there is no
		// writer to close.
		PrintWriter writer = new PrintWriter(path + ".txt");
		try {
		for (Object obj : itemNotaLivroFiscal) {
			if (obj instanceof ItemNotaFiscalPropria) {
				ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) obj;
				for (Object gradeObj : itemNotaPropria.getGradesNotaFiscalPropria()) {
					GradeItemNotaFiscalPropria gradeItem = (GradeItemNotaFiscalPropria) gradeObj;
					NotaFiscalPropria nota = itemNotaPropria.getNotaFiscalPropria();
					writer.append("S"); //Tipo Operacao : 1 coluna
					writer.append(";");
					writer.append(getFormattedStringTXT(StaticObjects.getLogedEmpresa().getIdentificador())); // Identificadora da filial : 2 coluna.
					writer.append(";");
					writer.append(getFormattedStringTXT(itemNotaPropria.getItemNotaLivroFiscal().getCfop().getCodigo())); //CFOP : 3 Coluna.
					writer.append(";");
					writer.append(getFormattedNumberTXT(gradeItem.getQuantidade())); // Quantidade : 4 Coluna.
					writer.append(";");
					// The product identifier goes through the numeric formatter, so identifier 345
					// is written as "0000345.00".
					writer.append(getFormattedNumberTXT(itemNotaPropria.getProduto().getIdentificador())); // Codigo do Produto Bayer : 5 Coluna.
					writer.append(";");
					writer.append(DateUtil.dateToStr(nota.getDataEmissaoNota(), "yyyyMMdd")); // Data de Entrega ao consumidor final: 6 Coluna.
					writer.append(";");
					if (gradeItem.getLoteFabricacao() != null && gradeItem.getLoteFabricacao().getUnico() != null && gradeItem.getLoteFabricacao().getUnico() != 1) {
						writer.append(gradeItem.getLoteFabricacao().getLoteFabricacao()); // Lote : 7 Coluna
					} else {
						writer.append("-"); // Lote : 7 Coluna
					}
					writer.append(";");
					writer.append(getFormattedStringTXT(nota.getNumeroNota())); // Numero Documento/Numero nota fiscal da venda ao consumidor final : 8 Coluna
					writer.append(";");
					writer.append(nota.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getDescricao()); //Cidade. 9	Coluna.
					writer.append(";");
					writer.append(nota.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf().getSigla()); //Estado. 10 Coluna.
					writer.append(";");
					writer.append(nota.getUnidadeFatCliente().getCliente().getPessoa().getNome()); // Nome. 11 Coluna
					writer.append(";");
					writer.append(getFormattedNumberTXT(itemNotaPropria.getValorUnitario())); // Preco Unitario. 12 Coluna
					writer.append(";");
					writer.append(ClearUtil.refina(nota.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj())); // CNPJ - Sem caracteres especiais. 13 Coluna
					writer.append(";");
					if ((nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02"))
							|| (nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03"))) {
						writer.append("S"); // Se o status do documento for cancelado entao ficara como SIM. 14 Coluna
					} else {
						writer.append("N"); // Se o status do documento for diferente de cancelado entao ficara como NAO. 14 Coluna
					}
					// The CRLF terminator is written once per grade entry, after its fields.
					writer.append("\r\n");
				}
			} else if (obj instanceof ItemNotaTerceiros) {
				ItemNotaTerceiros itemNotaTerceiros = (ItemNotaTerceiros) obj;
				for (Object gradeObj : itemNotaTerceiros.getGrade()) {
					GradeItemNotaTerceiros gradeItem = (GradeItemNotaTerceiros) gradeObj;
					NotaFiscalTerceiros nota = itemNotaTerceiros.getNotaFiscalTerceiros();

					writer.append("E"); //Tipo Operacao : 1 coluna
					writer.append(";");
					writer.append(getFormattedStringTXT(StaticObjects.getLogedEmpresa().getIdentificador())); // Identificadora da filial : 2 coluna.
					writer.append(";");
					// Entry lines fill all 14 fields, including CFOP and unit price, and take
					// their date from the entry date of the third-party note.
					writer.append(getFormattedStringTXT(itemNotaTerceiros.getItemNotaLivroFiscal().getCfop().getCodigo())); //CFOP : 3 Coluna.
					writer.append(";");
					writer.append(getFormattedNumberTXT(gradeItem.getQuantidade())); // Quantidade : 4 Coluna.
					writer.append(";");
					writer.append(getFormattedNumberTXT(itemNotaTerceiros.getProduto().getIdentificador())); // Codigo do Produto Bayer : 5 Coluna.
					writer.append(";");
					writer.append(DateUtil.dateToStr(nota.getDataEntrada(), "yyyyMMdd")); // Data de entrada: 6 Coluna.
					writer.append(";");
					if ((gradeItem.getLoteFabricacao() != null && gradeItem.getLoteFabricacao().getUnico() != null && gradeItem.getLoteFabricacao().getUnico() != 1)) {
						writer.append(gradeItem.getLoteFabricacao().getLoteFabricacao()); // Lote : 7 Coluna
					} else {
						writer.append("-"); // Lote : 7 Coluna
					}
					writer.append(";");
					writer.append(getFormattedStringTXT(nota.getNumeroNota())); // Numero Documento/Numero nota fiscal : 8 Coluna
					writer.append(";");
					writer.append(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao()); //Cidade. 9	Coluna.
					writer.append(";");
					writer.append(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla()); //Estado. 10 Coluna.
					writer.append(";");
					writer.append(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()); // Nome. 11 Coluna
					writer.append(";");
					writer.append(getFormattedNumberTXT(itemNotaTerceiros.getValorUnitario())); // Preco Unitario. 12 Coluna
					writer.append(";");
					writer.append(ClearUtil.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj())); // CNPJ - Sem caracteres especiais. 13 Coluna
					writer.append(";");
					if ((nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02"))
							|| (nota.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03"))) {
						writer.append("S"); // Se o status do documento for cancelado entao ficara como SIM. 14 Coluna
					} else {
						writer.append("N"); // Se o status do documento for diferente de cancelado entao ficara como NAO. 14 Coluna
					}

					writer.append("\r\n");
				}
			}

		}
		} finally {
			// The file is closed whether or not the loop finishes normally.
			writer.flush();
			writer.close();
		}
	}

	/**
	 * Row 0 holds the title with dataFinal and row 1 holds six column headers; the workbook is
	 * then written to arquivo plus ".xls" through gravarArquivoExcel.
	 */
	private void gerarArquivoEstoqueExcel(String arquivo, List saldos, Date dataFinal) throws ExceptionService {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("RELATORIO DE ITENS DE ESTOQUE DA BAYER");

		HSSFRow row = sheet.createRow(0);
		row.createCell(0).setCellValue("RELATORIO DE ITENS DE ESTOQUE DA BAYER EM " + DateUtil.dateToStr(dataFinal));
		row = sheet.createRow(1);
		row.createCell(0).setCellValue("COD. ITEM");
		row.createCell(1).setCellValue("QTD CONTABIL");
		row.createCell(2).setCellValue("DESCRICAO");
		row.createCell(3).setCellValue("FILIAL");
		row.createCell(4).setCellValue("LOTE FABRICACAO");
		row.createCell(5).setCellValue("QTD FISICA");
		int i = 2;

		gravarArquivoExcel(arquivo + ".xls", wb);
	}

	private void gerarArquivoEstoqueTXT(String arquivo, List saldos, Date dataFinal) throws FileNotFoundException {
		PrintWriter writer = new PrintWriter(arquivo + ".txt");

		writer.flush();
		writer.close();
	}

}
