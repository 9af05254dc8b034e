/*
 * Carries one dependant record as plain fields with no validation or formatting; each getter
 * returns what its setter last stored, and every field is null until set.
 */
package mentor.service.impl.dirf.util.versao2023;

import java.util.Date;

/**
 * A dependant declared for a beneficiary: the beneficiary's CPF, the dependant's CPF, name, birth
 * date and relation code.
 */
public class DirfDependentes {

    /**
     * The beneficiary's CPF, while cpf holds the dependant's own; one beneficiary may appear in
     * many records.
     */
    private String cpfBeneficiario;
    private String cpf;
    private String nome;
    private Date dataNascimento;
    private String relacaoDependencia;

    public String getCpfBeneficiario() {
        return cpfBeneficiario;
    }

    public void setCpfBeneficiario(String cpfBeneficiario) {
        this.cpfBeneficiario = cpfBeneficiario;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    /**
     * Stores the Date reference it is given, not a copy, so changing that Date later changes this
     * record too.
     */
    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getRelacaoDependencia() {
        return relacaoDependencia;
    }

    public void setRelacaoDependencia(String relacaoDependencia) {
        this.relacaoDependencia = relacaoDependencia;
    }

}
