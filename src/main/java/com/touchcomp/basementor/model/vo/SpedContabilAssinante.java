package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SPED_CONTABIL_ASSINANTE")
public class SpedContabilAssinante implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_CONTABIL_ASSINANTE")
    @SequenceGenerator(name = "GEN_SPED_CONTABIL_ASSINANTE", sequenceName = "GEN_SPED_CONTABIL_ASSINANTE", allocationSize = 1)
    @Column(name = "ID_SPED_CONTABIL_ASSINANTE")
    private Long identificador;

    @Column(length = 100)
    private String cnpjCpf;

    @Column(length = 100)
    private String crc;

    @Temporal(TemporalType.DATE)
    private Date dataValidadeCRC;

    @Column(length = 250)
    private String email;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO_ASSINANTE_SPED")
    private FuncaoAssinanteSped funcaoAssinanteSped;

    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String nrSeqCRC;

    private Short responsavelEmpresa;

    @Column(length = 100)
    private String telefone;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_CRC")
    private UnidadeFederativa ufCRC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public Date getDataValidadeCRC() {
        return dataValidadeCRC;
    }

    public void setDataValidadeCRC(Date dataValidadeCRC) {
        this.dataValidadeCRC = dataValidadeCRC;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public FuncaoAssinanteSped getFuncaoAssinanteSped() {
        return funcaoAssinanteSped;
    }

    public void setFuncaoAssinanteSped(FuncaoAssinanteSped funcaoAssinanteSped) {
        this.funcaoAssinanteSped = funcaoAssinanteSped;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNrSeqCRC() {
        return nrSeqCRC;
    }

    public void setNrSeqCRC(String nrSeqCRC) {
        this.nrSeqCRC = nrSeqCRC;
    }

    public Short getResponsavelEmpresa() {
        return responsavelEmpresa;
    }

    public void setResponsavelEmpresa(Short responsavelEmpresa) {
        this.responsavelEmpresa = responsavelEmpresa;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public UnidadeFederativa getUfCRC() {
        return ufCRC;
    }

    public void setUfCRC(UnidadeFederativa ufCRC) {
        this.ufCRC = ufCRC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedContabilAssinante) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedContabilAssinante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome;
    }
}
