/*
 * Builds a pipe-delimited DIRF declaration text file for one ArquivoDirf by writing each record
 * group (DIRF, RESPO, DECPJ, IDREC, BPFDEC, PSE, FIMDIRF) into its own temporary file and then
 * joining them, in that order, into DIRF_<anoBase>.txt. The BPFDEC group is fed by Hibernate
 * queries that sum payroll items per collaborator, per mapped DIRF event type and per month, plus
 * a separate thirteenth-salary total. The PSE group sums health-plan payroll items per
 * collaborator for each health-plan mapping. Every record ends with a separator followed by CRLF.
 * gerarArquivoDirf must run first because it creates the DecimalFormat that the two-argument
 * number formatter relies on.
 */
package mentor.service.impl.dirf.util;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds the per-run formatter as instance state, so one instance should not run two generations at
 * the same time.
 */
public class ArquivoDirfWritter {
	TLogger logger = TLogger.get(this.getClass());

	/**
	 * Field delimiter used between every column. Each record also ends with one, so a record such
	 * as IDREC comes out as "IDREC|0561|" followed by CRLF.
	 */
	private char separator = '|';
	/**
	 * Record terminator. It is always appended after a trailing separator, never on its own.
	 */
	private String endOfRegister = "\r\n";
	/**
	 * Shared formatter used only by getFormatedNumero(Number, int). It is null until
	 * gerarArquivoDirf creates it, and each call resets its fraction digits.
	 */
	private DecimalFormat variableDecimal;

