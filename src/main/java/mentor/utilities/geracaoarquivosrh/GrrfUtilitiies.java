/*
 * Writes a GRRF text file as fixed-width records, in this order: one "00" header for the
 * responsible person, one "10" record for the company, one "40" record per rescisão and a closing
 * "90" record. gerarArquivoGrrf drives the sequence. Each writer method opens the same file in
 * append mode, writes one line ending in "*" and closes it, so the order of the calls is the order
 * of the lines. The parameter map supplies the DATA_RECOLHIMENTO and DATA_DISSIDIO dates. Field
 * widths come from RhUtilities padding, which truncates or pads each value to its slot.
 */
package mentor.utilities.geracaoarquivosrh;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GrrfUtilitiies {

    public static void gerarArquivoGrrf(HashMap h, File arquivo, List l) throws IOException, ExceptionService {
        // Every writer appends, so an existing file is deleted and recreated empty first; a
        // missing file is created by the first FileWriter.
        if (arquivo.exists()) {
            arquivo.delete();
            arquivo.createNewFile();
        }
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        boolean retValue = true;
        retValue = escreverArquivo00(h, arquivo, empresaRh);
        retValue = escreverArquivo10(arquivo, h, empresaRh);
        // Sorts the caller's list in place by numeric PIS, so the "40" lines come out in ascending
        // PIS order.
        l = getlistaOrdenada(l);
        for (Object obj : l) {
            Recisao r = (Recisao) obj;
            retValue = escreverArquivo40(arquivo, h, empresaRh, r);
        }
        escreverArquivo90(arquivo);
        DialogsHelper.showInfo("Arquivo GRRF criado com sucesso.");
    }

    /**
     * The header takes its data from the responsible person and the DATA_RECOLHIMENTO entry of the
     * map. A null name, bairro, phone or e-mail fails inside the padding helpers, because they
     * call length() on their argument.
     */
    private static boolean escreverArquivo00(HashMap h, File arquivo, EmpresaRh empresaRh) throws IOException {
        Date dataRecolhimento = (Date) h.get("DATA_RECOLHIMENTO");
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        p.append("00");
        p.append(RhUtilities.completarComBrancoDireita("", 51));
        p.append("2");
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        // The same name fills two slots, one cut or padded to 30 characters and one to 20.
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 30));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 20));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getPessoaResponsavel()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getEndereco().getBairro(), 20));
        // The CEP goes through ToolString.refina and is written without padding, so its length
        // directly shifts the fields after it.
        String aux = ToolString.refina(empresaRh.getPessoaResponsavel().getEndereco().getCep());
        p.append(aux);
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getDescricao()), 20));
        p.append(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla());
        p.append(RhUtilities.completarComZeroEsquerda(empresaRh.getPessoaResponsavel().getComplemento().getFone1(), 12));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmailResponsavel(), 60));
        p.append(RhUtilities.formatarDatas8Digitos(dataRecolhimento));
        p.append(RhUtilities.completarComBrancoDireita("", 60));
        p.append("*");
        p.println();
        p.flush();
        } finally {
            p.close();
        }
        return true;
    }

    /**
     * The company record is built from the company's Pessoa. Name, bairro and city are upper-cased
     * before padding.
     */
    private static boolean escreverArquivo10(File f, HashMap h, EmpresaRh empresaRh) throws IOException {
        FileWriter fileWriter = new FileWriter(f, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        p.append("10");
        p.append(getTipoNumeroInscricao(empresaRh.getEmpresa().getPessoa()));
        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getNome().toUpperCase(), 40));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getEmpresa().getPessoa()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getEndereco().getBairro().toUpperCase(), 20));
        String aux = ToolString.refina(empresaRh.getEmpresa().getPessoa().getEndereco().getCep());
        p.append(aux);
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao().toUpperCase()), 20));
        p.append(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
        p.append(RhUtilities.completarComZeroEsquerda(empresaRh.getEmpresa().getPessoa().getComplemento().getFone1(), 12));
        p.append(RhUtilities.completarComZeroEsquerda(empresaRh.getCodCNAE(), 7));
        // The regime code is written with toString() and no padding, so its width depends on the
        // stored value.
        p.append(empresaRh.getRegimeEmpresaGrrf().getCodigo().toString());
        p.append(RhUtilities.completarComZeroEsquerda(empresaRh.getCodFPAS(), 3));
        p.append(RhUtilities.completarComBrancoDireita("", 143));
        p.append("*");
        p.println();
        p.flush();
        } finally {
            p.close();
        }
        return true;
    }

    /**
     * Returns "1" plus the CNPJ when it has exactly 14 characters, and "2" plus the 11-character
     * document (a CPF) padded to 14. Otherwise it returns the 4-character text "ERRO", which
     * shortens the record by 11 characters.
     */
    private static String getTipoNumeroInscricao(Pessoa pessoa) {
        if ((pessoa.getComplemento().getCnpj() != null) && pessoa.getComplemento().getCnpj().length() == 14) {
            return "1" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
        } else if ((pessoa.getComplemento().getCnpj() != null) && pessoa.getComplemento().getCnpj().length() == 11) {
            return "2" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
        } else {
            return "ERRO";
        }
    }

    /**
     * Builds "LOGRADOURO NUMERO COMPLEMENTO" with single spaces between the parts. The logradouro
     * is dereferenced, so it may not be null.
     */
    private static String escreverEndereco(Pessoa pessoa) {
        String logradouro = ToolString.clearInvalidUTF8Char(pessoa.getEndereco().getLogradouro());
        String numero = pessoa.getEndereco().getNumero() != null ? pessoa.getEndereco().getNumero() : "";
        String complemento = pessoa.getEndereco().getComplemento() != null ? pessoa.getEndereco().getComplemento() : "";
        return logradouro.toUpperCase() + " " + numero + " " + complemento.toUpperCase();
    }

    /**
     * Builds one "40" line for a rescisão. Several fields switch on complementarComDissidio: when
     * it is 0, the dissídio date is blank and the dissídio value is zeros, and the
     * month-of-rescisão pay and aviso indenizado amounts are written. Any other value writes the
     * date from the map and the summed GRRF values, and zero-fills the two 15-digit amount slots
     * as one 30-digit block.
     */
    private static boolean escreverArquivo40(File f, HashMap h, EmpresaRh empresaRh, Recisao r) throws IOException, ExceptionService {
        Colaborador c = r.getColaborador();
        String codMovimentacao = r.getCadastroRecisao().getCodigoMovimentacao();
        String codSaque = r.getCadastroRecisao().getCodigoSaqueFgts();
        Date dataDissidio = (Date) h.get("DATA_DISSIDIO");
        FileWriter fileWriter = new FileWriter(f, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        p.append("40");
        p.append(getTipoNumeroInscricao(empresaRh.getEmpresa().getPessoa()));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        String aux = ToolString.refina(c.getNumeroPis());
        // A PIS longer than 11 characters after refina is cut to its first 11.
        p.append(RhUtilities.completarComZeroEsquerda(aux, 11));
        p.append(RhUtilities.formatarDatas8Digitos(c.getDataAdmissao()));
        p.append(c.getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));
        p.append(RhUtilities.completarComZeroEsquerda(c.getCarteiraProfissional(), 7));
        p.append(RhUtilities.completarComZeroEsquerda(c.getSerieCarteiraProfissional(), 5));
        p.append(getSexo(c));
        p.append(RhUtilities.completarComZeroEsquerda(c.getGrauInstrucao().getCodigo(), 2));
        p.append(RhUtilities.formatarDatas8Digitos(c.getPessoa().getComplemento().getDataNascimento()));
        p.append(RhUtilities.completarComZeroEsquerda(c.getJornadaSemanal().toString(), 2));
        aux = c.getFuncao().getCbo().getCodigo();
        aux = ToolString.refina(aux);
        // Keeps the first four characters of the refined CBO code and zero-pads them to 6, e.g.
        // "212405" becomes "002124". The refined code needs at least four characters, or substring
        // throws.
        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 6));
        p.append(getDataOpcao(c));
        // Left-pads with blanks to 2 without truncating, so a longer code widens the line.
        p.append(RhUtilities.completarComBrancoEsquerda(codMovimentacao, 2));
        p.append(RhUtilities.formatarDatas8Digitos(r.getDataAfastamento()));
        p.append(RhUtilities.completarComBrancoDireita(codSaque, 3));
        p.append(getAviso(r));
        p.append(getDataAvisoPrevio(r));
        p.append(getReposicaoVaga(r));
        if (r.getComplementarComDissidio().equals((short) 0)) {
            p.append("        ");
        } else {
            p.append(RhUtilities.formatarDatas8Digitos(dataDissidio));
        }
        if (r.getComplementarComDissidio().equals((short) 0)) {
            p.append(RhUtilities.completarComZeroEsquerda("", 15));
        } else {
            // getFormatarValor already returns 15 digits, so this outer padding leaves the value
            // unchanged.
            p.append(RhUtilities.completarComZeroEsquerda(getFormatarValor((r.getVlrGrrfIndenizado() + r.getVlrGrrfsalario())), 15));
        }
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoMesAnterior(r), 15));
        if (r.getComplementarComDissidio().equals((short) 0)) {
            p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoPagaMesRescisao(r), 15));
            p.append(RhUtilities.completarComZeroEsquerda(getValorAvisoIndenizado(r), 15));
        } else {
            // Padding "0" to 30 gives thirty zeros, filling both 15-digit amount slots skipped in
            // the other branch.
            p.append(RhUtilities.completarComZeroEsquerda("0", 30));
        }
        p.append("N");
        p.append("00000");
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        // Reads the collaborator's document from the cnpj field of the complemento and zero-pads
        // or cuts it to 11.
        p.append(RhUtilities.completarComZeroEsquerda(c.getPessoa().getComplemento().getCnpj(), 11));
        p.append(RhUtilities.completarComZeroEsquerda("", 20));
        // The balance is formatted to cents first and then passed through refina before the final
        // 15-digit padding.
        aux = getFormatarValor(r.getVlrSaldoFgts());
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
        p.append(RhUtilities.completarComBrancoDireita("", 39));
        p.append("*");
        p.println();
        p.flush();
        } finally {
            p.close();
        }
        return true;
    }

    /**
     * Sexo 0 is written as "1" and any other value as "2"; a null sexo throws on equals.
     */
    private static String getSexo(Colaborador c) {
        if (c.getSexo().equals((short) 0)) {
            return "1";
        }
        return "2";
    }

    /**
     * The trailer carries no data from the rescisões: "90", 51 nines, 306 blanks and "*".
     */
    private static void escreverArquivo90(File f) throws IOException {
        FileWriter fileWriter = new FileWriter(f, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        p.append("90");
        p.append(RhUtilities.completarComNove(51));
        p.append(RhUtilities.completarComBrancoDireita("", 306));
        p.append("*");
        p.println();
        p.flush();
        } finally {
            p.close();
        }
    }

    /**
     * The admission date is written again in this slot, in the same ddMMyyyy form.
     */
    private static String getDataOpcao(Colaborador c) {
        return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
    }

    /**
     * A complementary dissídio rescisão always gives "3". Otherwise avisoIndenizado 1 gives "1"
     * and 0 gives "2"; any other non-null value falls through to "3".
     */
    private static String getAviso(Recisao r) {
        if (r.getComplementarComDissidio().equals((short) 1)) {
            return "3";
        } else {
            if (r.getAvisoIndenizado().equals((short) 1)) {
                return "1";
            } else if (r.getAvisoIndenizado().equals((short) 0)) {
                return "2";
            }
        }
        return "3";
    }

    /**
     * Codes "1" and "3" both write the dismissal date, and code "2" writes eight blanks. getAviso
     * is evaluated separately for each test.
     */
    private static String getDataAvisoPrevio(Recisao r) {
        if (getAviso(r).equals("1")) {
            return RhUtilities.formatarDatas8Digitos(r.getDataDemissao());
        } else if (getAviso(r).equals("3")) {
            return RhUtilities.formatarDatas8Digitos(r.getDataDemissao());
        } else {
            return "        ";
        }
    }

    /**
     * Only the exact text "SIM" gives "S"; null and every other value give "N".
     */
    private static String getReposicaoVaga(Recisao r) {
        if (r.getReposicaoVaga() == null) {
            return "N";
        }
        if (r.getReposicaoVaga().equals("SIM")) {
            return "S";
        } else {
            return "N";
        }
    }

    /**
     * Turns the month's pay into cents digits without a separator, e.g. 1234.5 gives integer 1234
     * and decimal 50, so "123450". A one-digit decimal is zero-prefixed, so 10.05 gives "1005".
     */
    private static String getRemuneracaoPagaMesRescisao(Recisao r) throws ExceptionService {
        Double valor = getRemuneracaoMesRescisao(r);
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        String numero = "";
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round(((valor - valor.intValue()) * 100));
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * The amount is summed only when avisoIndenizado is 0, the same case getAviso codes as "2". It
     * adds the values of items whose calculation type has compoeGRRF13 equal to 1, then formats
     * them like the other amounts. Any other avisoIndenizado writes 15 zeros.
     */
    private static String getValorAvisoIndenizado(Recisao r) throws ExceptionService {
        Double valor = 0.0;
        if (r.getAvisoIndenizado().equals((short) 0)) {
            for (ItemMovimentoRescisao item : r.getItemRescisao()) {
                // The item's associations are passed to Service.initialize before the getter chain
                // on the next line walks them.
                inicializarItemMovimentoRecisao(item);
                if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF13().equals((short) 1)) {
                    valor = valor + item.getValor();
                }
            }
            String numero = "";
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round(((valor - valor.intValue()) * 100));
            if (decimal.toString().length() == 1) {
                numero = inteira.toString() + "0" + decimal.toString();
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);
        } else {
            return RhUtilities.completarComZeroEsquerda("", 15);
        }
    }

    /**
     * Initializes the item and then each level it leads to: evento colaborador, its calculation
     * type and that type's evento. Each call reads the level reached by the one before it, so the
     * order matters.
     */
    private static void inicializarItemMovimentoRecisao(ItemMovimentoRescisao item) throws ExceptionService {
        Service.initialize(DAOFactory.getInstance().getDAOItemMovimentoRescisao(),
                item, 0);
        Service.initialize(DAOFactory.getInstance().getDAOItemMovimentoRescisao(),
                item.getEventoColaborador(), 0);
        Service.initialize(DAOFactory.getInstance().getDAOItemMovimentoRescisao(),
                item.getEventoColaborador().getTipoCalculoEvento(), 0);
        Service.initialize(DAOFactory.getInstance().getDAOItemMovimentoRescisao(),
                item.getEventoColaborador().getTipoCalculoEvento().getEvento(), 0);
    }

    /**
     * Adds items marked compoeGRRF 1 whose evento is a provento and subtracts those that are a
     * desconto. Other items are ignored. The service's "baseFgtsDecimoTerceiroPago" result for
     * this rescisão is then added, and the total is rounded to 2 places. For example, a provento
     * of 1000, a desconto of 100 and a base of 200 give 1100.00.
     */
    private static Double getRemuneracaoMesRescisao(Recisao r) throws ExceptionService {
        Double vlr = 0.0;
        for (Object obj : r.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                vlr = vlr + item.getValor();
            } else if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                vlr = vlr - item.getValor();
            }
        }
        Double baseFgtsDecFolha = (Double) ServiceFactory.getServiceRecisaoNova().execute(CoreRequestContext.newInstance().setAttribute("recisao", r), "baseFgtsDecimoTerceiroPago");
        return ContatoFormatUtil.arrredondarNumero(baseFgtsDecFolha + vlr, 2);
    }

    /**
     * Splits the value into whole units and rounded cents without rounding the whole value first,
     * e.g. 1500.75 gives "150075" and then "000000000150075".
     */
    private static String getFormatarValor(Double valor) {
        String numero = "";
        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round(((valor - valor.intValue()) * 100));
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Parses each refined PIS as a Double, so the order is numeric: "45" sorts before "123", which
     * a text comparison would reverse. A PIS that refina does not turn into a number throws
     * NumberFormatException during the sort.
     */
    private static List getlistaOrdenada(List l) {
        Collections.sort(l, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Recisao r1 = (Recisao) o1;
                Recisao r2 = (Recisao) o2;
                Double vlr1 = new Double(ToolString.refina(r1.getColaborador().getNumeroPis()));
                Double vlr2 = new Double(ToolString.refina(r2.getColaborador().getNumeroPis()));
                return vlr1.compareTo(vlr2);
            }
        });
        return l;
    }

    private static String getRemuneracaoMesAnterior(Recisao r) {//Pegar o fgts do mes anterior
        // Uses the stored FGTS value of the previous month; a null value throws on intValue().
        Double valor = r.getVlrFgtsMesAnterior();
        String numero = "";
        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round(((valor - valor.intValue()) * 100));
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }
}
