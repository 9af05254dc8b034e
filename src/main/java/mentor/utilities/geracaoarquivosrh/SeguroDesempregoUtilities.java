/*
 * Builds a fixed-width text file for an unemployment-insurance request from one termination
 * record, holding a header record, one request record for the worker and a trailer record.
 * gerarArquivoSeguroDesemprego empties the file first, and each writer then opens it in append
 * mode, so the three writers must run in the order header, request, trailer. The request record
 * pulls worker, address and job data from the record's entities. The last three salaries come from
 * the map keys "ultimaRemuneracao", "penultimaRemuneracao" and "antiPenultimaRemuneraca".
 */
package mentor.utilities.geracaoarquivosrh;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SeguroDesempregoUtilities {

    /**
     * The map must hold the three salary amounts read by getUtimoTresSalarios. The record count
     * written to the trailer is the constant "1", which pads to "00001".
     */
    public static void gerarArquivoSeguroDesemprego(File arquivo, Recisao r, HashMap h) throws IOException, ExceptionService {
        EmpresaRh empresa = StaticObjects.getEmpresaRh();
        String total = "1";

        // Every writer below appends, so the file is deleted and created again to start empty.
        // Without this, a second run would add its records after the old content.
        if (arquivo.exists()) {
            arquivo.delete();
        }

        arquivo.createNewFile();

        // The order of these calls is the order of the records in the file.
        escreverRegistroHeader(arquivo, empresa);
        escreverRegistroRequerimento(arquivo, r, h);
        escreverRegistroTrailler(arquivo, total);

        DialogsHelper.showInfo("Arquivo Seguro Desemprego Gerado com Sucesso.");
    }

    private static void escreverRegistroHeader(File arquivo, EmpresaRh empresa) throws IOException {
        // Append mode adds this record to the file that gerarArquivoSeguroDesemprego created
        // empty. The record is 2+15+3+280 = 300 characters.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("00"); //Tipo Registro - 2
        p.append(getTipoNrIdentificador(empresa)); //Numero do Identificador - 15
        p.append("001"); //Identificação do Sistema - 3
        p.append(RhUtilities.completarComBrancoDireita("", 280)); //Uso Exclusivo FEBRABAN/CNAB- 280
        p.println();

        p.flush();
        p.close();

    }

    /**
     * A 14-character CNPJ gives "1" followed by the CNPJ, which is 15 characters. Any other length
     * gives "2" followed by the CEI code, zero-padded on the left to 14, so the result is also 15
     * characters.
     */
    private static String getTipoNrIdentificador(EmpresaRh empresa) {
        if (empresa.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 14) {
            //CNPJ
            return "1" + empresa.getEmpresa().getPessoa().getComplemento().getCnpj();

        }
        //CEI
        return "2" + RhUtilities.completarComZeroEsquerda(empresa.getEmpresa().getPessoa().getComplemento().getCodCei(), 14);
    }

    /**
     * The request record is written inside try/finally, so the writer is closed even when one of
     * the entity lookups throws partway through the line.
     */
    private static void escreverRegistroRequerimento(File arquivo, Recisao r, HashMap h) throws IOException, ExceptionService {
        FileWriter filWrite = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(filWrite);
        try {

        String nomeMae = null;

        p.append("01");  //Tipo Registro - 2
        // The worker's CPF is read from the complement's getCnpj field and zero-padded to 11.
        p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getPessoa().getComplemento().getCnpj(), 11));  //Nr Identificador do Trabalhador (CPF) - 11
        p.append(RhUtilities.completarComBrancoDireita(r.getColaborador().getPessoa().getNome(), 40));  //Nome do Trabalhador - 40
        // The address block is logradouro 40 + numero 16 + CEP 8 + UF 2 + telefone 11, which
        // totals 77 characters.
        p.append(escreverEndereco(r.getColaborador().getPessoa()));   //Campos relativos a endereço - 77
        p.append(RhUtilities.completarComBrancoDireita(getNomeMae(r.getColaborador()), 40));    //Nome da Mãe Completo - 40
        p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getNumeroPis(), 11));    //Nr PIS/PASEP - 11
        p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getCarteiraProfissional(), 8));  //Nr da Carteira de Trabalhao - 8
        p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getSerieCarteiraProfissional(), 5));     //Serie da Carteira de Trabalho - 5
        p.append(r.getColaborador().getUfCarteiraProfissional().getSigla());  //UF da CTPS - 2
        p.append(getCodigoCBO(r.getColaborador()));    //Nr da Classificação Brasileira de Ocupação - 6
        p.append(RhUtilities.formatarDatas8Digitos(r.getColaborador().getDataAdmissao()));   //Data de Admissão - 8
        p.append(RhUtilities.formatarDatas8Digitos(r.getDataAfastamento()));     //Data de Afastamento - 8
        p.append(getSexo(r.getColaborador()));  //Sexo do Trabalhador - 1
        p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getGrauInstrucao().getCodigo(), 2));   //Grau de Instrução do Trabalhador - 2
        p.append(RhUtilities.formatarDatas8Digitos(r.getColaborador().getPessoa().getComplemento().getDataNascimento()));   //Data de Nasc. do Tabalhador - 8
        // The weekly hours value is converted with toString and passed through ToolString.refina
        // before being zero-padded to 2.
        String aux = r.getColaborador().getJornadaSemanal().toString();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 2)); //Qtdade de Horas Semanal - 2
        // Each salary takes 10 digits, giving 30 in all, with the oldest salary first and the
        // latest last.
        p.append(RhUtilities.completarComZeroEsquerda(getUtimoTresSalarios(h), 30)); //Valores dos últimos 3 salários - 30
        p.append("00");   //Nr de Meses Trabalhados nos ultimos 36 meses - 2
        p.append("0");    //Numero de Contribuições biênio anterior 3 anos emprego - 1
        p.append(getAvisoPrevioIndenizado(r));    //Tipo de Rescisão - 1
        // Together, these two fills make up the 35-character free area: 8 zeros followed by 27
        // blanks.
        p.append(RhUtilities.completarComZeroEsquerda("", 8));    //Texto Livre e Uso Exclusivo FEBRABAN/CNAB - 35
        p.append(RhUtilities.completarComBrancoDireita("", 27));  //Texto Livre e Uso Exclusivo FEBRABAN/CNAB - 35
        p.println();

        p.flush();
        } finally {
            p.close();
        }

    }

    private static String escreverEndereco(Pessoa p) {
        // Each part is padded to a fixed width, so the fields keep their positions in the record.
        String logradouro = RhUtilities.completarComBrancoDireita(p.getEndereco().getLogradouro(), 40);      //Logradouro = 40
        String complemento = RhUtilities.completarComBrancoDireita(p.getEndereco().getNumero(), 16);                //Bloco/Edificio/Apto - 16
        String cep = RhUtilities.completarComBrancoDireita(p.getEndereco().getCep(), 8);                //CEP - 8
        String uf = RhUtilities.completarComBrancoDireita(p.getEndereco().getCidade().getUf().getSigla(), 2);       //UF - 2
        // A missing phone comes back from getTelefone as "", so it is written as eleven zeros.
        String telefone = RhUtilities.completarComZeroEsquerda(getTelefone(p), 11);              //Telefone - 11
        return logradouro + complemento + cep + uf + telefone;
    }

    /**
     * Function, education level, person, complement and CBO are each passed to Service.initialize
     * with the function DAO before the CBO code is read. The code is then refined and zero-padded
     * to 6 digits.
     */
    private static String getCodigoCBO(Colaborador c) throws ExceptionService {
        Service.initialize(DAOFactory.getInstance().getFuncaoDAO(), c.getFuncao(), 0);
        Service.initialize(DAOFactory.getInstance().getFuncaoDAO(), c.getGrauInstrucao(), 0);
        Service.initialize(DAOFactory.getInstance().getFuncaoDAO(), c.getPessoa(), 0);
        Service.initialize(DAOFactory.getInstance().getFuncaoDAO(), c.getPessoa().getComplemento(), 0);
        Service.initialize(DAOFactory.getInstance().getFuncaoDAO(), c.getFuncao().getCbo(), 0);
        String aux = ToolString.refina(c.getFuncao().getCbo().getCodigo());
        return RhUtilities.completarComZeroEsquerda(aux, 6);
    }

    /**
     * A stored sex of 1 maps to "2". Every other value, including 0, maps to "1".
     */
    private static String getSexo(Colaborador c) {
        //0 masculino e 1 feminino
        if (c.getSexo().equals((short) 1)) {
            return "2";
        }
        //String vindo do 0 masculino
        return "1";
    }

    /**
     * An avisoIndenizado of 0 gives "1". Any other value gives "2".
     */
    private static String getAvisoPrevioIndenizado(Recisao r) {
        //0 proprio trabalhador e 1 indenizado retorna "1" e "2" respectivamente
        if (r.getAvisoIndenizado().equals((short) 0)) {
            return "1";
        }
        return "2";
    }

    /**
     * The trailer is 2+5+293 = 300 characters and, unlike the other two records, ends without a
     * line break.
     */
    private static void escreverRegistroTrailler(File arquivo, String total) throws IOException {
        FileWriter filWrite = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(filWrite);

        p.append("99"); //Tipo do Registro - 2
        p.append(RhUtilities.completarComZeroEsquerda(total, 5)); //Quantidade total de registro - 5
        p.append(RhUtilities.completarComBrancoDireita("", 293));  //Texto Livre e Uso Exclusivo FEBRABAN/CNAB - 293
        p.flush();
        p.close();

    }

    /**
     * Each amount is rounded to two decimals and split into whole and cent parts. For example,
     * 1234.5 gives 1234 and 50, which getValorSalario turns into "0000123450".
     */
    private static String getUtimoTresSalarios(HashMap h) throws ExceptionService {
        String ultimoSalario = "";
        String penultimoSalario = "";
        String antiPenultimoSalario = "";

        Double ultimaRemuneracao = (Double) h.get("ultimaRemuneracao");
        Double penultimaRemuneracao = (Double) h.get("penultimaRemuneracao");
        Double antiPenultimaRemuneracao = (Double) h.get("antiPenultimaRemuneraca");

        ultimaRemuneracao = ContatoFormatUtil.arrredondarNumero(ultimaRemuneracao, 2);
        Integer inteira = ultimaRemuneracao.intValue();
        // The cents are the fractional part times 100, rounded. This makes 0.07 give 7 rather than
        // a value lost to floating-point error.
        Integer decimal = (int) Math.round((ultimaRemuneracao - ultimaRemuneracao.intValue()) * 100);

        ultimoSalario = getValorSalario(inteira, decimal);

        penultimaRemuneracao = ContatoFormatUtil.arrredondarNumero(penultimaRemuneracao, 2);
        inteira = penultimaRemuneracao.intValue();
        decimal = (int) Math.round((penultimaRemuneracao - penultimaRemuneracao.intValue()) * 100);
        penultimoSalario = getValorSalario(inteira, decimal);

        antiPenultimaRemuneracao = ContatoFormatUtil.arrredondarNumero(antiPenultimaRemuneracao, 2);
        inteira = antiPenultimaRemuneracao.intValue();
        decimal = (int) Math.round((antiPenultimaRemuneracao - antiPenultimaRemuneracao.intValue()) * 100);
        antiPenultimoSalario = getValorSalario(inteira, decimal);

        // The salaries are concatenated oldest first: antepenultimate, then penultimate, then
        // last.
        return antiPenultimoSalario + penultimoSalario + ultimoSalario;
    }

    private static CoreRequestContext getCoreRequest(Recisao r) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("RECISAO", r);
        return request;

    }

    /**
     * Returning "" for a missing phone lets the zero padding in escreverEndereco produce a
     * full-width field.
     */
    private static String getTelefone(Pessoa p) {

        if (p.getComplemento().getFone1() == null) {
            return "";
        }
        return p.getComplemento().getFone1();
    }

    /**
     * Returning "" for a missing name lets the caller pad the field to 40 blanks.
     */
    private static String getNomeMae(Colaborador colaborador) {

        if (colaborador.getNomeMae() == null) {
            return "";
        }
        return colaborador.getNomeMae();
    }

    /**
     * Builds the amount as whole units followed by two cent digits. A single-digit cents value
     * gets a leading "0": for example, 1234 and 5 give "123405", and 0 cents gives "00". The
     * result is zero-padded to 10.
     */
    private static String getValorSalario(Integer inteira, Integer decimal) {
        String numero;
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 10);
    }

}