	/**
	 * Entry point. The file argument is used as a directory: getFilePath puts DIRF_<anoBase>.txt
	 * inside its absolute path. An IOException is logged and shown in an error dialog instead of
	 * being thrown. A RuntimeException from any block writer propagates to the caller.
	 */
	public void gerarArquivoDirf(ArquivoDirf vo, File file){
		// Must be set before any block is written. At least one integer digit makes 0.5 format as
		// "0.50" and not ".50", which keeps a leading zero after the separators are stripped.
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);
		try{
			// Each block is written to its own temporary file in the final record order. BPFDEC
			// and PSE run their database queries inside their create methods before writing.
			File blocoDIRF = createWritterBlockDIRF(vo);
			File blocoRESPO = createWritterBlockRESPO(vo);
			File blocoDECPJ = createWritterBlockDECPJ(vo);
			File blocoIDREC = createWritterBlockIDREC(vo);
			File blocoBPFDEC = createWritterBlockBPFDEC(vo);
			File blocoPSE    = createWritterBlockPSE(vo);
			File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
			// Concatenation order here defines the record order in the output file.
			apendToSomeFile(file.getAbsolutePath(), vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
		}catch(IOException ex){
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
	}

	/**
	 * Writes the DIRF header record to a new temporary file and returns it still on disk, because
	 * apendToSomeFile copies it and deletes it. If the writer throws a RuntimeException, the
	 * temporary file is closed and deleted before the exception is rethrown.
	 */
	private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException{
		File f = File.createTempFile("rais_bloco_dirf", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			//Gerando o bloco
			writterBlocoDIRF(p, vo);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Same temporary-file pattern as createWritterBlockDIRF, holding only the closing FIMDIRF
	 * record.
	 */
	private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException{
		File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			//Gerando o bloco
			writterBlocoFIMDIRF(p, vo);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Same temporary-file pattern, holding the RESPO record of the person responsible for the
	 * file.
	 */
	private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
		File f = File.createTempFile("rais_bloco_respo", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			//Gerando o bloco
			writterBlocoRESPO(p, vo);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Same temporary-file pattern, holding the DECPJ record of the declaring company.
	 */
	private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException{
		File f = File.createTempFile("rais_bloco_decpj", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			//Gerando o bloco
			writterBlocoDECPJ(p, vo);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Same temporary-file pattern, holding the fixed IDREC record.
	 */
	private File createWritterBlockIDREC(ArquivoDirf vo) throws IOException{
		File f = File.createTempFile("rais_bloco_idrec", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			//Gerando o bloco
			writterBlocoIDREC(p, vo);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Loads the collaborators and their monthly values before opening the write, so a failing
	 * query deletes the empty temporary file through the catch below.
	 */
	private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException{
		File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
			writterBlocoBPFDEC(p, vo, colaboradores);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Loads health-plan totals and writes them. The file stays empty when no plan mapping exists,
	 * because writterBlocoPSE then writes nothing.
	 */
	private File createWritterBlockPSE(ArquivoDirf vo) throws IOException{
		File f = File.createTempFile("rais_bloco_pse", ".txt");
		PrintWriter p = new PrintWriter(f);
		try {
			List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
			writterBlocoPSE(p, vo, planosSaude);
			p.flush();
		} catch (RuntimeException ex) {
			p.close();
			f.delete();
			throw ex;
		}
		p.close();

		return f;
	}

	/**
	 * Writes the header as DIRF|<anoBase+1 as 4 digits>|<anoBase as 4 digits>|<S or N>|<receipt or
	 * empty>|F8UCL6S|.
	 */
	private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo){
		p.append("DIRF");
		p.append(separator + getFormatedNumero(vo.getAnoBase() + 1, 0,4));
		p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
		// A tipoEscrituracao of 0 means "N" with an empty receipt field. Any other value writes
		// "S" and the receipt number cut to 12 characters.
		if (vo.getTipoEscrituracao() == 0){
			p.append(separator + "N");
			p.append(separator);
		}else{
			p.append(separator + "S");
			p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
		}
		p.append(separator + "F8UCL6S");
		p.append(separator + endOfRegister);
	}

	/**
	 * Closing record. It carries no data besides the tag and the trailing separator.
	 */
	private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo){
		p.append("FIMDIRF");
		p.append(separator + endOfRegister);
	}

	/**
	 * The responsible person's CPF is read from the cnpj field of the person complement, cleaned
	 * and formatted to 11 integer digits. Both the CPF and the phone must be non-null digit
	 * strings, or the Long parsing throws.
	 */
	private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) {
		Pessoa responsavel = vo.getResponsavelArquivo();
		p.append("RESPO");
		p.append(separator + getFormatedNumero( Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
		p.append(separator + getFormatedString(responsavel.getNome(), 60));
		// The cleaned phone is split by position: characters 0–1 become the area code, and the
		// rest is parsed as a number and formatted to 9 digits. For example, "1133334444" gives
		// "11" and "33334444" before padding. A phone shorter than 2 characters throws.
		String aux = getClearString(responsavel.getComplemento().getFone1());
		p.append(separator + aux.substring(0, 2)); //DDD - 2 caracteres
		p.append(separator + getFormatedNumero( Long.parseLong(aux.substring(2, aux.trim().length())),0 , 9));
		p.append(separator); //Ramal - em branco
		p.append(separator); //FAX - em branco

		// Only the first e-mail of the list is written, truncated to 50 characters. With no
		// e-mails the field is left empty, but its separator is still written so the column count
		// stays fixed.
		if (responsavel.getComplemento().getEmails() != null && !responsavel.getComplemento().getEmails().isEmpty()){
			String email = responsavel.getComplemento().getEmails().get(0).getEmail();
			p.append(separator + getFormatedString(email, 50));
		}else
			p.append(separator);
		p.append(separator + endOfRegister);
	}

	/**
	 * Declarant record: company CNPJ (14 digits), name (150 characters), nature (1 digit),
	 * responsible CPF (11 digits), then the S/N indicators. Three of the indicators are fixed at
	 * "N" and the others come from the vo through getSimOrNao.
	 */
	private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
		EmpresaRh empresaRH    = vo.getEmpresaRh();
		Empresa   empresa      = empresaRH.getEmpresa();
		p.append("DECPJ");
		p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
		p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
		p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
		p.append(separator + getFormatedNumero( Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())),0, 11));
		p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
		p.append(separator + "N"); //Ind omissa
		p.append(separator + "N"); //Ind exclusiva fonte
		p.append(separator + "N"); //Ind judicial
		p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
		p.append(separator + "N");//Ind administradora plano saude
		p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));

		// The event date is written as yyyyMMdd only when indicadorDeclaracao is exactly 1. For
		// any other value the column stays empty.
		if (vo.getIndicadorDeclaracao() == 1 ) //ou seja se tem o indicador de declaracao
			p.append(separator + getFormatedDate( vo.getDataEvento() ));
		else
			p.append(separator);
		p.append(separator + endOfRegister);
	}

	/**
	 * Fixed identification record with the constant code shown. It takes no data from the vo.
	 */
	private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo){
		p.append("IDREC");
		p.append(separator + "0561");
		p.append(separator + endOfRegister);
	}


	/**
	 * For each collaborator, writes one BPFDEC line (CPF in 11 digits, name cut to 60, one empty
	 * column), followed by that collaborator's event value lines. getColaboradores keeps only
	 * collaborators with at least one event.
	 */
	private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores){
		for (BlocoBPFDEC b : colaboradores){
			p.append("BPFDEC");
			p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
			p.append(separator + getFormatedString(b.getNome(), 60));
			p.append(separator);
			p.append(separator + endOfRegister);
			writterBlocoValoresMensais(b.getEventos(), p);
		}
	}

	/**
	 * One line per event: the event code (cut to 5 characters), twelve monthly values, then the
	 * thirteenth-salary value. Each value goes through getFormatedNumero with 2 decimals and the
	 * separators removed, so 1,234.50 is written as 123450. A null list writes nothing.
	 */
	private void writterBlocoValoresMensais(List<TipoEventoBlocoBPFDEC> eventos, PrintWriter p) {
		if (eventos != null){
			for (TipoEventoBlocoBPFDEC t : eventos){
				p.append(getFormatedString(t.getTipoEvento(), 5));
				p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
				p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
				p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
				p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
				p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
				p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
				p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
				p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
				p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
				p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
				p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
				p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
				//Verifica se o valor 13 está vazio
				if (!t.getTipoEvento().equals("RIDAC") &&
					!t.getTipoEvento().equals("RIIRP") &&
					!t.getTipoEvento().equals("RIAP")){
					p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
				}else
					p.append(separator); //Deve ficar em branco!
				p.append(separator + endOfRegister);
			}
		}
	}

	/**
	 * The PSE group header is written only when at least one plan exists. Otherwise the block file
	 * stays empty and the output goes straight from BPFDEC lines to FIMDIRF.
	 */
	private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
		if (planosSaude != null){
			if (!planosSaude.isEmpty()){
				p.append("PSE");
				p.append(separator + endOfRegister);

				// One OPSE line per mapping row returned by getPlanosSaude: operator CNPJ (14
				// digits), name (150 characters) and ANS code (6 characters). Each is followed by
				// its holder lines.
				for (BlocoPSE b : planosSaude){
					p.append("OPSE");
					p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
					p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
					p.append(separator + getFormatedString(b.getCodigoANS(), 6));
					p.append(separator + endOfRegister);
					writterBlocoTPSE(b.getTitularesPlano(), p);
				}
			}
		}
	}

	/**
	 * Each holder line carries the CPF (11 digits), the name (cut to 60) and the yearly paid
	 * amount, written with 2 decimals and no separators.
	 */
	private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p) {
		for (BlocoTPSE b : titularesPlano){
			p.append("TPSE");
			p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
			p.append(separator + getFormatedString(b.getNomeTitular(), 60));
			p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
			p.append(separator + endOfRegister);
		}
	}

