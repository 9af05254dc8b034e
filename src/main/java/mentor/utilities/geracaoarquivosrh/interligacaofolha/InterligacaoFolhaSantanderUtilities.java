package mentor.utilities.geracaoarquivosrh.interligacaofolha;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.geracaoarquivosrh.RhUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Builds the Santander payroll remittance as fixed-width records: file header, batch header, an A
 * and B detail pair per payroll entry, a batch trailer and a file trailer.
 */
public class InterligacaoFolhaSantanderUtilities {

    /**
     * This counter is static and is reset at the start of each file and again before the detail
     * records. It is shared between the file sequence number and the detail record sequence
     * numbers.
     */
    private static Integer numeroSequencial = 1;

    public static void gerarArquivoRemessaSantander(File f, List<MovimentoFolha> movs, String dataHoraArquivo, HashMap h) throws IOException, ExceptionService {
        File arquivo = new File(f, "ARQUIVO_SANTANDER.txt");
        // An existing file is reported and generation stops, because every writer opens in
        // append mode.
        if (arquivo.exists()) {
            DialogsHelper.showError("J\u00ef\u00bf\u00bd existe um arquivo neste  Diret\u00ef\u00bf\u00bdrio");
            return;
        }
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        numeroSequencial = 1;
        escreverArquivo0(arquivo, empresaRh, dataHoraArquivo);
        escreverArquivo1(arquivo, empresaRh);

        // Each entry writes segment A followed by segment B, which gives the two records per entry
        // counted in the file trailer.
        numeroSequencial = 1;
        for (MovimentoFolha mov : movs) {
            escreverArquivo3(mov, empresaRh, arquivo);
            escreverArquivo3B(mov, empresaRh, arquivo);
        }

        escreverArquivoTrailer5(arquivo, h);
        escreverArquivoTrailer9(arquivo, movs);

    }

