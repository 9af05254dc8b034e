/*
 * Holds one signer's data as a mutable value object: name, function, CPF, CRC with its federative
 * unit, validity date and sequential number, e-mail, phone and the responsavelEmpresa flag. Each
 * constructor fills a different subset of fields and starts responsavelEmpresa at 0. Every field a
 * constructor leaves out stays null until its setter is called. toString returns the name, so any
 * display that relies on toString shows the signer's name.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;

public class AssinanteArqSped {

    private String nome;
    private FuncaoAssinanteSped funcao;
    private String cpf;
    private String crc;
    private String email;
    private String fone;
    private UnidadeFederativa ufCrc;
    private Date dataValidadeCrc;
    private String nrSequencialCrc;
    /**
     * Boxed Short, so a caller can still store null through the setter even though every
     * constructor starts it at 0.
     */
    private Short responsavelEmpresa;

    /**
     * Fills every field except funcao and nrSequencialCrc, which remain null; the telefone
     * argument is stored in fone.
     */
    public AssinanteArqSped(String nome, String crc, String cpf, String email, String telefone, Date dataValidadeCrc, UnidadeFederativa ufCrc) {
        this.nome = nome;
        this.crc = crc;
        this.cpf = cpf;
        this.email = email;
        this.fone = telefone;
        this.dataValidadeCrc = dataValidadeCrc;
        this.ufCrc = ufCrc;
        this.responsavelEmpresa = 0;
    }

    /**
     * Sets only nome, crc and cpf; contact data, CRC unit, validity date, funcao and sequential
     * number stay null.
     */
    public AssinanteArqSped(String nome, String crc, String cpf) {
        this.nome = nome;
        this.setCrc(crc);
        this.cpf = cpf;
        this.responsavelEmpresa = 0;
    }

    public AssinanteArqSped(String nome) {
        this.nome = nome;
        this.setCrc(crc);
        this.responsavelEmpresa = 0;
    }

    /**
     * Leaves every field null except responsavelEmpresa, so callers fill the object through the
     * setters.
     */
    public AssinanteArqSped() {
        this.responsavelEmpresa = 0;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    /**
     * Returns null when nome was never set, as with the no-argument constructor.
     */
    @Override
    public String toString() {
        return this.getNome();
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public FuncaoAssinanteSped getFuncao() {
        return funcao;
    }

    public void setFuncao(FuncaoAssinanteSped funcao) {
        this.funcao = funcao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public UnidadeFederativa getUfCrc() {
        return ufCrc;
    }

    public void setUfCrc(UnidadeFederativa ufCrc) {
        this.ufCrc = ufCrc;
    }

    public Date getDataValidadeCrc() {
        return dataValidadeCrc;
    }

    public void setDataValidadeCrc(Date dataValidadeCrc) {
        this.dataValidadeCrc = dataValidadeCrc;
    }

    public String getNrSequencialCrc() {
        return nrSequencialCrc;
    }

    public void setNrSequencialCrc(String nrSequencialCrc) {
        this.nrSequencialCrc = nrSequencialCrc;
    }

    public Short getResponsavelEmpresa() {
        return responsavelEmpresa;
    }

    public void setResponsavelEmpresa(Short responsavelEmpresa) {
        this.responsavelEmpresa = responsavelEmpresa;
    }
}
