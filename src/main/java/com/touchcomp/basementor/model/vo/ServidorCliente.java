/*
 * Maps SERVIDOR_CLIENTE, a server record with a name, a MAC address, database login data, a
 * database kind and version, a free-text note and a lazy link to InformacoesTecnicasCliente. It
 * owns three child lists (CNPJ links, configurations and update restrictions) whose rows point
 * back through their servidorCliente field. Those rows follow this record's persist, merge and
 * remove, and items dropped from a list are deleted. A fourth list, of update logs, is joined from
 * this side only and is not cascaded. Equality and hashing use the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SERVIDOR_CLIENTE")
public class ServidorCliente implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVIDOR_CLIENTE")
    @SequenceGenerator(name = "GEN_SERVIDOR_CLIENTE", sequenceName = "GEN_SERVIDOR_CLIENTE", allocationSize = 1)
    @Column(name = "ID_SERVIDOR_CLIENTE")
    private Long identificador;

    /**
     * ServidorClienteContSistCnpj owns the key, so an entry added here is linked only once its
     * servidorCliente is set to this record.
     */
    @OneToMany(mappedBy = "servidorCliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ServidorClienteContSistCnpj> clientesCNPJ = new ArrayList<>();

    /**
     * Same rules as clientesCNPJ, applied to ServidorClienteConf rows: every operation cascades,
     * and items removed from the list are deleted.
     */
    @OneToMany(mappedBy = "servidorCliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ServidorClienteConf> configuracoes = new ArrayList<>();

    /**
     * Without mappedBy, this side manages ID_SERVIDOR_CLIENTE in the log table. With no cascade,
     * each log must already be persisted, and removing one from the list does not delete it.
     */
    @OneToMany
    @JoinColumn(name = "ID_SERVIDOR_CLIENTE")
    private List<LogAtualizacaoVersaoCli> logsAtualizacaoCliente = new ArrayList<>();

    @Column(length = 100)
    private String macAddress;

    @Column(length = 250)
    private String nomeServidor;

    @Lob
    private String observacao;

    /**
     * Same cascade and orphan-removal rules as the other owned lists, applied to
     * ServidorClienteRestAtua rows.
     */
    @OneToMany(mappedBy = "servidorCliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ServidorClienteRestAtua> restricoesAtualizacao = new ArrayList<>();

    @Column(length = 100)
    private String senhaBD;

    @Column(length = 100)
    private String sgbdVersion;

    @Column(length = 100)
    private String usuarioBD;

    /**
     * Lazy: the technical-info record is fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFORMACOES_TECNICA_CLIENTE")
    private InformacoesTecnicasCliente informacoesTecnicaCliente;

    /**
     * Unannotated, so it is mapped to a default column named after the field; its values are not
     * interpreted in this class.
     */
    private Short sgbd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ServidorClienteContSistCnpj> getClientesCNPJ() {
        return clientesCNPJ;
    }

    public void setClientesCNPJ(List<ServidorClienteContSistCnpj> clientesCNPJ) {
        this.clientesCNPJ = clientesCNPJ;
    }

    public List<ServidorClienteConf> getConfiguracoes() {
        return configuracoes;
    }

    public void setConfiguracoes(List<ServidorClienteConf> configuracoes) {
        this.configuracoes = configuracoes;
    }

    /**
     * Declared with a raw List, so callers must cast elements to LogAtualizacaoVersaoCli
     * themselves.
     */
    public List getLogsAtualizacaoCliente() {
        return logsAtualizacaoCliente;
    }

    public void setLogsAtualizacaoCliente(List logsAtualizacaoCliente) {
        this.logsAtualizacaoCliente = logsAtualizacaoCliente;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getNomeServidor() {
        return nomeServidor;
    }

    public void setNomeServidor(String nomeServidor) {
        this.nomeServidor = nomeServidor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ServidorClienteRestAtua> getRestricoesAtualizacao() {
        return restricoesAtualizacao;
    }

    public void setRestricoesAtualizacao(List<ServidorClienteRestAtua> restricoesAtualizacao) {
        this.restricoesAtualizacao = restricoesAtualizacao;
    }

    public String getSenhaBD() {
        return senhaBD;
    }

    public void setSenhaBD(String senhaBD) {
        this.senhaBD = senhaBD;
    }

    public String getSgbdVersion() {
        return sgbdVersion;
    }

    public void setSgbdVersion(String sgbdVersion) {
        this.sgbdVersion = sgbdVersion;
    }

    public String getUsuarioBD() {
        return usuarioBD;
    }

    public void setUsuarioBD(String usuarioBD) {
        this.usuarioBD = usuarioBD;
    }

    public InformacoesTecnicasCliente getInformacoesTecnicaCliente() {
        return informacoesTecnicaCliente;
    }

    public void setInformacoesTecnicaCliente(InformacoesTecnicasCliente informacoesTecnicaCliente) {
        this.informacoesTecnicaCliente = informacoesTecnicaCliente;
    }

    public Short getSgbd() {
        return sgbd;
    }

    public void setSgbd(Short sgbd) {
        this.sgbd = sgbd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance equal only to the same reference.
        if (!(obj instanceof ServidorCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServidorCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