    private static void escreverArquivo0(File arquivo, EmpresaRh empresaRh, String dataHoraArquivo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("033");   //Banco Favorecido - 3
        p.append("0000");  //Número do Lote Interligaão - 4
        p.append("0");     //Registro Header de Lote - 1
        p.append(RhUtilities.completarComBrancoDireita("", 9));  //Uso Exclusivo CNAB - 9
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));  //Tipo Inscrição Empresa - 1 C/P/N - 14
        p.append(RhUtilities.completarComBrancoDireita("", 20));  //Código no Banco - 20
        p.append(RhUtilities.completarComZeroEsquerda("", 5));  //Agência Mantenedora - 5

        p.append(" ");  //Em Varredura da Agência Mantenedora - 1
        p.append(RhUtilities.completarComZeroEsquerda("", 12));  //Conta Corrente - 12
        p.append(" ");  //Em branco - 1
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getNome(), 30));//Nome da Empresa - 30
        p.append(RhUtilities.completarComBrancoDireita("BANCO SANTADER BANESPA", 30));  //Nome do Banco - 30
        p.append(RhUtilities.completarComBrancoDireita("", 10));  //Uso Exclusivo CNAB - 10
        p.append("1");  //Código Remessa/Retorno - 1
        p.append(dataHoraArquivo);  //Data e Hora de geração do Arquivo
        // The value written here is then incremented; the counter is reset again before the
        // detail records of this file.
        p.append(RhUtilities.completarComZeroEsquerda(numeroSequencial.toString(), 6));  //Número Seqüencial do Arquivo - 6
        numeroSequencial++;
        p.append("060");  //Nº da Versão do Layout do Arquivo - 3
        p.append("00000");  //Densidade de Gravação do Arquivo - 5
        p.append(RhUtilities.completarComBrancoDireita("", 20));  //Reservado ao Banco - 20
        p.append(RhUtilities.completarComBrancoDireita("", 20));  //Reservado à Empresa – 20
        p.append(RhUtilities.completarComBrancoDireita("", 19));  //Uso Exclusivo CNAB – 19
        p.append("          ");
        p.println();

        p.flush();
        p.close();

    }

    /**
     * An 11-character document gives type "1", a 14-character one gives type "2"; both are padded
     * to 14, for 15 characters. A null or other length writes the literal "ERRO", which is 4
     * characters and shifts every following field on the line.
     */
    private static String getTipoNumeroInscricao(Pessoa p) {
        if (p.getComplemento().getCnpj() != null && p.getComplemento().getCnpj().length() == 14) {
            return "2" + RhUtilities.completarComBrancoDireita(p.getComplemento().getCnpj(), 14);
        } else if (p.getComplemento().getCnpj() != null && p.getComplemento().getCnpj().length() == 11) {
            return "1" + RhUtilities.completarComBrancoDireita(p.getComplemento().getCnpj(), 14);
        } else {
            return "ERRO";
        }
    }

    private static void escreverArquivo1(File arquivo, EmpresaRh empresaRh) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("033");   //Banco Favorecido - 3
        p.append("0001");  //Número do Lote Interligaão - 4
        p.append("1");     //Registro Header de Lote - 1
        p.append("C");
        p.append("30");
        p.append("33");
        p.append("031");   //Nº da Versão do Layout do Lote - 3
        p.append(" ");  //Reservado p/Uso Futuro

        //Tipo de Inscrição da Empresa (1 - CPF, 2 - CNPJ) e Número - 15
        p.append(getTipoNumeroInscricao(empresaRh.getEmpresa().getPessoa()));
        p.append(RhUtilities.completarComBrancoDireita("", 20));  //Código no Banco - 20
        p.append(RhUtilities.completarComBrancoDireita("", 5));  //Agência Mantenedora - 5

        p.append(" "); //Em Varredura da Agência Mantenedora - 1
        p.append(RhUtilities.completarComBrancoDireita("", 12));  //Conta Corrente - 12
        p.append(" ");  //Em branco - 1
        p.append(" ");   //Em branco - 1
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getNome(), 30));   //Nome Definido pelo Fornecedor - 30
        p.append(RhUtilities.completarComBrancoDireita("", 40));       //Informações A - 40
        p.append(RhUtilities.completarComBrancoDireita("", 120));     //Informações B - 120
        p.append("          ");
        p.println();

        p.flush();
        p.close();

    }

    private static void escreverArquivo3(MovimentoFolha mov, EmpresaRh empresaRh, File arquivo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("033");   //Banco Favorecido - 3
        p.append("0001");  //Número do Lote Interligaão - 4
        p.append("3");     //Registro Detalhe de Lote - 1
        // The value comes from the same static counter, reset to 1 before the detail records of
        // each file.
        p.append(RhUtilities.completarComZeroEsquerda(numeroSequencial.toString(), 5)); //Nº Sequencial do Registro no Lote - 5
        numeroSequencial++;
        //Segmento de Detalhe do Lote - 1
        p.append("A");
        p.append("0");
        p.append("14");
        p.append("000");
        p.append("033");
        //Agência Mantenedora – 5
        p.append(RhUtilities.completarComZeroEsquerda("", 5));
        //Dígito Verificador - 1
        p.append(" ");
        //Conta Corrente - 12
        p.append(RhUtilities.completarComZeroEsquerda("", 12));
        p.append(" ");

        p.append(RhUtilities.completarComBrancoDireita(mov.getColaborador().getPessoa().getNome(), 30));   //Nome do Colaborador - 30

        p.append(RhUtilities.completarComBrancoDireita("", 20));   //Número de Inscrição do Colaborador no banco - 20
        //data de pagamento do colaborador
        p.append(RhUtilities.formatarDatas8Digitos(mov.getAberturaPeriodo().getDataPagamento()));
        //tipo de moeda (REAL)
        p.append("BRL");
        //Quantidade de Moeda
        p.append(RhUtilities.completarComZeroEsquerda("", 10));

        // The net salary is written with two decimals, refined and left-padded with zeros to 15.
        aux = String.format(Locale.ROOT, "%.2f", mov.getVrSalarioLiquido());
        aux = ToolString.refina(aux);
        //Valor do Pagamento
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
        //Nº  Documento  Atribuído pela Empresa
        p.append(RhUtilities.completarComBrancoDireita("", 20));
        //data de pagamento do colaborador
        p.append(RhUtilities.formatarDatas8Digitos(mov.getAberturaPeriodo().getDataPagamento()));
        //Uso Exclusivo  FEBRABAN / CNAB
        p.append(RhUtilities.completarComBrancoDireita("", 53));
        //Finalidade  DOC
        p.append("01");
        //Uso Exclusivo  FEBRABAN / CNAB
        p.append(RhUtilities.completarComBrancoDireita("", 10));
        //Aviso  ao  Favorecido - 0
        p.append("0");
        p.append("          ");
        p.println();

        p.flush();
        p.close();

    }

    private static void escreverArquivo3B(MovimentoFolha mov, EmpresaRh empresaRh, File arquivo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("033");   //Banco Favorecido - 3
        p.append("0001");  //Número do Lote Interligaão - 4
        p.append("3");     //Registro Detalhe de Lote - 1
        p.append(RhUtilities.completarComZeroEsquerda(numeroSequencial.toString(), 5)); //Nº Sequencial do Registro no Lote - 5
        numeroSequencial++;
        p.append("B");     //Segmento de Detalhe do Lote - 1
        p.append("   ");     //Em branco - 3
        //Tipo de Inscrição Colaborador – 1  - CPF     - 1   CNPJ    - 2
        p.append(getTipoNumeroInscricao(mov.getColaborador().getPessoa()));
        p.append(RhUtilities.completarComBrancoDireita("", 30));   //Em branco - 30
        //Agência Mantenedora da Conta  - 5
        p.append(RhUtilities.completarComZeroEsquerda("", 5));
        //Em branco - 68
        p.append(RhUtilities.completarComBrancoDireita("", 68));
        //Data  do  Pagamento
        p.append(RhUtilities.formatarDatas8Digitos(mov.getAberturaPeriodo().getDataPagamento()));
        //Valor do Pagamento
        aux = String.format(Locale.ROOT, "%.2f", mov.getVrSalarioLiquido());
        aux = ToolString.refina(aux);
        // As in segment A, the value has two decimals and is left-padded with zeros to 15 here.
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
        //Uso Exclusivo  do  Banco
        p.append(RhUtilities.completarComZeroEsquerda("", 64));
        //Uso Exclusivo  FEBRABAN / CNAB
        p.append(RhUtilities.completarComBrancoDireita("", 11));
        p.append("00000");
        p.append("          ");
        p.println();

        p.flush();
        p.close();

    }

    private static void escreverArquivoTrailer5(File arquivo, HashMap h) throws IOException, ExceptionService {
        //Somatoria dos valores
        Double totalValor = (Double) ServiceFactory.getMovimentoFolhaService().execute(criaRequest(h), "somatorioInterligacaoFolha");
        String aux = String.format(Locale.ROOT, "%.2f", totalValor.doubleValue());
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("033");   //Banco Favorecido - 3
        p.append("0001");  //Número do Lote Interligaão - 4
        p.append("5");     //Registro tailler de Lote - 1
        p.append(RhUtilities.completarComBrancoDireita("", 9));   //Uso Exclusivo CNAB - 9
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 18));
        //Quantidade de Moedas
        p.append(RhUtilities.completarComZeroEsquerda("", 24));
        p.append(RhUtilities.completarComBrancoDireita("", 165));
        p.append("          ");
        p.println();

        p.flush();
        p.close();

    }

    private static CoreRequestContext criaRequest(HashMap h) {
        CoreRequestContext r = new CoreRequestContext();
        // Missing keys pass null attributes; a wrong value type throws ClassCastException here.
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        r.setAttribute("PERIODO", periodo);
        r.setAttribute("TIPO_FOLHA", tipoFolha);
        return r;
    }

    private static void escreverArquivoTrailer9(File arquivo, List<MovimentoFolha> movs) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("033");   //Banco Favorecido - 3
        p.append("9999");  //Número do Lote Interligaão - 4
        p.append("9");     //Registro tailler de Lote - 1
        p.append(RhUtilities.completarComBrancoDireita("", 9));   //Uso Exclusivo CNAB - 9
        //Quantidade de Lotes
        p.append("000001");
        //Quantidade de Registros
        Integer total = (movs.size() * 2) + 4;
        p.append(RhUtilities.completarComZeroEsquerda(total.toString(), 6));
        p.append(RhUtilities.completarComBrancoDireita("", 211));

        // Like the other trailer file, this last record is written without a line break.
        p.flush();
        p.close();

    }

}