	/**
	 * Formats with exactly numCasasDecimais decimals using the shared formatter, then strips both
	 * ',' and '.'. This removes grouping and decimal marks whatever the locale, leaving an
	 * implied-decimal digit string: with 2 decimals, 0 becomes "000" and 1234.5 becomes "123450".
	 * DecimalFormat rounds half-even by default, so 0.125 gives "012". It fails with a
	 * NullPointerException if gerarArquivoDirf has not initialised variableDecimal.
	 */
	public String getFormatedNumero(Number numero, int numCasasDecimais) {
		variableDecimal.setMaximumFractionDigits(numCasasDecimais);
		variableDecimal.setMinimumFractionDigits(numCasasDecimais);
		String st = variableDecimal.format(numero);
		st = st.replaceAll("\\,", "");
		st = st.replaceAll("\\.", "");
		return st;
	}

	/**
	 * Fixed-width formatting delegated to ContatoFormatUtil.formataNumero, passed through the same
	 * ToolString.refina used by getClearString. It does not use the shared DecimalFormat, so it
	 * can be called without gerarArquivoDirf.
	 */
	public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
		return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
	}

	/**
	 * Dates are written as yyyyMMdd with no separators.
	 */
	public String getFormatedDate(Date data) {
		return DateUtil.dateToStr(data, "yyyyMMdd");
	}

	/**
	 * A null input gives an empty field, which still leaves its separator in place. Otherwise the
	 * text goes through ContatoFormatUtil.clearStringXml and is truncated to numeroCasas
	 * characters. For example, a 70-character name with limit 60 keeps its first 60 characters.
	 * Shorter text is not padded.
	 */
	public String getFormatedString(String nome, int numeroCasas) {
		if (nome == null)
			return "";
		nome = ContatoFormatUtil.clearStringXml(nome);
		if(nome.length() > numeroCasas) {
			return nome.substring(0, numeroCasas);
		}
		return nome;
	}

	/**
	 * Cleans CPF, CNPJ and phone strings through ToolString.refina before they are parsed as
	 * numbers.
	 */
	private String getClearString(String st){
		return (ToolString.refina(st));
	}

	/**
	 * Chooses the code by the trimmed length of the cleaned document: 11 characters gives "4", 14
	 * gives "1", and any other length, including empty, gives "3".
	 */
	public String getTipoInscricao(String cpfCnpj){
		cpfCnpj = getClearString(cpfCnpj);
		if (cpfCnpj.trim().length() == 11) return "4";
		else if (cpfCnpj.trim().length() == 14) return "1";
		else return "3";
	}

	/**
	 * The base year is turned into the range 01/01 to 31/12 of anoBase. The list of DIRF event
	 * types is loaded once here and reused for every collaborator.
	 */
	private List findMovimentacaoColaborades(ArquivoDirf vo){
		Long anoBase = vo.getAnoBase();
		Date dataInicial = DateUtil.strToDate("01/01/"+anoBase.toString());
		Date dataFinal = DateUtil.strToDate("31/12/"+anoBase.toString());
		List tipoEventos = this.getTipoEventosDirf();
		return this.getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase, tipoEventos);
	}

	/**
	 * Lists each distinct CPF and name pair of collaborators with a payroll movement of the
	 * company whose period payment date falls in the range, ordered by CPF. For each pair it
	 * computes the event values and returns only collaborators that end up with at least one event
	 * line.
	 */
	private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa,
			Long anoBase, List tipoEventos) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql ="" +
			" select distinct " +
			"	c.pessoa.complemento.cnpj as CPF, " +
			"   c.pessoa.nome as NOME_COLABORADOR " +
			" from MovimentoFolha m " +
			" inner join m.colaborador c " +
			" where " +
			"     m.aberturaPeriodo.dataPagamento  >= :dataInicial and " +
			"     m.aberturaPeriodo.dataPagamento  <= :dataFinal and " +
			"     m.empresa = :empresa " +
			" order by  c.pessoa.complemento.cnpj";
		Query q = s.createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		// The transformer turns each row into a map keyed by the HQL aliases, which is why the
		// loop reads "CPF" and "NOME_COLABORADOR" by name.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();
		List toRet = new ArrayList();
		int cont = 1;
		for (Object o : ret){
			HashMap h = (HashMap) o;
			BlocoBPFDEC b = new BlocoBPFDEC();
			b.setNome((String) h.get("NOME_COLABORADOR"));
			b.setCpf((String) h.get("CPF"));
			System.out.println("\n CONT: " + cont + " NOME: " + b.getNome() + "\tCPF: " + b.getCpf());
			// Runs up to fifteen queries per event type for this collaborator: the annual total,
			// the thirteenth salary and twelve months. The monthly queries run only when the first
			// two show something to report.
			this.getValoresMensais(b, anoBase, empresa, dataInicial, dataFinal, tipoEventos);
			if (b.getEventos() != null){
				if (!b.getEventos().isEmpty())
					toRet.add(b);
			}
			cont++;
		}
		return toRet;
	}

	/**
	 * Joins the temporary block files into the final file in the order given, then deletes them.
	 * FileOutputStream opens the target without append, so an existing DIRF_<anoBase>.txt for the
	 * same year is overwritten.
	 */
	private void apendToSomeFile(String path, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF)
	  throws FileNotFoundException,IOException {
		OutputStream out = new FileOutputStream(getFilePath(path, anoBase));
		copy(blocoDIRF, out);
		copy(blocoRESPO, out);
		copy(blocoDECPJ, out);
		copy(blocoIDREC, out);
		copy(blocoBPFDEC, out);
		copy(blocoPSE, out);
		copy(blocoFIMDIRF, out);
		blocoDIRF.delete();
		blocoRESPO.delete();
		blocoDECPJ.delete();
		blocoIDREC.delete();
		blocoBPFDEC.delete();
		blocoPSE.delete();
		blocoFIMDIRF.delete();
		out.close();
	}

	/**
	 * Streams the file in 1024-byte chunks until read returns -1 at end of file. The output stream
	 * is left open so the next block continues after this one.
	 */
	void copy(File src, OutputStream out) throws IOException {
		InputStream in = new FileInputStream(src);
		byte[] buf = new byte[1024];
		int len;
		while((len=in.read(buf)) > 0)
			out.write(buf, 0, len);
		in.close();
	}

	/**
	 * Builds the output name from the directory and base year. For example, directory D and
	 * anoBase N give D + separator + "DIRF_N.txt".
	 */
	private File getFilePath(String directory, Long anoBase){
		String fileName  = "DIRF";
		File f = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
		return f;
	}

	/**
	 * Builds the event lines for one collaborator. The annual total and the thirteenth-salary
	 * value are queried first, and the twelve monthly queries run only if either is positive. An
	 * event is kept if any month or the thirteenth value is positive. For example, a total of 0
	 * with a thirteenth of 500 still queries the months and keeps the event. Codes RIDAC, RIIRP
	 * and RIAP keep a thirteenth value of 0.0.
	 */
	private void getValoresMensais(BlocoBPFDEC b, Long anoBase,
			Empresa empresa,
			Date dataInicial,
			Date dataFinal,
			List tipoEventos) {
		List valores = new ArrayList();
		for (Object o : tipoEventos){
			TipoEventoDirf tipoEventoDirf  = (TipoEventoDirf) o;
			String codigo = tipoEventoDirf.getCodigo();
			TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
			t.setTipoEvento(tipoEventoDirf.getCodigo());
			Double valorTotal = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tipoEventoDirf);
			Double valorDecTerceiro = 0.0;
			//Calcula o valor do 13º
			if ( !codigo.equals("RIDAC") && !codigo.equals("RIIRP") && !codigo.equals("RIAP") ){
				valorDecTerceiro = getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, tipoEventoDirf);
			}
			if ( valorTotal > 0.0 || valorDecTerceiro > 0.0 ){
				t.setValorJaneiro(getRemuneracoesColaboradorJaneiro(b, anoBase, empresa, tipoEventoDirf));
				t.setValorFevereiro(getRemuneracoesColaboradorFevereiro(b, anoBase, empresa, tipoEventoDirf));
				t.setValorMarco(getRemuneracoesColaboradorMarco(b, anoBase, empresa, tipoEventoDirf));
				t.setValorAbril(getRemuneracoesColaboradorAbril(b, anoBase, empresa, tipoEventoDirf));
				t.setValorMaio(getRemuneracoesColaboradorMaio(b, anoBase, empresa, tipoEventoDirf));
				t.setValorJunho(getRemuneracoesColaboradorJunho(b, anoBase, empresa, tipoEventoDirf));
				t.setValorJulho(getRemuneracoesColaboradorJulho(b, anoBase, empresa, tipoEventoDirf));
				t.setValorAgosto(getRemuneracoesColaboradorAgosto(b, anoBase, empresa, tipoEventoDirf));
				t.setValorSetembro(getRemuneracoesColaboradorSetembro(b, anoBase, empresa, tipoEventoDirf));
				t.setValorOutubro(getRemuneracoesColaboradorOutubro(b, anoBase, empresa, tipoEventoDirf));
				t.setValorNovembro(getRemuneracoesColaboradorNovembro(b, anoBase, empresa, tipoEventoDirf));
				t.setValorDezembro(getRemuneracoesColaboradorDezembro(b, anoBase, empresa, tipoEventoDirf));
				t.setValorDecimoTerceiro(valorDecTerceiro);
			}

			if (t.getValorJaneiro() > 0.0 ||
				t.getValorFevereiro() > 0.0 ||
				t.getValorMarco() > 0.0 ||
				t.getValorAbril() > 0.0 ||
				t.getValorMaio() > 0.0 ||
				t.getValorJunho() > 0.0 ||
				t.getValorJulho() > 0.0 ||
				t.getValorAgosto() > 0.0 ||
				t.getValorSetembro() > 0.0 ||
				t.getValorOutubro() > 0.0 ||
				t.getValorNovembro() > 0.0 ||
				t.getValorDezembro() > 0.0 ||
				t.getValorDecimoTerceiro() > 0.0)
				valores.add(t);
		}
		// Always replaces the event list, even with an empty one, so getColaboradores can drop the
		// collaborator.
		b.setEventos(valores);
	}

	/**
	 * Returns the same instant moved to day 1 of its month, keeping the time of day. A null input
	 * returns null.
	 */
	public Date getInitialDate(Date data) {
		if (data != null) {
			GregorianCalendar  g = new GregorianCalendar();
			g.setTime(data);
			g.set(g.DAY_OF_MONTH, 1); //primeiro dia do mes
			return g.getTime();
		}
		return null;
	}

	/**
	 * Moves to the last day of the month using getActualMaximum, which also covers leap years:
	 * February gives 29 in a leap year and 28 otherwise. A null input returns null.
	 */
	public Date getFinalDate(Date data) {
		if (data != null) {
			GregorianCalendar  g = new GregorianCalendar();
			g.setTime(data);
			g.set(g.DAY_OF_MONTH, g.getActualMaximum(g.DAY_OF_MONTH)); //ultimo dia do mes
			return g.getTime();
		}
		return null;
	}

	/**
	 * Yearly total for one event type, excluding thirteenth-salary payrolls, used only to decide
	 * whether the monthly values are worth querying.
	 */
	private Double getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date dataInicial = DateUtil.strToDate("01/01/"+anoBase.toString());
		Date dataFinal   = DateUtil.strToDate("31/12/"+anoBase.toString());
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Each month method parses "MM/anoBase" into the first day of that month, widens it to the
	 * month's first and last day, and queries that range. For example, "01/" plus the year covers
	 * the 1st to the 31st of January.
	 */
	private Double getRemuneracoesColaboradorJaneiro(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("01/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}


	/**
	 * Same pattern as January for month 02. The range end comes from getFinalDate, so it follows
	 * the leap-year length.
	 */
	private Double getRemuneracoesColaboradorFevereiro(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("02/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 03.
	 */
	private Double getRemuneracoesColaboradorMarco(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("03/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 04.
	 */
	private Double getRemuneracoesColaboradorAbril(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("04/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 05.
	 */
	private Double getRemuneracoesColaboradorMaio(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("05/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 06.
	 */
	private Double getRemuneracoesColaboradorJunho(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("06/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 07.
	 */
	private Double getRemuneracoesColaboradorJulho(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("07/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 08.
	 */
	private Double getRemuneracoesColaboradorAgosto(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("08/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 09.
	 */
	private Double getRemuneracoesColaboradorSetembro(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("09/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 10.
	 */
	private Double getRemuneracoesColaboradorOutubro(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("10/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 11.
	 */
	private Double getRemuneracoesColaboradorNovembro(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("11/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Same pattern as January, for month 12.
	 */
	private Double getRemuneracoesColaboradorDezembro(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Date periodo = DateUtil.strToDate("12/"+anoBase, "MM/yyyy");
		Date dataInicial = this.getInitialDate(periodo);
		Date dataFinal = this.getFinalDate(periodo);
		return this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
	}

	/**
	 * Sums payroll items of the collaborator (matched by CPF through the complement's cnpj field)
	 * paid in the range. Only items whose calculation type has compoeDirf = 1, is neither
	 * thirteenth nor thirteenth-advance, and whose event is mapped to this DIRF type in
	 * DeParaTipoEventoDirf are counted. The result is grouped by event kind.
	 */
	private Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql ="" +
			" select sum(i.valor) as VALOR, " +
			" 		 i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO " +
			" from ItemMovimentoFolha i " +
			" where " +
			"     i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial and " +
			"     i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal and" +
			"     i.movimentoFolha.empresa                                    = :empresa and" +
			"     i.movimentoFolha.colaborador.pessoa.complemento.cnpj        = :cpf and" +
			"     i.eventoColaborador.tipoCalculoEvento.compoeDirf            = :sim and" +
			"     (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and " +
			"      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) and " +
			"     (i.eventoColaborador.tipoCalculoEvento.evento                in " +
			"           (select d.evento " +
			"             from DeParaTipoEventoDirf d " +
			"            where d.tipoEventoDirf = :tipoEventoDirf)" +
			"     ) " +
			" group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
		Query q = s.createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setString("cpf", cpf);
		q.setShort("sim", (short)1);
		q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
		q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
		q.setEntity("tipoEventoDirf", tipoEventoDirf);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		Double valor = 0.0;
		if (lista != null){
			if (!lista.isEmpty()){
				Double provento = 0.0;
				Double desconto = 0.0;
				for(Object ob : lista){
					HashMap h = (HashMap) ob;
					// Any kind other than EVENTO_PROVENTO counts as a deduction. For example,
					// provento groups totalling 3000 and other groups totalling 200 return 2800.
					// The result can be negative, and no rows return 0.0.
					Short tipoEvento = (Short) h.get("TIPO_EVENTO");
					//Verificar o tipo de evento do eventoFolha para calcular
					//o valor pela subtraçao
					if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))
						provento = provento + (Double)h.get("VALOR");
					else
						desconto = desconto + (Double)h.get("VALOR");
				}
				valor = provento - desconto;
			}
		}
		return valor;
	}

	/**
	 * Same filters as getRemuneracoesPorPeriodos, but keeps only thirteenth and thirteenth-advance
	 * calculation types, over the range passed in, which is the whole base year. With no rows the
	 * loop does not run, so the result stays 0.0.
	 */
	private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, Date dataInicial,
			Date dataFinal, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "" +
			" select sum(i.valor) as VALOR, " +
			"		 i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO" +
			" from ItemMovimentoFolha i " +
			" where " +
			"     i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial and " +
			"     i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal and" +
			"     i.movimentoFolha.empresa                                    = :empresa and" +
			"     i.movimentoFolha.colaborador.pessoa.complemento.cnpj        = :cpf and" +
			"     i.eventoColaborador.tipoCalculoEvento.compoeDirf            = :sim and" +
			"     (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro or " +
			"      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adDecTerceiro) " +
			"     and (i.eventoColaborador.tipoCalculoEvento.evento                in " +
			"           (select d.evento " +
			"             from DeParaTipoEventoDirf d " +
			"            where d.tipoEventoDirf = :tipoEventoDirf)" +
			"     ) " +
			" group by " +
			"	i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
		Query q = s.createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setString("cpf", b.getCpf());
		q.setShort("sim", (short)1);
		q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
		q.setShort("adDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
		q.setEntity("tipoEventoDirf", tipoEventoDirf);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		Double valor = 0.0;
		if (lista != null){
			Double provento = 0.0;
			Double desconto = 0.0;
			for(Object o : lista){
				HashMap h = (HashMap) o;
				Short tipoEvento = (Short) h.get("TIPO_EVENTO");
				if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))
					provento = provento + (Double)h.get("VALOR");
				else
					desconto = desconto + (Double)h.get("VALOR");
			}
			valor = provento - desconto;
		}
		return valor;
	}

	/**
	 * A value of 1 gives "S" and any other value gives "N". The Short is unboxed, so the indicator
	 * must not be null.
	 */
	private String getSimOrNao(Short indicador){
		if (indicador == 1)
			return "S";
		return "N";
	}

	//TODO : Verificar como analisar os codigos no DePara
	@SuppressWarnings("unchecked")
	private List getTipoEventosDirf() {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql =
			" select distinct r.tipoEventoDirf " +
			" from DeParaTipoEventoDirf r " +
			" where " +
			" 	(r.tipoEventoDirf.codigo = :cod1 " +
			"    or r.tipoEventoDirf.codigo = :cod2 " +
			"    or r.tipoEventoDirf.codigo = :cod3 " +
			"    or r.tipoEventoDirf.codigo = :cod4 " +
			"    or r.tipoEventoDirf.codigo = :cod5 " +
			"    or r.tipoEventoDirf.codigo = :cod6 " +
			"    or r.tipoEventoDirf.codigo = :cod7 " +
			"    or r.tipoEventoDirf.codigo = :cod8 " +
			"    or r.tipoEventoDirf.codigo = :cod9 " +
			"    or r.tipoEventoDirf.codigo = :cod10" +
			"    or r.tipoEventoDirf.codigo = :cod11" +
			"    or r.tipoEventoDirf.codigo = :cod12" +
			"    or r.tipoEventoDirf.codigo = :cod13" +
			"    or r.tipoEventoDirf.codigo = :cod14" +
			"    or r.tipoEventoDirf.codigo = :cod15" +
			"    or r.tipoEventoDirf.codigo = :cod16" +
			"    or r.tipoEventoDirf.codigo = :cod17" +
			"    or r.tipoEventoDirf.codigo = :cod18" +
			"    or r.tipoEventoDirf.codigo = :cod19" +
			"    or r.tipoEventoDirf.codigo = :cod20" +
			"    or r.tipoEventoDirf.codigo = :cod21" +
			"    or r.tipoEventoDirf.codigo = :cod22" +
			"    or r.tipoEventoDirf.codigo = :cod23" +
			"    or r.tipoEventoDirf.codigo = :cod24" +
			"    or r.tipoEventoDirf.codigo = :cod25)";
		Query q = s.createQuery(hql);
		// Codigos de tipo de evento DIRF considerados no bloco BPFDEC
		q.setString("cod1", "RTRT" );
		q.setString("cod2", "RTPO" );
		q.setString("cod3", "RTPP");
		q.setString("cod4", "RTDP");
		q.setString("cod5", "RTPA");
		q.setString("cod6", "RTIRF");
		q.setString("cod7", "CJAC");
		q.setString("cod8", "CJAA");
		q.setString("cod9", "ESRT");
		q.setString("cod10", "ESPO");
		q.setString("cod11", "ESPP");
		q.setString("cod12", "ESDP");
		q.setString("cod13", "ESPA");
		q.setString("cod14", "ESIR");
		q.setString("cod15", "ESDJ");
		q.setString("cod16", "RIDAC");
		q.setString("cod17", "RIIRP");
		q.setString("cod18", "RIAP");
		q.setString("cod19", "RIMOG");
		q.setString("cod20", "RIP65");
		q.setString("cod21", "RIVC");
		q.setString("cod22", "RIBMR");
		q.setString("cod23", "RIL96");
		q.setString("cod24", "RIPTS");
		q.setString("cod25", "RIO");
		return q.list();
	}

	/**
	 * Same year range as the collaborator search, applied to the mapping rows of type "PSE".
	 */
	private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
		Long anoBase = vo.getAnoBase();
		Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
		Date dataFinal   = DateUtil.strToDate("31/12/" + anoBase.toString());
		List tipoEventos = this.getTipoEventosDirfPlanosSaude();
		return this.getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
	}

	/**
	 * Returns the mapping rows themselves, not the DIRF types, because each row carries both the
	 * payroll event to sum and the health-plan agreement whose operator data fills the OPSE line.
	 */
	private List getTipoEventosDirfPlanosSaude() {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql =
			" from DeParaTipoEventoDirf d where d.tipoEventoDirf.codigo = :planoSaude";
		Query q = s.createQuery(hql);
		q.setString("planoSaude", "PSE");
		return q.list();
	}

	/**
	 * Creates one BlocoPSE per mapping row, so two rows pointing at the same agreement produce two
	 * OPSE records. For each row, it sums that event's payroll items per collaborator over the
	 * year. Unlike the BPFDEC sums, this does not split proventos from deductions. The session is
	 * obtained once and reused for every row.
	 */
	private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
		List planos = new ArrayList();
		if (tipoEventos != null) {
			Session s = CoreBdUtil.getInstance().getSession();
			// percorre a lista de todos os eventos de Plano de Saude no DePara
			for (Object o : tipoEventos) {
				DeParaTipoEventoDirf dePara = (DeParaTipoEventoDirf) o;
				BlocoPSE b = new BlocoPSE();
				b.setCnpj(dePara.getConvenioPlanoSaude().getPessoa().getComplemento().getCnpj());
				b.setNomeEmpresarial(dePara.getConvenioPlanoSaude().getPessoa().getNome());
				b.setCodigoANS(dePara.getConvenioPlanoSaude().getCodigoANS());
				String hql ="" +
					" select sum(i.valor) as VALOR, " +
					"	i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, " +
					"	i.movimentoFolha.colaborador.pessoa.nome             as NOME_COLABORADOR " +
					" from ItemMovimentoFolha i " +
					" where " +
					" 	i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial and " +
					" 	i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal and " +
					" 	i.movimentoFolha.empresa                                    = :empresa and " +
					" 	i.eventoColaborador.tipoCalculoEvento.compoeDirf            = :sim and " +
					" 	i.eventoColaborador.tipoCalculoEvento.evento                 = :evento " +
					" group by " +
					" 	i.movimentoFolha.colaborador.pessoa.complemento.cnpj, " +
					" 	i.movimentoFolha.colaborador.pessoa.nome";
				Query q = s.createQuery(hql);
				q.setDate("dataInicial", dataInicial);
				q.setDate("dataFinal", dataFinal);
				q.setEntity("empresa", empresa);
				q.setShort("sim", (short) 1);
				q.setEntity("evento", dePara.getEvento());
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

				List lista = q.list();
				List titulares = new ArrayList();
				if (lista != null){
					for (Object ob : lista) {
						HashMap h = (HashMap) ob;
						Double valor = (Double) h.get("VALOR");
						// Verifica se o Titular teve algum valor por conta do Plano de Saude
						if (valor > 0.0) {
							String cpf = (String) h.get("CPF_COLABORADOR");
							String nome = (String) h.get("NOME_COLABORADOR");
							BlocoTPSE t = new BlocoTPSE();
							t.setCpfTitular(cpf);
							t.setNomeTitular(nome);
							t.setValorPagoAno(valor);
							titulares.add(t);
						}
						// The list object is the same on every pass, so setting it inside the loop
						// leaves the plan with all accepted holders once the loop ends.
						b.setTitularesPlano(titulares);
					}
				}
				planos.add(b);
			}
		}
		return planos;
	}

}
