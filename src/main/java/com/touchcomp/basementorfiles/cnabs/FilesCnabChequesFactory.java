package com.touchcomp.basementorfiles.cnabs;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCustodiaCheque;
import com.touchcomp.basementor.model.vo.RemessaCnabCustodiaCheque;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Remittance file of cheque custody (CNAB 400 lines): a header with the company and the bank, one
 * detail line per cheque of the remittance (its bank, branch, account, number, CMC7, value, good-for
 * date and holder's document) and a trailer with the count and the total.
 */
public class FilesCnabChequesFactory {

    private static final int TAMANHO_LINHA = 400;

    /** Writes CUSTODIA_<sequence>.REM in the folder (or in the file given) and returns it. */
    public static File gerarArquivo(RemessaCnabCustodiaCheque remessa, File destino) throws IOException {
        if (remessa.getItemRemessaCustodia() == null || remessa.getItemRemessaCustodia().isEmpty()) {
            throw new IOException("A remessa nao possui cheques.");
        }
        File arquivo = destino.isDirectory() ? new File(destino, "CUSTODIA_" + nvl(remessa.getNumeroSequenciaArquivo()) + ".REM") : destino;
        SimpleDateFormat data = new SimpleDateFormat("ddMMyy");
        List<String> linhas = new ArrayList<>();
        int seq = 1;
        String cnpj = remessa.getEmpresa() == null || remessa.getEmpresa().getPessoa() == null || remessa.getEmpresa().getPessoa().getComplemento() == null
                ? "" : remessa.getEmpresa().getPessoa().getComplemento().getCnpj();
        linhas.add(linha("0", "1", alfa("REMESSA", 7), "01", alfa("CUSTODIA CHEQUE", 15), num(cnpj, 14),
                alfa(remessa.getEmpresa() == null ? "" : remessa.getEmpresa().getPessoa().getNome(), 30),
                num(remessa.getInstituicaoValores() == null ? "" : nvl(remessa.getInstituicaoValores().getNrBanco()), 3),
                alfa(remessa.getInstituicaoValores() == null ? "" : remessa.getInstituicaoValores().getNomeBanco(), 15),
                data.format(remessa.getDataCadastro() == null ? new Date() : remessa.getDataCadastro()),
                num(nvl(remessa.getNumeroSequenciaArquivo()), 7)).substring(0, TAMANHO_LINHA - 6) + num(String.valueOf(seq++), 6));
        double total = 0;
        for (ItemRemessaCnabCustodiaCheque item : remessa.getItemRemessaCustodia()) {
            ChequeTerceiros c = item.getItemBorderoCheque() == null ? null : item.getItemBorderoCheque().getChequeTerceiros();
            if (c == null) {
                continue;
            }
            double valor = c.getValor() == null ? 0 : c.getValor();
            total += valor;
            String detalhe = linha("1", num(c.getBanco(), 3), num(c.getAgencia(), 5), num(c.getContaCorrente(), 12), num(nvl(c.getNumero()), 6),
                    alfa(c.getCodigoCMC(), 34), num(String.valueOf(Math.round(valor * 100)), 13),
                    data.format(c.getDataBomPara() != null ? c.getDataBomPara() : c.getDataVencimento() != null ? c.getDataVencimento() : new Date()),
                    num(c.getCnpjTitular(), 14), alfa(c.getTitular(), 40));
            linhas.add(detalhe.substring(0, TAMANHO_LINHA - 6) + num(String.valueOf(seq++), 6));
        }
        linhas.add(linha("9", num(String.valueOf(linhas.size() - 1), 6), num(String.valueOf(Math.round(total * 100)), 15)).substring(0, TAMANHO_LINHA - 6)
                + num(String.valueOf(seq), 6));
        Files.write(arquivo.toPath(), (String.join("\r\n", linhas) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        return arquivo;
    }

    private static String linha(String... campos) {
        return alfa(String.join("", campos), TAMANHO_LINHA);
    }

    /** Text in capitals without accents, cut or filled with spaces to the size. */
    private static String alfa(String s, int tamanho) {
        String t = s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
        return t.length() > tamanho ? t.substring(0, tamanho) : String.format("%-" + tamanho + "s", t);
    }

    /** The digits of the text, cut on the left or filled with zeros to the size. */
    private static String num(String s, int tamanho) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        return d.length() > tamanho ? d.substring(d.length() - tamanho) : "0".repeat(tamanho - d.length()) + d;
    }

    private static String nvl(Object o) {
        return o == null ? "" : o.toString();
    }
}
