/*
 * Maps a row of ENDERECO_WEB_SERV_NF_SE to a JPA entity that ties a Cidade to the string fields
 * servidor, urlWebService, login, senha and codigoAuxCidade. It also has lazy links to an
 * OpcoesFaturamentoNFSe and a VersaoServidorNFSe. Every accessor is a plain get or set with no
 * checks. identificador drives equals and hashCode, and toString shows login.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ENDERECO_WEB_SERV_NF_SE")
public class EnderecoWebServNFSe implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, since allocationSize is 1. It stays null until the entity is
     * persisted, and equals relies on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ENDERECO_WEB_SERV_NF_SE")
    @SequenceGenerator(name = "GEN_ENDERECO_WEB_SERV_NF_SE", sequenceName = "GEN_ENDERECO_WEB_SERV_NF_SE", allocationSize = 1)
    @Column(name = "ID_ENDERECO_WEB_SERV_NF_SE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    @Column(length = 100)
    private String codigoAuxCidade;

    @Column(length = 100)
    private String login;

    /**
     * Lazy many-to-one owned by this side: the ID_OPCOES_FATURAMENTO_NF_SE column takes the id of
     * whatever object is set here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_FATURAMENTO_NF_SE")
    private OpcoesFaturamentoNFSe opcoesFaturamentoNFSe;

    @Column(length = 100)
    private String senha;

    /**
     * servidor is sized 500 and urlWebService 800. These lengths only shape the generated columns
     * and are not checked in this class.
     */
    @Column(length = 500)
    private String servidor;

    @Column(length = 800)
    private String urlWebService;

    /**
     * Also lazy: the VersaoServidorNFSe row is fetched on first use of the returned object.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_SERVIDOR_NF_SE")
    private VersaoServidorNFSe versaoServidorNFSe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public String getCodigoAuxCidade() {
        return codigoAuxCidade;
    }

    public void setCodigoAuxCidade(String codigoAuxCidade) {
        this.codigoAuxCidade = codigoAuxCidade;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSe() {
        return opcoesFaturamentoNFSe;
    }

    public void setOpcoesFaturamentoNFSe(OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) {
        this.opcoesFaturamentoNFSe = opcoesFaturamentoNFSe;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getUrlWebService() {
        return urlWebService;
    }

    public void setUrlWebService(String urlWebService) {
        this.urlWebService = urlWebService;
    }

    public VersaoServidorNFSe getVersaoServidorNFSe() {
        return versaoServidorNFSe;
    }

    public void setVersaoServidorNFSe(VersaoServidorNFSe versaoServidorNFSe) {
        this.versaoServidorNFSe = versaoServidorNFSe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador, or any object that is not an EnderecoWebServNFSe or a subclass of
        // it, gives false.
        if (!(obj instanceof EnderecoWebServNFSe) || identificador == null) {
            return false;
        }
        // Uses the other object's getter, so a lazy proxy still yields its id.
        return identificador.equals(((EnderecoWebServNFSe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Takes the same input as equals, so records with equal ids share a hash; the hash is 0
        // while the record is unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns login as stored, and null when it is unset.
        return login;
    }
}
