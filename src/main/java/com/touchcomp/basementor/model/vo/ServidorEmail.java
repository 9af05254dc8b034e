/*
 * Maps SERVIDOR_EMAIL, a mail server setup holding an address, login and password, host names in
 * servidor, servidorImap and servidorPop, a port, a properties string, and the Short fields
 * debugServer, naoAutenticarEmail and gerarArquivoExtensaoEml. The class only stores these values;
 * none of them are checked or read here. Equality and hashing use the sequence id, while toString
 * shows the login instead.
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
@Table(name = "SERVIDOR_EMAIL")
public class ServidorEmail implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVIDOR_EMAIL")
    @SequenceGenerator(name = "GEN_SERVIDOR_EMAIL", sequenceName = "GEN_SERVIDOR_EMAIL", allocationSize = 1)
    @Column(name = "ID_SERVIDOR_EMAIL")
    private Long identificador;

    /**
     * No mapping annotation, so it uses a default column named after the field; its values are not
     * interpreted in this class.
     */
    private Short debugServer;

    @Column(length = 250)
    private String email;

    private Short gerarArquivoExtensaoEml;

    @Column(length = 100)
    private String login;

    private Short naoAutenticarEmail;

    /**
     * A nullable Integer with no range check here, so any value, including null or a negative
     * number, is stored as given.
     */
    private Integer portaEmail;

    /**
     * Kept as given, limited only by the 100-character column.
     */
    @Column(length = 100)
    private String senha;

    /**
     * A single string column of at most 100 characters; its format is not parsed here.
     */
    @Column(length = 100)
    private String serverProperties;

    @Column(length = 100)
    private String servidor;

    @Column(length = 100)
    private String servidorImap;

    @Column(length = 100)
    private String servidorPop;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebugServer() {
        return debugServer;
    }

    public void setDebugServer(Short debugServer) {
        this.debugServer = debugServer;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Short getGerarArquivoExtensaoEml() {
        return gerarArquivoExtensaoEml;
    }

    public void setGerarArquivoExtensaoEml(Short gerarArquivoExtensaoEml) {
        this.gerarArquivoExtensaoEml = gerarArquivoExtensaoEml;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Short getNaoAutenticarEmail() {
        return naoAutenticarEmail;
    }

    public void setNaoAutenticarEmail(Short naoAutenticarEmail) {
        this.naoAutenticarEmail = naoAutenticarEmail;
    }

    public Integer getPortaEmail() {
        return portaEmail;
    }

    public void setPortaEmail(Integer portaEmail) {
        this.portaEmail = portaEmail;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getServerProperties() {
        return serverProperties;
    }

    public void setServerProperties(String serverProperties) {
        this.serverProperties = serverProperties;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getServidorImap() {
        return servidorImap;
    }

    public void setServidorImap(String servidorImap) {
        this.servidorImap = servidorImap;
    }

    public String getServidorPop() {
        return servidorPop;
    }

    public void setServidorPop(String servidorPop) {
        this.servidorPop = servidorPop;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved servers (null ids) are unequal even when they have the same login and host.
        if (!(obj instanceof ServidorEmail) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServidorEmail) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Uses the id rather than the login, so it agrees with equals: the value is 0 until the
        // entity is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the login, so the result is null for a server without one, and two servers with
        // the same login print alike.
        return login;
    }
}
