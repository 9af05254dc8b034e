/*
 * Builds a fixed-width SEFIP text file from the payroll movements of one period, driven by a
 * parameter map with keys such as PERIODO, TIPO_FOLHA and several flag shorts.
 * gerarArquivoSefipSemTomadores recreates the target file and fetches the movements through the
 * payroll service. It then calls the record writers in a fixed order: one "00" line, one "10" line
 * and one "12" line, then for each kept movement one "30" line plus zero or more "32" lines, and
 * finally a "90" line. Every writer opens the file in append mode and closes it again, so line
 * order is exactly call order. Money fields are turned into whole cents and left-padded with zeros
 * to 15 characters by the repeated integer/decimal split.
 */
package mentor.utilities.geracaoarquivosrh;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

@SuppressWarnings("rawtypes")
public class SefipUtilities {

	/**
	 * Entry point for the whole file. The map must hold ACERTAR_INSS_CAT_05, TIPO_FOLHA,
	 * COMPLEMENTO_DEC and PERIODO, plus the keys the writers read (FECHAMENTO_PERIODO,
	 * BUSCAR_ADD_13, BUSCAR_PAG_13, DATA_RECOLHIMENTO and others). A null flag short throws on the
	 * equals calls inside the loop. The outcome is reported through dialogs, not a return value.
	 */
	public void gerarArquivoSefipSemTomadores(HashMap h, File arquivo) throws IOException, ExceptionService {
		Short acertarInss = (Short) h.get("ACERTAR_INSS_CAT_05");
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");
		Short possuiComplementoDec = (Short) h.get("COMPLEMENTO_DEC");
		List<?> movFolhas = new ArrayList();
		EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
		boolean retValue = true;
		// Deleting and recreating the file gives an empty start, which the writers need because
		// each of them appends instead of overwriting.
		if (arquivo.exists()) {
			arquivo.delete();
		}
		arquivo.createNewFile();
		// Movements are selected by the period, the payroll type and the identifier of the logged
		// company. The service operation name decides which collaborators come back.
		movFolhas = (List<?>) ServiceFactory.getMovimentoFolhaService()
				.execute(CoreRequestContext.newInstance().setAttribute("PERIODO", h.get("PERIODO"))
						.setAttribute("TIPO_FOLHA", tipoFolha).setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador()),
						"buscarColaboradoresSefip");
		// On a null or empty result nothing is written, and the freshly created file is removed so
		// no empty file is left behind.
		if ((movFolhas == null) || (movFolhas.isEmpty())) {
			DialogsHelper.showInfo("Não Existe Folhas neste periodo.");
			arquivo.delete();
			return;
		}

