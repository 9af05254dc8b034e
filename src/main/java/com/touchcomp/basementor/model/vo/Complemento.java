/*
 * Maps one row of the COMPLEMENTO table to a JPA entity holding string identifiers, phone, fax,
 * site and e-mail strings, two dates, several Short codes, two owned child lists (EmailPessoa and
 * TelefonePessoa) and an optional link to another Complemento. Callers fill it through plain
 * getters and setters. On insert the persistence provider assigns the id from a sequence, and on
 * each update it stamps the version timestamp. Saves and deletes cascade to the children and to
 * the linked record. Equality and hashing rest on the id alone, so they only become meaningful
 * once the record has been persisted.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * Documents and contact data of a person.
 */
@Entity
@Table(name = "COMPLEMENTO")
public class Complemento implements InterfaceVO, Serializable {

    /**
     * The id is drawn from database sequence GEN_COMPLEMENTO, one value per insert because
     * allocationSize is 1, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPLEMENTO")
    @SequenceGenerator(name = "GEN_COMPLEMENTO", sequenceName = "GEN_COMPLEMENTO", allocationSize = 1)
    @Column(name = "ID_COMPLEMENTO")
    private Long identificador;

    @Column(length = 20)
    private String cnpj;

    /**
     * This and the other Short fields are stored exactly as callers set them, and nothing in this
     * class limits them to particular values.
     */
    private Short ativo;

    @Column(length = 100)
    private String cel1;

    @Column(length = 100)
    private String cel2;

    @Column(length = 100)
    private String codCei;

    private Short contribuinteEstado;

    /**
     * Version column: the provider writes a new timestamp on each update and compares the loaded
     * value on write. An update made from a stale copy therefore fails instead of overwriting
     * newer data, and setting it by hand changes which version that check expects.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Mapped as a DATE column, so only the calendar day survives a save and any time of day in the
     * Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    /**
     * Same DATE mapping as dataNascimento, so the time part is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataValidadeIMA;

    @Column(length = 250)
    private String emailPrincipal;

    /**
     * Inverse side of the relation: each EmailPessoa's complemento field holds the foreign key, so
     * a child added here must also point back to this record for the link to be written. Cascade
     * ALL saves and deletes children together with this record, and orphanRemoval deletes a child
     * row once it is taken out of the list.
     */
    @OneToMany(mappedBy = "complemento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EmailPessoa> emails = new ArrayList<>();

    /**
     * Same ownership rules as emails: each TelefonePessoa must point back through its complemento
     * field, and removing one from the list deletes its row.
     */
    @OneToMany(mappedBy = "complemento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TelefonePessoa> telefones = new ArrayList<>();

    @Column(length = 100)
    private String fax1;

    @Column(length = 100)
    private String fax2;

    @Column(length = 100)
    private String fone1;

    @Column(length = 100)
    private String fone2;

    private Short habilitarSuframa;

    private Long idComp;

    /**
     * The column name is given explicitly here, while the other fields take the provider's default
     * mapping of their field names.
     */
    @Column(name = "INSCRICAO_ESTADUAL", length = 100)
    private String inscEst;

    @Column(length = 100)
    private String inscrEstadualST;

    @Column(length = 100)
    private String inscricaoMunicipal;

    @Column(length = 100)
    private String passaporte;

    @Column(length = 100)
    private String rg;

    @Column(length = 250)
    private String site;

    @Column(length = 100)
    private String suframa;

    /**
     * Lazy one-to-one to another Complemento through column ID_TEXT. With cascade ALL, persisting,
     * merging or deleting this record does the same to the linked one, so deleting this record
     * also deletes it. Because it is lazy, it may be an uninitialized proxy that needs an open
     * session to read.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_TEXT")
    private Complemento text;

    private Short tipoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCel1() {
        return cel1;
    }

    public void setCel1(String cel1) {
        this.cel1 = cel1;
    }

    public String getCel2() {
        return cel2;
    }

    public void setCel2(String cel2) {
        this.cel2 = cel2;
    }

    public String getCodCei() {
        return codCei;
    }

    public void setCodCei(String codCei) {
        this.codCei = codCei;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Date getDataValidadeIMA() {
        return dataValidadeIMA;
    }

    public void setDataValidadeIMA(Date dataValidadeIMA) {
        this.dataValidadeIMA = dataValidadeIMA;
    }

    public String getEmailPrincipal() {
        return emailPrincipal;
    }

    public void setEmailPrincipal(String emailPrincipal) {
        this.emailPrincipal = emailPrincipal;
    }

    public List<EmailPessoa> getEmails() {
        return emails;
    }

    /**
     * Replaces the list reference itself; each element of the new list still needs its complemento
     * back-reference set for the link to be stored.
     */
    public void setEmails(List<EmailPessoa> emails) {
        this.emails = emails;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public void setFax2(String fax2) {
        this.fax2 = fax2;
    }

    public String getFone1() {
        return fone1;
    }

    public void setFone1(String fone1) {
        this.fone1 = fone1;
    }

    public String getFone2() {
        return fone2;
    }

    public void setFone2(String fone2) {
        this.fone2 = fone2;
    }

    public Short getHabilitarSuframa() {
        return habilitarSuframa;
    }

    public void setHabilitarSuframa(Short habilitarSuframa) {
        this.habilitarSuframa = habilitarSuframa;
    }

    public Long getIdComp() {
        return idComp;
    }

    public void setIdComp(Long idComp) {
        this.idComp = idComp;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getInscrEstadualST() {
        return inscrEstadualST;
    }

    public void setInscrEstadualST(String inscrEstadualST) {
        this.inscrEstadualST = inscrEstadualST;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public String getPassaporte() {
        return passaporte;
    }

    public void setPassaporte(String passaporte) {
        this.passaporte = passaporte;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSuframa() {
        return suframa;
    }

    public void setSuframa(String suframa) {
        this.suframa = suframa;
    }

    public Complemento getText() {
        return text;
    }

    public void setText(Complemento text) {
        this.text = text;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lazy proxies are subclasses, so instanceof accepts them, and the other side's id is read
        // through its getter rather than its field so that a proxy still yields its id.
        if (!(obj instanceof Complemento) || identificador == null) {
            return false;
        }
        return identificador.equals(((Complemento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved record hashes to 0. The value
        // changes once the sequence assigns an id, so a hash set or map that held the entity
        // before saving has it in the old bucket.
        return Objects.hashCode(identificador);
    }

    public List<TelefonePessoa> getTelefones() {
        return telefones;
    }

    public void setTelefones(List<TelefonePessoa> telefones) {
        this.telefones = telefones;
    }
}
