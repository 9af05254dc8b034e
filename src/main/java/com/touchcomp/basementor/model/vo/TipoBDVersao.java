/*
 * Holds one TIPO_BD_VERSAO row: descriptive, path, database-connection and installer text
 * settings, several Short values, and links to a BusinessIntelligence record and a ServidorFTP. It
 * owns a list of TipoBDVersaoArquivos children whose foreign key lives on the child side. Every
 * persistence operation cascades to those children, and any child dropped from the list is
 * deleted. All other members are plain accessors that store what they are given without checks.
 * Identity in equals and hashCode is the generated identifier alone, and toString shows the
 * description.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_BD_VERSAO")
public class TipoBDVersao implements InterfaceVO, Serializable {

    /**
     * Keys come from GEN_TIPO_BD_VERSAO one value per insert (allocationSize 1), so the identifier
     * stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_BD_VERSAO")
    @SequenceGenerator(name = "GEN_TIPO_BD_VERSAO", sequenceName = "GEN_TIPO_BD_VERSAO", allocationSize = 1)
    @Column(name = "ID_TIPO_BD_VERSAO")
    private Long identificador;

    @Column(length = 100)
    private String aliases;

    @Column(length = 100)
    private String arqVersaoInstalador;

    /**
     * mappedBy makes this the inverse side: the ID_TIPO_BD_VERSAO column is written from each
     * child's tipoBDVersao field. Adding a child here without also calling its setTipoBDVersao
     * with this object leaves that link unset. CascadeType.ALL carries persist, merge, remove,
     * refresh and detach to the children, and orphanRemoval deletes a child removed from this
     * list. The list starts empty, so a new instance never returns null here.
     */
    @OneToMany(mappedBy = "tipoBDVersao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoBDVersaoArquivos> arquivos = new ArrayList<>();

    private Short ativo;

    /**
     * With LAZY fetch, the BusinessIntelligence may be loaded only on first access, so read it
     * while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_MUDANCAS_VERSAO")
    private BusinessIntelligence biMudancasVersao;

    @Column(length = 100)
    private String classeControleVersao;

    @Column(length = 100)
    private String codigoAplicacaoTexto;

    private Short codigoSistema;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String extensoesArquivos;

    @Column(length = 100)
    private String hostTestes;

    @Column(length = 250)
    private String nomePadraoArquivo;

    private Short obrigarInfModificacoes;

    @Column(length = 250)
    private String pathArquivoAPP;

    @Column(length = 250)
    private String pathInstalador;

    @Column(length = 250)
    private String pathInstaladorJava;

    @Column(length = 250)
    private String pathRelativoProjetoDir;

    @Column(length = 100)
    private String portaBD;

    /**
     * seedSenha, senhaBD and usuarioBD are kept as plain column values, and nothing here
     * transforms them between setter, getter and database.
     */
    @Column(length = 100)
    private String seedSenha;

    @Column(length = 100)
    private String senhaBD;

    /**
     * Joined through ID_SERVIDOR_FTP and fetched lazily in the same way as biMudancasVersao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_FTP")
    private ServidorFTP servidorFTP;

    @Column(length = 100)
    private String tagArqVersaoInstalador;

    private Short tipo;

    private Short tipoUpdate;

    @Column(length = 100)
    private String usuarioBD;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public String getArqVersaoInstalador() {
        return arqVersaoInstalador;
    }

    public void setArqVersaoInstalador(String arqVersaoInstalador) {
        this.arqVersaoInstalador = arqVersaoInstalador;
    }

    /**
     * Returns the held list itself. Callers that add or remove entries change what gets cascaded
     * and what orphan removal deletes on the next flush.
     */
    public List<TipoBDVersaoArquivos> getArquivos() {
        return arquivos;
    }

    /**
     * Replaces the list reference wholesale. The children passed in still need their tipoBDVersao
     * pointing at this object for the foreign key to be written.
     */
    public void setArquivos(List<TipoBDVersaoArquivos> arquivos) {
        this.arquivos = arquivos;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public BusinessIntelligence getBiMudancasVersao() {
        return biMudancasVersao;
    }

    public void setBiMudancasVersao(BusinessIntelligence biMudancasVersao) {
        this.biMudancasVersao = biMudancasVersao;
    }

    public String getClasseControleVersao() {
        return classeControleVersao;
    }

    public void setClasseControleVersao(String classeControleVersao) {
        this.classeControleVersao = classeControleVersao;
    }

    public String getCodigoAplicacaoTexto() {
        return codigoAplicacaoTexto;
    }

    public void setCodigoAplicacaoTexto(String codigoAplicacaoTexto) {
        this.codigoAplicacaoTexto = codigoAplicacaoTexto;
    }

    public Short getCodigoSistema() {
        return codigoSistema;
    }

    public void setCodigoSistema(Short codigoSistema) {
        this.codigoSistema = codigoSistema;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getExtensoesArquivos() {
        return extensoesArquivos;
    }

    public void setExtensoesArquivos(String extensoesArquivos) {
        this.extensoesArquivos = extensoesArquivos;
    }

    public String getHostTestes() {
        return hostTestes;
    }

    public void setHostTestes(String hostTestes) {
        this.hostTestes = hostTestes;
    }

    public String getNomePadraoArquivo() {
        return nomePadraoArquivo;
    }

    public void setNomePadraoArquivo(String nomePadraoArquivo) {
        this.nomePadraoArquivo = nomePadraoArquivo;
    }

    public Short getObrigarInfModificacoes() {
        return obrigarInfModificacoes;
    }

    public void setObrigarInfModificacoes(Short obrigarInfModificacoes) {
        this.obrigarInfModificacoes = obrigarInfModificacoes;
    }

    public String getPathArquivoAPP() {
        return pathArquivoAPP;
    }

    public void setPathArquivoAPP(String pathArquivoAPP) {
        this.pathArquivoAPP = pathArquivoAPP;
    }

    public String getPathInstalador() {
        return pathInstalador;
    }

    public void setPathInstalador(String pathInstalador) {
        this.pathInstalador = pathInstalador;
    }

    public String getPathInstaladorJava() {
        return pathInstaladorJava;
    }

    public void setPathInstaladorJava(String pathInstaladorJava) {
        this.pathInstaladorJava = pathInstaladorJava;
    }

    public String getPathRelativoProjetoDir() {
        return pathRelativoProjetoDir;
    }

    public void setPathRelativoProjetoDir(String pathRelativoProjetoDir) {
        this.pathRelativoProjetoDir = pathRelativoProjetoDir;
    }

    public String getPortaBD() {
        return portaBD;
    }

    public void setPortaBD(String portaBD) {
        this.portaBD = portaBD;
    }

    public String getSeedSenha() {
        return seedSenha;
    }

    public void setSeedSenha(String seedSenha) {
        this.seedSenha = seedSenha;
    }

    public String getSenhaBD() {
        return senhaBD;
    }

    public void setSenhaBD(String senhaBD) {
        this.senhaBD = senhaBD;
    }

    public ServidorFTP getServidorFTP() {
        return servidorFTP;
    }

    public void setServidorFTP(ServidorFTP servidorFTP) {
        this.servidorFTP = servidorFTP;
    }

    public String getTagArqVersaoInstalador() {
        return tagArqVersaoInstalador;
    }

    public void setTagArqVersaoInstalador(String tagArqVersaoInstalador) {
        this.tagArqVersaoInstalador = tagArqVersaoInstalador;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoUpdate() {
        return tipoUpdate;
    }

    public void setTipoUpdate(Short tipoUpdate) {
        this.tipoUpdate = tipoUpdate;
    }

    public String getUsuarioBD() {
        return usuarioBD;
    }

    public void setUsuarioBD(String usuarioBD) {
        this.usuarioBD = usuarioBD;
    }

    /**
     * A null identifier means unequal to anything but itself. Otherwise identifiers decide and
     * every other field is ignored, so two rows with identifier 3 are equal even if their paths
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBDVersao) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoBDVersao) obj).getIdentificador());
    }

    /**
     * The hash is 0 while unsaved and the Long's hash afterwards, so a new instance changes hash
     * when its identifier is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as is, which is null until set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
