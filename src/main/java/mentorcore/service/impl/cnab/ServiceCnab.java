/*
 * Writes a collection remittance file of fixed-width 240-character records for the titles of one
 * remittance. gerarRemessaCobranca reloads the remittance when it has an id and validates its bank
 * and the portfolio of its first item. It then writes a file header, a lot header, a P and a Q
 * segment per item, and the lot and file trailers. linha rejects any record of another width,
 * which stops the write. The helpers format dates, cents, document digits and blanks for the
 * fields.
 */
package mentorcore.service.impl.cnab;

import static mentorcore.service.impl.rh.LayoutArquivo.alfa;
import static mentorcore.service.impl.rh.LayoutArquivo.num;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Bank files (CNAB): the collection remittance in the FEBRABAN CNAB 240 layout (file header,
 * lot header, segments P and Q of each title, lot and file trailers; lines of 240 characters).
 */
public class ServiceCnab extends CoreService {

    /**
     * Writes to "file" (or, when it is the folder the user picked, to a file named after the
     * remittance in it), in the encoding "codificacaoArquivo", the remittance
     * ("arquivoRemessaCnab") of its titles; their "nosso número" is the bank's number of the slip
     * ("tipoNumero" 1) or the slip's number (otherwise).
     */
    public File gerarRemessaCobranca(CoreRequestContext request) throws ExceptionService {
        RemessaCnabCobranca vo = request.getAttribute("arquivoRemessaCnab");
        File file = request.getAttribute("file");
        Short tipoNumero = request.getAttribute("tipoNumero");
        String codificacao = request.getAttribute("codificacaoArquivo");
        // A remittance with an id is read back from the session, so its stored items are used. A
        // new one is written as passed.
        RemessaCnabCobranca remessa = vo.getIdentificador() == null ? vo
                : CoreBdUtil.getInstance().getSession().get(RemessaCnabCobranca.class, vo.getIdentificador());
        // A missing stored remittance, or one without items, stops before any file is opened.
        if (remessa == null || remessa.getItemRemessaCobranca().isEmpty()) {
            throw new ExceptionService("A remessa não tem títulos.");
        }
        if (remessa.getInstituicaoValores() == null || remessa.getInstituicaoValores().getNrBanco() == null) {
            throw new ExceptionService("Informe a instituição de valores (banco) da remessa.");
        }
        Empresa empresa = remessa.getEmpresa();
        String banco = num(remessa.getInstituicaoValores().getNrBanco(), 3);
        // The portfolio, account and agency of the first item serve the whole file, every P
        // segment included; the other items' portfolios are not consulted.
        CarteiraCobranca carteira = carteira(remessa.getItemRemessaCobranca().get(0));
        if (carteira == null || carteira.getContaValor() == null || carteira.getContaValor().getAgenciaValor() == null) {
            throw new ExceptionService("Informe a carteira de cobrança, com a conta e a agência, dos títulos.");
        }
        ContaValores conta = carteira.getContaValor();
        String cnpj = digitos(empresa.getPessoa().getComplemento() != null ? empresa.getPessoa().getComplemento().getCnpj() : null);
        // Agency (5), its digit (1), account (12), its digit (1) and a blank make a 20-character
        // block. It is repeated in both headers and every P segment.
        String contaCorrente = num(conta.getAgenciaValor().getNrAgencia(), 5) + alfa(conta.getAgenciaValor().getDvAgencia(), 1)
                + num(conta.getNumeroConta(), 12) + alfa(conta.getDigitoConta(), 1) + " ";
        // A stored generation time makes the header date and time the same each time this
        // remittance is written.
        Date agora = remessa.getHoraGeracao() != null ? remessa.getHoraGeracao() : new Date();
        String data = new SimpleDateFormat("ddMMyyyy").format(agora);
        // The file sequence number falls back to the remittance id when none is set.
        String nsa = String.valueOf(remessa.getNumeroSequenciaArquivo() == null ? remessa.getIdentificador() : remessa.getNumeroSequenciaArquivo());
        Charset charset = Charset.forName(codificacao == null ? "Cp1252" : codificacao);
        // Given a folder, remittance 57 is written to remessa_cnab_cobranca_57.rem inside it.
        // Files.newBufferedWriter replaces the content of an existing file.
        if (file.isDirectory()) {
            file = new File(file, "remessa_cnab_cobranca_" + remessa.getIdentificador() + ".rem");
        }
        try (Writer w = Files.newBufferedWriter(file.toPath(), charset)) {
            // File header: lot "0000", record type 0.
            linha(w, banco + "0000" + "0" + brancos(9) + tipoInscricao(cnpj) + num(cnpj, 14) + alfa(carteira.getCodigoCarteira(), 20) + contaCorrente
                    + alfa(empresa.getPessoa().getNome(), 30) + alfa(remessa.getInstituicaoValores().getNomeBanco(), 30) + brancos(10) + "1" + data
                    + new SimpleDateFormat("HHmmss").format(agora) + num(nsa, 6) + "084" + "00000" + brancos(69));
            // Lot header: lot "0001", record type 1.
            linha(w, banco + "0001" + "1" + "R" + "01" + "  " + "042" + " " + tipoInscricao(cnpj) + num(cnpj, 15) + alfa(carteira.getCodigoCarteira(), 20)
                    + contaCorrente + alfa(empresa.getPessoa().getNome(), 30) + alfa(carteira.getInstrucaoBoleto1(), 40) + alfa(carteira.getInstrucaoBoleto2(), 40)
                    + num(nsa, 8) + data + num("0", 8) + brancos(33));
            // registro numbers the detail records of the lot. P and Q each take one, so it ends at
            // twice the item count. total sums the values as whole cents, not doubles.
            int registro = 0;
            long total = 0;
            for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
                Titulo t = item.getItemBordero().getTitulo();
                BoletoTitulo boleto = item.getBoleto();
                // Uses the slip's value, else the title's balance, else its face value.
                double valor = boleto != null && boleto.getValorBoleto() != null ? boleto.getValorBoleto() : t.getValorSaldo() != null ? t.getValorSaldo() : t.getValor();
                Date vencimento = boleto != null && boleto.getDataVencimento() != null ? boleto.getDataVencimento() : t.getDataVencimento();
                // Without a slip, the title id is used. With one, tipoNumero 1 takes the bank's
                // number when set; otherwise the slip number is used, then the title id.
                String nossoNumero = boleto == null ? String.valueOf(t.getIdentificador())
                        : Short.valueOf((short) 1).equals(tipoNumero) && boleto.getNumeroTituloInst() != null ? boleto.getNumeroTituloInst()
                        : String.valueOf(boleto.getNrTitulo() != null ? boleto.getNrTitulo() : t.getIdentificador());
                // Monthly interest is spread over 30 days: 1000.00 at 3% a month gives 1.00 a day,
                // written as 100 cents.
                double jurosDia = t.getPercJurosMes() == null ? 0.0 : valor * t.getPercJurosMes() / 100.0 / 30.0;
                double desconto = boleto != null && boleto.getValorDesconto() != null ? boleto.getValorDesconto() : 0.0;
                // Interest code "1" with the due date is used when there is daily interest, else
                // "3" with a zero date. The discount code and date likewise depend on a positive
                // discount.
                linha(w, banco + "0001" + "3" + num(String.valueOf(++registro), 5) + "P" + " " + "01" + contaCorrente + alfa(nossoNumero, 20) + "1" + "1" + "1" + "2" + "2"
                        + alfa(String.valueOf(t.getIdentificador()), 15) + dataCnab(vencimento) + valor(valor, 15) + "00000" + "0" + "02" + "N" + dataCnab(t.getDataEmissao())
                        + (jurosDia > 0 ? "1" : "3") + (jurosDia > 0 ? dataCnab(vencimento) : num("0", 8)) + valor(jurosDia, 15)
                        + (desconto > 0 ? "1" : "0") + (desconto > 0 && boleto.getDataLimiteDesconto() != null ? dataCnab(boleto.getDataLimiteDesconto()) : num("0", 8)) + valor(desconto, 15)
                        + valor(0, 15) + valor(boleto != null && boleto.getValorAbatimento() != null ? boleto.getValorAbatimento() : 0.0, 15)
                        + alfa(String.valueOf(t.getIdentificador()), 25) + "3" + "00" + "0" + "000" + "09" + num("0", 10) + " ");
                Pessoa sacado = t.getPessoa();
                String doc = digitos(sacado.getComplemento() != null ? sacado.getComplemento().getCnpj() : null);
                Endereco e = sacado.getEndereco();
                // The CEP is reduced to digits, or "0" without an address, before num sizes it to
                // 8. The two substrings put it back together whole.
                String cep = num(e != null ? digitos(e.getCep()) : "0", 8);
                linha(w, banco + "0001" + "3" + num(String.valueOf(++registro), 5) + "Q" + " " + "01" + tipoInscricao(doc) + num(doc, 15) + alfa(sacado.getNome(), 40)
                        + alfa(e == null ? "" : e.getLogradouro() + (e.getNumero() != null ? ", " + e.getNumero() : ""), 40) + alfa(e == null ? "" : e.getBairro(), 15)
                        + cep.substring(0, 5) + cep.substring(5) + alfa(e != null && e.getCidade() != null ? e.getCidade().getDescricao() : "", 15)
                        + alfa(e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "", 2)
                        + "0" + num("0", 15) + brancos(40) + "000" + brancos(20) + brancos(8));
                // Rounded per title exactly as valor rounds the P segment value, so the trailer
                // total matches those fields.
                total += Math.round(valor * 100);
            }
            // Two records per title: three items give registro 6 and qtdTitulos 3.
            int qtdTitulos = registro / 2;
            // The lot's record count adds the lot header and trailer to the detail records, giving
            // 8 for three titles.
            linha(w, banco + "0001" + "5" + brancos(9) + num(String.valueOf(registro + 2), 6) + num(String.valueOf(qtdTitulos), 6) + num(String.valueOf(total), 17)
                    + num("0", 6) + num("0", 17) + num("0", 6) + num("0", 17) + num("0", 6) + num("0", 17) + brancos(8) + brancos(117));
            // File trailer: one lot, and a record count that adds the four headers and trailers,
            // giving 10 for three titles.
            linha(w, banco + "9999" + "9" + brancos(9) + num("1", 6) + num(String.valueOf(registro + 4), 6) + num("0", 6) + brancos(205));
        } catch (IOException ex) {
            // Only I/O errors are wrapped here, with the target path. A width error from linha
            // passes through as is.
            throw new ExceptionService("Erro ao gravar o arquivo " + file + ": " + ex.getMessage(), ex);
        }
        return file;
    }

    /**
     * The slip's portfolio takes precedence over the title's.
     */
    private static CarteiraCobranca carteira(ItemRemessaCnabCobranca item) {
        if (item.getBoleto() != null && item.getBoleto().getCarteiraCobranca() != null) {
            return item.getBoleto().getCarteiraCobranca();
        }
        return item.getItemBordero().getTitulo().getCarteiraCobranca();
    }

    /**
     * Every record passes through here, so a width error reports the offending line and stops at
     * that record.
     */
    private static void linha(Writer w, String linha) throws IOException, ExceptionService {
        if (linha.length() != 240) {
            throw new ExceptionService("Registro CNAB com " + linha.length() + " posições: " + linha);
        }
        w.write(linha + "\r\n");
    }

    /**
     * Eleven digits mean "1"; any other length, the empty string included, means "2".
     */
    private static String tipoInscricao(String doc) {
        return doc.length() == 11 ? "1" : "2";
    }

    /**
     * A null date becomes a zero-filled field.
     */
    private static String dataCnab(Date d) {
        return d == null ? num("0", 8) : new SimpleDateFormat("ddMMyyyy").format(d);
    }

    /**
     * Written in whole cents: 10.5 becomes 1050.
     */
    private static String valor(double v, int size) {
        return num(String.valueOf(Math.round(v * 100)), size);
    }

    /**
     * Strips every non-digit, so "123.456.789-09" becomes the 11 digits "12345678909"; null
     * becomes empty.
     */
    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String brancos(int size) {
        return " ".repeat(size);
    }
}
