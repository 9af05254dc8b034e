/*
 * Maps CONFIGURACAO_CERTIFICADO, where each row holds one certificate setting: an alias string,
 * two binary file contents stored as LOBs (arquivoCFGToken and arquivoPFX), a password string, a
 * Short type and a lazy link to an Empresa. The class only holds these values; it neither reads
 * the files nor checks the password. Its accessors pass the byte arrays in and out unchanged.
 * Identity comes from the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONFIGURACAO_CERTIFICADO")
public class ConfiguracaoCertificado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIGURACAO_CERTIFICADO")
    @SequenceGenerator(name = "GEN_CONFIGURACAO_CERTIFICADO", sequenceName = "GEN_CONFIGURACAO_CERTIFICADO", allocationSize = 1)
    @Column(name = "ID_CONFIGURACAO_CERTIFICADO")
    private Long identificador;

    /**
     * Up to 100 characters in generated schema; the setter stores whatever it is given.
     */
    @Column(length = 100)
    private String aliasCertWindows;

    @Lob
    private byte[] arquivoCFGToken;

    @Lob
    private byte[] arquivoPFX;

    /**
     * The class stores this string exactly as given in a 100-character column; any encoding is
     * left to the caller.
     */
    @Column(length = 100)
    private String senha;

    /**
     * Nullable Short; its value is not checked here.
     */
    private Short tipoCertificado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAliasCertWindows() {
        return aliasCertWindows;
    }

    public void setAliasCertWindows(String aliasCertWindows) {
        this.aliasCertWindows = aliasCertWindows;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes the entity's data.
     */
    public byte[] getArquivoCFGToken() {
        return arquivoCFGToken;
    }

    /**
     * Keeps the caller's array, so any later change the caller makes to it also reaches this
     * entity.
     */
    public void setArquivoCFGToken(byte[] arquivoCFGToken) {
        this.arquivoCFGToken = arquivoCFGToken;
    }

    public byte[] getArquivoPFX() {
        return arquivoPFX;
    }

    public void setArquivoPFX(byte[] arquivoPFX) {
        this.arquivoPFX = arquivoPFX;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Short getTipoCertificado() {
        return tipoCertificado;
    }

    public void setTipoCertificado(Short tipoCertificado) {
        this.tipoCertificado = tipoCertificado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves.
        if (!(obj instanceof ConfiguracaoCertificado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiguracaoCertificado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is only the id, so toString never shows the alias, files or password.
        return String.valueOf(identificador);
    }

    /**
     * The company whose certificate this is; the program reads the logged company's one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy: the Empresa row is read on first access rather than together with the certificate.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