		// The header must be the first line. If the writer reports false, the partial file is
		// deleted and generation stops.
		retValue = escreverArquivo00(h, arquivo, empresaRh);
		if (!retValue) {
			arquivo.delete();
			return;
		}
		// The company record and then the "12" totals record follow the header directly. Their
		// order fixes the second and third lines of the file.
		retValue = escreverArquivo10(h, arquivo, empresaRh);
		retValue = escreverRegistro12FolhaNormal(arquivo, h, empresaRh);
		for (Object obj : movFolhas) {
			MovimentoFolha mov = (MovimentoFolha) obj;
			if (mov.getIdentificador().longValue() == 11777) {
				System.out.println("");
			}
			// A collaborator whose type identifier is neither 0 nor 3 is skipped when the INSS
			// bases for 13th salary, vacation and salary add up to zero or less. Types 0 and 3
			// always get a "30" line. Example: type 2 with bases 0, 0 and 0 is skipped, while type
			// 0 with the same bases is still written.
			if ((!mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L))
					&& (!mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L))) {
				if ((mov.getBcInss13Sal() + mov.getBcInssFerias() + mov.getBcInssSalario()) <= 0.0D) {
					continue;
				}
			}
			// Picks the "30" writer. The 13th-complement flag takes priority. Otherwise the
			// INSS-adjustment variant is used only when ACERTAR_INSS_CAT_05 is 1, the movement's
			// calculation is normal payroll and the collaborator type is 0 or 3. Every other
			// movement goes to the plain writer.
			if (possuiComplementoDec.equals((short) 1)) {
				retValue = escreverArquivo30ComComplementoDec(h, arquivo, empresaRh, mov);
			} else if ((acertarInss.equals((short) 1))
					&& (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
					&& ((mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L))
							|| (mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L)))) {
				retValue = escreverArquivo30ComAcertoINSS(h, arquivo, empresaRh, mov);
			} else {
				retValue = escreverArquivo30(h, arquivo, empresaRh, mov);
			}

			// A false result aborts the run and deletes the file, so no trailer is written.
			if (!retValue) {
				arquivo.delete();
				return;
			}
			// The "32" records are produced only for normal-payroll movements, and one movement
			// can yield several lines. Status 9 meets all three conditions and writes three "32"
			// lines. Statuses 5, 7, 11 and 14 write two, and statuses such as 3 write one.
			if ((mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
					&& (mov.getStatusFolha().getCodigo().equals((short) 9))) {
				escreverArquivo32SaidaNormal(h, arquivo, empresaRh, mov);
			}
			// For statuses 5, 7, 11 and 14, getDadosRegistro32Saida supplies the leave start date
			// and leave code; for status 9 it supplies the return date and return code.
			if ((mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
					&& ((mov.getStatusFolha().getCodigo().equals((short) 5)) || (mov.getStatusFolha().getCodigo().equals((short) 7))
							|| (mov.getStatusFolha().getCodigo().equals((short) 14)) || (mov.getStatusFolha().getCodigo().equals((short) 9))
							|| (mov.getStatusFolha().getCodigo().equals((short) 11)))) {
				escreverArquivo32Saida(h, arquivo, empresaRh, mov);
			}
			// escreverArquivo32 covers the widest status list. For 5, 7, 11 and 14 it uses the
			// return date and code, so together with the line above those statuses report both the
			// departure and the return.
			if ((mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
					&& ((mov.getStatusFolha().getCodigo().equals((short) 3)) || (mov.getStatusFolha().getCodigo().equals((short) 8))
							|| (mov.getStatusFolha().getCodigo().equals((short) 4)) || (mov.getStatusFolha().getCodigo().equals((short) 6))
							|| (mov.getStatusFolha().getCodigo().equals((short) 13)) || (mov.getStatusFolha().getCodigo().equals((short) 5))
							|| (mov.getStatusFolha().getCodigo().equals((short) 7)) || (mov.getStatusFolha().getCodigo().equals((short) 9))
							|| (mov.getStatusFolha().getCodigo().equals((short) 11)) || (mov.getStatusFolha().getCodigo().equals((short) 10))
							|| (mov.getStatusFolha().getCodigo().equals((short) 14)) || (mov.getStatusFolha().getCodigo().equals((short) 12)))) {
				escreverArquivo32(h, arquivo, empresaRh, mov);
			}
			// Transfers are checked whatever the status. An outgoing transfer from this company
			// and an incoming transfer into it within the period each add one more "32" line.
			if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
				TransferenciaColaborador transSaida = getTransferenciaColaboradorSaida(mov);
				if (transSaida != null) {
					escreverArquivo32TransferenciaSaida(h, arquivo, empresaRh, mov, transSaida);
				}
				TransferenciaColaborador transEntrada = getTransferenciaColaboradorEntrada(mov);
				if (transEntrada != null) {
					escreverArquivo32TransferenciaEntrada(h, arquivo, empresaRh, mov, transEntrada);
				}

			}
		}

		// The trailer is appended after every movement is done, and the success dialog is shown
		// only after it.
		escreveArquivo99(arquivo);

		DialogsHelper.showInfo("Arquivo SEFIP gerado com sucesso!");
	}

	/**
	 * Writes the "00" header with the responsible person's identity, address and contact, the
	 * competence, the recolhimento codes and dates, and the payroll supplier. The responsible
	 * person needs an address with city, UF and bairro, plus a complement, or the chained getters
	 * throw.
	 */
	private boolean escreverArquivo00(HashMap h, File arquivo, EmpresaRh empresaRh) throws IOException {
		Date periodo = (Date) h.get("PERIODO");
		Date dataRecolhimento = (Date) h.get("DATA_RECOLHIMENTO");
		String codigoRecolhimento = (String) h.get("CODIGO_RECOLHIMENTO");
		String indicadorRecolhimento = (String) h.get("INDICADOR_RECOLHIMENTO");
		String indicadorRecolhimentoPrev = (String) h.get("INDICADOR_RECOLHIMENTO_PREV");
		Date dataRecInss = (Date) h.get("DATA_RECOLHIMENTO_INSS");

		String modalidadeArquivo = (String) h.get("MODALIDADE_ARQUIVO");
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");
		Date dataBase = (Date) h.get("DATA_BASE");
		// DATA_BASE, when present, replaces PERIODO for the competence written in this line.
		if (dataBase != null) {
			periodo = dataBase;
		}
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		String aux = null;

		p.append("00");
		p.append(RhUtilities.completarComBrancoDireita("", 51));
		p.append("1");
		// Writes a type digit followed by the responsible person's number padded to 14, or the
		// literal ERRO when the number has neither 14 nor 11 characters.
		p.append(getTipoNumeroInscricao(empresaRh));
		p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 30));
		p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 20));
		p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getPessoaResponsavel()), 50));
		p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getEndereco().getBairro().toUpperCase(), 20));
		aux = ToolString.refina(empresaRh.getPessoaResponsavel().getEndereco().getCep());
		p.append(RhUtilities.completarComBrancoDireita(aux, 8));
		p.append(RhUtilities.completarComBrancoDireita(
				ToolString.clearStringXml(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getDescricao().toUpperCase()), 20));
		p.append(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla().toUpperCase());
		// The phone is zero-padded on the left to 12 characters.
		p.append(RhUtilities.completarComZeroEsquerda(empresaRh.getPessoaResponsavel().getComplemento().getFone1(), 12));
		p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmailResponsavel(), 60));
		// Competence is the four-digit year followed by a two-digit month, or by "13" for the
		// 13th-salary payroll type. Example: a March period of a normal payroll ends in "03".
		p.append(getPeriodo(periodo, tipoFolha));
		p.append(RhUtilities.completarComBrancoDireita(codigoRecolhimento, 3));
		// For the 13th-salary type, the recolhimento indicator becomes a single blank instead of
		// INDICADOR_RECOLHIMENTO.
		if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
			p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimento, 1));
		} else {
			p.append(" ");
		}
		// MODALIDADE_ARQUIVO is appended as given, without padding, so its length shifts every
		// later column.
		p.append(modalidadeArquivo);
		p.append(RhUtilities.formatarDatas8Digitos(dataRecolhimento));
		p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimentoPrev, 1));
		p.append(RhUtilities.formatarDatas8Digitos(dataRecInss));
		p.append("       ");
		// The supplier field is a type digit plus a 14-character number taken from the supplier
		// person, or from the responsible person when the company has no supplier (see
		// getFornecedorFolhaPagamento).
		p.append(getFornecedorFolhaPagamento(empresaRh));
		p.append(RhUtilities.completarComBrancoDireita("", 18));
		p.append("*");
		p.println();
		p.flush();
		p.close();
		return true;
	}

	/**
	 * Writes the "10" company record: identification, name, address, CNAE, RAT percentage, Simples
	 * indicator, FPAS, third-party and GPS codes, and the family and maternity salary totals. The
	 * try/finally makes sure the writer is closed even when a service lookup throws.
	 */
	private boolean escreverArquivo10(HashMap h, File arquivo, EmpresaRh empresaRh) throws IOException, ExceptionService {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		try {

		String mudancaEndereco = (String) h.get("MUDANCA_ENDERECO");
		String alterarCnae = (String) h.get("ALTERAR_CNAE");
		Date periodo = (Date) h.get("PERIODO");
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");

		p.append("10");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComZeroEsquerda("", 36));
		p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getNome(), 40));
		p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getEmpresa().getPessoa()), 50));
		p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getEndereco().getBairro().toUpperCase(), 20));
		String aux = ToolString.refina(empresaRh.getEmpresa().getPessoa().getEndereco().getCep());
		p.append(RhUtilities.completarComBrancoDireita(aux, 8));
		p.append(RhUtilities.completarComBrancoDireita(
				ToolString.clearStringXml(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao().toUpperCase()), 20));
		p.append(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla().toUpperCase());
		p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getEmpresa().getPessoa().getComplemento().getFone1(), 12));
		// MUDANCA_ENDERECO and ALTERAR_CNAE are appended as given, without padding, so their
		// length directly moves the later fields.
		p.append(mudancaEndereco);
		p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodCNAE(), 7));
		p.append(alterarCnae);
		// The RAT percentage is read from the EmpresaRh held in StaticObjects, not from the
		// parameter. refina cleans the text, which is then zero-padded to 2.
		aux = ToolString.refina(StaticObjects.getEmpresaRh().getPercRat().toString());
		p.append(RhUtilities.completarComZeroEsquerda(aux, 2));
		p.append("0");
		// The Simples indicator is "2" when optanteSimples is 1, and "1" for any other value.
		p.append(getEmpresaSimples(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodFPAS(), 3));
		p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodTerceiros(), 4));
		p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodGPS(), 4));
		p.append("     ");
		// Both totals are fetched with the raw PERIODO, not DATA_BASE, together with TIPO_FOLHA
		// and the logged company.
		p.append(getSalarioFamilia(periodo, tipoFolha));
		p.append(getSalarioMaternidade(periodo, tipoFolha));
		p.append(RhUtilities.completarComZeroEsquerda("", 30));
		p.append(RhUtilities.completarComBrancoDireita("", 16));
		p.append(RhUtilities.completarComZeroEsquerda("", 45));
		p.append("    ");
		p.append("*");
		p.println();
		p.flush();
		} finally {
			p.close();
		}
		return true;
	}

	/**
	 * Writes the "12" record from the CalculoInss of the FECHAMENTO_PERIODO entry. That entry must
	 * be present, or the first access throws. DATA_BASE overrides PERIODO for the dates written
	 * here.
	 */
	private boolean escreverRegistro12FolhaNormal(File arquivo, HashMap h, EmpresaRh empresaRh) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		Date periodo = (Date) h.get("PERIODO");
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");
		String aux = "";


		p.append("12");
		FechamentoPeriodo fechamento = (FechamentoPeriodo) h.get("FECHAMENTO_PERIODO");
		Date dataBase = (Date) h.get("DATA_BASE");
		if (dataBase != null) {
			periodo = dataBase;
		}
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComZeroEsquerda("", 36));
		// formartarValor already returns 15 characters of cents, so the extra zero padding leaves
		// the width at 15.
		aux = formartarValor(fechamento.getCalculoInss().getSalarioMaternindadeDec());
		p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(" ");

		// The Funrural values are formatted as cents, cleaned by refina, and then padded back to
		// 15.
		aux = formartarValor(fechamento.getCalculoInss().getFunruralPessoaFisica());
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
		aux = formartarValor(fechamento.getCalculoInss().getFunruralPessoaJuridica());
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
		// Complementary-process fields (process number, year, court, start and end competence) are
		// filled only for the three complementary payroll types. Otherwise each helper returns ""
		// and the padding writes blanks of the same width.
		p.append(RhUtilities.completarComBrancoEsquerda(outrosProcessos(tipoFolha, periodo), 11));
		p.append(RhUtilities.completarComBrancoEsquerda(getAnoComplementar(tipoFolha, periodo), 4));
		p.append(RhUtilities.completarComBrancoEsquerda(getVara(tipoFolha, tipoFolha), 5));
		p.append(RhUtilities.completarComBrancoEsquerda(periodoInicial(tipoFolha, periodo), 6));
		p.append(RhUtilities.completarComBrancoEsquerda(periodoFinal(tipoFolha, periodo), 6));

		// For the 13th-salary type the desoneração value is replaced by 15 zeros.
		if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
			p.append(RhUtilities.completarComZeroEsquerda(formartarValor(fechamento.getCalculoInss().getValorDesoneracao()), 15));
		} else {
			p.append(RhUtilities.completarComZeroEsquerda("", 15));
		}
		// The competence is written twice only when desoneração is positive and the type is not
		// 13th salary. Otherwise formatarDatas6DigitosAnoMes(null) fills both fields.
		if ((fechamento.getCalculoInss().getValorDesoneracao() > 0.0D) && (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))) {
			p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
			p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
		} else {
			p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
			p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
		}
		// Eight fixed 15-digit zero fields sit before the cooperative service base.
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		// The cooperative service base is written through formartarValor, as cents.
		aux = formartarValor(fechamento.getCalculoInss().getBaseServiceCooperativa());
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 45));
		p.append(RhUtilities.completarComBrancoEsquerda("", 6));
		p.append("*");
		p.println();
		p.flush();
		p.close();
		return true;
	}

	/**
	 * Writes the plain "30" worker record. Its fields are: company identification, PIS, admission,
	 * category, name, matrícula, either a document number or the work card, option and birth
	 * dates, CBO, remuneration without and with 13th, occurrence, the insured discount, leave
	 * remuneration, and 13th on termination. Returns true whenever no exception occurs.
	 */
	private boolean escreverArquivo30(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		try {
		Date periodo = (Date) h.get("PERIODO");
		Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
		Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");

		String aux = null;
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");

		Colaborador c = mov.getColaborador();
		if (c.getNumeroRegistro().equals("647")) {
		}

		p.append("30");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoDireita("", 15));
		aux = c.getNumeroPis();
		aux = ToolString.refina(aux);
		// PIS is cleaned by refina and left-padded with blanks to 11.
		p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
		p.append(getDataAdmissao(c));
		p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));
		p.append(getNumeroMatricula(c));
		// Every branch yields 12 characters. Collaborator types 0, 3 and 5 get a number
		// zero-padded to 12 from the person's complement. Other types get twelve blanks. Without
		// the flag, the 7-character work card number plus the 5-character series are written.
		if (c.getPreencherCarteiraCpf().equals((short) 1)) {
			if ((c.getTipoColaborador().getIdentificador().equals(0L))
					|| (c.getTipoColaborador().getIdentificador().equals(3L))
					|| (c.getTipoColaborador().getIdentificador().equals(5L))) {
				p.append(RhUtilities.completarComZeroEsquerda(c.getPessoa().getComplemento().getCnpj(), 12));
			} else {
				p.append("            ");
			}
		} else {
			p.append(getNumeroCarteiraProfissional(c));
			p.append(getSerieCarteira(c));
		}
		p.append(getDataOpcao(c));
		p.append(getDataNascimento(c));
		// The CBO code is cleaned, its first four characters are taken and zero-padded to 5. The
		// cleaned code needs at least four characters, or substring throws.
		aux = c.getFuncao().getCbo().getCodigo();
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));
		p.append(getRemuneracaoSem13(mov, tipoFolha));
		p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
		p.append("  ");
		p.append(getOcorrenciaSefip(mov));
		// Value helpers return either 15 characters or "", so the outer padding turns an empty
		// result into 15 zeros.
		p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha), 15));
		p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoAfastamento(mov), 15));
		// Passing 0 as the complement flag means the 13th-on-termination field is filled only for
		// status 3 or the 13th-salary type.
		p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha, Short.valueOf((short) 0)), 15));
		p.append(RhUtilities.completarComZeroEsquerda("", 15));
		p.append(RhUtilities.completarComBrancoDireita("", 98));
		p.append("*");
		p.println();
		p.flush();
		} finally {
			p.close();
		}
		return true;
	}

	/**
	 * Writes the leave-start "32" line for status 9 movements. The h parameter is replaced by a
	 * map built from the movement, so the caller's map is never changed.
	 */
	private void escreverArquivo32SaidaNormal(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws ExceptionService, IOException {
		h = getDadosRegistro32SaidaNormal(mov);
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("32");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
		p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
		p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));
		// Movement code, movement date and FGTS indicator come from the rebuilt map, and the
		// indicator is a blank for these leave records.
		p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
		p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
		p.append((String) h.get("INDICATIVO_FGTS"));
		p.append(RhUtilities.completarComBrancoDireita("", 225));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Same layout as the other "32" writers, with the data taken from getDadosRegistro32Saida.
	 */
	private void escreverArquivo32Saida(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws ExceptionService, IOException {
		h = getDadosRegistro32Saida(mov);
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("32");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
		p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
		p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));
		p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
		p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
		p.append((String) h.get("INDICATIVO_FGTS"));
		p.append(RhUtilities.completarComBrancoDireita("", 225));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * General "32" writer, with the code, date and FGTS indicator chosen by movement status in
	 * getDadosRegistro32.
	 */
	private void escreverArquivo32(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
		h = getDadosRegistro32(mov);
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("32");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
		p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
		p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));
		p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
		p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
		p.append((String) h.get("INDICATIVO_FGTS"));
		p.append(RhUtilities.completarComBrancoDireita("", 225));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Trailer line: "90", then 51 nines, then 306 blanks, then "*".
	 */
	private void escreveArquivo99(File arquivo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("90");
		p.append(RhUtilities.completarComNove(51));
		p.append(RhUtilities.completarComBrancoDireita("", 306));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	@SuppressWarnings("unused")
	private void escreverArquivo12RecisaoComplementar(HashMap h, File arquivo, EmpresaRh empresaRh) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		Date periodo = (Date) h.get("PERIODO");

		p.append("12");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComZeroEsquerda("", 36));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(" ");
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));

		p.append(RhUtilities.completarComZeroEsquerda("1", 11));
		p.append(DateUtil.yearFromDate(periodo).toString());
		p.append(RhUtilities.completarComZeroEsquerda("1", 5));
		p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
		p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComBrancoEsquerda("", 6));
		p.append(RhUtilities.completarComBrancoEsquerda("", 6));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));

		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));
		p.append(RhUtilities.completarComZeroEsquerda("0", 15));

		p.append(RhUtilities.completarComZeroEsquerda("0", 45));
		p.append(RhUtilities.completarComBrancoEsquerda("", 6));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	private String getRemuneracaoSem13RecisaoComplementar(Recisao r) throws ExceptionService {
		String numero = "";
		Double valor = Double.valueOf(0.0D);
		valor = Double.valueOf(r.getBcInss() + r.getBcInssFerias() + r.getBcInss13());
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = valor.intValue();
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	@SuppressWarnings("unused")
	private String getRemuneracaoCom13RecisaoComplementar(Recisao r) throws ExceptionService {
		String numero = "";


		numero = "";
		Double valor = Double.valueOf(0.0D);
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = valor.intValue();
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if ((inteira.intValue() == 0) && (decimal.intValue() == 0)) {
			return RhUtilities.completarComZeroEsquerda("1", 15);
		}
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}


		numero = inteira.toString() + decimal.toString();


		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	@SuppressWarnings("unused")
	private void escreverArquivo32RecisaoComplementar(HashMap h, File arquivo, EmpresaRh empresaRh, Recisao r) throws IOException, ExceptionService {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		h = getDadosRegistro32RecisaoComplementar(r);

		p.append("32");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getNumeroPis(), 11));
		p.append(RhUtilities.formatarDatas8Digitos(r.getColaborador().getDataAdmissao()));
		p.append(r.getColaborador().getCategoriaTrabalhador().getCodigo());
		p.append(RhUtilities.completarComBrancoDireita(r.getColaborador().getPessoa().getNome(), 70));
		p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
		p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
		p.append((String) h.get("INDICATIVO_FGTS"));
		p.append(RhUtilities.completarComBrancoDireita("", 225));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	@SuppressWarnings("unused")
	private HashMap getDadosRegistro32RecisaoComplementar(Recisao r) throws ExceptionService {
		HashMap h = new HashMap();
		h.put("DATA_MOVIMENTACAO", r.getDataAfastamento());
		h.put("INDICATIVO_FGTS", getIndicativoRecebimentoFGTS(r));
		h.put("CODIGO_MOVIMENTACAO", r.getCadastroRecisao().getMovimentoSefip().getCodigo());
		return h;
	}

	/**
	 * Checks the responsible person's number by length. 14 characters give "1" plus the number. 11
	 * characters give "2" plus the number padded right to 14, for example an 11-character number
	 * followed by 3 blanks. Any other length or null gives "ERRO".
	 */
	private String getTipoNumeroInscricao(EmpresaRh empresaRh) {
		if ((empresaRh.getPessoaResponsavel().getComplemento().getCnpj() != null) && (empresaRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 14)) {
			return "1"
					+ RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
		}
		if ((empresaRh.getPessoaResponsavel().getComplemento().getCnpj() != null) && (empresaRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 11)) {
			return "2" + RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
		}
		return "ERRO";
	}

	/**
	 * Joins street, number and complement with single spaces, uppercases the street and
	 * complement, and strips them through clearStringXml. Street and complement must be non-null
	 * because toUpperCase is called on them.
	 */
	private String escreverEndereco(Pessoa pessoa) {
		String logradouro = pessoa.getEndereco().getLogradouro();
		String numero = pessoa.getEndereco().getNumero();
		String complemento = pessoa.getEndereco().getComplemento();

		return ToolString.clearStringXml(logradouro.toUpperCase() + " " + numero + " " + complemento.toUpperCase());
	}

	/**
	 * Occurrence code: "05" when the movement has the atestado-followed-by-leave flag set to 1.
	 * Otherwise it is the collaborator's SEFIP category code padded to 2, or two blanks when there
	 * is no category.
	 */
	private String getOcorrenciaSefip(MovimentoFolha m) throws ExceptionService {
		if (m.getFolhaComAtestadoSeguidoAfast().equals((short) 1)) {
			return "05";
		}

		Colaborador c = m.getColaborador();
		if (c.getCategoriaSefip() != null) {
			return RhUtilities.completarComBrancoDireita(c.getCategoriaSefip().getCodigo(), 2);
		}
		return RhUtilities.completarComBrancoDireita("", 2);
	}

	/**
	 * The work card number, zero-padded to 7, is written only for collaborator types 0, 3 and 5
	 * with a non-null number. Any other case gives seven blanks, so the field width stays 7.
	 */
	private String getNumeroCarteiraProfissional(Colaborador c) {
		if ((c.getCarteiraProfissional() != null)
				&& ((c.getTipoColaborador().getIdentificador().equals(0L))
						|| (c.getTipoColaborador().getIdentificador().equals(3L))
						|| (c.getTipoColaborador().getIdentificador().equals(5L)))) {
			return RhUtilities.completarComZeroEsquerda(c.getCarteiraProfissional(), 7);
		}
		return "       ";
	}

	/**
	 * Calendar fields 1 and 2 are YEAR and MONTH. MONTH is zero-based, hence the +1 before getMes
	 * pads it.
	 */
	private String getPeriodo(Date periodo, Short tipoFolha) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(periodo);
		Integer ano = Integer.valueOf(g.get(1));
		Integer mes = Integer.valueOf(g.get(2) + 1);
		return ano.toString() + getMes(mes.toString(), tipoFolha);
	}

	/**
	 * Shared by all record writers to produce the company identification. A 14-character CNPJ
	 * gives "1" plus the CNPJ. An 11-character one gives "2" plus the CEI code, not the CNPJ, each
	 * left-padded with blanks to 14. Any other case gives an empty string.
	 */
	public String getTipoInscricaoEmpresa(EmpresaRh empresaRh) {
		if ((empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null) && (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 14)) {
			return "1"
					+ RhUtilities.completarComBrancoEsquerda(empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
		}
		if ((empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null) && (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 11)) {
			return "2"
					+ RhUtilities.completarComBrancoEsquerda(empresaRh.getEmpresa().getPessoa().getComplemento().getCodCei(), 14);
		}
		return "";
	}

	/**
	 * The 13th-salary type forces month "13". Otherwise a one-digit month gets a leading zero, so
	 * "3" becomes "03".
	 */
	private String getMes(String mes, Short tipoFolha) {
		if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
			return "13";
		}
		if (mes.length() == 1) {
			return "0" + mes;
		}
		return mes;
	}

	/**
	 * The service value is split without rounding first, unlike the maternity total. Example: 7.05
	 * gives integer part 7, and round(0.0499…×100) = 5 is one digit, so a zero is inserted, giving
	 * "705", which pads to 15 as twelve zeros plus 705.
	 */
	private String getSalarioFamilia(Date periodo, Short tipoFolha) throws ExceptionService {
		Double valor = (Double) ServiceFactory.getServiceCalculoInssEmpresa()
				.execute(CoreRequestContext.newInstance().setAttribute("PERIODO", periodo).setAttribute("TIPO_FOLHA", tipoFolha).setAttribute("empresa",
						StaticObjects.getLogedEmpresa().getIdentificador()), "findVlrSalarioFamilia");
		Integer inteira = Integer.valueOf(valor.intValue());
		String numero = null;
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	/**
	 * Rounds to two decimals before splitting into integer part and cents. Example: 1234.5 gives
	 * 1234 and 50, written as "123450" padded to 15.
	 */
	private String getSalarioMaternidade(Date periodo, Short tipoFolha) throws ExceptionService {
		Double valor = (Double) ServiceFactory.getServiceCalculoInssEmpresa()
				.execute(CoreRequestContext.newInstance().setAttribute("PERIODO", periodo).setAttribute("TIPO_FOLHA", tipoFolha).setAttribute("empresa",
						StaticObjects.getLogedEmpresa().getIdentificador()), "findSalarioMaternidade");

		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = Integer.valueOf(valor.intValue());
		String numero = null;

		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));

		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	private String getEmpresaSimples(EmpresaRh empresaRh) {
		if (empresaRh.getOptanteSimples().equals((short) 1)) {
			return "2";
		}
		return "1";
	}

	/**
	 * A null series, a single space or an empty series becomes five blanks. Otherwise the series
	 * is zero-padded to 5.
	 */
	private String getSerieCarteira(Colaborador c) {
		if ((c.getSerieCarteiraProfissional() != null) && (!c.getSerieCarteiraProfissional().equals(" ")) && (!c.getSerieCarteiraProfissional().isEmpty())) {
			return RhUtilities.completarComZeroEsquerda(c.getSerieCarteiraProfissional(), 5);
		}
		return "     ";
	}

	/**
	 * The birth date is filled only for categories "01", "07" and "06". Every other category gets
	 * eight blanks.
	 */
	private String getDataNascimento(Colaborador c) {
		if ((c.getCategoriaTrabalhador().getCodigo().equals("01")) || (c.getCategoriaTrabalhador().getCodigo().equals("07"))
				|| (c.getCategoriaTrabalhador().getCodigo().equals("06"))) {
			return RhUtilities.formatarDatas8Digitos(c.getPessoa().getComplemento().getDataNascimento());
		}
		return "        ";
	}

	/**
	 * Categories "15", "13" and "06" get 11 blanks. Others get the digits of the registration
	 * number, zero-padded to 11.
	 */
	private String getNumeroMatricula(Colaborador c) {
		if ((c.getCategoriaTrabalhador().getCodigo().equals("15")) || (c.getCategoriaTrabalhador().getCodigo().equals("13"))
				|| (c.getCategoriaTrabalhador().getCodigo().equals("06"))) {
			return RhUtilities.completarComBrancoEsquerda("", 11);
		}
		return RhUtilities.completarComZeroEsquerda(ToolString.onlyNumbers(c.getNumeroRegistro()), 11);
	}

	/**
	 * Categories "15" and "13" leave the admission date blank (8 characters). All others get the
	 * 8-digit admission date.
	 */
	private String getDataAdmissao(Colaborador c) {
		if ((c.getCategoriaTrabalhador().getCodigo().equals("15")) || (c.getCategoriaTrabalhador().getCodigo().equals("13"))) {
			return RhUtilities.completarComBrancoEsquerda("", 8);
		}
		return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
	}

	/**
	 * Base choice, in order. For complementary payroll types, collaborator type 7 uses INSS bases
	 * including the 13th and other types use FGTS bases including the 13th. Statuses 10, 11 and 12
	 * use FGTS vacation plus salary. When the company option considerarBaseFgtsSefip is not 0, the
	 * status code differs from the CALCULO_RESCISAO value, and the type is 0 or 3, FGTS vacation
	 * plus salary is used. Any other case uses INSS vacation plus salary.
	 */
	private String getRemuneracaoSem13(MovimentoFolha mov, Short tipoFolha) throws ExceptionService {
		String numero = "";
		Double valor = Double.valueOf(0.0D);

		if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
			if (!mov.getColaborador().getTipoColaborador().getIdentificador().equals(7L)) {
				valor = Double.valueOf(mov.getBcFgtsFerias() + mov.getBcFgtsSalario() + mov.getBcFgts13Sal());
			} else {
				valor = Double.valueOf(mov.getBcInssFerias() + mov.getBcInssSalario() + mov.getBcInss13Sal());
			}
		} else if ((mov.getStatusFolha().getCodigo().equals((short) 12)) || (mov.getStatusFolha().getCodigo().equals((short) 11))
				|| (mov.getStatusFolha().getCodigo().equals((short) 10))) {
			valor = Double.valueOf(mov.getBcFgtsFerias() + mov.getBcFgtsSalario());
		} else if ((!StaticObjects.getEmpresaRh().getConsiderarBaseFgtsSefip().equals((short) 0))
				&& (!mov.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue()))
				&& ((mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L))
						|| (mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L)))) {
			valor = Double.valueOf(mov.getBcFgtsFerias() + mov.getBcFgtsSalario());
		} else {
			valor = Double.valueOf(mov.getBcInssFerias() + mov.getBcInssSalario());
		}
		// Rounded to cents, then the integer and two-digit cent parts are joined. Example: 2500.07
		// gives "250007", padded to 15.
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = Integer.valueOf(valor.intValue());
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	/**
	 * For the 13th-salary type nothing is computed and 15 zeros result. Complementary types also
	 * give 15 zeros. Otherwise the 13th base is added to the looked-up advance and paid 13th
	 * values.
	 */
	private String getRemuneracaoCom13(MovimentoFolha mov, Integer findAdd13, Integer findPag13, Short tipoFolha) throws ExceptionService {
		String numero = "";

		if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
			Double vlrAdd13 = getVlrAdd13(mov, findAdd13);
			Double vlrPag13 = getVlrPag13(mov, findPag13);
			Double valor = Double.valueOf(0.0D);

			numero = "";
			if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
					|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
				return RhUtilities.completarComZeroEsquerda("0", 15);
			}
			// Status 3 reads the INSS 13th base, and every other status reads the FGTS 13th base.
			valor = mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3)) ? Double.valueOf(mov.getBcInss13Sal()) : Double.valueOf(mov.getBcFgts13Sal());

			valor = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valor.doubleValue() + vlrAdd13.doubleValue() + vlrPag13.doubleValue()), 2);
			Integer inteira = Integer.valueOf(valor.intValue());
			Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
			// For status 3, a total of exactly zero is written as the number 1, zero-padded to 15,
			// instead of all zeros.
			if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
				if ((inteira.intValue() == 0) && (decimal.intValue() == 0)) {
					return RhUtilities.completarComZeroEsquerda("1", 15);
				}
				if (decimal.toString().length() == 1) {
					numero = inteira.toString() + "0" + decimal.toString();
				} else {
					numero = inteira.toString() + decimal.toString();
				}
				return RhUtilities.completarComZeroEsquerda(numero, 15);
			}
			if (decimal.toString().length() == 1) {
				numero = inteira.toString() + "0" + decimal.toString();
			} else {
				numero = inteira.toString() + decimal.toString();
			}
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	/**
	 * The option date equals the admission date for categories "01", "07" and "06". Other
	 * categories get eight blanks.
	 */
	private String getDataOpcao(Colaborador c) {
		if ((c.getCategoriaTrabalhador().getCodigo().equals("01")) || (c.getCategoriaTrabalhador().getCodigo().equals("07"))
				|| (c.getCategoriaTrabalhador().getCodigo().equals("06"))) {
			return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
		}
		return "        ";
	}

	/**
	 * For status 3 or the 13th-salary type, the INSS 13th base is always written in cents. In
	 * other cases it is written only when the complement flag is 1 and the base is positive.
	 * Otherwise the result is 15 zeros.
	 */
	private String getRemuneracao13Demissao(MovimentoFolha vo, Short tipoFolha, Short possuiComplementoDec) {
		if ((!vo.getStatusFolha().getCodigo().equals((short) 3))
				&& (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))) {
			if ((possuiComplementoDec.equals((short) 1)) && (vo.getBcInss13Sal() > 0.0D)) {
				Double valor = Double.valueOf(0.0D);
				String numero = "";
				valor = Double.valueOf(vo.getBcInss13Sal());
				valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
				Integer inteira = Integer.valueOf(valor.intValue());
				Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
				if (decimal.toString().length() == 1) {
					numero = inteira.toString() + "0" + decimal.toString();
				} else {
					numero = inteira.toString() + decimal.toString();
				}
				return RhUtilities.completarComZeroEsquerda(numero, 15);
			}
			return RhUtilities.completarComZeroEsquerda("", 15);
		}
		Double valor = Double.valueOf(0.0D);
		String numero = "";
		valor = Double.valueOf(vo.getBcInss13Sal());
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = Integer.valueOf(valor.intValue());
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	/**
	 * Builds code, date and FGTS indicator for the leave-start line. Status 9 looks up the leave
	 * that has a return through the leave service. Statuses 5 and 7 look up the leave by
	 * collaborator and the period's final date. Any other status returns null.
	 */
	private HashMap getDadosRegistro32SaidaNormal(MovimentoFolha mov) throws ExceptionService {
		HashMap h = new HashMap();

		if ((!mov.getStatusFolha().getCodigo().equals((short) 5)) && (!mov.getStatusFolha().getCodigo().equals((short) 7))) {
			if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
				AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador()
						.execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoComRetorno");
				// A leave starting on any day but the 1st is reported one day earlier, and one
				// starting on the 1st keeps its date. Example: a leave starting on the 15th is
				// reported as the 14th.
				if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
					h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
				} else {
					h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
				}
				h.put("INDICATIVO_FGTS", " ");
				h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
				return h;
			}
			return null;
		}

		AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService()
				.execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA",
						mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
		if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
			h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
		} else {
			h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
		}


		h.put("INDICATIVO_FGTS", " ");
		h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
		return h;
	}

	/**
	 * Statuses 5, 7, 11 and 14 report the leave start date and leave code. Status 9 reports the
	 * return date and return code of the leave with a return. Other statuses return null.
	 */
	private HashMap getDadosRegistro32Saida(MovimentoFolha mov) throws ExceptionService {
		HashMap h = new HashMap();
		if ((!mov.getStatusFolha().getCodigo().equals((short) 5)) && (!mov.getStatusFolha().getCodigo().equals((short) 7))
				&& (!mov.getStatusFolha().getCodigo().equals((short) 11)) && (!mov.getStatusFolha().getCodigo().equals((short) 14))) {
			if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
				AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador()
						.execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoComRetorno");
				// The same one-day-back rule applies to the return date, except when the return
				// falls on the 1st.
				if (DateUtil.dayFromDate(a.getDataRetorno()).intValue() != 1) {
					h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
				} else {
					h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
				}
				h.put("INDICATIVO_FGTS", " ");
				h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
				return h;
			}
			return null;
		}

		AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService()
				.execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA",
						mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
		if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
			h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
		} else {
			h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
		}
		h.put("INDICATIVO_FGTS", " ");
		h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
		return h;
	}

	/**
	 * Chooses the "32" data by status. Status 3 comes from the rescission. Statuses 8, 6, 4, 12,
	 * 10 and 13 use the leave start date and code. Statuses 5, 7, 11 and 14 use the return date
	 * and code. Status 9 uses the maternity leave with return.
	 */
	private HashMap getDadosRegistro32(MovimentoFolha mov) throws ExceptionService {
		HashMap h = new HashMap();

		if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
			// The rescission is fetched as a single record matched by collaborator. Its leave date
			// is written unchanged, without the one-day shift used for leaves.
			Recisao r = (Recisao) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAORecisao(), "colaborador", mov.getColaborador(), 0);
			h.put("DATA_MOVIMENTACAO", r.getDataAfastamento());
			h.put("INDICATIVO_FGTS", getIndicativoRecebimentoFGTS(r));
			h.put("CODIGO_MOVIMENTACAO", r.getCadastroRecisao().getMovimentoSefip().getCodigo());
			return h;
		}
		if ((mov.getStatusFolha().getCodigo().equals((short) 8)) || (mov.getStatusFolha().getCodigo().equals((short) 6))
				|| (mov.getStatusFolha().getCodigo().equals((short) 4)) || (mov.getStatusFolha().getCodigo().equals((short) 12))
				|| (mov.getStatusFolha().getCodigo().equals((short) 10)) || (mov.getStatusFolha().getCodigo().equals((short) 13))) {
			AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService()
					.execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA",
							mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
			if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
				h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
			} else {
				h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
			}
			h.put("INDICATIVO_FGTS", " ");
			h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
			return h;
		}
		if ((mov.getStatusFolha().getCodigo().equals((short) 5)) || (mov.getStatusFolha().getCodigo().equals((short) 7))
				|| (mov.getStatusFolha().getCodigo().equals((short) 11)) || (mov.getStatusFolha().getCodigo().equals((short) 14))) {
			AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService()
					.execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA",
							mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
			if (DateUtil.dayFromDate(a.getDataRetorno()).intValue() != 1) {
				h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
			} else {
				h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
			}
			h.put("INDICATIVO_FGTS", " ");
			h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
			return h;
		}
		if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
			AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador()
					.execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoMaternidadeComRetorno");
			if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
				h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
			} else {
				h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
			}
			h.put("INDICATIVO_FGTS", " ");
			h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
			return h;
		}
		// Statuses outside these lists produce no data.
		return null;
	}

	/**
	 * The FGTS indicator is "S" only when fgtsRecolhidoGrrf is exactly 1. Null, 0 and every other
	 * value give a single blank.
	 */
	private String getIndicativoRecebimentoFGTS(Recisao r) throws ExceptionService {
		if (r.getCadastroRecisao().getFgtsRecolhidoGrrf() == null) {
			return " ";
		}
		if (r.getCadastroRecisao().getFgtsRecolhidoGrrf().equals((short) 1)) {
			return "S";
		}
		if (r.getCadastroRecisao().getFgtsRecolhidoGrrf().equals((short) 0)) {
			return " ";
		}
		return " ";
	}

	/**
	 * Returns 0 when the BUSCAR_ADD_13 flag is 0, for status 3, or when the movement's calculation
	 * is the 13th advance. Otherwise it asks the 13th-salary service, and a result that is not
	 * positive is replaced by 0.
	 */
	private Double getVlrAdd13(MovimentoFolha mov, Integer findAdd13) throws ExceptionService {
		if ((findAdd13.equals(Integer.valueOf(0)))
				|| (mov.getStatusFolha().getCodigo().equals((short) 3))
				|| (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()))) {
			return Double.valueOf(0.0D);
		}
		Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov),
				"findValorBaseAdd13");
		if (valorAdd13.doubleValue() > 0.0D) {
			return valorAdd13;
		}
		return Double.valueOf(0.0D);
	}

	/**
	 * Same rules as getVlrAdd13, but driven by BUSCAR_PAG_13, excluding the 13th-salary
	 * calculation instead of the advance, and using the findValorPagAdd13 operation.
	 */
	private Double getVlrPag13(MovimentoFolha mov, Integer findPag13) throws ExceptionService {
		if ((findPag13.equals(Integer.valueOf(0)))
				|| (mov.getStatusFolha().getCodigo().equals((short) 3))
				|| (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))) {
			return Double.valueOf(0.0D);
		}
		Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov),
				"findValorPagAdd13");
		if (valorAdd13.doubleValue() > 0.0D) {
			return valorAdd13;
		}
		return Double.valueOf(0.0D);
	}

	/**
	 * Converts an amount into 15 characters of cents by rounding to two decimals and joining the
	 * integer part with the cents padded to two digits. Example: 12.3 gives 12 and 30, so "1230"
	 * becomes eleven zeros followed by 1230.
	 */
	private static String formartarValor(Double valor) {
		String numero = "";
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = Integer.valueOf(valor.intValue());
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	/**
	 * The year of the period is returned only for normal complementary, 13th complementary and
	 * rescission complementary payrolls. Otherwise the result is "".
	 */
	private String getAnoComplementar(Short tipoFolha, Date periodo) {
		if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
			return DateUtil.yearFromDate(periodo).toString();
		}
		return "";
	}

	/**
	 * Court field: "1" for the three complementary payroll types and "" for the rest, decided only
	 * by the first argument.
	 */
	private String getVara(Short tipoFolha, Short tipoFolhaSecundario) {
		if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
			return "1";
		}
		return "";
	}

	/**
	 * Start competence as six-digit year-month for complementary types, otherwise empty. The same
	 * value is produced for the end competence.
	 */
	private String periodoInicial(Short tipoFolha, Date periodo) {
		if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
			return RhUtilities.formatarDatas6DigitosAnoMes(periodo).toString();
		}
		return "";
	}

	private String periodoFinal(Short tipoFolha, Date periodo) {
		if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
			return RhUtilities.formatarDatas6DigitosAnoMes(periodo).toString();
		}
		return "";
	}

	/**
	 * Process field: "1" for the three complementary types and empty otherwise.
	 */
	private String outrosProcessos(Short tipoFolha, Date periodo) {
		if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue()))
				|| (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))) {
			return "1";
		}
		return "";
	}

	/**
	 * The INSS actually discounted is the sum of salary, 13th and vacation INSS, in cents. For
	 * non-complementary types with collaborator type 0, 7, 3, 2 or 1, it is written only when the
	 * payroll is normal and the atestado flag is 1; otherwise "" results, which callers pad to
	 * zeros. Complementary types and other collaborator types always get the sum.
	 */
	private String getValorDescontadoSegurado(MovimentoFolha mov, Short tipoFolha) {
		String numero = "";

		if ((!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()))
				&& (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue()))
				&& (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))
				&& ((mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L))
						|| (mov.getColaborador().getTipoColaborador().getIdentificador().equals(7L))
						|| (mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L))
						|| (mov.getColaborador().getTipoColaborador().getIdentificador().equals(2L))
						|| (mov.getColaborador().getTipoColaborador().getIdentificador().equals(1L)))) {
			if (((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))) && (mov.getFolhaComAtestadoSeguidoAfast().equals((short) 1))) {
				Double valor = Double.valueOf(0.0D);
				valor = Double.valueOf(mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias());
				valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
				Integer inteira = Integer.valueOf(valor.intValue());
				Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
				if (decimal.toString().length() == 1) {
					numero = inteira.toString() + "0" + decimal.toString();
				} else {
					numero = inteira.toString() + decimal.toString();
				}
				return RhUtilities.completarComZeroEsquerda(numero, 15);
			}
			return "";
		}
		Double valor = Double.valueOf(0.0D);
		valor = Double.valueOf(mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias());
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = Integer.valueOf(valor.intValue());
		Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
		if (decimal.toString().length() == 1) {
			numero = inteira.toString() + "0" + decimal.toString();
		} else {
			numero = inteira.toString() + decimal.toString();
		}
		return RhUtilities.completarComZeroEsquerda(numero, 15);
	}

	/**
	 * Without a payroll supplier on the company, the responsible person's number is used, with the
	 * same 14/11 length rule and "ERRO" fallback as getTipoNumeroInscricao. With a supplier, its
	 * own number is used under the same rule, with a longer error literal as the fallback.
	 */
	private String getFornecedorFolhaPagamento(EmpresaRh empreRh) {
		if (empreRh.getEmpresa().getEmpresaDados().getFornecedorFolhaPagamento() == null) {
			if ((empreRh.getPessoaResponsavel().getComplemento().getCnpj() != null)
					&& (empreRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 14)) {
				return "1"
						+ RhUtilities.completarComBrancoDireita(empreRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
			}
			if ((empreRh.getPessoaResponsavel().getComplemento().getCnpj() != null)
					&& (empreRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 11)) {
				return "2" + RhUtilities
						.completarComBrancoDireita(empreRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
			}
			return "ERRO";
		}
		Pessoa pessoa = empreRh.getEmpresa().getEmpresaDados().getFornecedorFolhaPagamento();
		if ((pessoa.getComplemento().getCnpj() != null) && (pessoa.getComplemento().getCnpj().length() == 14)) {
			return "1" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
		}
		if ((pessoa.getComplemento().getCnpj() != null) && (pessoa.getComplemento().getCnpj().length() == 11)) {
			return "2" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
		}
		return "ERRO FORNECEDOR FOLHA DE PAGAMENTO";
	}

	/**
	 * "30" variant for the INSS adjustment. It always writes the work card fields, never the
	 * document number, and it writes 15 zeros for the leave remuneration. When other movements of
	 * the period use a different INSS rate, occurrence "05" and the movement's own vacation plus
	 * salary INSS are forced.
	 */
	private boolean escreverArquivo30ComAcertoINSS(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
		Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");

		String aux = null;
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");

		Colaborador c = mov.getColaborador();

		// The movement's salary INSS rate is compared with the rates of the related movements in
		// verificarAcertarFolhaManual.
		Double baseInss = Double.valueOf(mov.getBcInssFerias() + mov.getBcInssSalario());
		Double aliquota = mov.getAliqInssSalario();
		// The adjusted value holds only vacation plus salary INSS, without the 13th, rounded to
		// cents.
		Double valorInss = ContatoFormatUtil.arrredondarNumero(Double.valueOf(mov.getVrInssFerias().doubleValue() + mov.getVrInssSalario().doubleValue()), 2);

		Short acertarFolhaManual = verificarAcertarFolhaManual(baseInss, aliquota, mov);

		p.append("30");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoDireita("", 15));
		aux = c.getNumeroPis();
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
		p.append(getDataAdmissao(c));
		p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));
		p.append(getNumeroMatricula(c));

		p.append(getNumeroCarteiraProfissional(c));
		p.append(getSerieCarteira(c));

		p.append(getDataOpcao(c));
		p.append(getDataNascimento(c));
		aux = c.getFuncao().getCbo().getCodigo();
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));
		p.append(getRemuneracaoSem13(mov, tipoFolha));
		p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
		p.append("  ");
		// Flag 0 keeps the normal occurrence and discounted-value logic. Flag 1 replaces both with
		// "05" and the adjusted INSS value.
		if (acertarFolhaManual.equals((short) 0)) {
			p.append(getOcorrenciaSefip(mov));
		} else {
			p.append("05");
		}
		if (acertarFolhaManual.equals((short) 0)) {
			p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha), 15));
		} else {
			// formartarValor already yields exactly 15 characters, so no further padding is
			// applied.
			p.append(formartarValor(valorInss));
		}
		p.append(RhUtilities.completarComZeroEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha, Short.valueOf((short) 0)), 15));
		p.append(RhUtilities.completarComZeroEsquerda("", 15));
		p.append(RhUtilities.completarComBrancoDireita("", 98));
		p.append("*");
		p.println();
		p.flush();
		p.close();
		return true;
	}

	/**
	 * Returns 1 as soon as any movement found for the same period start and index has a salary
	 * INSS rate different from the given one, compared with Double.equals. An empty list, or a
	 * status code equal to the CALCULO_RESCISAO value, gives 0.
	 */
	private Short verificarAcertarFolhaManual(Double baseInss, Double aliquota, MovimentoFolha vo) throws ExceptionService {
		if (!vo.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
			List l = findMovimentosParaCalculoVrINSS(vo);
			for (Object obj : l) {
				MovimentoFolha mov = (MovimentoFolha) obj;
				if (!mov.getAliqInssSalario().equals(aliquota)) {
					return (short) 1;
				}
			}
		}
		return (short) 0;
	}

	/**
	 * Queries movements by the opening period's index and start date, with the movement itself
	 * passed to the service for its own filtering.
	 */
	private static List findMovimentosParaCalculoVrINSS(MovimentoFolha vo) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("indice", vo.getAberturaPeriodo().getIndice());
		r.setAttribute("periodo", vo.getAberturaPeriodo().getDataInicio());
		r.setAttribute("movimentoFolha", vo);
		return (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentosPorPeriodoIndice");
	}

	/**
	 * Looks for one transfer of this collaborator, made out of the movement's company, with a
	 * transfer date inside the period's start and end dates. Returns null when none matches.
	 */
	private TransferenciaColaborador getTransferenciaColaboradorSaida(MovimentoFolha mov) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOTransferenciaColaborador().getVOClass());
		bc.and().equal("colaborador", mov.getColaborador());
		bc.and().between("dataTransferencia", mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
		bc.and().equal("empresa", mov.getEmpresa());
		TransferenciaColaborador t = (TransferenciaColaborador) Service.executeSearchUniqueResult(bc);
		return t;
	}

	/**
	 * Writes a "32" line for leaving by transfer. The code comes from the transfer's SEFIP
	 * movement and the date is the transfer date, written without the one-day shift, with a blank
	 * FGTS indicator.
	 */
	private void escreverArquivo32TransferenciaSaida(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, TransferenciaColaborador t)
			throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		p.append("32");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
		p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
		p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));
		p.append(RhUtilities.completarComBrancoDireita(t.getMovimentoSefip().getCodigo(), 2));
		p.append(RhUtilities.formatarDatas8Digitos((t.getDataTransferencia())));
		p.append(" ");
		p.append(RhUtilities.completarComBrancoDireita("", 225));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Mirror of the outgoing lookup. It matches the entry date inside the period and the new
	 * company equal to the movement's company.
	 */
	private TransferenciaColaborador getTransferenciaColaboradorEntrada(MovimentoFolha mov) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOTransferenciaColaborador().getVOClass());
		bc.and().equal("colaborador", mov.getColaborador());
		bc.and().between("dataTransferenciaEntrada", mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
		bc.and().equal("empresaNova", mov.getEmpresa());
		TransferenciaColaborador t = (TransferenciaColaborador) Service.executeSearchUniqueResult(bc);
		return t;
	}

	/**
	 * Writes the incoming transfer "32" line with the entry SEFIP code and the entry date, and the
	 * FGTS indicator is a blank.
	 */
	private void escreverArquivo32TransferenciaEntrada(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, TransferenciaColaborador transEntrada)
			throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		p.append("32");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
		p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
		p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));
		p.append(RhUtilities.completarComBrancoDireita(transEntrada.getMovimentoSefipEntrada().getCodigo(), 2));
		p.append(RhUtilities.formatarDatas8Digitos((transEntrada.getDataTransferenciaEntrada())));
		p.append(" ");
		p.append(RhUtilities.completarComBrancoDireita("", 225));
		p.append("*");
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * "30" variant used when COMPLEMENTO_DEC is 1. It always writes the work card fields and 15
	 * zeros for leave remuneration. It passes flag 1 to the 13th-on-termination helper, so a
	 * positive INSS 13th base is reported for any status. It also adds the complementary 13th base
	 * in the field that the other variants leave at zeros.
	 */
	private boolean escreverArquivo30ComComplementoDec(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		Date periodo = (Date) h.get("PERIODO");

		Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
		Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");

		String aux = null;
		Short tipoFolha = (Short) h.get("TIPO_FOLHA");

		Colaborador c = mov.getColaborador();
		if (c.getNumeroRegistro().equals("647")) {
		}

		p.append("30");
		p.append(getTipoInscricaoEmpresa(empresaRh));
		p.append(RhUtilities.completarComBrancoDireita("", 15));
		aux = c.getNumeroPis();
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
		p.append(getDataAdmissao(c));
		p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));
		p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));
		p.append(getNumeroMatricula(c));
		p.append(getNumeroCarteiraProfissional(c));
		p.append(getSerieCarteira(c));
		p.append(getDataOpcao(c));
		p.append(getDataNascimento(c));
		aux = c.getFuncao().getCbo().getCodigo();
		aux = ToolString.refina(aux);
		p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));
		p.append(getRemuneracaoSem13(mov, tipoFolha));
		p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
		p.append("  ");
		p.append(getOcorrenciaSefip(mov));
		p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha), 15));
		p.append(RhUtilities.completarComZeroEsquerda("", 15));
		p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha, Short.valueOf((short) 1)), 15));
		// The complementary 13th base comes from a separate movement found by the movement
		// service, see getRemuneracaoDecGPS.
		p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoDecGPS(mov), 15));
		p.append(RhUtilities.completarComBrancoDireita("", 98));
		p.append("*");
		p.println();
		p.flush();
		p.close();
		return true;
	}

	/**
	 * Looks up the complementary 13th movement linked to this payment movement. Its INSS 13th base
	 * is written in cents only when that movement exists and the current one has a positive INSS
	 * 13th base.
	 */
	private String getRemuneracaoDecGPS(MovimentoFolha mov) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("movPagamento", mov);
		MovimentoFolha movDec = (MovimentoFolha) CoreServiceFactory.getServiceMovimentoFolha()
				.execute(r, "findFolhaDecComplemento");
		if ((movDec != null) && (mov.getBcInss13Sal() > 0.0D)) {
			Double valor = Double.valueOf(0.0D);
			String numero = "";
			valor = Double.valueOf(movDec.getBcInss13Sal());
			valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
			Integer inteira = Integer.valueOf(valor.intValue());
			Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
			if (decimal.toString().length() == 1) {
				numero = inteira.toString() + "0" + decimal.toString();
			} else {
				numero = inteira.toString() + decimal.toString();
			}
			return RhUtilities.completarComZeroEsquerda(numero, 15);
		}
		// "0" is widened by the caller's padding to 15 zeros.
		return "0";
	}

	/**
	 * The leave remuneration is the movement's company base, in cents, written only for normal
	 * payroll with the atestado flag set to 1. Every other case gives 15 zeros.
	 */
	private String getRemuneracaoAfastamento(MovimentoFolha mov) {
		if ((mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
				&& (mov.getFolhaComAtestadoSeguidoAfast().equals((short) 1))) {
			Double valor = ContatoFormatUtil.arrredondarNumero(mov.getBaseEmpresaColaborador(), 2);
			String numero = "";
			Integer inteira = Integer.valueOf(valor.intValue());
			Integer decimal = Integer.valueOf((int) Math.round((valor.doubleValue() - valor.intValue()) * 100.0D));
			if (decimal.toString().length() == 1) {
				numero = inteira.toString() + "0" + decimal.toString();
			} else {
				numero = inteira.toString() + decimal.toString();
			}
			return RhUtilities.completarComZeroEsquerda(numero, 15);
		}
		return RhUtilities.completarComZeroEsquerda("", 15);
	}
}
