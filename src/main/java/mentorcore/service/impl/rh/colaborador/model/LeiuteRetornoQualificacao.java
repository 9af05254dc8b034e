/*
 * Parses one return-file line into 21 positional string fields: the four values that were sent,
 * then 17 return codes. Fields are assigned only in the constructor and exposed through getters,
 * so an instance does not change after it is built. ServiceQualificacaoCadastral creates one per
 * data line and reads the codes to name the inconsistencies.
 */
package mentorcore.service.impl.rh.colaborador.model;

/**
 * One line of the return file of the eSocial cadastral qualification: CPF, NIS, name and birth
 * date sent, then the return codes (COD_NIS_INV ... COD_ORIENTACAO_NIS), in the file's order,
 * separated by ';'.
 */
public class LeiuteRetornoQualificacao {
    /**
     * These first four fields echo the data that was sent and are kept as raw text, with the birth
     * date left unparsed.
     */
    private String cpf;
    private String nis;
    private String nome;
    private String dataNascimento;
    /**
     * In the listing, a code that is empty or "0" counts as no finding.
     */
    private String codNisInv;
    private String codCpfInv;
    private String codNomeInv;
    private String codDnInv;
    private String codCnisNis;
    private String codCnisDn;
    private String codCnisObito;
    private String codCnisCpf;
    private String codCnisCpfNaoInfo;
    private String codCpfNaoConsta;
    private String codCpfNulo;
    private String codCpfCancelado;
    private String codCpfSuspenso;
    private String codCpfDn;
    private String codCpfNome;
    /**
     * The listing does not read these two orientation codes.
     */
    private String codOrientacaoCpf;
    private String codOrientacaoNis;

    /**
     * The fields of a line of the file; missing trailing fields stay empty.
     */
    public LeiuteRetornoQualificacao(String linha) {
        // A limit of -1 keeps trailing empty fields, so "1;2;;" splits into 4 items rather than 2.
        String[] v = linha.split(";", -1);
        // Pads or cuts the line to exactly 21 fields. A line with 5 fields leaves c[5] to c[20] as
        // "", and any field past the 21st is ignored.
        String[] c = new String[21];
        for (int i = 0; i < c.length; i++) {
            c[i] = i < v.length ? v[i].trim() : "";
        }
        // Fields map by position only, so a change in the file's column order shifts every later
        // field.
        cpf = c[0];
        nis = c[1];
        nome = c[2];
        dataNascimento = c[3];
        codNisInv = c[4];
        codCpfInv = c[5];
        codNomeInv = c[6];
        codDnInv = c[7];
        codCnisNis = c[8];
        codCnisDn = c[9];
        codCnisObito = c[10];
        codCnisCpf = c[11];
        codCnisCpfNaoInfo = c[12];
        codCpfNaoConsta = c[13];
        codCpfNulo = c[14];
        codCpfCancelado = c[15];
        codCpfSuspenso = c[16];
        codCpfDn = c[17];
        codCpfNome = c[18];
        codOrientacaoCpf = c[19];
        codOrientacaoNis = c[20];
    }

    public String getCpf() {
        return cpf;
    }

    public String getNis() {
        return nis;
    }

    public String getNome() {
        return nome;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public String getCodNisInv() {
        return codNisInv;
    }

    public String getCodCpfInv() {
        return codCpfInv;
    }

    public String getCodNomeInv() {
        return codNomeInv;
    }

    public String getCodDnInv() {
        return codDnInv;
    }

    public String getCodCnisNis() {
        return codCnisNis;
    }

    public String getCodCnisDn() {
        return codCnisDn;
    }

    public String getCodCnisObito() {
        return codCnisObito;
    }

    public String getCodCnisCpf() {
        return codCnisCpf;
    }

    public String getCodCnisCpfNaoInfo() {
        return codCnisCpfNaoInfo;
    }

    public String getCodCpfNaoConsta() {
        return codCpfNaoConsta;
    }

    public String getCodCpfNulo() {
        return codCpfNulo;
    }

    public String getCodCpfCancelado() {
        return codCpfCancelado;
    }

    public String getCodCpfSuspenso() {
        return codCpfSuspenso;
    }

    public String getCodCpfDn() {
        return codCpfDn;
    }

    public String getCodCpfNome() {
        return codCpfNome;
    }

    public String getCodOrientacaoCpf() {
        return codOrientacaoCpf;
    }

    public String getCodOrientacaoNis() {
        return codOrientacaoNis;
    }
}
