/*
 * Stores proxy connection settings as one PROXY row: host and port, a tipoProxy code, and a
 * requerAutenticacao flag together with usuario and senha. The class only holds these values. None
 * of the setters validate them, and the class gives no meaning to the two Short codes. Identity
 * and equality rest on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PROXY")
public class Proxy implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROXY")
    @SequenceGenerator(name = "GEN_PROXY", sequenceName = "GEN_PROXY", allocationSize = 1)
    @Column(name = "ID_PROXY")
    private Long identificador;

    /**
     * length 100 sets the column size when the schema is generated from these mappings. The setter
     * neither trims nor checks longer strings.
     */
    @Column(length = 100)
    private String host;

    private Integer port;

    /**
     * Stored as a Short code rather than a boolean. This class neither restricts nor interprets
     * its values.
     */
    private Short requerAutenticacao;

    @Column(length = 100)
    private String senha;

    /**
     * Another Short code whose values are read by callers. Nothing in this class limits which
     * values are stored.
     */
    private Short tipoProxy;

    @Column(length = 100)
    private String usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Short getRequerAutenticacao() {
        return requerAutenticacao;
    }

    public void setRequerAutenticacao(Short requerAutenticacao) {
        this.requerAutenticacao = requerAutenticacao;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Short getTipoProxy() {
        return tipoProxy;
    }

    public void setTipoProxy(Short tipoProxy) {
        this.tipoProxy = tipoProxy;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Proxy) || identificador == null) {
            return false;
        }
        return identificador.equals(((Proxy) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, so an unsaved proxy shows the text null.
        return String.valueOf(identificador);
    }
}
